/*
 * Compile-time build constants for this library: debug flag, application id, build type, and
 * version code and name, with no flavor field.
 */
package com.lorvevel.libNativeAnc158x;

/**
 * Anc 158x BuildConfig
 */
public final class Anc158xBuildConfig {

    public static final boolean DEBUG = true;

    public static final String APPLICATION_ID = "com.lorvevel.libNativeAnc158x";

    public static final String BUILD_TYPE = "release";

    public static final int VERSION_CODE = 2022052314;

    public static final String VERSION_NAME = "0.0.0.2022052314";
}

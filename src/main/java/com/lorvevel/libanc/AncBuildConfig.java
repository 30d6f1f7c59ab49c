/*
 * Compile-time build constants: debug flag, application id, build type, version name, and a
 * version code typed as long rather than int.
 */
package com.lorvevel.libanc;

/**
 * Anc BuildConfig
 */
public final class AncBuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.lorvevel.libanc";

    public static final String BUILD_TYPE = "release";

    public static final long VERSION_CODE = 1L;

    public static final String VERSION_NAME = "3.10.0.5";
}

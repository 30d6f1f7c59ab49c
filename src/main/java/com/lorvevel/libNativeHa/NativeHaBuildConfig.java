/*
 * Compile-time build constants for this library: debug flag, application id and build type, with
 * no version fields.
 */
package com.lorvevel.libNativeHa;

/**
 * Ha BuildConfig 
 */
public final class NativeHaBuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.lorvevel.libNativeHa";

    public static final String BUILD_TYPE = "release";
}

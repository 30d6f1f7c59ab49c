/*
 * Compile-time build constants for this library: debug flag, application id and build type, with
 * no version fields.
 */
package com.lorvevel.libNativePeq;

/**
 * PEQ BuildConfig
 */
public final class NativePeqBuildConfig {

    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.lorvevel.libNativePeq";

    public static final String BUILD_TYPE = "release";
}

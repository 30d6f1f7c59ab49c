/*
 * Compile-time constants describing the build: a release build with debug off, its package name,
 * version name and version code.
 */
package com.lorvevel.libfota1568;

public final class BuildInfo {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.lorvevel.libfota1568";
    public static final String VERSION_NAME = "3.10.0.5";
    public static final long VERSION_CODE = 1;
}

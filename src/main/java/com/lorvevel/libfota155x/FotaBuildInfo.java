/*
 * Constant build metadata for the library: debug flag, version code and name, build type and
 * package name.
 */
package com.lorvevel.libfota155x;

public final class FotaBuildInfo {
    public static final boolean DEBUG = false;
    public static final long VERSION_CODE = 1L;
    public static final String VERSION_NAME = "3.10.0.5";
    public static final String BUILD_TYPE = "release";
    public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.libfota155x";
}

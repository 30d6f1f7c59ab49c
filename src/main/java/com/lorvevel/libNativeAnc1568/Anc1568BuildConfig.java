/*
 * Holds compile-time constants describing this library's build: debug flag, package identifiers,
 * build type, flavor, and version code and name.
 */
package com.lorvevel.libNativeAnc1568;

/**
 * Anc 1568 BuildConfig 
 */
public final class Anc1568BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.libNativeAnc1568";

    @Deprecated
    public static final String APPLICATION_ID = "com.lorvevel.libNativeAnc1568";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 2021071316;

    /**
     * Repeats the VERSION_CODE digits after a 0.0.0 prefix.
     */
    public static final String VERSION_NAME = "0.0.0.2021071316";
}

/*
 * Compile-time constants for a release build of this library package: debug off, empty flavor,
 * version code and name.
 */
package com.lorvevel.android.lib;

public final class BuildInfo {
        public static final boolean DEBUG = false;
        public static final String PACKAGE_NAME = "com.lorvevel.android.lib";
        public static final String BUILD_TYPE = "release";
        public static final String FLAVOR = "";
        public static final int VERSION_CODE = 23000;
        public static final String VERSION_NAME = "2.3.0";
}

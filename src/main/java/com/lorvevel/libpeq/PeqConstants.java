/*
 * Fixed build metadata for the PEQ library: package name, build type, debug flag and version
 * values.
 */
package com.lorvevel.libpeq;

public final class PeqConstants {
    public static final String PACKAGE_NAME =  "com.lorvevel.libpeq";
    public static final String BUILD_TYPE =  "release";
    public static final boolean DEBUG =  false;
    public static final long VERSION_CODE =  1L;
    public static final String VERSION_NAME =  "3.10.0.5";
}

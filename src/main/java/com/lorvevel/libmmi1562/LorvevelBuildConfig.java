/*
 * Compile-time constants describing this library build: a release build, not debug, with its
 * package name and version values.
 */
package com.lorvevel.libmmi1562;

public final class LorvevelBuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.libmmi1562";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 1L;
  public static final String VERSION_NAME = "3.10.0.5";
}

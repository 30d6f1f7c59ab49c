package com.lorvevel.libfota1562;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.libfota1562";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 1;
  public static final String VERSION_NAME = "3.10.0.5";
}

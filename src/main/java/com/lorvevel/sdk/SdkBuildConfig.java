/*
 * Holds fixed build constants for the library, which other code reads as static fields.
 */
package com.lorvevel.sdk;

public final class SdkBuildConfig {
  /**
   * Parsing the literal "false" always gives false, so code guarded by this flag stays off.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.lorvevel.sdk";
  public static final String BUILD_TYPE = "release";
  public static final long VERSION_CODE = 1L;
  public static final String VERSION_NAME = "3.10.0.5";
}

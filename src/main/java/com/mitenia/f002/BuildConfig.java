package com.mitenia.f002;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mitenia.f002";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 166;
  public static final String VERSION_NAME = "3.5.0";
  public static final boolean IS_TEST = false;
}

package com.lorvevel.android.lib.peq;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorvevel.android.lib.peq";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 23000;
  public static final String VERSION_NAME = "2.3.0";
}

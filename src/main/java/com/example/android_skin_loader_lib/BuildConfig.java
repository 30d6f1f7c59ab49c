package com.example.android_skin_loader_lib;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.example.android_skin_loader_lib";
  public static final String BUILD_TYPE = "release";
}

package com.lorvevel.liblogdump;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("false");
    public static final String APPLICATION_ID = "com.lorvevel.liblogdump";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.10.0.5";
    public static final long VERSION_CODE = 1L;
}

/*
 * Build-time constants for a debug build: version, identifiers, base path and a timeout. Also
 * static flags that can be changed at run time, with debugMode starting from DEBUG.
 */
package com.mitenia.utils;

/**
 * App config.
 */
public class AppConfig {

    /**
     * Whether or not this is a debug build.
     */
    public static final boolean DEBUG = true;
    public static final int DEFAULT_TIMEOUT = 1000;
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "1.0";
    public static final String APPLICATION_ID = "com.v7lin.skin.demo";
    public static final String FLAVOR = "";
    public static final String BASE_PATH = "/v7lin";
    public static final boolean USE_MOCK = false;
    public static final int VERSION_CODE = 1;

    /**
     * 是否上报统计事件
     */
    public static boolean analyticsEnabled = false;
    /**
     * Starts equal to DEBUG, but unlike that constant it can be reassigned at run time.
     */
    public static boolean debugMode = DEBUG;
    private static boolean active = false;

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}

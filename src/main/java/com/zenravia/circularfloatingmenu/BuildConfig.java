package com.zenravia.circularfloatingmenu;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.example.circularfloatingmenu";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}

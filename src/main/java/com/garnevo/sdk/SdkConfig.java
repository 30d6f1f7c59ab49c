package com.garnevo.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide settings of the speech SDK: the app id given to init, extra request headers and the
 * debug configuration.
 */
public class SdkConfig {
    public static String appId;
    /**
     * Added to every HTTP request of the speech service when not null.
     */
    public static Map<String, String> headers;
    public static HashMap<String, String> debugConfig;
}

// Stand-in for the Umeng share SDK's com.umeng.socialize.PlatformConfig (library not served): the
// platform keys. No platform SDK runs here, so nothing uses them.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}

// Stand-in for the Baidu crash-reporting SDK's com.baidu.crabsdk.lite.CrabLite (vendor SDK, not
// served): crash reporting is not rebuilt, so nothing is collected or sent.
package com.baidu.crabsdk.lite;

import android.content.Context;

public class CrabLite {

    public static void init(Context context, String appKey, String sdkName, String versionName, String versionCode) {
    }

    public static void setCollectScreenshot(String sdkName, boolean collect) {
    }

    public static void setDebugMode(String sdkName, boolean debug) {
    }

    public static void setSendPrivacyInformation(String sdkName, boolean send) {
    }

    public static void setUploadCrashOnlyWifi(String sdkName, boolean onlyWifi) {
    }

    public static void setUploadLimitOfSameCrashInOneday(String sdkName, int limit) {
    }
}

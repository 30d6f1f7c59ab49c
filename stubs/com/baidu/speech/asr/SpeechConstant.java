// Stand-in for the Baidu speech SDK's com.baidu.speech.asr.SpeechConstant (vendor SDK, not served):
// the keys of the recogniser's credential parameters.
package com.baidu.speech.asr;

public class SpeechConstant {
    public static final String APP_ID = "app_id";
    public static final String APP_KEY = "app_key";
    public static final String SECRET = "secret";
}

// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechUnderstander (vendor SDK, not served).
// The speech engine is not part of this build: init and every start report the SDK's "component not
// installed" code, and no result is ever given.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUnderstander {

    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        if (listener != null) listener.onInit(SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED);
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startUnderstanding(SpeechUnderstanderListener listener) {
        return SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public boolean isUnderstanding() {
        return false;
    }

    public void stopUnderstanding() {
    }

    public void cancel() {
    }

    public boolean destroy() {
        return true;
    }
}

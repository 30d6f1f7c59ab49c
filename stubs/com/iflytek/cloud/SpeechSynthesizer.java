// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechSynthesizer (vendor SDK, not served).
// The speech engine is not part of this build: init and every start report the SDK's "component not
// installed" code, and nothing is spoken.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechSynthesizer {

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (listener != null) listener.onInit(SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED);
        return new SpeechSynthesizer();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        return SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED;
    }

    public boolean isSpeaking() {
        return false;
    }

    public void stopSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}

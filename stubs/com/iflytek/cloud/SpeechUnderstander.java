// Stand-in for the iFlytek MSC SDK's com.iflytek.cloud.SpeechUnderstander (vendor SDK, not served).
// The speech engine is not part of this build: init and a start report the SDK's "component not
// installed" code and give no result. A test may play what the user says into the stand-in with
// hear(): the next start then hands that text back as the result, or for "" (silence) the SDK's
// "no speech" error 10118.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

public class SpeechUnderstander {

    private static final Deque<String> HEARD = new ArrayDeque<>();

    /** What the user says during the next understanding session ("" for silence). */
    public static synchronized void hear(String text) {
        HEARD.add(text);
    }

    public static SpeechUnderstander createUnderstander(Context context, InitListener listener) {
        if (listener != null) listener.onInit(SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED);
        return new SpeechUnderstander();
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    public int startUnderstanding(final SpeechUnderstanderListener listener) {
        final String text;
        synchronized (SpeechUnderstander.class) {
            text = HEARD.poll();
        }
        if (text == null) {
            return SpeechUtility.ERROR_COMPONENT_NOT_INSTALLED;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (text.isEmpty()) {
                    listener.onError(new SpeechError(10118, "no speech"));
                } else {
                    listener.onResult(new UnderstanderResult("{\"rc\":0,\"text\":" + JSONObject.quote(text) + "}"));
                }
            }
        });
        return 0;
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

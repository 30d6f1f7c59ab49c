// Stand-in for Microsoft Project Oxford's
// com.microsoft.projectoxford.speechrecognition.MicrophoneRecognitionClient (not served). The
// recognition service is not rebuilt: starting reports an error and no result ever comes.
package com.microsoft.projectoxford.speechrecognition;

import android.os.Handler;
import android.os.Looper;

public class MicrophoneRecognitionClient {

    private static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private final ISpeechRecognitionServerEvents events;

    MicrophoneRecognitionClient(ISpeechRecognitionServerEvents events) {
        this.events = events;
    }

    public void setAuthenticationUri(String uri) {
    }

    public void startMicAndRecognition() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                events.onError(ERROR_SERVICE_UNAVAILABLE, "speech recognition service not available");
            }
        });
    }

    public void endMicAndRecognition() {
    }
}

// Stand-in for Microsoft Project Oxford's
// com.microsoft.projectoxford.speechrecognition.SpeechRecognitionServiceFactory (not served).
package com.microsoft.projectoxford.speechrecognition;

import android.content.Context;

public class SpeechRecognitionServiceFactory {

    public static MicrophoneRecognitionClient createMicrophoneClient(Context context, SpeechRecognitionMode mode,
            String language, ISpeechRecognitionServerEvents events, String subscriptionKey) {
        return new MicrophoneRecognitionClient(events);
    }
}

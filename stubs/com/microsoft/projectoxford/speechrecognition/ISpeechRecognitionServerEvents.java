// Stand-in for Microsoft Project Oxford's speech client
// com.microsoft.projectoxford.speechrecognition.ISpeechRecognitionServerEvents (not served).
package com.microsoft.projectoxford.speechrecognition;

public interface ISpeechRecognitionServerEvents {
    void onPartialResponseReceived(String response);

    void onResponseReceived(RecognitionResult response);

    void onFinalResponseReceived(RecognitionResult response);

    void onIntentReceived(String payload);

    void onError(int errorCode, String response);

    void onAudioEvent(boolean recording);
}

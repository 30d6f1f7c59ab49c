/*
 * Receives recording-session events: errors, close, recognized and translated text, speech audio,
 * raw voice, saved file path and stop.
 */
package com.garnevo.sdk.api;

public interface IAsrCallback {
    void onRecordError(int code, String msg);

    void onClose();

    void onRecognizeText(String text);

    void onTranslateText(String text);

    void onTtsResult(byte[] ttsBytes);

    void onVoiceRecord(byte[] voiceData);

    void onFileSaved(String filePath);

    void onStop(String text);
}

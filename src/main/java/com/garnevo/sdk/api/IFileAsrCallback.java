package com.garnevo.sdk.api;

/**
 * Results of a recognition, translation or summary task on a file or text. onAsrResult and
 * onTranslate carry all the text so far; onError carries the failure message.
 */
public interface IFileAsrCallback {
    void onAsrResult(String text);

    void onTranslate(String text);

    void onSummaryResult(String text);

    void onError(String error);
}

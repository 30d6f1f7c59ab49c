/*
 * Receives translated or summarized text from a text request, or an error message.
 */
package com.garnevo.sdk.api;

public interface ITextSummaryCallback {
    void onTranslateResult(String text);
    void onSummaryResult(String text);
    void onError(String error);
}

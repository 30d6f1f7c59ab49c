/*
 * Lets a text-summary callback stand in where a file-ASR callback is expected. Summaries and
 * errors pass through to it when it is non-null; ASR text and translation events are dropped.
 * GarneVoApiImpl.summaryByText installs it as the task's callback.
 */
package app.speech;

import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.api.ITextSummaryCallback;

public final class SummaryCallbackAdapter implements IFileAsrCallback {
    public final ITextSummaryCallback callback;

    public SummaryCallbackAdapter(ITextSummaryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAsrResult(String text) {

    }

    @Override
    public void onSummaryResult(String summary) {
        if (callback != null) {
            callback.onSummaryResult(summary);
        }
    }

    @Override
    public void onTranslate(String translate) {

    }

    @Override
    public void onError(String err) {
        if (callback != null) {
            callback.onError(err);
        }
    }
}

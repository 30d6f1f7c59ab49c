/*
 * Lets a text-summary callback receive the results of a text translation task. Translations arrive
 * as onTranslateResult, summaries and errors pass straight through, ASR text is dropped, and a
 * null wrapped callback silences everything. GarneVoApiImpl.translateByText installs it as the
 * task's callback.
 */
package app.speech;

import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.api.ITextSummaryCallback;

public final class TranslateCallbackAdapter implements IFileAsrCallback {
    public final ITextSummaryCallback callback;

    public TranslateCallbackAdapter(ITextSummaryCallback callback) {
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
        if (callback != null) {
            callback.onTranslateResult(translate);
        }
    }

    @Override
    public void onError(String err) {
        if (callback != null) {
            callback.onError(err);
        }
    }
}

package app.asr;

import android.text.TextUtils;

import com.garnevo.sdk.api.IFileAsrCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import com.mitenia.utils.AppLog;

/**
 * Reply of a task request. Type 0 is the create reply, whose task id is queried a second later;
 * type 2 is a query reply: a running task is queried again, a finished one hands its results to
 * the task's callback, a failed one its message.
 */
public final class ConfigManager implements Callback {
    public final AsrTaskState manager;
    public final int callbackType;

    public ConfigManager(AsrTaskState manager, int callbackType) {
        this.manager = manager;
        this.callbackType = callbackType;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppLog.log("FileAsrManager", "onFailure--" + e.getMessage());
        fail(e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String body = response.body() == null ? "" : response.body().string();
        AppLog.log("FileAsrManager", "onResponse--" + callbackType + "--" + body);
        if (!response.isSuccessful()) {
            fail("http " + response.code());
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (Exception e) {
            fail(e.getMessage());
            return;
        }
        if (json.optInt("code", -1) != 0) {
            fail(json.optString("message"));
            return;
        }
        String taskId = json.optString("taskId");
        if (callbackType == 0 || "running".equals(json.optString("status"))) {
            manager.handler.sendMessageDelayed(manager.handler.obtainMessage(101, taskId), 1000);
            return;
        }
        if (!"done".equals(json.optString("status"))) {
            fail(json.optString("message"));
            return;
        }
        boolean translate = manager.translate;
        IFileAsrCallback callback = manager.finish();
        if (callback == null) {
            return;
        }
        String text = json.optString("text");
        if (!TextUtils.isEmpty(text)) {
            callback.onAsrResult(text);
        }
        String translateText = json.optString("translateText");
        if (translate && !TextUtils.isEmpty(translateText)) {
            callback.onTranslate(translateText);
        }
        String summary = json.optString("summary");
        if (!TextUtils.isEmpty(summary)) {
            callback.onSummaryResult(summary);
        }
    }

    private void fail(String message) {
        IFileAsrCallback callback = manager.finish();
        if (callback != null) {
            callback.onError(message);
        }
    }
}

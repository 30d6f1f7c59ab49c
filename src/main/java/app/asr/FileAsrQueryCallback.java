/*
 * Once authentication info is available, posts a JSON body holding only the task ID over OkHttp,
 * with the same auth and SdkConfig headers as the create request. Before the call is queued,
 * pending message 101 is removed from the manager's handler, and the response goes to a
 * ConfigManager built with callback type 2.
 */
package app.asr;

import com.ralrenex.aliagentsdk.callback.IAuthInfoGetCallback;
import com.google.gson.Gson;
import com.garnevo.sdk.core.network.NetworkConstants;
import com.garnevo.sdk.resp.AuthInfoRes;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import j.AgentAuthParams;
import com.mitenia.utils.AppLog;
import com.garnevo.sdk.SdkConfig;

/**
 * 语音识别任务查询回调类
 */
public final class FileAsrQueryCallback implements IAuthInfoGetCallback {

    public final AsrTaskState manager;

    @Override
    public final void onAuthInfoLoad(AuthInfoRes authInfoRes) {
        String targetUrl = NetworkConstants.ASR_BY_FILE_QUERY_URL;
        AppLog.log("FileAsrManager", "getFileAsr--targetUrl ==> https://ainf.tis.cn-beijing.volces.com/tis/ai/audio/device/asr/byfile/query");
        JSONObject object = new JSONObject();

        String string;
        try {
            // The checked JSONException is rethrown unchecked, so a failure here propagates out of
            // onAuthInfoLoad instead of being logged.
            object.put("taskId", this.taskId);
            string = object.toString();
            AppLog.log("FileAsrManager", "requestbody--" + string);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(AsrTaskState.JSON_MEDIA_TYPE, string);

        Request.Builder builder = new Request.Builder().url(targetUrl);
        // Extra SdkConfig headers are appended after these, so a repeated name is sent twice.
        builder.addHeader("appId", authInfoRes.getAppId())
                .addHeader("token", authInfoRes.getToken())
                .addHeader("productKey", authInfoRes.getProductKey())
                .addHeader("deviceName", authInfoRes.getDeviceName())
                .addHeader("timestamp", AgentAuthParams.timestamp)
                .addHeader("sign", authInfoRes.getBusinessSign())
                .addHeader("Content-Type", "application/json")
                .addHeader("signMethod", "hmacsha256");
        AppLog.log("FileAsrManager", "addHeader ==> " + new Gson().toJson(SdkConfig.headers));
        if (SdkConfig.headers != null) {
            for (String item : SdkConfig.headers.keySet()) {
                String val = SdkConfig.headers.get(item);
                builder.addHeader(item, val);
                AppLog.log("FileAsrManager", "addHeader ==> " + item + "==>" + val);
            }
        }
        builder.post(body);

        AsrTaskState transferManager = manager;
        int callbackType = this.callbackType;
        Request request = builder.build();
        transferManager.handler.removeMessages(101);
        // The call runs asynchronously and its response is handled by ConfigManager with this
        // callback type.
        transferManager.httpClient.newCall(request).enqueue(new ConfigManager(transferManager, callbackType));
    }

    public final String taskId;

    /**
     * Fixed at 2 by the constructor and passed to ConfigManager.
     */
    public final int callbackType;

    public FileAsrQueryCallback(AsrTaskState transferManager, String taskId) {
        this.manager = transferManager;
        this.taskId = taskId;
        this.callbackType = 2;
    }

    @Override
    public final void onLoadFailed() {

    }
}

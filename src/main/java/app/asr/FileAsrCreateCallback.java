/*
 * Once authentication info is available, builds a recognition task request from the shared
 * AsrTaskState and posts it as JSON over OkHttp. Translation flag and languages come from the
 * manager, summary is turned on, and the headers carry the auth values plus any extra headers from
 * SdkConfig. Before the call is queued, pending message 101 is removed from the manager's handler,
 * and the response is handled asynchronously by a ConfigManager created with type 0.
 */
package app.asr;

import com.ralrenex.aliagentsdk.callback.IAuthInfoGetCallback;
import com.google.gson.Gson;
import com.garnevo.sdk.req.TTsFormat;
import com.garnevo.sdk.req.TTsType;
import com.garnevo.sdk.req.WsAsrReq;
import com.garnevo.sdk.core.network.NetworkConstants;
import com.garnevo.sdk.resp.AuthInfoRes;

import okhttp3.Request;
import okhttp3.RequestBody;

import j.AgentAuthParams;
import com.mitenia.utils.AppLog;
import com.garnevo.sdk.SdkConfig;

/**
 * 语音识别任务创建回调类
 */
public final class FileAsrCreateCallback implements IAuthInfoGetCallback {

    /**
     * Supplies the translate flag, languages, handler and HTTP client.
     */
    public final AsrTaskState manager;

    @Override
    public final void onAuthInfoLoad(AuthInfoRes authInfoRes) {
        String targetUrl = NetworkConstants.ASR_BY_FILE_CREATE_URL;
        AppLog.log("FileAsrManager", "creatFileAsrTask--targetUrl ==> https://ainf.tis.cn-beijing.volces.com/tis/ai/audio/device/asr/byfile/create");

        WsAsrReq api = new WsAsrReq();
        api.setTranslate(manager.translate);
        api.setLanguage(manager.sourceLanguage.getLanguage());
        // The target language is sent only when translation is on.
        if (manager.translate) {
            api.setTargetLanguage(manager.targetLanguage.getLanguage());
        }
        if (mode == 1) {
            api.setTtsSpeaker(null);
            api.setTtsAudioFormat(TTsFormat.MP3.getType());
            api.setTtsType(TTsType.STREAM.getValue());
            api.setSampleRate(0);
            api.setTts(false);

            if (audioPath.endsWith("wav")) {
                api.setFormat("wav");
            } else if (audioPath.endsWith("ogg")) {
                api.setFormat("ogg");
                api.setCodec("opus");
            } else if (audioPath.endsWith("")) {
                api.setFormat("");
            } else if (audioPath.endsWith("")) {
                api.setFormat("");
            }
            api.setFileId(audioPath);
        } else if (mode == 2) {
            // In mode 2 the stored string is sent as the request text.
            api.setText(audioPath);
        }
        api.setSummary(true);

        Gson gson = new Gson();
        String string = gson.toJson(api);
        AppLog.log("FileAsrManager", "requestbody--" + string);
        RequestBody body = RequestBody.create(AsrTaskState.JSON_MEDIA_TYPE, string);

        Request.Builder builder = new Request.Builder().url(targetUrl);
        // OkHttp addHeader appends rather than replaces, so an extra header from SdkConfig named
        // like one of these is sent twice.
        builder.addHeader("appId", authInfoRes.getAppId())
                .addHeader("token", authInfoRes.getToken())
                .addHeader("productKey", authInfoRes.getProductKey())
                .addHeader("deviceName", authInfoRes.getDeviceName())
                .addHeader("timestamp", AgentAuthParams.timestamp)
                .addHeader("sign", authInfoRes.getBusinessSign())
                .addHeader("Content-Type", "application/json")
                .addHeader("signMethod", "hmacsha256");
        AppLog.log("FileAsrManager", "addHeader ==> " + gson.toJson(SdkConfig.headers));
        if (SdkConfig.headers != null) {
            for (String item : SdkConfig.headers.keySet()) {
                String val = SdkConfig.headers.get(item);
                builder.addHeader(item, val);
                AppLog.log("FileAsrManager", "addHeader ==> " + item + "==>" + val);
            }
        }
        builder.post(body);

        Request request = builder.build();
        manager.handler.removeMessages(101);
        // The call runs asynchronously; ConfigManager gets type 0 here, where the query request
        // passes 2.
        manager.httpClient.newCall(request).enqueue(new ConfigManager(manager, 0));
    }

    public final String audioPath;

    public final int mode;

    /**
     * Sets mode 2, so str is sent as the request text.
     */
    public FileAsrCreateCallback(AsrTaskState transferManager, String str) {
        manager = transferManager;
        mode = 2;
        audioPath = str;
    }

    @Override
    public final void onLoadFailed() {

    }
}

package app.speech;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.gson.Gson;
import com.garnevo.sdk.SdkConfig;
import com.garnevo.sdk.core.network.NetworkConstants;
import com.garnevo.sdk.req.OpusExtraInfo;
import com.garnevo.sdk.req.WsAsrReq;
import com.garnevo.sdk.resp.AuthInfoRes;
import com.ralrenex.aliagentsdk.callback.IAuthInfoGetCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import ble.AsrListener;
import j.AgentAuthParams;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import com.mitenia.utils.AppLog;

/**
 * One streaming recognition session over the service's WebSocket: the request parameters go out
 * as the first text frame, then the audio as binary frames, then the end frame. Every text frame
 * the service sends is one AsrRes JSON for the listener; the service closes the socket when the
 * last result is out.
 */
public final class BtAsrManager {
    private static final String TAG = "BtAsrManager";
    private static final String END_FRAME = "{\"event\":\"end\"}";
    private static BtAsrManager instance;

    public static BtAsrManager getInstance() {
        if (instance == null) {
            instance = new BtAsrManager();
        }
        return instance;
    }

    public WorkThread workThread;
    public volatile boolean starting = false;
    public volatile boolean connected = false;
    private WebSocket webSocket;
    private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();

    /**
     * Sessions are opened on this thread.
     */
    public final class WorkThread extends HandlerThread {
        public WorkThread() {
            super("BtAsrWork");
        }
    }

    /**
     * Recognition of an audio file; the listener's onStart sends the file.
     */
    public void start(File file, int sampleRate, boolean translate, String language, String targetLanguage, AsrListener listener) {
        WsAsrReq req = new WsAsrReq();
        String name = file.getName();
        req.setFormat(name.substring(name.lastIndexOf('.') + 1));
        if (name.endsWith("ogg")) {
            req.setCodec("opus");
        }
        req.setSampleRate(sampleRate);
        req.setLanguage(language);
        req.setTranslate(translate);
        if (translate) {
            req.setTargetLanguage(targetLanguage);
        }
        open(req, listener);
    }

    /**
     * Recognition of live audio fed through sendAudio / feedAudio.
     */
    public void start(boolean translate, String language, String targetLanguage, boolean tts, int ttsType, String ttsFormat,
                      String ttsSpeaker, String format, OpusExtraInfo extraInfo, AsrListener listener) {
        WsAsrReq req = new WsAsrReq();
        req.setFormat(format);
        req.setSampleRate(16000);
        req.setLanguage(language);
        req.setTranslate(translate);
        if (translate) {
            req.setTargetLanguage(targetLanguage);
        }
        req.setTts(tts);
        req.setTtsType(ttsType);
        req.setTtsAudioFormat(ttsFormat);
        req.setTtsSpeaker(ttsSpeaker);
        req.setExtraInfo(extraInfo);
        open(req, listener);
    }

    public void startAsr(boolean translate, String language, String targetLanguage, boolean tts, String ttsFormat, int ttsType,
                         String ttsSpeaker, String format, OpusExtraInfo extraInfo, AsrListener listener) {
        start(translate, language, targetLanguage, tts, ttsType, ttsFormat, ttsSpeaker, format, extraInfo, listener);
    }

    private void open(final WsAsrReq req, final AsrListener listener) {
        starting = true;
        Runnable connect = new Runnable() {
            @Override
            public void run() {
                AuthInfoLoader.loadAuthInfo(new IAuthInfoGetCallback() {
                    @Override
                    public void onAuthInfoLoad(AuthInfoRes authInfoRes) {
                        connect(authInfoRes, req, listener);
                    }

                    @Override
                    public void onLoadFailed() {
                        starting = false;
                        listener.onError();
                    }
                });
            }
        };
        if (workThread != null && workThread.getLooper() != null) {
            new Handler(workThread.getLooper()).post(connect);
        } else {
            connect.run();
        }
    }

    private void connect(AuthInfoRes authInfoRes, final WsAsrReq req, final AsrListener listener) {
        Request.Builder builder = new Request.Builder().url(NetworkConstants.ASR_WSS_URL)
                .addHeader("appId", authInfoRes.getAppId())
                .addHeader("token", authInfoRes.getToken())
                .addHeader("productKey", authInfoRes.getProductKey())
                .addHeader("deviceName", authInfoRes.getDeviceName())
                .addHeader("timestamp", AgentAuthParams.timestamp)
                .addHeader("sign", authInfoRes.getBusinessSign())
                .addHeader("signMethod", "hmacsha256");
        if (SdkConfig.headers != null) {
            for (String item : SdkConfig.headers.keySet()) {
                builder.addHeader(item, SdkConfig.headers.get(item));
            }
        }
        webSocket = client.newWebSocket(builder.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                ws.send(new Gson().toJson(req));
                connected = true;
                starting = false;
                listener.onStart();
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                listener.onAsrResult(text);
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                connected = false;
                listener.onClose();
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                AppLog.log(TAG, "onFailure " + t);
                connected = false;
                starting = false;
                listener.onError();
            }
        });
    }

    public void sendAudio(byte[] data) {
        if (webSocket != null && connected) {
            webSocket.send(ByteString.of(data));
        }
    }

    public void feedAudio(byte[] data) {
        sendAudio(data);
    }

    /**
     * No more audio: the service sends its last results and closes.
     */
    public void sendEnd() {
        if (webSocket != null && connected) {
            webSocket.send(END_FRAME);
        }
    }

    public void stop() {
        sendEnd();
    }
}

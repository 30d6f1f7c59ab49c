/*
 * Singleton that routes DLP application messages by namespace and converts them into DCS events.
 * dispatch parses the message body, always tells DlpSdk first, and then runs every strategy
 * registered for the namespace with the shared context and the originating session. The conversion
 * methods build header and payload JSON, turning the dlp namespace prefix into
 * ai.dueros.device_interface. postEventData's JSON is sent through HttpManager with the outcome
 * only logged, and third-party pair callbacks are called in registration order.
 */
package com.baidu.duer.dcs.duerlink;

import android.content.Context;
import android.util.Log;

import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpThirdPartyPairCallback;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.strategy.AlertHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.AudioPlayerHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.AuthenticationHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.DebugHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.LocationHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.PlaybackControllerHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.ProtocolHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.ScreenHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.SpeakerControllerHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.SystemInformationHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.SystemUpdateHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.TtsInfoHandler;
import com.baidu.duer.dcs.duerlink.dlp.strategy.VideoPlayerHandler;
import com.baidu.duer.dcs.duerlink.dlp.util.HttpManager;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.duerlink.utils.AppMessageParser;
import com.baidu.duer.dcs.duerlink.utils.DlpMessageResolver;
import com.baidu.duer.dcs.framework.IResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 按namespace将App发来的DLP消息分发给对应的处理策略
 */
public class DlpAppMessageDispatcher {

    private static final String TAG = DlpAppMessageDispatcher.class.getName();
    /**
     * This is a plain ArrayList, so registering the same callback twice makes it fire twice, and
     * unregistering removes one occurrence.
     */
    private final List<DlpThirdPartyPairCallback> dlpThirdPartyPairCallbacks = new ArrayList<>();
    /**
     * Maps a namespace to its strategies and is filled once in the constructor. The array lets one
     * namespace run several handlers in order, though each entry here holds one.
     */
    private final Map<String,DlpHandleStrategy[]> handleStrategyMap = new HashMap<>();
    /**
     * Application context given to every strategy before it handles data. It stays null until
     * setContext is called.
     */
    private Context mContext;

    private static class Holder {
        private static final DlpAppMessageDispatcher INSTANCE = new DlpAppMessageDispatcher();
    }

    public static DlpAppMessageDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    private DlpAppMessageDispatcher() {
        // Keys must equal the parsed namespace exactly. A namespace with no key here is seen only
        // by DlpSdk.
        handleStrategyMap.put("dlp.authentication", new DlpHandleStrategy[]{new AuthenticationHandler()});
        handleStrategyMap.put("dlp.protocol", new DlpHandleStrategy[]{new ProtocolHandler()});
        handleStrategyMap.put("dlp.system_information", new DlpHandleStrategy[]{new SystemInformationHandler()});
        handleStrategyMap.put("dlp.audio_player", new DlpHandleStrategy[]{new AudioPlayerHandler()});
        handleStrategyMap.put("dlp.speaker_controller", new DlpHandleStrategy[]{new SpeakerControllerHandler()});
        handleStrategyMap.put("dlp.playback_controller", new DlpHandleStrategy[]{new PlaybackControllerHandler()});
        handleStrategyMap.put("dlp.alerts", new DlpHandleStrategy[]{new AlertHandler()});
        handleStrategyMap.put("dlp.screen", new DlpHandleStrategy[]{new ScreenHandler()});
        handleStrategyMap.put("dlp.location", new DlpHandleStrategy[]{new LocationHandler()});
        handleStrategyMap.put("dlp.system_update", new DlpHandleStrategy[]{new SystemUpdateHandler()});
        handleStrategyMap.put("dlp.extensions.video_player", new DlpHandleStrategy[]{new VideoPlayerHandler()});
        handleStrategyMap.put("dlp.debug", new DlpHandleStrategy[]{new DebugHandler()});
        handleStrategyMap.put("dlp.system_update", new DlpHandleStrategy[]{new SystemUpdateHandler()});
        handleStrategyMap.put("dlp.tts_info", new DlpHandleStrategy[]{new TtsInfoHandler()});
    }


    public void dispatch(DlpMessage data, DlpServerSession dlpSession) {
        // The body is parsed once, and the same DlpAppMessage object goes to DlpSdk and then to
        // each strategy.
        DlpAppMessage dlpAppMessage = AppMessageParser.parseAppToServerMessage(data.getBody());

        // 先通知DlpSdk收到消息
        DlpSdk.getInstance().onMessage(dlpAppMessage, dlpSession);

        String namespace = dlpAppMessage.getNamespace();
        // Unknown namespaces and empty arrays fall through without any error.
        DlpHandleStrategy[] strategy = handleStrategyMap.get(namespace);
        if (strategy != null && strategy.length > 0){
            for (DlpHandleStrategy handleStrategy : strategy) {
                // The context is set again on every call, so each strategy sees the current
                // mContext.
                handleStrategy.setContext(mContext);
                handleStrategy.handleData(dlpAppMessage, dlpSession);
            }
        }


    }

    /**
     * Builds the DCS form of a message: the header gets messageId, name, the mapped namespace and
     * dialogRequestId, and the payload is copied as is. For example, dlp.audio_player becomes
     * ai.dueros.device_interface.audio_player. String.replace swaps every occurrence of dlp, not
     * only the prefix.
     */
    public JSONObject dlpMappingDcsData(DlpAppMessage dlpAppMessage) throws JSONException {
        JSONObject params = new JSONObject();

        JSONObject header = new JSONObject();
        header.put("messageId", dlpAppMessage.getMessageId());
        header.put("name", dlpAppMessage.getName());
        // 将dlp前缀映射为DCS的namespace
        header.put("namespace", dlpAppMessage.getNamespace().replace("dlp", "ai.dueros.device_interface"));
        header.put("dialogRequestId", dlpAppMessage.getDialogRequestId());

        params.put("header", header);
        params.put("payload", dlpAppMessage.getPayload());
        return params;
    }

    public void sendClientData(String data, DlpMessageResolver mMessageResolver) {

    }

    /**
     * Each registered callback runs synchronously on the caller's thread with the device id and
     * server session.
     */
    public void notifyThirdPair(String deviceId, DlpServerSession dlpServerSession) {
        for (DlpThirdPartyPairCallback callback : dlpThirdPartyPairCallbacks) {
            callback.thirdPartyPair(deviceId, dlpServerSession);
        }
    }

    /**
     * Request failures and JSON errors are only logged, so the caller gets no signal about
     * delivery.
     */
    public void postDcsEvent(final DlpAppMessage dlpAppMessage) {
        try {
            JSONObject event = postEventData(dlpAppMessage);
            Log.e(TAG, "dlp->dcs data " + event.toString());
            HttpManager.getInstance().sendEvent(event, new IResponseListener() {
                @Override
                public void onFailed(String errorMessage) {
                    Log.i(TAG, dlpAppMessage.getNamespace() + " : " + errorMessage);
                }

                @Override
                public void onSucceed(int statusCode) {
                    Log.i(TAG, dlpAppMessage.getNamespace() + " : " + statusCode);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same mapping as dlpMappingDcsData but leaves dialogRequestId out of the header.
     */
    public JSONObject postEventData(DlpAppMessage dlpAppMessage) throws JSONException {
        JSONObject params = new JSONObject();

        JSONObject header = new JSONObject();
        header.put("messageId", dlpAppMessage.getMessageId());
        header.put("name", dlpAppMessage.getName());
        // 将dlp前缀映射为DCS的namespace
        header.put("namespace", dlpAppMessage.getNamespace().replace("dlp", "ai.dueros.device_interface"));

        params.put("header", header);
        params.put("payload", dlpAppMessage.getPayload());
        return params;
    }

    public void registerDlpThirdPartyPairCallback(DlpThirdPartyPairCallback dlpThirdPartyPairCallback) {
        dlpThirdPartyPairCallbacks.add(dlpThirdPartyPairCallback);
    }

    public void unRegisterDlpThirdPartyPairCallback(DlpThirdPartyPairCallback dlpThirdPartyPairCallback) {
        dlpThirdPartyPairCallbacks.remove(dlpThirdPartyPairCallback);
    }

    /**
     * Stores the application context rather than the one passed in, so a passed activity is not
     * held. The argument must not be null.
     */
    public void setContext(Context context){
        mContext = context.getApplicationContext();
    }
}

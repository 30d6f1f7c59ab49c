package com.mitenia.duer.screen.extend.card;

import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.google.gson.Gson;
import com.mitenia.duer.screen.extend.card.message.RenderAudioListPlayload;
import com.mitenia.duer.screen.extend.card.message.RenderPlayerInfoPayload;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 扩展屏幕卡片：播放信息与播放列表交给监听者
 */
public class ScreenExtendDeviceModule extends BaseDeviceModule {
    private static final String NAMESPACE = "ai.dueros.device_interface.screen_extended_card";
    private final List<IScreenExtensionListener> listeners = new CopyOnWriteArrayList<>();
    private final Gson gson = new Gson();

    public ScreenExtendDeviceModule(IMessageSender messageSender) {
        super(NAMESPACE, messageSender);
    }

    @Override
    public void handleDirective(Directive directive) {
        String payload;
        try {
            payload = new JSONObject(directive.rawMessage).optJSONObject("payload").toString();
        } catch (Exception e) {
            return;
        }
        for (IScreenExtensionListener listener : listeners) {
            if ("RenderPlayerInfo".equals(directive.getName())) {
                listener.onRenderPlayerInfo(gson.fromJson(payload, RenderPlayerInfoPayload.class), 0);
            } else if ("RenderAudioList".equals(directive.getName())) {
                listener.onRenderAudioList(gson.fromJson(payload, RenderAudioListPlayload.class), 0);
            }
        }
    }

    public void addExtensionListener(IScreenExtensionListener listener) {
        listeners.add(listener);
    }

    public interface IScreenExtensionListener {
        void onRenderPlayerInfo(RenderPlayerInfoPayload payload, int type);

        void onRenderAudioList(RenderAudioListPlayload payload, int type);
    }
}

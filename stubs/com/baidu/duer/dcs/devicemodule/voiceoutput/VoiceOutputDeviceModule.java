// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule
// (outside SDK, not served): a Speak directive plays its url on the dialog player; listeners hear when
// the speech starts and ends.
package com.baidu.duer.dcs.devicemodule.voiceoutput;

import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.DcsResponseDispatcher;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.systeminterface.IAudioInput;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceOutputDeviceModule extends BaseDeviceModule {
    private final IMediaPlayer dialogMediaPlayer;
    private IMediaPlayer offlineMediaPlayer;
    private final List<IVoiceOutputListener> listeners = new CopyOnWriteArrayList<>();

    public VoiceOutputDeviceModule(IMediaPlayer offlineMediaPlayer, IMediaPlayer dialogMediaPlayer, IAudioInput audioInput,
                                   IMessageSender messageSender, DcsResponseDispatcher responseDispatcher) {
        super("ai.dueros.device_interface.voice_output", messageSender);
        this.offlineMediaPlayer = offlineMediaPlayer;
        this.dialogMediaPlayer = dialogMediaPlayer;
        dialogMediaPlayer.addMediaPlayerListener(new IMediaPlayer.SimpleMediaPlayerListener() {
            @Override
            public void onCompletion() {
                for (IVoiceOutputListener listener : listeners) {
                    listener.onVoiceOutputFinished();
                }
            }
        });
    }

    @Override
    public void handleDirective(Directive directive) {
        if (!"Speak".equals(directive.getName())) {
            return;
        }
        String url = "";
        try {
            url = new JSONObject(directive.rawMessage).optJSONObject("payload").optString("url");
        } catch (Exception e) {
            // 无 payload 的 Speak 不播放
        }
        for (IVoiceOutputListener listener : listeners) {
            listener.onVoiceOutputStarted();
        }
        dialogMediaPlayer.play(new IMediaPlayer.MediaResource(url));
    }

    public void addVoiceOutputListener(IVoiceOutputListener listener) {
        listeners.add(listener);
    }

    public void setOfflineMediaPlayer(IMediaPlayer offlineMediaPlayer) {
        this.offlineMediaPlayer = offlineMediaPlayer;
    }

    public interface IVoiceOutputListener {
        void onVoiceOutputStarted();

        void onVoiceOutputFinished();
    }
}

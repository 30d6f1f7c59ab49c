// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.devicemodule.audioplayer.AudioPlayerDeviceModule
// (outside SDK, not served): the music player of the assistant. A Play directive plays its stream;
// the play state and the stream token are reported.
package com.baidu.duer.dcs.devicemodule.audioplayer;

import com.baidu.duer.dcs.framework.BaseDeviceModule;
import com.baidu.duer.dcs.framework.IMessageSender;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import org.json.JSONObject;

public class AudioPlayerDeviceModule extends BaseDeviceModule {
    private final IMediaPlayer mediaPlayer;
    private String latestStreamToken = "";
    private final AudioPlayStateReport audioPlayStateReport = new AudioPlayStateReport();

    public AudioPlayerDeviceModule(IMediaPlayer mediaPlayer, IMessageSender messageSender) {
        super("ai.dueros.device_interface.audio_player", messageSender);
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public void handleDirective(Directive directive) {
        try {
            JSONObject payload = new JSONObject(directive.rawMessage).optJSONObject("payload");
            if ("Play".equals(directive.getName()) && payload != null) {
                JSONObject stream = payload.optJSONObject("audioItem").optJSONObject("stream");
                latestStreamToken = stream.optString("token");
                mediaPlayer.play(new IMediaPlayer.MediaResource(stream.optString("url")));
            } else if ("Stop".equals(directive.getName())) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            // 无法解析的指令不处理
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getLatestStreamToken() {
        return latestStreamToken;
    }

    public AudioPlayStateReport getAudioPlayStateReport() {
        return audioPlayStateReport;
    }

    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        mediaPlayer.addMediaPlayerListener(listener);
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener listener) {
        mediaPlayer.removeMediaPlayerListener(listener);
    }

    public class AudioPlayStateReport {
        public IMediaPlayer.PlayState getState() {
            IMediaPlayer.PlayState state = mediaPlayer.getPlayState();
            return state == null ? IMediaPlayer.PlayState.IDLE : state;
        }
    }
}

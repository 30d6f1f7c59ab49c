/*
 * Replies to "GetStatus" with the audio player's playback state and ignores every other name. It
 * takes the latest stream token and state from the audio player device module and the current
 * position from its media player. ToClientDataUtil formats these values and the result goes back
 * on the requesting session.
 */
package com.baidu.duer.dcs.duerlink.dlp.strategy;

import android.text.TextUtils;

import com.baidu.duer.dcs.devicemodule.audioplayer.AudioPlayerDeviceModule;
import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.dlp.bean.DlpAppMessage;
import com.baidu.duer.dcs.duerlink.dlp.inter.DlpHandleStrategy;
import com.baidu.duer.dcs.duerlink.dlp.session.DlpServerSession;
import com.baidu.duer.dcs.duerlink.dlp.util.ToClientDataUtil;
import com.baidu.duer.dcs.duerlink.transport.bean.DlpMessage;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

public class AudioPlayerHandler extends DlpHandleStrategy {


    @Override
    public void handleData(DlpAppMessage dlpAppMessage, DlpServerSession session) {
        if (TextUtils.equals(dlpAppMessage.getName(), "GetStatus")) {
            AudioPlayerDeviceModule audioPlayerDeviceModule = (AudioPlayerDeviceModule) DcsDelegate.getInstance().getInternalApi().getDeviceModule("ai.dueros.device_interface.audio_player");
            IMediaPlayer mediaPlayer = audioPlayerDeviceModule.getMediaPlayer();
            // All three values are read when the request arrives. The state is sent as its
            // toString() text rather than as a structured value.
            session.sendMessage(DlpMessage.createByJsonStringToClient(ToClientDataUtil.audioPlayerStatus(audioPlayerDeviceModule.getLatestStreamToken(),
                    mediaPlayer.getCurrentPosition(),
                    audioPlayerDeviceModule.getAudioPlayStateReport().getState().toString())));
        }
    }
}

/*
 * Gives framework components the message sender, dialog request ID handler and response dispatcher
 * passed in at construction. It also lazily builds media players as named, prioritized channels of
 * one multi-channel player. Each player getter adds its channel on the first call and caches the
 * returned player, so later calls reuse that channel rather than adding another. release() drops
 * the held references.
 */
package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.androidsystemimpl.player.AudioTrackPlayerImpl;
import com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl;
import com.baidu.duer.dcs.androidsystemimpl.player.TtsPlayerImpl;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

/**
 * DcsFrameWork内部接口实现类
 *
 */
public class DcsInternalProviderImpl implements IDcsInternalProvider {
    private IMessageSender messageSender;
    /**
     * Channel registry; every lazily created player below is obtained by adding a channel to it.
     */
    private BaseMultiChannelMediaPlayer multiChannelMediaPlayer;
    private DialogRequestIdHandler dialogRequestIdHandler;
    private DcsResponseDispatcher responseDispatcher;
    /**
     * Cached channel players, null until their getter first runs; each getter fills only its own
     * field.
     */
    private IMediaPlayer dialogMediaPlayer;
    private IMediaPlayer alertMediaPlayer;
    private IMediaPlayer audioMediaPlayer;
    private IMediaPlayer ttsMediaPlayer;

    public DcsInternalProviderImpl(IMessageSender messageSender, BaseMultiChannelMediaPlayer mediaPlayer,
                            DialogRequestIdHandler dialogRequestIdHandler, DcsResponseDispatcher responseDispatcher) {
        this.messageSender = messageSender;
        this.multiChannelMediaPlayer = mediaPlayer;
        this.dialogRequestIdHandler = dialogRequestIdHandler;
        this.responseDispatcher = responseDispatcher;
    }

    @Override
    public IMediaPlayer getAlertMediaPlayer() {
        // Creates the alert channel once, backed by a new MediaPlayerImpl, with priority 2.
        if (alertMediaPlayer == null) {
            alertMediaPlayer = multiChannelMediaPlayer.addNewChannel(new MediaPlayerImpl(),
                    MediaChannel.ALERT.channelName,
                    MediaChannel.ALERT.priority);
        }
        return alertMediaPlayer;
    }

    @Override
    public IMediaPlayer getAudioMediaPlayer(IMediaPlayer player) {
        // The argument matters only on the first call: once audioMediaPlayer is cached, later
        // callers get that channel and their player is ignored. A null argument falls back to a
        // new MediaPlayerImpl.
        if (audioMediaPlayer == null) {
            if (player == null) {
                player = new MediaPlayerImpl();
            }
            audioMediaPlayer = multiChannelMediaPlayer.addNewChannel(player,
                    MediaChannel.AUDIO.channelName,
                    MediaChannel.AUDIO.priority);
        }
        return audioMediaPlayer;
    }

    @Override
    public IMediaPlayer getDialogMediaPlayer() {
        if (dialogMediaPlayer == null) {
            // The dialog channel is backed by an AudioTrackPlayerImpl and registered under the
            // name dialog with priority 3.
            dialogMediaPlayer = multiChannelMediaPlayer.addNewChannel(new AudioTrackPlayerImpl(),
                    MediaChannel.SPEAK.channelName,
                    MediaChannel.SPEAK.priority);
        }
        return dialogMediaPlayer;
    }

    @Override
    public DialogRequestIdHandler getDialogRequestIdHandler() {
        return dialogRequestIdHandler;
    }

    @Override
    public IMessageSender getMessageSender() {
        return messageSender;
    }

    @Override
    public DcsResponseDispatcher getResponseDispatcher() {
        return responseDispatcher;
    }

    @Override
    public IMediaPlayer getTtsMediaPlayer() {
        if (ttsMediaPlayer == null) {
            // Uses the TtsPlayerImpl singleton rather than a new instance, registered as
            // offline_tts with priority 3, the same as the dialog channel.
            ttsMediaPlayer = multiChannelMediaPlayer.addNewChannel(TtsPlayerImpl.getInstance(),
                    MediaChannel.OFFLINE_TTS.channelName,
                    MediaChannel.OFFLINE_TTS.priority);
        }
        return ttsMediaPlayer;
    }

    public BaseMultiChannelMediaPlayer getMultiChannelMediaPlayer() {
        return multiChannelMediaPlayer;
    }

    /**
     * Only clears references; it stops no player itself.
     */
    public void release() {
        messageSender = null;
        multiChannelMediaPlayer = null;
        dialogRequestIdHandler = null;
        responseDispatcher = null;
        dialogMediaPlayer = null;
        alertMediaPlayer = null;
        audioMediaPlayer = null;
    }


    /**
     * Name and priority pairs that the getters read directly when adding each channel.
     */
    private enum MediaChannel {
        OFFLINE_TTS("offline_tts", 3),
        SPEAK("dialog", 3),
        ALERT("alert", 2),
        AUDIO("audio", 1);
        private String channelName;
        private int priority;

        MediaChannel(String channelName, int priority) {
            this.channelName = channelName;
            this.priority = priority;
        }

    }
}

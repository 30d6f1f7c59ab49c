package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The SDK's players as channels with a priority: when a channel starts playing, the channels of
 * lower priority are paused. The speaker controller sets volume and mute on every channel.
 */
public class BaseMultiChannelMediaPlayer {
    private final Map<IMediaPlayer, Integer> channels = new LinkedHashMap<>();
    private final ISpeakerController speakerController = new ISpeakerController() {
        private float volume = 1f;
        private boolean mute;

        @Override
        public void setVolume(float volume) {
            this.volume = volume;
            for (IMediaPlayer player : channels.keySet()) {
                player.setVolume(volume);
            }
        }

        @Override
        public float getVolume() {
            return volume;
        }

        @Override
        public void setMute(boolean mute) {
            this.mute = mute;
            for (IMediaPlayer player : channels.keySet()) {
                player.setMute(mute);
            }
        }

        @Override
        public boolean getMute() {
            return mute;
        }
    };

    public synchronized IMediaPlayer addNewChannel(final IMediaPlayer player, String channelName, final int priority) {
        channels.put(player, priority);
        player.addMediaPlayerListener(new IMediaPlayer.SimpleMediaPlayerListener() {
            @Override
            public void onPlaying() {
                pauseBelow(priority);
            }
        });
        return player;
    }

    private synchronized void pauseBelow(int priority) {
        for (Map.Entry<IMediaPlayer, Integer> channel : channels.entrySet()) {
            if (channel.getValue() < priority && channel.getKey().getPlayState() == IMediaPlayer.PlayState.PLAYING) {
                channel.getKey().pause();
            }
        }
    }

    public ISpeakerController getSpeakerController() {
        return speakerController;
    }

    public interface ISpeakerController {
        void setVolume(float volume);

        float getVolume();

        void setMute(boolean mute);

        boolean getMute();
    }
}

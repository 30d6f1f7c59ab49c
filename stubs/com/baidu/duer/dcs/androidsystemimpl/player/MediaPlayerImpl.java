// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl
// (outside SDK, not served): a channel player over android.media.MediaPlayer.
package com.baidu.duer.dcs.androidsystemimpl.player;

import android.media.MediaPlayer;

import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MediaPlayerImpl implements IMediaPlayer {
    private final List<IMediaPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    protected PlayState playState = PlayState.IDLE;
    private float volume = 1f;
    private boolean mute;
    private boolean active = true;

    @Override
    public void play(MediaResource mediaResource) {
        stop();
        if (mediaResource == null || mediaResource.url == null || mediaResource.url.isEmpty()) {
            firePlayState(PlayState.COMPLETED);
            return;
        }
        mediaPlayer = new MediaPlayer();
        applyVolume();
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            firePlayState(PlayState.PLAYING);
        });
        mediaPlayer.setOnCompletionListener(mp -> firePlayState(PlayState.COMPLETED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            playState = PlayState.ERROR;
            for (IMediaPlayerListener listener : listeners) {
                listener.onError("media error " + what + "/" + extra);
            }
            return true;
        });
        try {
            mediaPlayer.setDataSource(mediaResource.url);
            playState = PlayState.PREPARING;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            playState = PlayState.ERROR;
            for (IMediaPlayerListener listener : listeners) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        }
    }

    protected void firePlayState(PlayState state) {
        playState = state;
        for (IMediaPlayerListener listener : listeners) {
            switch (state) {
                case PLAYING:
                    listener.onPlaying();
                    break;
                case PAUSED:
                    listener.onPaused();
                    break;
                case STOPPED:
                    listener.onStopped();
                    break;
                case COMPLETED:
                    listener.onCompletion();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null && playState == PlayState.PLAYING) {
            mediaPlayer.pause();
            firePlayState(PlayState.PAUSED);
        }
    }

    @Override
    public void resume() {
        if (mediaPlayer != null && playState == PlayState.PAUSED) {
            mediaPlayer.start();
            firePlayState(PlayState.PLAYING);
        }
    }

    @Override
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            firePlayState(PlayState.STOPPED);
        }
    }

    @Override
    public void seekTo(int offsetInMilliseconds) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(offsetInMilliseconds);
        }
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    @Override
    public float getBufferPercentage() {
        return 0;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    @Override
    public boolean getMute() {
        return mute;
    }

    @Override
    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    @Override
    public float getVolume() {
        return volume;
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = mute ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    @Override
    public PlayState getPlayState() {
        return playState;
    }

    @Override
    public void setActive(boolean isActive) {
        active = isActive;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void addMediaPlayerListener(IMediaPlayerListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void release() {
        stop();
        listeners.clear();
    }
}

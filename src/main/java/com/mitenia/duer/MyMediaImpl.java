/*
 * IMediaPlayer implementation with no behaviour. Every command method does nothing, and every
 * query returns a fixed default: 0, false, or null from getPlayState. Listeners passed to
 * addMediaPlayerListener are not stored, so none of them ever receives a callback, and setVolume
 * or setMute changes nothing that the getters report.
 */
package com.mitenia.duer;

import com.baidu.duer.dcs.systeminterface.IMediaPlayer;

public class MyMediaImpl implements IMediaPlayer {
    public static final String TAG = "MyMediaImpl";

    @Override
    public void play(MediaResource mediaResource) {

    }

    @Override
    public long getCurrentPosition() {
        return 0;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void seekTo(int offsetInMilliseconds) {

    }

    @Override
    public float getBufferPercentage() {
        return 0;
    }

    @Override
    public void addMediaPlayerListener(IMediaPlayerListener listener) {

    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setMute(boolean mute) {

    }

    @Override
    public boolean getMute() {
        return false;
    }

    @Override
    public void setVolume(float volume) {

    }

    @Override
    public float getVolume() {
        return 0;
    }

    /**
     * Returns null rather than a PlayState value, so callers that read the state must handle null.
     */
    @Override
    public PlayState getPlayState() {
        return null;
    }

    @Override
    public void release() {

    }

    @Override
    public void removeMediaPlayerListener(IMediaPlayerListener listener) {

    }

    @Override
    public void setActive(boolean isActive) {

    }

    /**
     * Always false, whatever setActive was given.
     */
    @Override
    public boolean isActive() {
        return false;
    }
}

// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.systeminterface.IMediaPlayer (outside SDK, not
// served): the player interface the SDK's channels and device modules drive.
package com.baidu.duer.dcs.systeminterface;

public interface IMediaPlayer {

    void play(MediaResource mediaResource);

    void pause();

    void resume();

    void stop();

    void seekTo(int offsetInMilliseconds);

    long getCurrentPosition();

    long getDuration();

    float getBufferPercentage();

    void setMute(boolean mute);

    boolean getMute();

    void setVolume(float volume);

    float getVolume();

    PlayState getPlayState();

    void setActive(boolean isActive);

    boolean isActive();

    void addMediaPlayerListener(IMediaPlayerListener listener);

    void removeMediaPlayerListener(IMediaPlayerListener listener);

    void release();

    enum PlayState {
        IDLE, PREPARING, PLAYING, PAUSED, STOPPED, COMPLETED, ERROR
    }

    /** What to play: a url, or text the player speaks. */
    class MediaResource {
        public String url;
        public String text;

        public MediaResource(String url) {
            this.url = url;
        }
    }

    interface IMediaPlayerListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onCompletion();

        void onError(String error);
    }

    class SimpleMediaPlayerListener implements IMediaPlayerListener {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {
        }

        @Override
        public void onStopped() {
        }

        @Override
        public void onCompletion() {
        }

        @Override
        public void onError(String error) {
        }
    }
}

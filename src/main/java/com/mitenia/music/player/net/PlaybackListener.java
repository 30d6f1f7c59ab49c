/*
 * Callbacks for playback: start with duration, progress, pause, resume, stop, cache percent and
 * result.
 */
package com.mitenia.music.player.net;

public interface PlaybackListener {
    void onPlay(long progress);

    void onPause();

    void onStart(long duration);

    void onStop();

    void onSuccess();

    void onFailure();

    void onContinuePlay();

    void onCache(float percent);
}

/*
 * Keeps one shared MediaPlayer behind a lazily created singleton, so at most one file plays at a
 * time. playAudio releases any earlier player, then builds, prepares and starts a new one for the
 * given path. pause, restart, start and stop then act on that current player. Each state change
 * goes to the PlaybackListener stored by the last playAudio call, and release clears both the
 * player and that listener.
 */
package com.mitenia.main.recording.view;

import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    private PlaybackListener listener;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile AudioPlayer instance;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * @return 是否正在播放
     */
    public boolean isPlay() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (listener != null) {
                listener.playingState(false);
            }
        }
    }

    /**
     * 开始播放某个路径的录音文件
     *
     * @param path     录音文件路径
     * @param listener 播放状态回调
     */
    public void playAudio(String path, PlaybackListener listener) {
        // prepare is synchronous and blocks the caller until the file is ready. On any exception
        // the player is dropped and the listener receives playComplete.
        try {
            // Releasing here sends playingState(false) to the previous listener before the new
            // listener replaces it.
            if (mediaPlayer != null) {
                release();
            }
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            this.listener = listener;
            if (listener != null) {
                listener.playingState(true);
            }
            // The lambda captures the listener passed to this call and reports playComplete to it
            // when the file ends.
            mediaPlayer.setOnCompletionListener(mp -> {
                if (listener != null) {
                    listener.playComplete();
                }
            });
        } catch (Exception e) {
            // 处理异常
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            // The field is cleared before notifying, so later calls report nothing, while this
            // listener still gets one playComplete.
            this.listener = null;
            if (listener != null) {
                listener.playComplete();
            }
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();//停止播放
            mediaPlayer.release();//释放音频资源
            if (listener != null) {
                listener.playingState(false);
            }
            // With the player null, pause, restart, start and stop do nothing until playAudio
            // creates a new player.
            mediaPlayer = null;//音频资源通过空值回收
            listener = null;
        }
    }

    /**
     * 播放音频
     */
    public void restart() {
        // Resumes after pause and does nothing when no player exists or it is already playing.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            if (listener != null) {
                listener.playingState(true);
            }
        }
    }

    /**
     * 播放音频
     */
    public void start() {
        if (mediaPlayer != null) {
            try {
                // A stopped MediaPlayer must be prepared again before it can start; an IOException
                // here is rethrown unchecked.
                mediaPlayer.prepare();//回到播放装备阶段
                mediaPlayer.start();
                if (listener != null) {
                    listener.playingState(true);
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            // The listener hears about the stop first, and the player is kept so that start can
            // prepare and play it again.
            if (listener != null) {
                listener.playingState(false);
            }
            mediaPlayer.stop();//停止播放
        }
    }

    /**
     * 播放状态回调
     */
    public interface PlaybackListener {
        /**
         * Empty by default, so implementers only have to write playComplete.
         */
        default void playingState(boolean playing) {
        }

        void playComplete();
    }
}

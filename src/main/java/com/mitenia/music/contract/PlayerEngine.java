/*
 * Declares one playback engine: play takes a Context and starts the song, a PlayerListener set
 * through setMediaPlayerListener receives its events, and pause, restart, seek, forward, rewind,
 * volume and stop act on it.
 */
package com.mitenia.music.contract;

import android.content.Context;

import com.mitenia.bean.MusicFileInformation;

public interface PlayerEngine {

    //获取正在播放的音乐信息
    MusicFileInformation getMusicInfo();

    void play(Context mContext);

    void pause();

    void stop();

    void setVolumUp(float volum);

    void setVolumDown(float volum);

    long getDuration();

    void forward();

    void restart();

    void rewind();

    void seekTo(int position, boolean isUp);

    void setMediaPlayerListener(PlayerListener listener);

    int getQuality();

    boolean isPlaying();

    boolean isMediaPlayer();

    void playMode(int flag);

}

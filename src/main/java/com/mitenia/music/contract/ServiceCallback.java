/*
 * Declares the events a playback service pushes to each registered callback: play, stop and pause,
 * elapsed and total time, completion, new song details, errors, buffering and seek progress.
 */
package com.mitenia.music.contract;

import com.mitenia.bean.MusicFileInformation;

public interface ServiceCallback {
    //音乐播放
    void play();

    //音乐停止
    void stop();

    //音乐暂停
    void pause();

    void setTime(long time);

    void setTotalTime(long time);

    void completion();

    void setMusicInfomation(MusicFileInformation mMusic);

    void failer(int errorCode);

    void onBufferPercent(int percent);

    void onBufferCompter(String url);

    void onSeek(int max, int times);



}

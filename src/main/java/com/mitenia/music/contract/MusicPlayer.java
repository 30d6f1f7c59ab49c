/*
 * Declares the commands and queries a screen uses on the player: transport, volume, mode and list
 * setters, seeking, and reads of duration, list, index, quality, source and current song.
 */
package com.mitenia.music.contract;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.music.PlaylistImpl;

import java.util.List;

public interface MusicPlayer {
    /**
     * As an interface field this is implicitly public static final, so every implementer and
     * caller shares this one PlaylistImpl, created when the interface is first initialized.
     */
    PlaylistManager playlistManager = new PlaylistImpl();

    //音乐播放
    void play();

    //音乐暂停
    void pause();

    //音乐停止
    void stop();

    //播放上一曲
    void previous();

    //播放下一曲
    void next();

    //快进
    void forward();

    //快退
    void rewind();

    //设置音量
    void setVolumUp();

    //降低音量
    void setVolumDown();

    //设置播放模式
    void playMode(int flag);

    //是否有音乐播放列表
    boolean isList();

    //设置播放模式
    void setList(int flag);

    boolean isPlaying();

    //设置歌曲播放状态
    void setFlag(int flag);
    void setList(List<MusicFileInformation> music, int position);

    void seekTo(int position, boolean isUp);

    long getDuration();

    List<MusicFileInformation> getList();

    int getCurrentIndex();

    int getQuality();

    boolean isMediaPlayer();

    int musicSource();
    MusicFileInformation getInfoMation();







}

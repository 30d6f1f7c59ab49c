package com.mitenia.music.contract;

import com.mitenia.bean.MusicFileInformation;

import java.util.List;

/**
 * Actions the player screen triggers: playback and seeking, play mode, favorite and download
 * state, and releasing resources through destory.
 */
public interface PlayerControls {
    //获取音乐列表
    List<MusicFileInformation> getList();

    //去除下载按钮
    void download();

    //获取音乐源分类
    int musicSource();

    //获取音乐图片
    void getMusicPic();

    //获取是否有列表
    boolean isList();

    //是否正在播放音乐
    boolean isPlaying();

    //设置播放模式
    void setPlayMode();

    //显示播放模式
    void showPlayMode(int flag);

    //开始播放列表中的下标为O的歌曲
    void start();

    //开始播放指定列表的位置歌曲
    void play(List<MusicFileInformation> music, int position);

    //播放或者暂停音乐
    void playOrPause();

    //音乐播放
    void resume();

    //播放上一曲
    void previour();

    //播放下一曲
    void next();

    //拖动进度条
    void setPlayProgress(int progress, boolean fromUser);

    //是否设置了收藏
    void setFavor(boolean flag);

    //资源释放
    void destory();
}

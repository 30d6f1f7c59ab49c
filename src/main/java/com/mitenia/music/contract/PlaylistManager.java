/*
 * Declares a song list with a current position: play, previous and next each return a
 * MusicFileInformation, while size, remove, getPosition, setPosition and setList read or change
 * the list and position.
 */
package com.mitenia.music.contract;

import com.mitenia.bean.MusicFileInformation;

import java.util.List;

public interface PlaylistManager {
    //获取要播放歌曲列表
    MusicFileInformation play();

    //获取上一曲歌曲
    MusicFileInformation previous();

    //获取下一曲歌曲
    MusicFileInformation next();

    //获取音乐列表
    List<MusicFileInformation> getList();

    //获取音乐列表大小
    int size();

    //删除一个列表中的音乐
    void remove(int index);

    //获取当前播放的位置
    int getPosition();

    //设置当前播放的位置
    void setPosition(int position);

    //设置歌曲的列表和播放模式
    void setList(List<MusicFileInformation> list, int position);

    boolean isListNull();

    //获取音乐源列表的源
    int musicSource();
}

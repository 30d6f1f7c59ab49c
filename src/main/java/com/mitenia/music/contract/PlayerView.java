/*
 * Declares the now-playing screen: getters hand out its widgets (mode, play, progress, favourite,
 * download, lyric, picture, back, rate, song and time texts) plus its Activity and Context, while
 * playInfo, setLrcTime, MusicImage and playMode push song data, lyric time, a picture path and a
 * mode name into it.
 */
package com.mitenia.music.contract;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitenia.bean.MusicFileInformation;

import java.util.List;

/**
 * playMode here takes a String, whereas MusicPlayer, PlaybackService and PlayerEngine take an int
 * flag; getList and musicSource repeat queries those interfaces also declare.
 */
public interface PlayerView {
    //获取播放模式的按钮
    ImageView getPlayMode();

    //获取锁屏控制的播放按钮
    ImageView getPlay();

    //获取播放进度
    ProgressBar getProgressBar();

    //获取收藏Button
    CheckBox getFavor();

    //获取下载Button
    Button getDownload();

    //获取文字歌词
    View getLrcView();

    //获取界面的Acitvity对象
    Activity getMActivity();

    //获取界面的Context对象
    Context getViewContext();

    //获取设置按钮
    ImageView getSettingView();

    //获取收藏按钮
    FrameLayout getFavorLayout();

    //音乐图片
    ImageView getMusicPicture();

    //获取返回按钮
    Button getBackImgView();

    //获取评论按钮
    ImageView getRateView();

    //展开UI界面
    void playInfo(MusicFileInformation mFileInformation);

    //设置播放时间
    void setLrcTime(long time);

    //播放界面歌曲名称
    TextView getSong();

    //播放的歌曲歌手
    TextView getArtist();

    //歌曲时间
    TextView getSongTime();

    //歌曲总时间
    TextView getSongTotalTime();

    //音乐图片加载
    void MusicImage(String path);

    //获取播放列表
    List<MusicFileInformation> getList();

    //获取音乐源
    int musicSource();

    //设置播放模式
    void playMode(String connectName);



}

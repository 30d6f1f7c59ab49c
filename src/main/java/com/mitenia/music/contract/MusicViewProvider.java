/*
 * Declares what a host screen exposes through getters: the song-title TextView, the left and right
 * playback-mode Buttons, its Context, and one instance each of BlueFragment, LocalFragmemt and
 * DuerFragmemt.
 */
package com.mitenia.music.contract;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.mitenia.music.view.BlueFragment;
import com.mitenia.music.view.DuerFragmemt;
import com.mitenia.music.view.LocalFragmemt;

public interface MusicViewProvider {

    //获取播放歌曲信息的View
    TextView getMusicTitle();

    //获取blueFragment对象
    BlueFragment getBlueFragment();

    //获取LocalFragment对象
    LocalFragmemt getLocalFragment();

    //获取DuerFragmemt对象
    DuerFragmemt getDuerFragment();

    //获取播放条播放模式左边按钮View
    Button getLeftButton();

    //获取播放条播放模式右边按钮View
    Button getRightButton();

    //获取当前界面的Context
    Context getContext();

}

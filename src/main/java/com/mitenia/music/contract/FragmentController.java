/*
 * Declares what a screen calls on its fragment switcher: one-time setup with an Activity, fragment
 * swaps, opening the list, and resume and stop hooks.
 */
package com.mitenia.music.contract;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

public interface FragmentController {
    //初始化fragment显示蓝牙界面
    void initFragment(Activity activity);

    //替换fragment不同的音乐界面
    void replaceFragment(Context context, Fragment fragment);

    //音乐列表界面
    void comeInList();

    //退出音频焦点
    void onResume();

    //界面退出时取消蓝牙监听
    void onStop(Context context);

}

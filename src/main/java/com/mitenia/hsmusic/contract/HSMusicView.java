/*
 * Contract the music host presenter uses to reach its screen: list refresh calls, getters for the
 * parent, shader, progress and pager widgets and both list fragments, and a delete-progress
 * callback.
 */
package com.mitenia.hsmusic.contract;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mitenia.hsmusic.view.AllListFragment;
import com.mitenia.hsmusic.view.EnjoyListFragment;
import com.mitenia.view.MusicFrameLayout;

public interface HSMusicView {
    /**
     * all页面及enjoy页面刷新list
     */
    void refalshAllList();

    void refalshEnjoyList();

    /**
     * 获取主视图容器
     */
    MusicFrameLayout getParentView();

    /**
     * 获取遮罩
     */
    FrameLayout getShaderView();

    /**
     * 获取进度文字
     */
    TextView getProgressTextView();

    /**
     * 获取进度条view
     */
    ProgressBar getProgressView();

    /**
     * 获取AllFragment
     */
    AllListFragment getAllFragment();

    /**
     * 获取enjoyFragment
     */
    EnjoyListFragment getEnjoyFragment();

    ViewPager getViewPager();

    /**
     * The activity's implementation applies the first argument as the bar's current progress and
     * the second as its maximum.
     */
    void deleteMusicProgress(final int position, final int max);
}

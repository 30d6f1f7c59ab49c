/*
 * View contract a music list page exposes to its presenter. The shared block between the two
 * marker comments holds getters for the recycler, disk view, manager icon and text, whole
 * container, play icon, select-all box, count text, the option bar with two option children, and
 * the empty-state title and button. Beyond it come refresh, progress, intercept and shader calls,
 * and the view's context and activity.
 */
package com.mitenia.hsmusic.contract;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.view.ThreeSaveStyleView;

public interface MusicListView {
    /**
     * 共性 start
     */
    RecyclerView getRecycleView();

    void refalshList(boolean isTopClean);

    void refalshOtherList();

    /**
     * Arguments come max first, then progress, the same order as HSMusicActivity.setProgressView.
     */
    void setProgressView(int max, int progress);

    void setProgressText(String pro);

    void setIntercepter(boolean isIntercept);

    ThreeSaveStyleView getDiskView();

    ImageView getListManager();

    TextView getTextManager();

    LinearLayout getWholeView();

    ImageView getlistPlayView();

    CheckBox getCBMusicSelect();

    TextView getTVMusicNumber();

    LinearLayout getOptionView();

    LinearLayout getOptionView1();

    ImageView getOptionView1ChildImage();

    TextView getOptionView1ChildText();

    LinearLayout getOptionView2();

    ImageView getOptionView2ChildImage();

    TextView getOptionView2ChildText();

    LinearLayout getEmptyView();

    TextView getEmptyTile();

    Button getEmptyButton();
    /**
     * 共性 end
     */

    /**
     * 获取当前View的context
     */
    Context getViewContext();

    Activity getActivity();

    void setShaderView(boolean isShow);
}

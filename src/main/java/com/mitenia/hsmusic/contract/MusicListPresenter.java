/*
 * Contract for a music list page's presenter: lifecycle calls, list refresh, visibility and
 * multi-select management, play-all, two option buttons and login.
 */
package com.mitenia.hsmusic.contract;

public interface MusicListPresenter {
    void onStart();

    void onDestory();

    void refalshList(boolean isTopClear);

    /**
     * 控制管理模块显示
     *
     * @param isShow
     */
    void onVisbible(boolean isShow);

    /**
     * 设置全选状态
     *
     * @param isSelect
     */
    void onAllSelect(boolean isSelect);

    /**
     * 播放全部
     */
    void playAll();

    /**
     * 多选操作
     */
    void onManager(boolean isShowDiv);

    /**
     * option1点击
     */
    void onOption1();

    /**
     * option2点击
     */
    void onOption2();

    void login();
}

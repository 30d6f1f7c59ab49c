/*
 * Presenter side of the music host screen: start and destory bracket its life, the rest drive
 * overlay widgets.
 */
package com.mitenia.hsmusic.contract;

public interface HSMusicPresenter {

    /**
     * 设置页面
     */
    void start();

    void destory();

    /**
     * 设置拦截事件
     *
     * @param isInterceapter
     */
    void setParentIntercepter(boolean isInterceapter);

    void setProgressText(String text);

    void setProgressView(int max, int progress);

    void showGrayShandow(boolean isGrayShadowVisible);
}

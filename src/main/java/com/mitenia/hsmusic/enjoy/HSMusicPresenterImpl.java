/*
 * Presenter for the music host screen: it holds only an HSMusicView reference and writes directly
 * to the widgets that view exposes.
 */
package com.mitenia.hsmusic.enjoy;

import android.view.View;

import com.mitenia.hsmusic.contract.HSMusicPresenter;
import com.mitenia.hsmusic.contract.HSMusicView;
import com.zaldevio.sdk.manager.FiilManager;

public class HSMusicPresenterImpl implements HSMusicPresenter {
    private HSMusicView view;

    public HSMusicPresenterImpl(HSMusicView view) {
        this.view = view;
    }

    @Override
    public void destory() {
        // After this every other method here would throw NullPointerException, so none may be
        // called afterwards.
        view = null;
    }

    @Override
    public void setParentIntercepter(boolean isInterceapter) {
        view.getParentView().setIntercept(isInterceapter);
    }

    @Override
    public void setProgressText(String text) {
        view.getProgressTextView().setText(text);
    }

    @Override
    public void setProgressView(int max, int progress) {
        // Max goes first because ProgressBar clamps progress to the current max.
        view.getProgressView().setMax(max);
        view.getProgressView().setProgress(progress);
    }

    @Override
    public void showGrayShandow(boolean isGrayShadowVisible) {
        if (isGrayShadowVisible) {
            view.getShaderView().setVisibility(View.VISIBLE);
        } else {
            view.getShaderView().setVisibility(View.GONE);
        }
    }

    @Override
    public void start() {
        // Opens page index 1 when the device info's playlist value is 2; otherwise the pager stays
        // on its default first page.
        if (FiilManager.getInstance().getDeviceInfo().getPlaylist() == 2) {
            view.getViewPager().setCurrentItem(1);
        }
    }
}

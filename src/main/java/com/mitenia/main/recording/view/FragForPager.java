/*
 * Base fragment that tracks first and later visibility and pauses through lifecycle flags.
 * onViewCreated calls initPrepare, which on its first call only marks the fragment prepared.
 * onResume then runs onFirstUserVisible once and onUserVisible on every later resume, and onPause
 * likewise separates the first pause from later ones.
 */
package com.mitenia.main.recording.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.seldato.skin.manager.base.BaseFragment;

public abstract class FragForPager extends BaseFragment {
    private static final String TAG = FragForPager.class.getSimpleName();
    protected boolean visibleToUser;
    protected boolean prepared;
    protected boolean firstVisible = true;
    private boolean initialized = true;
    private boolean firstPause = true;
    protected boolean hintShown = true;


    private void loadData2() {

    }


    public synchronized void initPrepare() {
        // Reached only when the view is created again while firstVisible is still true, that is,
        // before the first resume.
        if (prepared && firstVisible) {
            onFirstUserVisible();
            firstVisible = false;
        } else {
            prepared = true;
        }
    }


    public void onFirstUserVisible() {
        loadData2();
    }


    public void onUserVisible() {

    }

    private void onFirstPause() {

    }

    private void onLaterPause() {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (!firstPause) {
            onLaterPause();
        } else {
            firstPause = false;
            onFirstPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstVisible) {
            onUserVisible();
        } else {
            firstVisible = false;
            onFirstUserVisible();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPrepare();
    }
}

package com.mitenia.utils;

import android.view.View;

/**
 * 过滤快速点击: 距上次生效的点击不足 MIN_CLICK_DELAY_TIME 毫秒的点击被忽略
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            singleClick(v);
        }
    }

    public abstract void singleClick(View v);
}

/*
 * Forwards a click to onSingleClick only when more than CLICK_INTERVAL_MS has passed since the
 * previous click, and logs each attempt.
 */
package com.mitenia.main.eq.chart;

import android.view.View;

import com.mitenia.utils.LogUtils;

/**
 * @description: 过滤快速点击事件
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 500; // 500 毫秒的间隔
    private long lastClickTime = 0L;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        LogUtils.debug("clickUpdateFirmware: 开始：currentTime=" + currentTime + ", lastClickTime=" + lastClickTime);
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            LogUtils.debug("clickUpdateFirmware: 进入："+v);
            onSingleClick(v);
        }
        LogUtils.debug("clickUpdateFirmware: 结束："+v);
        // Updated even when a click is filtered, so steady tapping stays blocked: taps at 0, 400
        // and 800 ms pass only the first, because each gap is 400.
        lastClickTime = currentTime;
    }

    public abstract void onSingleClick(View v);
}

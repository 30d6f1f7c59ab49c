package com.mitenia.main.device.ui;

import android.view.View;

import com.mitenia.utils.LogUtils;

/**
 * Runs onSingleClick only when more than 500 ms have passed since the previous click, counting
 * ignored clicks too.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    // 设置一个合理的点击间隔时间（例如500毫秒）
    public static final int CLICK_INTERVAL_MS = 500;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        // 获取当前系统的毫秒时间
        long currentTime = System.currentTimeMillis();
        LogUtils.debug("clickUpdateFirmware: 开始：currentTime=" + currentTime + ", lastClickTime=" + lastClickTime);
        // 检查当前时间与最后一次点击的时间差，如果大于设定的间隔，则执行点击方法
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            LogUtils.debug("clickUpdateFirmware: 进入：" + v);
            onSingleClick(v);
        }
        LogUtils.debug("clickUpdateFirmware: 结束：" + v);
        // 更新最后一次点击的时间为当前时间
        lastClickTime = currentTime;
    }

    // 抽象方法，需要在子类中实现具体的点击逻辑
    public abstract void onSingleClick(View v);
}

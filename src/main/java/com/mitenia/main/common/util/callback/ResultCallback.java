package com.mitenia.main.common.util.callback;

/**
 * 设置结果回调
 */
public interface ResultCallback {
    void onComplete(boolean isOk);

    void onTimeout();
}

package com.mitenia.utils;

/**
 * 运动信号来源变化的通知, 只保存一个监听
 */
public class SignManager {

    private static final SignManager instance = new SignManager();
    private SignChangeListener listener;

    public static SignManager getInstance() {
        return instance;
    }

    public void setOnSignChange(SignChangeListener listener) {
        this.listener = listener;
    }

    public interface SignChangeListener {
        /**
         * @param isSign 是否有信号
         */
        void onSignChange(boolean isSign);
    }
}

package com.mitenia.utils.bluetooth2;

public interface ConnectStateListener {
    /**
     * 连接状态
     *
     * @param state 0 开始连接，1 连接成功，2 断开，3 连接中
     */
    public void connectState(int state);
}

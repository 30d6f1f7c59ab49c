package com.mitenia.bean;

/**
 * EventBus 消息: 播放状态变化, 如 (25, 9, 6) 为移动网络下停止播放
 */
public class PlayEvent {
    private final int command;
    private final int state;
    private final int reason;

    public PlayEvent(int command, int state, int reason) {
        this.command = command;
        this.state = state;
        this.reason = reason;
    }

    public int getCommand() {
        return command;
    }

    public int getState() {
        return state;
    }

    public int getReason() {
        return reason;
    }
}

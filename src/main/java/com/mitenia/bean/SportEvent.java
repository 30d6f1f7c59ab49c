package com.mitenia.bean;

/**
 * EventBus 消息: 运动页面通知, type 为事件编号
 */
public class SportEvent {
    private final int type;

    public SportEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

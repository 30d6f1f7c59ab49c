package com.mitenia.bean;

/**
 * EventBus 消息: 最近列表的折叠/展开通知
 */
public class RecentsEvent {
    private final int type;

    public RecentsEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

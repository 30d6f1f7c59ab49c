package com.mitenia.bean;

/**
 * EventBus 消息: type 为消息类型, value 为附带的数值
 */
public class EventMessage {
    private final int type;
    private final int value;

    public EventMessage(int type) {
        this(type, 0);
    }

    public EventMessage(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }
}

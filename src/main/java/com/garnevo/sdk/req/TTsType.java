package com.garnevo.sdk.req;

/**
 * 语音合成返回方式
 */
public enum TTsType {
    STREAM(1);

    private final int value;

    TTsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

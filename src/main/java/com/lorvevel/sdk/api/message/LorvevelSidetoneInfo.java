package com.lorvevel.sdk.api.message;

/**
 * Sidetone: on or off and its level.
 */
public class LorvevelSidetoneInfo {
    private boolean on;
    private short level;

    public LorvevelSidetoneInfo(boolean on, short level) {
        this.on = on;
        this.level = level;
    }

    public boolean isOn() {
        return on;
    }

    public short getLevel() {
        return level;
    }
}

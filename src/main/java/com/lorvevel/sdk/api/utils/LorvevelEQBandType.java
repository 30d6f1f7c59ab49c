package com.lorvevel.sdk.api.utils;

/**
 * Filter type of one PEQ band.
 */
public enum LorvevelEQBandType {
    BAND_PASS(2);

    private final int value;

    LorvevelEQBandType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

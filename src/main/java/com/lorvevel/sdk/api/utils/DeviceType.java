package com.lorvevel.sdk.api.utils;

public enum DeviceType {
    UNKNOWN("UNKNOWN"),
    EARBUDS("EARBUDS"),
    HEADSET("HEADSET"),
    SPEAKER("SPEAKER"),
    DONGLE("DONGLE");

    private final String name;

    DeviceType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

package com.lorvevel.sdk.api.utils;

/**
 * Result of a request, passed to LorvevelDeviceListener with the message.
 */
public enum LorvevelStatusCode {
    STATUS_SUCCESS(0, "Success"),
    STATUS_FAIL(1, "Fail"),
    STATUS_TIMEOUT(2, "Timeout"),
    STATUS_CANCEL(3, "Cancel");

    private final int value;
    private final String description;

    LorvevelStatusCode(int value, String description) {
        this.value = value;
        this.description = description;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}

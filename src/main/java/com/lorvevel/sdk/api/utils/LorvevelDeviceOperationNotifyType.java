package com.lorvevel.sdk.api.utils;

/**
 * Data notifications of device operations (pairing mode, link status of a paired phone).
 */
public enum LorvevelDeviceOperationNotifyType {
    NOTIFY_PAIRING_MODE_STATE(11),
    NOTIFY_DEVICE_LINK_STATUS(12);

    private final int value;

    LorvevelDeviceOperationNotifyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

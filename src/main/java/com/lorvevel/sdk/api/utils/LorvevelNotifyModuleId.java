package com.lorvevel.sdk.api.utils;

/**
 * Module ids of the device's unsolicited status notifications, as the MMI and ANC managers report
 * them in notifyUpdateDeviceStatus / notifyUpdateDeviceData.
 */
public enum LorvevelNotifyModuleId {
    NOTIFY_ANC_STATUS(5),
    NOTIFY_AGENT_BATTERY(6),
    NOTIFY_PARTNER_BATTERY(7),
    NOTIFY_BOX_BATTERY(8),
    NOTIFY_TOUCH_STATE(9),
    NOTIFY_ADVANCED_PASSTHROUGH(10),
    NOTIFY_AWS_STATE(104),
    NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS(203),
    NOTIFY_ADAPTIVE_EQ_INDEX(277),
    NOTIFY_ENVIRONMENT_DETECTION_INFO(300),
    NOTIFY_WIND_INFO(301),
    NOTIFY_ENVIRONMENT_DETECTION_STATUS(302),
    NOTIFY_WIND_DETECTION_STATUS(303);

    private final int value;

    LorvevelNotifyModuleId(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}

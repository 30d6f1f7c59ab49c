package com.lorvevel.sdk.api.utils;

/**
 * State of a firmware update. The error entries come first, in the order of the FOTA libraries'
 * error enums, so getEnum(errorEnum.ordinal()) names the error.
 */
public enum FotaStatus {
    EXCEPTION("EXCEPTION"),
    INTERRUPTED("INTERRUPTED"),
    USER_CANCELED("USER_CANCELED"),
    COMMIT_FAIL("COMMIT_FAIL"),
    RHO_FAIL("RHO_FAIL"),
    UNEXPECTED_RHO("UNEXPECTED_RHO"),
    PING_FAIL("PING_FAIL"),
    CMD_RETRY_FAIL("CMD_RETRY_FAIL"),
    ABNORMALLY_DISCONNECTED("ABNORMALLY_DISCONNECTED"),
    BATTERY_LEVEL_LOW("BATTERY_LEVEL_LOW"),
    FOTA_BIN_FILE_SIZE_TOO_LARGE("FOTA_BIN_FILE_SIZE_TOO_LARGE"),
    DEVICE_CANCELLED("DEVICE_CANCELLED"),
    DEVICE_CANCELLED_FOTA_FAIL("DEVICE_CANCELLED_FOTA_FAIL"),
    DEVICE_CANCELLED_FOTA_NOT_ALLOWED("DEVICE_CANCELLED_FOTA_NOT_ALLOWED"),
    DEVICE_CANCELLED_FOTA_TIMEOUT("DEVICE_CANCELLED_FOTA_TIMEOUT"),
    DEVICE_CANCELLED_PARTNER_LOSS("DEVICE_CANCELLED_PARTNER_LOSS"),
    FOTA_CANCELED_BY_DEVICE_UNKNOWN_REASON("FOTA_CANCELED_BY_DEVICE_UNKNOWN_REASON"),
    FOTA_START_FAIL("FOTA_START_FAIL"),
    FOTA_BIN_FILE_NOT_FOUND("FOTA_BIN_FILE_NOT_FOUND"),
    STATUS_UNKNOWN("STATUS_UNKNOWN"),
    STATUS_STARTED("STATUS_STARTED"),
    STATUS_READY_TO_UPDATE_FILESYSTEM("STATUS_READY_TO_UPDATE_FILESYSTEM"),
    STATUS_SUCCEED("STATUS_SUCCEED"),
    STATUS_REBOOT("STATUS_REBOOT"),
    STATUS_AUTO_REBOOT("STATUS_AUTO_REBOOT");

    private final String name;

    FotaStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The error with this ordinal; EXCEPTION for a value outside the errors.
     */
    public static FotaStatus getEnum(int errorOrdinal) {
        if (errorOrdinal < 0 || errorOrdinal > FOTA_CANCELED_BY_DEVICE_UNKNOWN_REASON.ordinal()) {
            return EXCEPTION;
        }
        return values()[errorOrdinal];
    }
}

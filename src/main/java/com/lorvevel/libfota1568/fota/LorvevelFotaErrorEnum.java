package com.lorvevel.libfota1568.fota;

/**
 * FOTA errors. Listeners receive the ordinal, which the SDK maps to FotaStatus by position, so
 * the order follows FotaStatus.
 */
public enum LorvevelFotaErrorEnum {
    EXCEPTION,
    INTERRUPTED,
    USER_CANCELED,
    COMMIT_FAIL,
    RHO_FAIL,
    UNEXPECTED_RHO,
    PING_FAIL,
    CMD_RETRY_FAIL,
    ABNORMALLY_DISCONNECTED,
    BATTERY_LEVEL_LOW,
    FOTA_BIN_FILE_SIZE_TOO_LARGE,
    DEVICE_CANCELLED,
    Device_Cancelled_FOTA_FAIL,
    Device_Cancelled_FOTA_NOT_ALLOWED,
    Device_Cancelled_FOTA_TIMEOUT,
    Device_Cancelled_PartnerLoss,
    FotaCanceled_ByDevice_UnKnownReason,
    FOTA_START_FAIL,
    RESPONSE_TIMEOUT
}

package com.lorvevel.sdk.api.utils;

/**
 * Role of one earbud: a single device, or the master (agent) or slave (partner) of a pair.
 */
public enum DeviceRole {
    MASTER,
    SLAVE,
    TWS_MASTER,
    TWS_SLAVE
}

package com.lorvevel.sdk.api.utils;

import java.util.UUID;

/**
 * UUIDs to open a link with. Only the SPP service can be given; the BLE ones stay null.
 */
public class ConnectionUUID {
    private UUID sppUUID;
    private UUID bleServiceUUID;
    private UUID bleTxUUID;
    private UUID bleRxUUID;

    public ConnectionUUID(UUID sppUUID) {
        this.sppUUID = sppUUID;
    }

    public UUID getSppUUID() {
        return sppUUID;
    }

    public UUID getBleServiceUUID() {
        return bleServiceUUID;
    }

    public UUID getBleTxUUID() {
        return bleTxUUID;
    }

    public UUID getBleRxUUID() {
        return bleRxUUID;
    }
}

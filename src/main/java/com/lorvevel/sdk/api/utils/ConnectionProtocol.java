package com.lorvevel.sdk.api.utils;

/**
 * Transport to reach a device. Values are bits, so a set of protocols is their OR.
 */
public enum ConnectionProtocol {
    PROTOCOL_SPP(0x01, "PROTOCOL_SPP"),
    PROTOCOL_BLE(0x02, "PROTOCOL_BLE"),
    PROTOCOL_LEA(0x04, "PROTOCOL_LEA");

    private final int value;
    private final String name;

    ConnectionProtocol(int value, String name) {
        this.value = value;
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}

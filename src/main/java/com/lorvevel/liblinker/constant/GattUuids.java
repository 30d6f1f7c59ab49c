package com.lorvevel.liblinker.constant;

import java.util.UUID;

/**
 * Default UUIDs of the RACE service: the GATT service with its TX (phone writes) and RX (device
 * notifies) characteristics, and the RFCOMM service record for SPP.
 */
public class GattUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("0000fe50-0000-1000-8000-00805f9b34fb");
    public static final UUID TX_UUID = UUID.fromString("0000fe51-0000-1000-8000-00805f9b34fb");
    public static final UUID RX_UUID = UUID.fromString("0000fe52-0000-1000-8000-00805f9b34fb");
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}

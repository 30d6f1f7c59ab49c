/*
 * Pairs a Bluetooth device with the UUID to connect to on it. SdpScannerRepository passes it to
 * SppBluetoothClient when it connects, and both fields can be changed through setters.
 */
package com.mitenia.utils.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.util.UUID;

public class ConnectTarget {
    private UUID uuid; //连接对象 UUId
    private BluetoothDevice device;

    public ConnectTarget(UUID uuid, BluetoothDevice device) {
        this.uuid = uuid;
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }
}

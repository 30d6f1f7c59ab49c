/*
 * Wraps one scan result: the device, its signal strength, and the raw scan-record bytes, plus a
 * name that is only set through setName. Identity is the device's hardware address. Two results
 * from one device are equal even when their RSSI or bytes differ, which lets a hash set keep one
 * entry per device.
 */
package com.mitenia.main.ble.command;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;

public class BleDevice2 {
    private BluetoothDevice device;
    private int rssi;
    private byte[] bytes;

    private String name;

    public BleDevice2(BluetoothDevice bluetoothDevice, int rssi, byte[] bytes) {
        this.device = bluetoothDevice;
        this.rssi = rssi;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BleDevice2)) return false;
        BleDevice2 bleDevice = (BleDevice2) o;
        // Needs a non-null device on both sides. Changing the device through setBluetoothDevice
        // changes the hash, so do not change it while the object is in a hash set.
        return device.getAddress().equals(bleDevice.device.getAddress());
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    @Override
    public int hashCode() {
        return device.getAddress().hashCode();
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.device = bluetoothDevice;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    @Override
    public String toString() {
        return "BLEDevice{" +
                "bluetoothDevice=" + device +
                ", rssi=" + rssi +
                ", bytes=" + Arrays.toString(bytes) +
                '}';
    }

}

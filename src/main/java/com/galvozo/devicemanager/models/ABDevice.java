package com.galvozo.devicemanager.models;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

/**
 * 扫描到的设备: BLE 广播所在的设备, 以及用于连接的经典蓝牙设备
 */
@SuppressLint("MissingPermission")
public abstract class ABDevice {
    protected final BluetoothDevice bleDevice;
    protected final BluetoothDevice btDevice;
    private int rssi;

    protected ABDevice(@NonNull BluetoothDevice bleDevice, @NonNull BluetoothDevice btDevice) {
        this.bleDevice = bleDevice;
        this.btDevice = btDevice;
    }

    public String getBleName() {
        return bleDevice.getName();
    }

    public String getBleAddress() {
        return bleDevice.getAddress();
    }

    /**
     * 经典蓝牙名称
     */
    public String getName() {
        return btDevice.getName();
    }

    /**
     * 经典蓝牙地址
     */
    public String getAddress() {
        return btDevice.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean matches(@NonNull String bleAddress) {
        return bleAddress.equals(getBleAddress());
    }

    /**
     * 收到同一设备新的广播时更新状态
     */
    public abstract void updateDeviceStatus(@NonNull DeviceBeacon beacon);

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{ble=" + getBleAddress() + ", bt=" + getAddress() + '}';
    }
}

package com.mitenia.main.bluetooth.device;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备信息
 */
public interface BluetoothDeviceListener {
    /**
     * @param bluetoothDevice 蓝牙设备信息；
     */
    void deviceBluetooth(BluetoothDevice bluetoothDevice);
}

package com.mitenia.main.bluetooth.listeners;

/**
 * <pre>
 *     desc   : 获取到的蓝牙地址；
 * </pre>
 */
public interface BluetoothAddressListener {
    /**
     * 获取到的蓝牙地址
     *
     * @param address 蓝牙地址
     */
    void deviceBluetooth(String address);
}

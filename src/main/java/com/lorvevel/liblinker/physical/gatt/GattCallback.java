package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

/**
 * Events of a GattPhysicalLink. Error codes are the link's own (3001 scan or connect failure,
 * 3010 service missing, ...) or the GATT status of the failed operation.
 */
public interface GattCallback {
    void onGattServicesDiscovered(BluetoothGatt gatt, int status);

    void onGattConnected(BluetoothGatt gatt);

    void onGattDisconnected(BluetoothGatt gatt);

    void onGattTxRxInitialized(BluetoothGatt gatt);

    void onGattWaitingReady();

    void onGattReadyToReconnect(String recoveryAddr);

    void onGattFailed(BluetoothGatt gatt, String action, int errorCode);

    void onGattTaskTimeout(BluetoothGatt gatt, String action, int errorCode);

    void onGattCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic);

    void onGattNotificationStateChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean isEnabled, int status);

    void onGattMtuChanged(BluetoothGatt gatt, int mtu, int status);

    void onGattReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);
}

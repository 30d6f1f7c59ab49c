package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Passes every GATT event on to the listeners registered under a key.
 */
class GattListenerHub implements GattCallback {
    private final ConcurrentHashMap<String, GattCallback> listeners = new ConcurrentHashMap<>();

    final void addListener(String key, GattCallback listener) {
        listeners.put(key, listener);
    }

    final void removeListener(String key) {
        listeners.remove(key);
    }

    final void clearListener() {
        listeners.clear();
    }

    @Override
    public void onGattServicesDiscovered(BluetoothGatt gatt, int status) {
        for (GattCallback l : listeners.values()) l.onGattServicesDiscovered(gatt, status);
    }

    @Override
    public void onGattConnected(BluetoothGatt gatt) {
        for (GattCallback l : listeners.values()) l.onGattConnected(gatt);
    }

    @Override
    public void onGattDisconnected(BluetoothGatt gatt) {
        for (GattCallback l : listeners.values()) l.onGattDisconnected(gatt);
    }

    @Override
    public void onGattTxRxInitialized(BluetoothGatt gatt) {
        for (GattCallback l : listeners.values()) l.onGattTxRxInitialized(gatt);
    }

    @Override
    public void onGattWaitingReady() {
        for (GattCallback l : listeners.values()) l.onGattWaitingReady();
    }

    @Override
    public void onGattReadyToReconnect(String recoveryAddr) {
        for (GattCallback l : listeners.values()) l.onGattReadyToReconnect(recoveryAddr);
    }

    @Override
    public void onGattFailed(BluetoothGatt gatt, String action, int errorCode) {
        for (GattCallback l : listeners.values()) l.onGattFailed(gatt, action, errorCode);
    }

    @Override
    public void onGattTaskTimeout(BluetoothGatt gatt, String action, int errorCode) {
        for (GattCallback l : listeners.values()) l.onGattTaskTimeout(gatt, action, errorCode);
    }

    @Override
    public void onGattCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        for (GattCallback l : listeners.values()) l.onGattCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onGattNotificationStateChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean isEnabled, int status) {
        for (GattCallback l : listeners.values()) l.onGattNotificationStateChanged(gatt, characteristic, isEnabled, status);
    }

    @Override
    public void onGattMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        for (GattCallback l : listeners.values()) l.onGattMtuChanged(gatt, mtu, status);
    }

    @Override
    public void onGattReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        for (GattCallback l : listeners.values()) l.onGattReadRemoteRssi(gatt, rssi, status);
    }
}

package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class NotificationParam extends GattParam {
    private final BluetoothGattCharacteristic targetCharacteristic;
    private final boolean targetState;

    public NotificationParam(BluetoothGatt gatt, BluetoothGattCharacteristic targetCharacteristic, boolean targetState) {
        this.gatt = gatt;
        this.targetCharacteristic = targetCharacteristic;
        this.targetState = targetState;
    }

    public final BluetoothGattCharacteristic getTargetCharacteristic() {
        return targetCharacteristic;
    }

    public final boolean getTargetState() {
        return targetState;
    }
}

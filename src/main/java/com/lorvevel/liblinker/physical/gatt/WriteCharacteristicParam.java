package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class WriteCharacteristicParam extends GattParam {
    private final BluetoothGattCharacteristic targetCharacteristic;
    private final byte[] targetData;

    public WriteCharacteristicParam(BluetoothGatt gatt, BluetoothGattCharacteristic targetCharacteristic, byte[] targetData) {
        this.gatt = gatt;
        this.targetCharacteristic = targetCharacteristic;
        this.targetData = targetData;
    }

    public final BluetoothGattCharacteristic getTargetCharacteristic() {
        return targetCharacteristic;
    }

    public final byte[] getTargetData() {
        return targetData;
    }
}

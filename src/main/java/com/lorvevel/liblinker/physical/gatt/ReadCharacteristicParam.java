package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

class ReadCharacteristicParam extends GattParam {
    private final BluetoothGattCharacteristic targetCharacteristic;

    public ReadCharacteristicParam(BluetoothGatt gatt, BluetoothGattCharacteristic targetCharacteristic) {
        this.gatt = gatt;
        this.targetCharacteristic = targetCharacteristic;
    }

    public final BluetoothGattCharacteristic getTargetCharacteristic() {
        return targetCharacteristic;
    }
}

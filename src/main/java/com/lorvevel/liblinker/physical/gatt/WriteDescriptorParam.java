package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

class WriteDescriptorParam extends GattParam {
    private final BluetoothGattCharacteristic targetCharacteristic;
    private final UUID targetUuid;
    private final byte[] targetValue;

    public WriteDescriptorParam(BluetoothGatt gatt, BluetoothGattCharacteristic targetCharacteristic, UUID targetUuid, byte[] targetValue) {
        this.gatt = gatt;
        this.targetCharacteristic = targetCharacteristic;
        this.targetUuid = targetUuid;
        this.targetValue = targetValue;
    }

    public final BluetoothGattCharacteristic getTargetCharacteristic() {
        return targetCharacteristic;
    }

    public final UUID getTargetUuid() {
        return targetUuid;
    }

    public final byte[] getTargetValue() {
        return targetValue;
    }
}

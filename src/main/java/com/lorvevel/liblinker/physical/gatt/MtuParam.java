package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class MtuParam extends GattParam {
    private final int targetMTU;

    public MtuParam(BluetoothGatt gatt, int targetMTU) {
        this.gatt = gatt;
        this.targetMTU = targetMTU;
    }

    public final int getTargetMTU() {
        return targetMTU;
    }
}

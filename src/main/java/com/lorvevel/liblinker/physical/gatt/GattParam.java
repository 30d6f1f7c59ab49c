package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

/**
 * Base of the parameters a GattTask carries: the gatt the operation runs on.
 */
class GattParam {
    protected BluetoothGatt gatt;

    public final BluetoothGatt getGatt() {
        return gatt;
    }
}

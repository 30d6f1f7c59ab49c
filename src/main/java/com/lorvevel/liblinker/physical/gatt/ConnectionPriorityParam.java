/*
 * Pairs a gatt, stored in the field inherited from GattParam, with the requested connection
 * priority, which is kept without any range check.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;

class ConnectionPriorityParam extends GattParam {
    private int targetConnectionPriority;

    public ConnectionPriorityParam(BluetoothGatt gatt, int targetConnectionPriority) {
        this.gatt = gatt;
        this.targetConnectionPriority = targetConnectionPriority;
    }

    public final int getTargetConnectionPriority() {
        return targetConnectionPriority;
    }
}

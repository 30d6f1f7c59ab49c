/*
 * Carries the device and transport for a GATT connect request. The inherited gatt field is not set
 * here, and createConnectTask also gives its task a null gatt.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothDevice;

class ConnectParam extends GattParam {
    private BluetoothDevice targetBtDevice;
    private int targetTransport;

    public ConnectParam(BluetoothDevice targetBtDevice) {
        this.targetBtDevice = targetBtDevice;
        targetTransport = BluetoothDevice.TRANSPORT_LE;
    }

    public final BluetoothDevice getTargetBtDevice() {
        return targetBtDevice;
    }

    public final int getTargetTransport() {
        return targetTransport;
    }

    /**
     * The transport int is stored without checking it against known values; the one-argument
     * constructor uses TRANSPORT_LE instead.
     */
    public ConnectParam(BluetoothDevice targetBtDevice, int targetTransport) {
        this.targetBtDevice = targetBtDevice;
        this.targetTransport = targetTransport;
    }
}

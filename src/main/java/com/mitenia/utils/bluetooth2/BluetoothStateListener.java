/*
 * Callback that reports a device together with whether Bluetooth is open.
 */
package com.mitenia.utils.bluetooth2;

import android.bluetooth.BluetoothDevice;

public interface BluetoothStateListener {
    public void bluetoothState(BluetoothDevice device, boolean isOpen);
}

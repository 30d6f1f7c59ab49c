/*
 * Link events from the SPP client: connecting, connected, disconnected, and each chunk of received
 * bytes.
 */
package com.mitenia.utils.bluetooth2;

import android.bluetooth.BluetoothDevice;

public interface ConnectionListener2 {
    public void onConnected(BluetoothDevice device);

    public void onDisconnected();

    public void readData(byte[] data);

    public void connecting();
}

/*
 * Callback with one method, deviceBluetooth, handing implementers a single String.
 */
package com.mitenia.main.ui.listener;

public interface BluetoothListener {
    void deviceBluetooth(String str);
}

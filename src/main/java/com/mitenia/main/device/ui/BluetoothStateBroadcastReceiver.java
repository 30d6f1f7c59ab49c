/*
 * Turns Bluetooth ACL connect and disconnect broadcasts into listener calls, passing the device
 * from the intent with true for connected and false for disconnected; any other action is ignored.
 */
package com.mitenia.main.device.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.mitenia.utils.bluetooth2.BluetoothStateListener;

public class BluetoothStateBroadcastReceiver extends BroadcastReceiver {

    private final BluetoothStateListener listener;


    public BluetoothStateBroadcastReceiver(BluetoothStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Read before the action is checked, so the device can be null when the broadcast carries
        // no device extra, and it is passed on as it is.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        Log.e("TAG", "BluetoothStateBroadcastReceiver: " + action);
        // Nothing reaches the listener when the action is missing or when the listener was given
        // as null.
        if (action != null) {
            switch (action) {
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    //蓝牙连接成功
                    if (listener != null) {
                        Log.e("TAG", "onReceive: " + device);
                        listener.bluetoothState(device, true);
                    }
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    //蓝牙断开连接
                    if (listener != null) {
                        listener.bluetoothState(device, false);
                    }
                    break;
            }
        }
    }
}

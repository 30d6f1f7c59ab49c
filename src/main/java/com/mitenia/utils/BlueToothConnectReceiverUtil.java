package com.mitenia.utils;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听蓝牙 ACL 连接/断开广播, 回调给页面
 */
public class BlueToothConnectReceiverUtil extends BroadcastReceiver {

    private BleConnectListener listener;

    public void setOnBleConnectListener(BleConnectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(intent.getAction())) {
            listener.onConnect(device);
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
            listener.onDisConnect(device);
        }
    }

    public interface BleConnectListener {
        void onConnect(BluetoothDevice device);

        void onDisConnect(BluetoothDevice device);
    }
}

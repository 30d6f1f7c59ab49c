package com.baidu.duer.dcs.duerlink.transport;

import android.content.Context;

/**
 * Wi-Fi setup over Bluetooth LE. The device side of the LE setup service is not part of this
 * build, so a start reports UNSUPPORT_BLE.
 */
public class DuerlinkBleManager {
    private final Context context;
    private DuerlinkApManager.IConfigListener configListener;

    public DuerlinkBleManager(Context context, DuerlinkApManager.IConfigListener configListener) {
        this.context = context;
        this.configListener = configListener;
    }

    public void startBluetoothConfigNet() {
        if (configListener != null) {
            configListener.onConfigWifiFailure(DuerlinkError.UNSUPPORT_BLE);
        }
    }

    public void releaseRes() {
        configListener = null;
    }
}

/*
 * Keeps the Bluetooth receivers alive in a started, unbound service. Each start command asks the
 * helper singleton to register them and returns START_STICKY so the system restarts the service
 * after a kill. Destruction unregisters the connection receiver.
 */
package com.mitenia.duer.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class BluetoothService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        BluetoothHelper instance = BluetoothHelper.getInstance(getApplicationContext());
        instance.registerBluetoothReceiver();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BluetoothHelper.getInstance(getApplicationContext()).unregisterBluetoothReceiver();
    }
}

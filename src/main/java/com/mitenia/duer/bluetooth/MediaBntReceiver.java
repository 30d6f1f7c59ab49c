/*
 * Receives media button broadcasts, logs them, takes the KeyEvent from the intent extras and hands
 * it to the BluetoothHelper singleton, which passes it on to its listener.
 */
package com.mitenia.duer.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

public class MediaBntReceiver extends BroadcastReceiver {
    private static final String TAG = "TelephoneHelper";
    private static final boolean DEBUG = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DEBUG) Log.i(TAG, "onReceive MediaBntReceiver action= " + action);
        // The action is compared ignoring case, and any other action is only logged.
        if (Intent.ACTION_MEDIA_BUTTON.equalsIgnoreCase(action)) {
            KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (DEBUG)
                Log.i(TAG, "dispatchKeyEvent keyAction = " + event.getAction() + " keyCode = " + event.getKeyCode());
            BluetoothHelper.getInstance(context).handlerMediaBntKeyEvent(event);
        }
    }
}

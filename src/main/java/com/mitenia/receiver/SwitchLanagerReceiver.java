/*
 * Handles any broadcast it receives by finishing every activity tracked in ActivityCollector,
 * whatever the intent carries.
 */
package com.mitenia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitenia.utils.ActivityCollector;

public class SwitchLanagerReceiver extends BroadcastReceiver {
    public SwitchLanagerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ActivityCollector.finishAll(); //退出所有Activity
    }
}

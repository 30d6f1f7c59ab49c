/*
 * Starts BlueToothService on every broadcast this receiver gets, without reading the intent's
 * action or extras.
 */
package com.mitenia.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitenia.bluetoothserver.BlueToothService;

public class WidgetServiceKillReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent arg1) {
		context.startService(new Intent(context,BlueToothService.class));    
	}
}

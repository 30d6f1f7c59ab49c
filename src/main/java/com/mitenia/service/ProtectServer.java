package com.mitenia.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

public class ProtectServer extends Service {
	private Timer timer;

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		startTimer();
	}
	
	
	private void startTimer() {
		// Runs ProtectTask immediately and then every 100 ms on the timer's single background
		// thread while the service lives.
		timer.schedule(new ProtectTask(ProtectServer.this), 0, 100);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		throw new UnsupportedOperationException("Not yet implemented");
	}
	
	public class Protect2 extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

		}

	}

	
}

/*
 * Handles a reminder broadcast for a burn entry. It reads the entry id, name, ear type and
 * completion percent from the intent, lights the screen with a wake lock, and posts a notification
 * whose text is picked from the burnremind array by percent quarter. Tapping the notification
 * opens MainActivity with the id, place 200 and the ear type. The wake lock is released once the
 * notification is posted.
 */
package com.lorvinor.burn;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.notification.NotificationHelper;

import java.util.Date;

public class AlarmReceiver extends BroadcastReceiver {
	private PowerManager pm;
	private KeyguardManager km;
	private KeyguardManager.KeyguardLock kl;
	private PowerManager.WakeLock wl;
	private Context context;
	/**
	 * Starts empty and is refilled from resources on each broadcast.
	 */
	private String[] burnRemindTexts=new String[0];

	@SuppressLint("InvalidWakeLockTag")
	private void wakeScreen(boolean start) {
		if (start) {
			pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			// 得到PowerManager对象
			wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK |
					PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
			// 获取WakeLock对象,后面的参数|表示同时传入两个值,最后的是调试用的Tag
			wl.acquire(); // 点亮屏幕
			km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			// 得到KeyguardManager对象
			kl = km.newKeyguardLock("unLock");
			// 参数是LogCat里用的Tag
		} else {
			wl.release();
		}
	}

	@Override
	public void onReceive(Context ctxt, Intent intent) {
		Date d = new Date(System.currentTimeMillis());
		String id = intent.getStringExtra("id");
		String name = intent.getStringExtra("sname");
		// Falls back to 5 when the intent carries no earType.
		int earType = intent.getIntExtra("earType", 5);
        String percent =intent.getStringExtra("percent");
		// The percent extra must be a numeric string; if it is missing or not a number, parseInt
		// throws.
		int per = Integer.parseInt(percent);
		// Integer division picks the reminder text: 0–24 gives 0, 25–49 gives 1, and 100 gives 4,
		// so the array needs an element at that index.
		int remindIndex = per/25;
		context=ctxt;
		wakeScreen(true);
        NotificationManager manager = (NotificationManager) ctxt.getSystemService(Context.NOTIFICATION_SERVICE);
        long when = System.currentTimeMillis();
        burnRemindTexts=ctxt.getResources().getStringArray(R.array.burnremind);
        // The entry name is placed between two copies of the same string resource.
        String contentTitle=context.getString(R.string.burnre_one)
                +name+context.getString(R.string.burnre_one);
        String contentText=burnRemindTexts[remindIndex];

        Intent intent2 = new Intent(ctxt, MainActivity.class);
        intent2.putExtra("id", id);
        intent2.putExtra("place", 200);
        intent2.putExtra("choose_main", earType);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new alarm overwrite the extras of the
        // earlier pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(ctxt, 0, intent2,PendingIntent.FLAG_UPDATE_CURRENT);
		// From Android O onward, posting is handed to the helper; older builds build the
		// notification here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationHelper.getInstance().sendAlermNotification(context,manager,contentIntent,contentText,contentTitle);
		}else{
			Notification notification =new Notification.Builder(ctxt)
					.setTicker((CharSequence) "fiil+")
					.setSmallIcon(R.mipmap.verify_logo)
					.setWhen(when)
					.setContentTitle(contentTitle)
					.setContentText(contentText)
					.setContentIntent(contentIntent)
					.getNotification();

			notification.defaults=Notification.DEFAULT_SOUND; //声音 (输出铃声)
			notification.flags |= Notification.FLAG_AUTO_CANCEL; //点击后自动取消

			// Notification id 1 is fixed, so each new reminder replaces the one before it.
			manager.notify(1, notification);
		}
		wakeScreen(false);
	}

}

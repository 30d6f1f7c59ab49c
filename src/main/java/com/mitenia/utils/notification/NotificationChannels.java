package com.mitenia.utils.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 应用使用的通知渠道: 常驻服务、音乐播放、煲机提醒
 */
public class NotificationChannels {

    public static final String SERVICE = "service";
    public static final String MEDIA = "media";
    public static final String ALARM = "alarm";

    public static void createAllNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(SERVICE, SERVICE, NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(MEDIA, MEDIA, NotificationManager.IMPORTANCE_LOW));
        manager.createNotificationChannel(new NotificationChannel(ALARM, ALARM, NotificationManager.IMPORTANCE_HIGH));
    }
}

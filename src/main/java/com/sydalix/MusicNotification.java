package com.sydalix;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.mitenia.f002.R;
import com.mitenia.utils.notification.NotificationChannels;

/**
 * 联网播放时的通知：歌名、歌手和停止键；停止键发出 comFiilmusicnotificion 广播
 */
public class MusicNotification {
    private static final int NOTIFY_ID = 20;
    private static MusicNotification instance;
    private final Context context;
    private NotificationManager notificationManager;

    private MusicNotification(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized MusicNotification getMusicNotification(Context context) {
        if (instance == null) {
            instance = new MusicNotification(context);
        }
        return instance;
    }

    public void init() {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * @param state 0 播放中
     */
    public void showButtonNotify(int state, String title, String artist) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.music_notification);
        views.setTextViewText(R.id.music_notify_tittle, title);
        views.setTextViewText(R.id.music_notify_art, artist);
        Intent stop = new Intent("comFiilmusicnotificion").setPackage(context.getPackageName());
        views.setOnClickPendingIntent(R.id.music_notify_stop,
                PendingIntent.getBroadcast(context, 0, stop, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannels.MEDIA)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCustomContentView(views)
                .setOngoing(state == 0);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    public void clearNotify() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFY_ID);
        }
    }
}

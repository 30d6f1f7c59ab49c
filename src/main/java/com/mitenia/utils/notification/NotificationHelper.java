package com.mitenia.utils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.mitenia.bean.MusicFileInformation;
import com.mitenia.f002.R;

/**
 * 发送通知: 服务常驻通知、煲机提醒、音乐播放控制通知
 */
public class NotificationHelper {

    private static final int SERVICE_ID = 1;
    private static final int ALARM_ID = 2;
    private static final int MEDIA_ID = 10;
    /**
     * 音乐通知按钮对应的播放服务命令: 0 下一首, 1 关闭, 2 播放/暂停, 3 打开播放页
     */
    private static final int CMD_NEXT = 0;
    private static final int CMD_CLOSE = 1;
    private static final int CMD_TOGGLE = 2;
    private static final int CMD_OPEN = 3;

    private static final NotificationHelper instance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return instance;
    }

    private Notification.Builder builder(Context context, NotificationManager manager, String channel) {
        // 渠道在应用启动时已创建, 这里保证单独使用时也存在
        if (manager.getNotificationChannel(channel) == null) {
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_LOW));
        }
        return new Notification.Builder(context, channel).setSmallIcon(R.mipmap.ic_launcher);
    }

    /**
     * 服务的常驻通知; context 为 Service 时将其设为前台服务
     */
    public Notification sendSimpleNotification(Context context, NotificationManager manager, String title, String text) {
        Notification notification = builder(context, manager, NotificationChannels.SERVICE)
                .setContentTitle(title)
                .setContentText(text)
                .setOngoing(true)
                .build();
        if (context instanceof Service) {
            ((Service) context).startForeground(SERVICE_ID, notification);
        } else {
            manager.notify(SERVICE_ID, notification);
        }
        return notification;
    }

    public void sendAlermNotification(Context context, NotificationManager manager, PendingIntent intent, String text, String title) {
        Notification notification = builder(context, manager, NotificationChannels.ALARM)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .build();
        manager.notify(ALARM_ID, notification);
    }

    /**
     * 音乐播放通知, 按钮把命令通过 commandExtra 发回 context 所属的播放服务
     */
    public Notification sendCustomViewNotification(Context context, NotificationManager manager, MusicFileInformation info,
                                                   String commandExtra, RemoteViews remoteViews, boolean isPlaying) {
        remoteViews.setTextViewText(R.id.tv_title, info.getTitle());
        remoteViews.setTextViewText(R.id.tv_summery, info.getArtist());
        remoteViews.setImageViewResource(R.id.iv_play_or_pause,
                isPlaying ? R.mipmap.music_notificaiton_pause : R.mipmap.music_notification_play);
        remoteViews.setOnClickPendingIntent(R.id.iv_next, command(context, commandExtra, CMD_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.iv_cancel, command(context, commandExtra, CMD_CLOSE));
        remoteViews.setOnClickPendingIntent(R.id.iv_play_or_pause, command(context, commandExtra, CMD_TOGGLE));
        Notification notification = builder(context, manager, NotificationChannels.MEDIA)
                .setCustomContentView(remoteViews)
                .setContentIntent(command(context, commandExtra, CMD_OPEN))
                .setOngoing(isPlaying)
                .build();
        manager.notify(MEDIA_ID, notification);
        return notification;
    }

    private PendingIntent command(Context context, String commandExtra, int command) {
        Intent intent = new Intent(context, context.getClass()).putExtra(commandExtra, command);
        return PendingIntent.getService(context, command, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

/*
 * Runs the background music playback service that sits between bound screens, system media
 * controls, the notification and a MusicPlayerImpl engine. Screens bind through LocalBinder and
 * register ServiceCallback objects with setView2Server, then receive the engine's events fanned
 * out to them. Notification buttons arrive in onStartCommand, hardware media keys travel from
 * MediaButtonReceiver over EventBus to mediaButtonControlPlay, and audio-route broadcasts reach
 * ConnectionReceiver. Play, pause, stop, next and previous are posted to a main-thread Handler 500
 * ms ahead, so that quick repeats collapse into one action. While DuerSdk.renderPlayerInfoPayload
 * is non-null, most controls go to the Duer SDK instead of the local engine, and play() clears
 * that payload to take control back.
 */
package com.mitenia.music;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.baidu.duer.dcs.devicemodule.form.Form;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.belrimex.bean.TitledSongList;
import com.belrimex.cache.MusicDownCacheHelper;
import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.MusicFileInformation;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bean.AppConstants;
import com.mitenia.duer.DuerSdk;
import com.mitenia.duer.bean.MusicInfo;
import com.mitenia.duer.screen.TokenPayload;
import com.mitenia.duer.screen.extend.card.message.RenderPlayerInfoPayload;
import com.mitenia.f002.DialogActivity;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.music.contract.PlaybackService;
import com.mitenia.music.contract.ServiceCallback;
import com.mitenia.music.model.PictureResponse;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.service.BaseServer;
import com.mitenia.utils.ActivityCollector;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.notification.NotificationHelper;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.squareup.picasso.Picasso;

import app.lorvara.callback.RequestCallback;
import app.lorvara.callback.MusicPlayListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播放后台服务类
 */
public class MusicPlayerServer extends BaseServer implements PlaybackService {

    /**
     * Static, so it is shared by every instance and can be read without a service reference;
     * onCreate resets it to false.
     */
    public static boolean isFinish = false;

    /**
     * Several of these constants share a value, for example CMD_NONE, CMD_NEXT and CMD_STOP are
     * all 0. A switch cannot hold two case labels with the same value, so onStartCommand can only
     * branch on one name per value.
     */
    public static final int CMD_NONE = 0;
    public static final int CMD_NEXT = 0;
    public static final int CMD_PLAY = 1;
    public static final int CMD_PLAY_ALT = 1;
    public static final int CMD_TOGGLE = 2;

    /**
     * These four form a second numbering that overlaps the first, so onStartCommand treats 0 as
     * CMD_NEXT, 1 as CMD_CLOSE, 2 as CMD_TOGGLE and 3 as CMD_OPEN.
     */
    public static final int CMD_CLOSE = 1;
    public static final int CMD_STOP = 0;
    public static final int CMD_PREVIOUS = 2;
    public static final int CMD_OPEN = 3;
    /**
     * No case in onStartCommand uses 10, so an intent carrying it only reaches the base class.
     */
    public static final int CMD_VOLUME = 10;

    /**
     * Intent extra key that showNotification hands to NotificationHelper and that onStartCommand
     * reads back, so both sides depend on this one string.
     */
    private static final String COMMAND_EXTRA = "COMMAND";
    /**
     * Seven days in milliseconds: 1000*60*60*24 is 86,400,000, which fits in an int, and the
     * trailing 7L makes the final product of 604,800,000 a long.
     */
    private static final long ONE_WEEK_MILLIS = 1000 * 60 * 60 * 24 * 7L;

    /**
     * Message codes for the handler below. They are posted 500 ms ahead so that a later request of
     * the same kind can replace one that is still waiting.
     */
    private static final int MSG_PLAY = 0x00;
    private static final int MSG_PAUSE = 0x01;
    private static final int MSG_NEXT = 0x02;
    private static final int MSG_PREVIOUS = 0x03;
    private static final int MSG_STOP = 0x04;
    /**
     * Fetched in onCreate, which registers the media button receiver and remoteControlClient
     * through it; onDestroy unregisters both.
     */
    private AudioManager audioManager;
    /**
     * playInfo writes track metadata and the PLAYING state to it, and the media key handler sets
     * PAUSED or STOPPED.
     */
    RemoteControlClient remoteControlClient;
    /**
     * These three are set only by showNotification and stay null until it runs, which is why every
     * notify call sits behind a remoteViews != null check.
     */
    private NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private Notification notification;
    /**
     * Updated from HEADSET_PLUG broadcasts in ConnectionReceiver; when there is no Gaia
     * connection, both headset checks accept it as one way to pass.
     */
    public boolean headsetConnected = false;
    private ConnectionReceiver receiver;
    /**
     * Screens registered through setView2Server; each fan-out helper loops over this list, and
     * onDestroy clears it. Adding the same callback twice makes it receive each event twice.
     */
    private List<ServiceCallback> views = new ArrayList<>();
    /**
     * Engine that performs playback and holds the list and the current track. It is built with
     * this service as both constructor arguments, and most PlaybackService getters simply delegate
     * to it.
     */
    private MusicPlayerImpl player = new MusicPlayerImpl(this, this);
    /**
     * Checked by both play overloads, which return false when it is false; play(List, int) still
     * installs the list before this check.
     */
    private boolean canPlay = true;

    /**
     * Built with no Looper argument, so it uses the thread that constructs the service, and each
     * action runs there. Each message code maps to one MusicPlayerImpl call plus the matching
     * fan-out to the views.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PLAY: {
                    // When the device reports ear mode 2, the handler asks FiilManager to switch
                    // to mode 1 with no callback, then plays without waiting for the switch to
                    // finish.
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    int earMode = deviceInfo.getEarMode();
                    if (earMode == 2) {
                        FiilManager.getInstance().switchEarMode(1, null);
                    }
                    player.play();
                    playView();
                    break;
                }

                // Next and previous only move the engine; this branch sends nothing to the views.
                case MSG_NEXT:
                    player.next();
                    break;
                case MSG_PAUSE:
                    player.pause();
                    pauseView();
                    break;
                case MSG_PREVIOUS:
                    player.previous();
                    break;
                case MSG_STOP: {
                    // Stop also tells every view and posts CommandRequest 500 on EventBus for
                    // other subscribers.
                    player.stop();
                    stopAllViews();
                    EventBus.getDefault().post(new CommandRequest(500));
                    break;
                }
            }
        }
    };

    /**
     * Runs on the main thread for any posted object. An IntentEvent from MediaButtonReceiver is
     * acted on only for ACTION_MEDIA_BUTTON. A MusicInfo becomes a track that goes straight to the
     * engine, skipping both the headset check and the 500 ms delay used by play().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object bean) {
        if (bean != null && bean instanceof IntentEvent) {
            IntentEvent request = (IntentEvent) bean;
            Intent intent = request.intent;
            if (intent.getAction().equals(Intent.ACTION_MEDIA_BUTTON)) {
                mediaButtonControlPlay(intent);
            }
        } else if (bean instanceof MusicInfo) {
            MusicInfo musicInfo = (MusicInfo) bean;
            // Builds a track with the fixed id 10010 and source 2, and the Duer SDK's current url
            // as its path. Concatenating with "" turns each payload value into a String, so a null
            // title becomes the text null.
            MusicFileInformation info = new MusicFileInformation();
            info.setId(10010);
            DuerSdk duerSdk = DuerSdk.getInstance(new WeakReference<>(null));
            info.setPath(duerSdk.url);
            info.setSource(2);
            info.setTitle("" + musicInfo.getPayload().getContent().getTitle());
            info.setArtist("" + musicInfo.getPayload().getContent().getTitleSubtext1());
            info.extraOne = "" + musicInfo.getPayload().getContent().getArt().getSrc();
            info.extraTwo = "" + musicInfo.getPayload().getContent().getLyric().getUrl();
            info.setIsBaidu(true);
            // extraOne carries the art URL, extraTwo the lyric URL and extraThree the Duer token;
            // loadCoverArt reads extraOne when isBaidu is set.
            info.extraThree = DuerSdk.getInstance(new WeakReference<>(null)).token;
            player.playMusic(info);
        }
    }

    /**
     * Wrapper that lets the static MediaButtonReceiver post the raw intent over EventBus, and lets
     * onEventMainThread tell it apart from other posted objects by its type.
     */
    private static class IntentEvent {
        Intent intent;

        IntentEvent(Intent intent) {
            this.intent = intent;
        }
    }

    /**
     * Each bind gets a new LocalBinder, but all of them return this same service.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }


    /**
     * Returns whether local playback may go ahead and shows a toast or the binding dialog when it
     * may not. It differs from canPlayWithHeadset in the wired and Bluetooth branch: here
     * isHeadsetPlus is checked before the bound list, so when it is false the user sees the
     * unsupported toast rather than a binding prompt.
     */
    @Override
    public boolean isConnectHeatSet() {
        String boundInfo;
        ArrayList<BoundSingle> boundList;

        // sources 0 and 4 play without a headset check
        if (player.musicSource() != 0 && player.musicSource() != 4) {

            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

            // A Gaia connection takes priority, and the ear type the device reports decides. An
            // unsupported type gets no_support_play when it equals AppConstants.PENDING_COUNT, and
            // otherwise the connect prompt for PENDING_COUNT.
            if (deviceInfo.isGaiaConnect()) {
                int earType = deviceInfo.getEarType();
                if (MusicManager.getInstance().isSupportEarType(earType)) {
                    return true;
                } else {
                    if (AppConstants.PENDING_COUNT == earType) {
                        ToastUtils.showToast(this, getString(R.string.no_support_play));
                    } else {
                        showUnsupportedToast(AppConstants.PENDING_COUNT);
                    }
                    return false;
                }

            } else if (headsetConnected || BluetoothHelper.isConnectBlue()) {

                if (MusicManager.getInstance().isSupportEarType(AppConstants.PENDING_COUNT)
                        && MusicManager.getInstance().isHeadsetPlus(AppConstants.PENDING_COUNT)) {
                    // Bound devices are stored as one string under bind_heatset_info. A null list,
                    // or a list with no entry of the PENDING_COUNT type, opens the binding dialog.
                    boundInfo = SpUtils.getString(this, "bind_heatset_info");
                    boundList = BoundDeviceManager.getInstance(this).getBoundList(boundInfo);
                    if (boundList == null) {
                        hintBindHeatset(AppConstants.PENDING_COUNT);
                        return false;
                    }
                    for (BoundSingle value : boundList) {
                        if (value.getType() == AppConstants.PENDING_COUNT) {
                            return true;
                        }
                    }
                    hintBindHeatset(AppConstants.PENDING_COUNT);
                    return false;
                }
                showUnsupportedToast(AppConstants.PENDING_COUNT);
                return false;
            } else {
                showUnsupportedToast(AppConstants.PENDING_COUNT);
                return false;
            }
        }
        return true;
    }

    /**
     * Formats please_conn_xx_mode with the product name for the given type. Types without a case,
     * such as 4 or 7, leave str as it started and still show a toast.
     */
    private void showUnsupportedToast(int type) {
        String str = "";

        switch (type) {
            case 1:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fill)});
                break;
            case 2:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fill_wireless)});
                break;

            case 3:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fill_bestie)});
                break;
            case 5:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.diva_pro)});
                break;

            case 6:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_carat)});
                break;
            case 16:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_driifter)});
                break;
            case 8:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_diva)});
                break;

            case 9:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_vox)});
                break;
            case 10:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_driifter_nc)});
                break;
            case 11:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_driifter_pro)});
                break;
            case 247:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_diva2)});
                break;
            case 15:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.fiil_carat_lite)});
                break;

            case 250:
                str = getString(R.string.please_conn_xx_mode, new Object[]{getString(R.string.diva_pro2)});
                break;
        }
        ToastUtils.showToast(this, str);
    }

    /**
     * Makes the same decision as isConnectHeatSet and is used by play, next and previous. In the
     * wired and Bluetooth branch it reads the bound list before checking isHeadsetPlus. For
     * example, with isHeadsetPlus false and no saved list, this method opens the binding dialog,
     * while isConnectHeatSet shows the unsupported toast.
     */
    private boolean canPlayWithHeadset() {


        // sources 0 and 4 play without a headset check
        if (player.musicSource() == 0 || player.musicSource() == 4) {
            return true;
        }
        int i;
        String boundInfo;
        ArrayList<BoundSingle> boundList;
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.isGaiaConnect()) {
            int earType = deviceInfo.getEarType();
            if (MusicManager.getInstance().isSupportEarType(earType)) {
                return true;
            } else {
                if (AppConstants.PENDING_COUNT == earType) {
                    ToastUtils.showToast(this, getString(R.string.no_support_play));
                } else {
                    showUnsupportedToast(AppConstants.PENDING_COUNT);
                }
                return false;
            }
        } else if (this.headsetConnected || BluetoothHelper.isConnectBlue()) {
            if (MusicManager.getInstance().isSupportEarType(AppConstants.PENDING_COUNT)) {

                boundInfo = SpUtils.getString(this, "bind_heatset_info");
                boundList = BoundDeviceManager.getInstance(this).getBoundList(boundInfo);
                if (boundList == null) {
                    hintBindHeatset(AppConstants.PENDING_COUNT);
                    return false;
                }
                // i becomes 1 when an entry of the PENDING_COUNT type is found, and the loop stops
                // at the first match.
                i = 0;
                Iterator<BoundSingle> iterator = boundList.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().getType() == AppConstants.PENDING_COUNT) {
                        i = 1;
                        break;
                    }
                }
                // isHeadsetPlus matters only at this point: true with a match plays, true without
                // a match asks the user to bind, and false shows the unsupported toast whether or
                // not a match was found.
                if (MusicManager.getInstance().isHeadsetPlus(AppConstants.PENDING_COUNT)) {
                    if (i > 0) {
                        return true;
                    }
                    hintBindHeatset(AppConstants.PENDING_COUNT);
                    return false;
                }
                showUnsupportedToast(AppConstants.PENDING_COUNT);
                return false;
            }
            showUnsupportedToast(AppConstants.PENDING_COUNT);
            return false;
        } else {
            showUnsupportedToast(AppConstants.PENDING_COUNT);
            return false;
        }
    }

    /**
     * Opens DialogActivity to prompt binding of this product type, with a message that joins you,
     * the product name and product_bind with spaces. An unmapped type makes getNameByEarType
     * return null, which appears in the message as null. Starting an activity from a service
     * context needs FLAG_ACTIVITY_NEW_TASK.
     */
    public void hintBindHeatset(final int type) {
        String message = getString(R.string.you) + " " + getNameByEarType(type) + " " + getString(R.string.product_bind);
        String cancelText = getString(R.string.no_profit);
        String okText = getString(R.string.now_bind);
        Intent intent = new Intent(this, DialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("MESSAGE", message);
        intent.putExtra("CANCLE", cancelText);
        intent.putExtra("OK", okText);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    /**
     * Pushes the track to every registered view; playInfo calls it with the track the engine is
     * starting.
     */
    public void showCurrentInformation(MusicFileInformation mInfomation) {
        for (ServiceCallback serviceCallback : this.views)
            serviceCallback.setMusicInfomation(mInfomation);
    }

    /**
     * Removes any pending message of the same kind before posting a new one 500 ms ahead, so three
     * pause calls within 500 ms give a single MSG_PAUSE. Other kinds are not cancelled, so a
     * pending play followed by a pause runs both, in the order they were posted.
     */
    private void sendDelayedMessage(int what) {
        if (this.handler != null) {
            this.handler.removeMessages(what);
            this.handler.sendEmptyMessageDelayed(what, 500L);
        }
    }

    /**
     * Closes the status bar panel by calling the hidden StatusBarManager through reflection: API
     * 16 and below use collapse, later versions use collapsePanels. With no statusbar service it
     * returns early, and any reflection failure is printed and ignored, so the panel may stay
     * open.
     */
    public void collapsingNotification(Context context) {
        Object serviceObj = context.getSystemService("statusbar");
        if (serviceObj == null)
            return;
        try {
            Class<?> cls = Class.forName("android.app.StatusBarManager");
            Method method;
            if (Build.VERSION.SDK_INT <= 16) {
                method = cls.getMethod("collapse");
            } else {
                method = cls.getMethod("collapsePanels");
            }
            method.setAccessible(true);
            method.invoke(serviceObj);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the picture view in the notification. A Duer track with an art URL loads that URL
     * directly; any other track asks MusicApi for a picture by id, title and artist. Each Picasso
     * call uses notification id 10, the same id that notify and cancel use, so Picasso can repost
     * the notification once the image arrives.
     */
    private void loadCoverArt(MusicFileInformation info) {
        if (info.isBaidu && !TextUtils.isEmpty(info.extraOne)) {
            Picasso.with(this).load(info.extraOne).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);
        } else {
            MusicApi.getImageSource(String.valueOf(info.getId()), info.getTitle(), info.getArtist(), new RequestCallback() {
                @Override
                public void requestError() {
                    Picasso.with(MusicPlayerServer.this).load(R.mipmap.music_default).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);

                }

                @Override
                public void requestSuccess(final String result) {
                    // Every failure falls back to music_default: a request error, an empty body, a
                    // code other than "200", an empty pic or a JSON parsing exception.
                    if (TextUtils.isEmpty(result)) {
                        Picasso.with(MusicPlayerServer.this).load(R.mipmap.music_default).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);
                    } else {
                        try {
                            PictureResponse response = JSON.parseObject(result, PictureResponse.class);
                            if ("200".equals(response.getCode())) {
                                if (!TextUtils.isEmpty(response.getData().getPic())) {
                                    Picasso.with(MusicPlayerServer.this).load(response.getData().getPic()).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);
                                } else {
                                    Picasso.with(MusicPlayerServer.this).load(R.mipmap.music_default).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);
                                }
                            } else {
                                Picasso.with(MusicPlayerServer.this).load(R.mipmap.music_default).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Picasso.with(MusicPlayerServer.this).load(R.mipmap.music_default).into(remoteViews, R.id.iv_notication_music_pic, 10, notification);
                        }
                    }
                }
            });
        }
    }

    /**
     * Records the Duer state the notification was last built for, so switchMusic can skip a
     * rebuild when nothing has changed.
     */
    private RenderPlayerInfoPayload lastPayload;
    private boolean lastPlaying = false;
    /**
     * Registered with MusicManager in onCreate and removed in onDestroy; switchMusic is the only
     * callback with a body. It rebuilds the notification from DuerSdk.renderPlayerInfoPayload when
     * the payload or DuerSdk.isPlaying differs from the last build. For example, pausing the same
     * track rebuilds it once, and repeated calls after that do nothing.
     */
    private MusicPlayListener heatSetListener = new MusicPlayListener() {
        @Override
        public void play(MusicFileInformation info) {
        }

        @Override
        public void switchMusic() {
            if (DuerSdk.renderPlayerInfoPayload != null) {
                if (!(lastPlaying == DuerSdk.isPlaying && DuerSdk.renderPlayerInfoPayload.equals(lastPayload))) {
                    lastPlaying = DuerSdk.isPlaying;
                    lastPayload = DuerSdk.renderPlayerInfoPayload;
                    MusicFileInformation info = new MusicFileInformation();
                    info.setTitle(DuerSdk.renderPlayerInfoPayload.content.title);
                    info.setArtist(DuerSdk.renderPlayerInfoPayload.content.titleSubtext1);
                    info.extraOne = DuerSdk.renderPlayerInfoPayload.content.art.src;
                    info.isBaidu = true;
                    showNotification(info);
                }
            }
        }

        @Override
        public void error(int errorCode) {

        }

        @Override
        public void playmode(int playMode) {

        }

        @Override
        public void pause() {

        }
    };

    /**
     * Creates a fresh RemoteViews on each call and keeps the notification that comes back. Later
     * icon changes in pause, rePlay and onStartCommand therefore edit this latest instance and
     * repost it under id 10. The play state passed in comes from the local engine, not from
     * DuerSdk.
     */
    private void showNotification(MusicFileInformation info) {

        remoteViews = new RemoteViews(getPackageName(), R.layout.music_play_notification);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notification = NotificationHelper.getInstance().sendCustomViewNotification(this, notificationManager, info, MusicPlayerServer.COMMAND_EXTRA, remoteViews, player.isPlaying());
    }

    /**
     * Handles download completion and changes of audio route; onCreate registers it and onDestroy
     * unregisters it.
     */
    private class ConnectionReceiver extends BroadcastReceiver {
        private ConnectionReceiver() {
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            // A finished download matters only for sources 2 and 4. The first track with the same
            // id takes the downloaded path, and if it is the current track the views are told it
            // is 100 percent buffered. musicId arrives as a String extra, so a missing or
            // non-numeric value makes Integer.valueOf throw.
            if (intent.getAction().equals("com.down.down.success")) {
                int musicId = Integer.valueOf(intent.getStringExtra("musicId"));
                String path = intent.getStringExtra("path");
                if (player != null && (player.musicSource() == 2 || player.musicSource() == 4)) {
                    List<MusicFileInformation> musicInfoList = player.getList();
                    for (int i = 0; ; i++) {
                        if (i >= musicInfoList.size())
                            break;
                        if (musicInfoList.get(i).getId() == musicId) {
                            musicInfoList.get(i).setPath(path);
                            if (player.getInfoMation() != null && musicInfoList.get(i).getId() == player.getInfoMation().getId()) {
                                onBufferListener(100);
                            }
                            return;
                        }
                    }
                }
            } else if (intent.getAction().equals("android.media.AUDIO_BECOMING_NOISY")) {
                if (player.isPlaying()) {
                    pause();
                    pauseView();
                }
            } else if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
                // State 1 means plugged and 0 unplugged, and unplugging also pauses. Any other
                // value, including the -1 default, changes nothing.
                switch (intent.getIntExtra("state", -1)) {
                    case 1:
                        headsetConnected = true;
                        break;
                    case 0:
                        headsetConnected = false;
                        if (player.isPlaying()) {
                            pause();
                            pauseView();
                        }
                        break;
                }
            } else if (intent.getAction().equals("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")) {
                // Profile 1 is BluetoothProfile.HEADSET and 0 is STATE_DISCONNECTED. While
                // playing, this pauses when there is no adapter or when the headset profile
                // reports any state other than disconnected.
                BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

                if ((bluetoothAdapter == null || bluetoothAdapter.getProfileConnectionState(1) != 0)
                        && player.isPlaying()) {
                    pause();
                    pauseView();
                }
            }
        }
    }

    /**
     * Receiver to capture media button presses
     */
    public static class MediaButtonReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent startIntent) {
            // The receiver is static and holds no service reference, so it hands the intent over
            // EventBus. If the service has not registered with EventBus, no one receives the
            // event.
            EventBus.getDefault().post(new IntentEvent(startIntent));
        }
    }


    /**
     * Refreshes cover, title, artist and play button on the current remoteViews without reposting,
     * so showNotification must have run first. The button shows pause whenever there is no Duer
     * payload, and otherwise follows DuerSdk.isPlaying.
     */
    private void updateNotificationViews(MusicFileInformation info) {
        loadCoverArt(info);
        remoteViews.setTextViewText(R.id.tv_notication_song, info.getTitle());

        remoteViews.setTextViewText(R.id.tv_notication_artist, info.getArtist());

        if (DuerSdk.renderPlayerInfoPayload != null) {
            if (DuerSdk.isPlaying) {
                remoteViews.setImageViewResource(R.id.btn_noticatition_play,
                        R.mipmap.music_notificaiton_pause);
            } else {
                remoteViews.setImageViewResource(R.id.btn_noticatition_play,
                        R.mipmap.music_notification_play);
            }
        } else {
            remoteViews.setImageViewResource(R.id.btn_noticatition_play,
                    R.mipmap.music_notificaiton_pause);
        }
    }

    /**
     * Fans out stop to every view; the MSG_STOP branch and the media stop key both call it.
     */
    private void stopAllViews() {
        for (ServiceCallback view : views) {
            view.stop();

        }
    }

    /**
     * Runs when a track finishes: every view gets completion, then CommandRequest 501 is posted.
     */
    @Override
    public void onCompletion() {
        for (ServiceCallback view : views) {
            view.completion();
        }
        EventBus.getDefault().post(new CommandRequest(501));
    }

    /**
     * Sets up media button routing, EventBus, cache cleanup and the broadcast receiver. EventBus
     * must be registered before any media key arrives, because MediaButtonReceiver only forwards
     * keys through it.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        if (audioManager == null) {
            audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        }
        final ComponentName mediaReceiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaReceiver);
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setComponent(mediaReceiver);
        PendingIntent mediaPendingIntent;
        // From Android 12 a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE is
        // used there; older versions get FLAG_ONE_SHOT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            mediaPendingIntent = PendingIntent.getActivity(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            mediaPendingIntent = PendingIntent.getActivity(this, 0, mediaButtonIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        // The client wraps this PendingIntent; playInfo and the media key handler then drive its
        // metadata and playback state.
        remoteControlClient = new RemoteControlClient(mediaPendingIntent);
        audioManager.registerRemoteControlClient(remoteControlClient);

        EventBus.getDefault().register(this);

        // create the cache folders and delete cached files older than a week
        AppStateUtils.getInstance().getExecutorServe(this).execute(new Runnable() {
            @Override
            public void run() {
                File musicFile = new File(FileUtils.getCacheMusicPath());
                File lrcFile = new File(FileUtils.getCacheLrcPath());
                File packageFile = new File(FileUtils.getPackagePath());

                if (!musicFile.exists())
                    musicFile.mkdir();

                if (!lrcFile.exists())
                    lrcFile.mkdir();

                if (!packageFile.exists())
                    packageFile.mkdir();

                File[] musicFiles = musicFile.listFiles();
                // One timestamp serves the whole pass, so every file is measured against the same
                // moment.
                long time = System.currentTimeMillis();
                // listFiles returns null when the folder cannot be read, hence the null checks
                // before each loop.
                if (musicFiles != null) {
                    for (File file : musicFiles) {
                        long time2 = time - file.lastModified();
                        if (time2 > ONE_WEEK_MILLIS)
                            file.delete();
                    }
                }

                File[] lrcFiles = lrcFile.listFiles();
                if (lrcFiles != null) {
                    for (File file : lrcFiles) {
                        long time2 = time - file.lastModified();
                        if (time2 > ONE_WEEK_MILLIS)
                            file.delete();
                    }
                }
                File[] packageFiles = lrcFile.listFiles();
                if (packageFiles != null) {
                    for (File file : packageFiles) {

                        long time2 = time - file.lastModified();
                        if (time2 > ONE_WEEK_MILLIS)
                            file.delete();

                    }
                }

            }

        });

        // Listens for the app's download-finished action plus noisy-audio, wired headset and
        // Bluetooth headset changes. From Android 13 it is registered with RECEIVER_NOT_EXPORTED,
        // so only this app and the system can deliver to it.
        receiver = new ConnectionReceiver();
        IntentFilter filter = new IntentFilter("com.down.down.success");
        filter.addAction("android.media.AUDIO_BECOMING_NOISY");
        filter.addAction("android.intent.action.HEADSET_PLUG");
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }

        // The flag is cleared and the Duer change listener attached after the rest of setup.
        isFinish = false;
        MusicManager.getInstance().registHeatSetPlayMusicListener(heatSetListener);
    }

    /**
     * Releases what onCreate set up: the listener, the media button receiver, the remote control
     * client and the broadcast receiver. It then removes notification 10, drops all views and
     * leaves EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        MusicManager.getInstance().unregistHeatSetPlayMusicListener(heatSetListener);

        ComponentName mediaReceiver = new ComponentName(getPackageName(), MediaButtonReceiver.class.getName());
        audioManager.unregisterMediaButtonEventReceiver(mediaReceiver);
        audioManager.unregisterRemoteControlClient(remoteControlClient);
        if (receiver != null)
            unregisterReceiver(receiver);

        if (notificationManager != null) {
            notificationManager.cancel(10);
        }
        views.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Relays the engine's buffer-complete path to every view.
     */
    @Override
    public void onBufferCompletion(String path) {
        for (ServiceCallback view : views) {
            view.onBufferCompter(path);
        }
    }

    /**
     * Relays buffer progress; ConnectionReceiver also calls this with 100 when the current track
     * finishes downloading.
     */
    @Override
    public void onBufferListener(int percent) {
        for (ServiceCallback view : views) {
            view.onBufferPercent(percent);
        }
    }

    /**
     * Relays seek position and progress to every view.
     */
    @Override
    public void onSeekListener(int position, int progress) {
        for (ServiceCallback view : views) {
            view.onSeek(position, progress);
        }
    }

    /**
     * Commands come from the notification under COMMAND_EXTRA. A missing extra gives -1 and
     * matches no case. The values are NotificationHelper's: next, close, toggle and open.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Passed to BaseServer's onStartCommand on every path, so the return value always comes
        // from the base class.
        int i = 1;

        if (intent != null) {
            // A missing extra gives -1, which matches no case, so the intent only reaches the base
            // class.
            int command = intent.getIntExtra(COMMAND_EXTRA, -1);

            switch (command) {
                case CMD_NEXT:
                    // saveLog runs with key 30037 whichever path follows.
                    saveLog("30037", "");
                    // While a Duer payload is showing, the SDK gets the next command instead of
                    // the local list.
                    if (DuerSdk.renderPlayerInfoPayload != null) {
                        DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedNext);
                    } else {
                        next();
                    }
                    break;
                // Close pauses Duer or stops the local engine, then removes the notification: on
                // Android 8 and later by deleting the media channel, and before that by cancelling
                // id 10.
                case CMD_CLOSE:
                    if (DuerSdk.renderPlayerInfoPayload != null) {
                        DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
                        if (notificationManager != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                notificationManager.deleteNotificationChannel("media");
                            } else {
                                notificationManager.cancel(10);
                            }
                        }
                    } else {
                        stop();
                        if (notificationManager != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                notificationManager.deleteNotificationChannel("media");
                            } else {
                                notificationManager.cancel(10);
                            }
                        }
                    }
                    break;
                // For Duer, toggle posts a play/pause click with the payload's token and picks the
                // icon from DuerSdk.isPlaying at the moment of the tap: playing shows the play
                // icon, paused shows the pause icon. Locally it pauses or plays and sets the
                // matching icon. Icons change only when a notification has been built, because
                // remoteViews is null before showNotification runs.
                case CMD_TOGGLE:
                    if (DuerSdk.renderPlayerInfoPayload != null) {
                        DuerSdk.duerSdk.getInternalApi()
                                .postEvent(Form
                                                .playPauseButtonClicked(((TokenPayload) DuerSdk.renderPlayerInfoPayload)
                                                        .token), null);
                        if (DuerSdk.isPlaying) {
                            if (remoteViews != null) {
                                remoteViews.setImageViewResource(R.id.iv_play_or_pause, R.mipmap.music_notification_play);
                                notificationManager.notify(10, notification);
                            }
                        } else {
                            if (remoteViews != null) {
                                remoteViews.setImageViewResource(R.id.iv_play_or_pause, R.mipmap.music_notificaiton_pause);
                                notificationManager.notify(10, notification);
                            }
                        }
                    } else {
                        if (player.isPlaying()) {
                            pause();
                            pauseView();
                            if (remoteViews != null) {
                                remoteViews.setImageViewResource(R.id.iv_play_or_pause, R.mipmap.music_notification_play);
                                notificationManager.notify(10, notification);
                            }
                        } else {
                            play();
                            playView();
                            if (remoteViews != null) {
                                remoteViews.setImageViewResource(R.id.iv_play_or_pause, R.mipmap.music_notificaiton_pause);
                                notificationManager.notify(10, notification);
                            }
                        }
                    }
                    break;
                // Open brings the music screen forward. The top of ActivityCollector's list is
                // cast to FiilBaseActivity. If it is already MusicPlayerActivity, it is restarted
                // only when isStop is set, and the panel is collapsed before returning. Otherwise,
                // or when there are no activities, music screens are finished and a new one is
                // started.
                case CMD_OPEN:
                    List<Activity> list = ActivityCollector.getActivities();
                    if (list.size() > 0) {
                        FiilBaseActivity activity = (FiilBaseActivity) list.get(list.size() - 1);
                        if (activity instanceof MusicPlayerActivity) {
                            if (activity.isStop) {
                                startMusicActivity(list);
                            }
                            collapsingNotification(this);
                            i = super.onStartCommand(intent, flags, i);
                            return i;
                        }
                    }

                    startMusicActivity(list);
                    collapsingNotification(this);
                    break;
            }


        }
        return super.onStartCommand(intent, flags, i);
    }


    /**
     * Walks the list, removing and finishing the MusicPlayerActivity entries it reaches. Once the
     * index passes the end, it starts a new MusicPlayerActivity in a new task, as a service
     * context requires.
     */
    public void startMusicActivity(List<Activity> activities) {
        for (int i = 0; ; i++) {
            if (i >= activities.size()) {
                Intent intent = new Intent(this, MusicPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);


                return;
            }
            Activity activity = activities.get(i);
            if (activity instanceof MusicPlayerActivity) {
                activities.remove(activity);
                activity.finish();
            }
        }

    }

    /**
     * Relays the current playback time to every view.
     */
    @Override
    public void onTime(long time) {
        for (ServiceCallback view : views) {
            view.setTime(time);
        }
    }

    /**
     * Relays the track's total time to every view.
     */
    @Override
    public void onTotalTime(int time) {
        for (ServiceCallback musicView : views) {
            musicView.setTotalTime(time);
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Switches the notification button to the play icon at once, while the engine pauses 500 ms
     * later through MSG_PAUSE. The views are not told here, so callers follow with pauseView.
     */
    @Override
    public void pause() {
        sendDelayedMessage(MSG_PAUSE);
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.btn_noticatition_play, R.mipmap.music_notification_play);
            notificationManager.notify(10, notification);
        }
    }

    public void pauseView() {
        for (ServiceCallback view : views) {
            view.pause();

        }
    }

    /**
     * Rejects a null or empty list with false. Otherwise the list and start index go to the
     * engine, and the engine's source is saved under play_source so setView2Server can restore it
     * later; the result comes from play().
     */
    @Override
    public boolean play(List<MusicFileInformation> infoList, int index) {
        if (infoList == null || infoList.size() == 0) {

            return false;
        }
        player.setList(infoList, index);
        if (!canPlay)
            return false;
        SpUtils.setInt(this, "play_source", player.musicSource());
        return play();
    }

    /**
     * Called with the track the engine is starting: views receive it, the notification is rebuilt
     * and views switch to playing. editMetadata(false) keeps the old values, so clear() empties
     * them before artist, title and album are set and the state becomes PLAYING. A null track
     * skips only the metadata block; the calls before it still receive null.
     */
    @Override
    public void playInfo(MusicFileInformation info) {
        showCurrentInformation(info);
        showNotification(info);
        playView();
        if (info != null) {
            final RemoteControlClient.MetadataEditor editor = remoteControlClient.editMetadata(false);
            editor.clear();
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, info.getArtist());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_TITLE, info.getTitle());
            editor.putString(MediaMetadataRetriever.METADATA_KEY_ALBUM, info.getAlbumName());
            editor.apply();
            remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PLAYING);
        }

    }

    @Override
    public void playMode(int mode) {
        player.playMode(mode);
    }

    public void playView() {
        for (ServiceCallback view : views) {
            view.play();
        }

    }

    /**
     * Runs the headset check, then cancels pending next and previous messages and posts a new
     * previous, so only the last of several quick next or previous presses is carried out.
     */
    @Override
    public void previous() {
        if (!this.canPlayWithHeadset())
            return;
        if (this.handler != null) {
            this.handler.removeMessages(MSG_PREVIOUS);
            this.handler.removeMessages(MSG_NEXT);
            this.handler.sendEmptyMessageDelayed(MSG_PREVIOUS, 500L);
        }

    }

    /**
     * Only sets the notification button to the pause icon and reposts the notification; the engine
     * is not touched.
     */
    @Override
    public void rePlay() {
        if (remoteViews != null) {
            remoteViews.setImageViewResource(R.id.btn_noticatition_play, R.mipmap.music_notificaiton_pause);
            notificationManager.notify(10, notification);
        }
    }

    /**
     * Removes one registration of the callback; until then the list keeps its reference and keeps
     * calling it.
     */
    @Override
    public void removeView2Server(ServiceCallback inteface) {
        views.remove(inteface);

    }

    /**
     * Rewind, forward and seek go straight to the engine with no delay or headset check.
     */
    @Override
    public void rewind() {
        player.rewind();
    }

    @Override
    public void forward() {
        player.forward();
    }

    @Override
    public void seekTo(int position, boolean isUp) {
        player.seekTo(position, isUp);


    }

    @Override
    public void setFlag(int flag) {
        player.setFlag(flag);
    }

    /**
     * Replaces the list and starts at index 0 without playing.
     */
    @Override
    public void setList(List<MusicFileInformation> list) {
        player.setList(list, 0);
    }

    /**
     * Registers the view. When the engine is idle and has no list yet, it restores the last
     * session from play_source and play_position so the new screen shows a track. Source 0
     * rebuilds the local library list, sources 2 and 4 use the download cache, and any other
     * source restores nothing.
     */
    @Override
    public void setView2Server(ServiceCallback musicView) {
        views.add(musicView);
        if (player != null && !player.isPlaying() && player.getList() == null) {
            int source = SpUtils.getInt(this, "play_source");
            int position = SpUtils.getInt(this, "play_position");
            if (source == 0) {
                List<MusicFileInformation> list = MusicManager.getInstance()
                        .getLocalMusicList(this, !SpUtils.getBoolean(this, "musicShort"));
                if (list == null)
                    return;
                // The list starts at the saved position, which is also the displayed track.
                if (position > list.size() - 1)
                    position = 0;
                player.setList(list, position);
                for (ServiceCallback callback : views) {
                    if (list.size() > position)
                        callback.setMusicInfomation(list.get(position));

                }
            } else if (source == 2 || source == 4) {
                TitledSongList downCache = MusicDownCacheHelper.getCacheHelp().getMusicDownCache();
                List<MusicFileInformation> list = downCache == null ? null : downCache.getSonglist();
                if (list != null) {
                    // In this branch a negative position is also reset, so -1 or 7 with a 4-track
                    // list both start at 0.
                    if (position > list.size() - 1 || position < 0) {
                        position = 0;
                    }
                    player.setList(list, position);
                    for (ServiceCallback callback : views) {
                        callback.setMusicInfomation(list.get(position));

                    }
                }

            }

        }
    }

    /**
     * Volume steps go straight to the engine with no delay.
     */
    @Override
    public void setVolumDown() {
        player.setVolumDown();
    }

    @Override
    public void setVolumUp() {
        player.setVolumUp();

    }

    /**
     * Delayed like pause; MSG_STOP then stops the engine, tells the views and posts CommandRequest
     * 500.
     */
    @Override
    public void stop() {
        sendDelayedMessage(MSG_STOP);
    }

    /**
     * These getters read the engine's state directly, with no caching in the service.
     */
    @Override
    public List<MusicFileInformation> getList() {
        return player.getList();
    }

    @Override
    public boolean isPlaying() {
        return player.isPlaying();
    }

    @Override
    public boolean isMediaPlayer() {
        return player.isMediaPlayer();
    }

    @Override
    public MusicFileInformation getInforMation() {
        return player.getInfoMation();
    }

    @Override
    public boolean isList() {
        return player.isList();
    }

    @Override
    public int musicSource() {
        return player.musicSource();
    }

    @Override
    public long getDuration() {
        return player.getDuration();
    }

    /**
     * Throws when player.isList() is true, with a message saying the play list is empty. Otherwise
     * it moves the engine to the given position and continues through play().
     */
    @Override
    public boolean play(int position) {
        if (player.isList()) {
            throw new NullPointerException("播放列表为空");
        }
        player.setList(position);
        return play();
    }

    /**
     * When player.isList() is true, it loads the local library, passing the inverted musicShort
     * setting, plays it from index 0 through play(List, int) and returns false whatever that call
     * returned. Otherwise it stops the Duer speaker, sends Duer a pause and clears
     * renderPlayerInfoPayload, so later controls go to the local engine even if the headset check
     * then fails. MSG_PLAY is posted 500 ms ahead only when that check passes.
     */
    @Override
    public boolean play() {
        if (player.isList()) {
            play(MusicManager.getInstance().getLocalMusicList(this, !SpUtils.getBoolean(this, "musicShort")), 0);
            return false;
        } else if (!canPlay) {
            return false;
        }
        DuerSdk.isFinish = true;
        if (DuerSdk.duerSdk != null) {
            DuerSdk.duerSdk.getInternalApi().stopSpeaker();
            DuerSdk.duerSdk.getInternalApi().sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
        }
        DuerSdk.renderPlayerInfoPayload = null;
        if (!canPlayWithHeadset()) {
            return false;
        }
        sendDelayedMessage(MSG_PLAY);
        return true;
    }

    /**
     * Maps an ear type to its product name; unlisted types such as 4 or 12 give null. Type 7 has a
     * name here but no case in showUnsupportedToast.
     */
    public String getNameByEarType(int type) {
        String name = null;

        switch (type) {

            case 6:
                name = getString(R.string.fiil_carat);
                break;

            case 7:
                name = getString(R.string.fiil_carat_m);
                break;
            case 1:
                name = getString(R.string.fill);
                break;

            case 2:
                name = getString(R.string.fill_wireless);
                break;

            case 3:
                name = getString(R.string.fill_bestie);
                break;
            case 5:
                name = getString(R.string.diva_pro);
                break;
            case 8:
                name = getString(R.string.fiil_diva);
                break;
            case 9:
                name = getString(R.string.fiil_vox);
                break;

            case 10:
                name = getString(R.string.fiil_driifter_nc);
                break;
            case 11:
                name = getString(R.string.fiil_driifter_pro);
                break;

            case 15:
                name = getString(R.string.fiil_carat_lite);
                break;
            case 16:
                name = getString(R.string.fiil_driifter);
                break;
            case 247:
                name = getString(R.string.fiil_diva2);
                break;

            case 250:
                name = getString(R.string.diva_pro2);
                break;

        }
        return name;
    }

    @Override
    public int getQuality() {
        return player.getQuality();
    }

    @Override
    public int getCurrentIndex() {
        return player.getCurrentIndex();
    }

    /**
     * Removes notification 10 if a notification was ever built; the service itself keeps running.
     */
    @Override
    public void canalNotification() {
        if (notificationManager != null)
            notificationManager.cancel(10);
    }

    /**
     * Mirrors previous: the headset check can stop it, and a pending previous is cancelled in
     * favour of this next.
     */
    @Override
    public void next() {
        if (!this.canPlayWithHeadset())
            return;
        if (this.handler != null) {
            this.handler.removeMessages(MSG_PREVIOUS);
            this.handler.removeMessages(MSG_NEXT);
            this.handler.sendEmptyMessageDelayed(MSG_NEXT, 500L);
        }

    }

    /**
     * Relays the engine's failure code to every view.
     */
    @Override
    public void failer(int code) {
        for (ServiceCallback callback : views) {
            callback.failer(code);
        }
    }


    /**
     * Acts only on key release, so each press is handled once rather than on both down and up.
     * While a Duer payload is showing, the key goes to the SDK and the method returns without
     * posting CommandRequest 500. Keys handled locally, and any other released key, end by posting
     * it. Headset hook and MEDIA_PLAY both toggle.
     */
    public void mediaButtonControlPlay(Intent startIntent) {
        KeyEvent event = (KeyEvent) startIntent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event.getAction() == KeyEvent.ACTION_UP) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {

                if (DuerSdk.renderPlayerInfoPayload != null) {
                    DuerSdk.duerSdk.getInternalApi()
                            .postEvent(Form.playPauseButtonClicked(((TokenPayload) DuerSdk.renderPlayerInfoPayload)
                                    .token), null);
                    return;
                } else {
                    // The PAUSED state on remoteControlClient is set at once, even though the
                    // engine pauses 500 ms later.
                    if (player.isPlaying()) {
                        pause();
                        pauseView();
                        remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                    } else {
                        play();
                        playView();
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                if (DuerSdk.renderPlayerInfoPayload != null) {
                    DuerSdk.duerSdk.getInternalApi()
                            .postEvent(Form.playPauseButtonClicked(((TokenPayload) DuerSdk.renderPlayerInfoPayload)
                                    .token), null);
                    return;
                } else {
                    if (player != null && player.isPlaying()) {
                        pause();
                        pauseView();
                        remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                    } else {
                        play();
                        playView();
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                if (DuerSdk.renderPlayerInfoPayload != null) {
                    DuerSdk.duerSdk.getInternalApi()
                            .sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
                    return;
                } else {
                    pause();
                    pauseView();
                    remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_PAUSED);
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {

                if (DuerSdk.renderPlayerInfoPayload != null) {
                    DuerSdk.duerSdk.getInternalApi()
                            .sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedNext);
                    return;
                } else {
                    saveLog("30037", "");
                    // When player.isList() is true, the key starts playback through play() instead
                    // of moving, and returns before the CommandRequest post.
                    if (player.isList()) {
                        play();
                        playView();
                        return;
                    } else {
                        next();
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {

                if (DuerSdk.renderPlayerInfoPayload != null) {
                    DuerSdk.duerSdk.getInternalApi()
                            .sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPrevious);
                    return;
                } else {
                    saveLog("30037", "");
                    if (player.isList()) {
                        play();
                        playView();
                        return;
                    } else {
                        previous();
                    }
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                if (DuerSdk.renderPlayerInfoPayload != null) {
                    DuerSdk.duerSdk.getInternalApi()
                            .sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPause);
                    return;
                } else {
                    // The views stop and the client shows STOPPED at once. When MSG_STOP runs
                    // later, it stops the views again and posts CommandRequest 500, so this key
                    // leads to two such posts.
                    stop();
                    stopAllViews();
                    remoteControlClient.setPlaybackState(RemoteControlClient.PLAYSTATE_STOPPED);
                }
            }
            EventBus.getDefault().post(new CommandRequest(500));
        }

    }

    /**
     * onBind returns this binder; getService gives clients bound in the same process direct access
     * to the service through the PlaybackService interface.
     */
    public class LocalBinder extends Binder {
        public PlaybackService getService() {
            return MusicPlayerServer.this;
        }
    }
}

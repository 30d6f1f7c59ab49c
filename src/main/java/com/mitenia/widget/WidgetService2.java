/*
 * Keeps a four-slot home-screen widget in step with stored option groups and the headset link.
 * onCreate loads the groups from MusicDatabase and builds one RemoteViews whose slot clicks come
 * back to onStartCommand as command extras 3 to 6. initStyle then shows the first checked entry of
 * each group. A click moves that slot's index on through cycleWidget, which redraws the slot,
 * applies the option to the device through EventBus and DeviceState when connected, and pushes the
 * views. Clicks, EventBus events, Bluetooth broadcasts and the main-thread handler all write into
 * the same remoteViews, while injected views hold each slot's current entry as a tag that the
 * show* and update*Slot methods read to find which slot to rewrite.
 */
package com.mitenia.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.os.Looper;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import app.database.MusicDatabase;
import com.mitenia.bean.EventMessage;
import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.DesktopWidgetActivity2;
import com.mitenia.f002.R;
import com.mitenia.f002.WelcomeActivity;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.AppLogger;
import com.mitenia.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;
import org.xutils.view.annotation.ViewInject;

/**
 * 桌面小部件服务2
 **/
public class WidgetService2 extends BaseWidgetService {

    /**
     * Registered in registerReceivers and unregistered in onDestroy; it reacts to Bluetooth
     * connection changes and wired headset plugs.
     */
    private HeadsetPlugReceiver headsetReceiver;
    /**
     * Supplies the names and option groups at load time, resolves event names to beans in
     * onEventBackgroundThread, and receives order and check-state writes from updataNameOrder and
     * updateIsCheck.
     */
    private MusicDatabase widgetStore;
    /**
     * Loaded by loadWidgetData; bound clients edit it through setName and removeName, and
     * updataNameOrder writes each entry's position back to the store.
     */
    private ArrayList<String> nameList;
    /**
     * Group i feeds slot i in initStyle: 0 the battery slot, 1 the style slot, 2 the video slot, 3
     * the jiangzao slot. cycleWidget reaches the same group as cmdType - 3.
     */
    private List<List<WidgetBean>> widgetGroups;
    private ArrayList<WidgetBean> widgetBeanList1;
    private ArrayList<WidgetBean> widgetBeanList2;
    private ArrayList<WidgetBean> widgetBeanList3;
    private ArrayList<WidgetBean> widgetBeanList4;
    private BluetoothA2dp a2dpProfile3;
    /**
     * killIntent is built in onCreate and broadcast from onDestroy; serviceIntent starts
     * BlueToothService in onCreate and is reused to stop it in onDestroy.
     */
    private Intent killIntent, serviceIntent;
    private BroadcastReceiver killReceiver;
    private WidgetServiceKillReceiver widgetKillReceiver;

    /**
     * WidgetService2Handler treats MSG_UPDATE and MSG_REFRESH alike, so the two codes differ only
     * in which callers remove or post them.
     */
    protected static final int MSG_UPDATE = 1;
    private static final int MSG_REFRESH = 2;

    /**
     * Each value from 3 to 6 is both the "command" extra of one slot's click intent and, after
     * subtracting 3, the index of that slot's group in widgetGroups.
     */
    private static final int CMD_BATTERY = 3;
    private static final int CMD_STYLE = 4;
    private static final int CMD_VIDEO = 5;
    private static final int CMD_JIANGZAO = 6;
    /**
     * The single remoteViews is changed in place by every path and pushed whole to all widgets of
     * Widget2Receiver, so every push carries the latest state of all four slots.
     */
    AppWidgetManager appWidgetManager;
    RemoteViews remoteViews;
    ComponentName widgetComponent;
    private LinearLayout widgetContainer;


    /**
     * These injected views come from a layout inflated in onCreate and not attached to any window
     * here; the four detail TextViews hold the WidgetBean each slot currently shows as their tag,
     * which cycleWidget and initStyle set.
     */
    @ViewInject(R.id.ll_desktor_widget2_battary)
    private LinearLayout batteryLayout;
    @ViewInject(R.id.iv_widget2_desktor_barrary)
    private ImageView batteryIcon;
    @ViewInject(R.id.tv_widget2_desktor_barrary_detail)
    private TextView batteryDetail;

    @ViewInject(R.id.ll_desktor_widget2_style)
    private LinearLayout styleLayout;
    @ViewInject(R.id.iv_widget2_desktor_style)
    private ImageView styleIcon;
    @ViewInject(R.id.tv_widget2_desktor_style_detail)
    private TextView styleDetail;

    @ViewInject(R.id.ll_desktor_widget2_video)
    private LinearLayout videoLayout;
    @ViewInject(R.id.iv_widget2_desktor_video)
    private ImageView videoIcon;
    @ViewInject(R.id.tv_widget2_desktor_video_detail)
    private TextView videoDetail;

    @ViewInject(R.id.ll_desktor_widget2_jiangzao)
    private LinearLayout jiangzaoLayout;
    @ViewInject(R.id.iv_widget2_desktor_jiangzao)
    private ImageView jiangzaoIcon;
    @ViewInject(R.id.tv_widget2_desktor_jiangzao_detail)
    private TextView jiangzaoDetail;
    @ViewInject(R.id.iv_desktor_widget2_icon)
    private ImageView appIcon;



    /**
     * 音乐时间
     */
    private String[] musicTimes = {"3.2h", "6.4h", "9.6h", "12.8h", "16h", "19.2h", "22.4h", "25.6h", "28.8h", "32h"};
    /**
     * 待机时间
     */
    private String[] standbyTimes = {"61.6h", "123.2h", "184.8h", "246.4h", "308h", "369.6h", "431.2h", "492.8h", "554.4h", "616h"};


    boolean started = false;
    /**
     * Built on the main looper, so its redraws run on the same thread as the main-thread EventBus
     * subscriber and the receivers.
     */
    Handler handler = new WidgetService2Handler(this);


    /**
     * A new binder is returned for each bind; each one hands out this same service instance.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new WidgetBinder();
    }

    /**
     * Lets bound clients call the group and name accessors below directly on the running service.
     */
    public class WidgetBinder extends Binder {
        public WidgetService2 getService() {
            return WidgetService2.this;
        }
    }

    @Override
    public void onCreate() {
        // The base class runs first, because later steps read resources and other state that this
        // service inherits from it.
        super.onCreate();
        // Registration comes first so that events posted during startup, including the one
        // onStartCommand posts, reach onEventBackgroundThread.
        EventBus.getDefault().register(this);
        startBlueToothService();
        widgetStore = new MusicDatabase(this);
        View view = LayoutInflater.from(this).inflate(R.layout.desktop_widget2, null);
        // Injection has to happen before initStyle, which sets tags on these views; without it the
        // tag writes would hit null fields.
        x.view().inject(this, view);
        // Loading the groups before initStyle keeps widgetGroups non-null there; otherwise
        // initStyle would run onCreate again to load them.
        loadWidgetData();
        registerReceivers();
        appWidgetManager = AppWidgetManager.getInstance(this);
        widgetComponent = new ComponentName(this, Widget2Receiver.class);
        // remoteViews must exist before setClickIntents and initStyle, which both write into it.
        remoteViews = new RemoteViews(getPackageName(), R.layout.desktop_widget2);
        setClickIntents();
        initStyle();
        // This action is the lowercase one that widgetKillReceiver is registered for, and
        // onDestroy broadcasts it.
        killIntent = new Intent("com.mitenia.receiver.WidgetServiceKillReceiver");

        // Any exception from the analytics calls is swallowed here and in the next block, so
        // startup still reaches the handler post at the end.
        try {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "4*2 widget");
            MobclickAgent.onEventValue(this, "11202", map, 0);
            logEvent("11202", "4*2 widget");
        } catch (Exception e) {

        }

        try {
            logEvent("11203", "widget已启动");
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "widget已启动");
            MobclickAgent.onEventValue(this, "11203", map, 0);
        } catch (Exception e) {

        }
        // Clears anything pending and schedules the first readout redraw 3000 ms later; a
        // Bluetooth reconnect in the meantime replaces it with an immediate redraw.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MSG_UPDATE, 3000L);
    }

    private void startBlueToothService() {
        // BlueToothService keeps running after this service ends unless onDestroy finds both the
        // "isWidget_1" and "Main_Activity" flags false.
        serviceIntent = new Intent(this, BlueToothService.class);
        startService(serviceIntent);
    }

    private void registerReceivers() {
        // The null check means a receiver instance kept from an earlier call is reused for the
        // registration below.
        if (killReceiver == null) {
            killReceiver = new WidgetServiceKillReceiver();
        }
        // Intent action matching is case-sensitive, so this filter and the lowercase one below
        // match different actions, each with its own WidgetServiceKillReceiver instance.
        IntentFilter killFilter = new IntentFilter("COM.MITENIA.RECEIVER.WIDGETSERVICEKILLRECEIVER");
        registerReceiver(killReceiver, killFilter);

        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter headFilter = new IntentFilter();
        headFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Besides wired plug events, this receiver gets the adapter-wide connection-state
        // broadcast and then asks BluetoothHelper for the headset state.
        headFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, headFilter);

        widgetKillReceiver = new WidgetServiceKillReceiver();
        IntentFilter killIntent = new IntentFilter("com.mitenia.receiver.WidgetServiceKillReceiver");
        registerReceiver(widgetKillReceiver, killIntent);

    }


    /**
     * 广播类--监听耳机连接状态
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("TAG", "耳机状态检测");
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                AppLogger.i("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...BurnEarn");
                // When BluetoothHelper reports no headset connection, the slots are rebuilt from
                // the stored defaults; when it reports one, the link event goes to analytics.
                if (!BluetoothHelper.isConnHeadSet()) {
                    Log.e("TAG", "蓝牙断开连接");
                    //蓝牙失去连接,重新初始化小部件
                    initStyle();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("isLog", "link");
                    MobclickAgent.onEventValue(WidgetService2.this, "10013", map, 0);
                    logEvent("10013", "weight连接上耳机");
                }

                // Checked a second time so that, once connected, every pending handler message,
                // including the delayed startup redraw, is dropped and one redraw is posted at
                // once.
                if (BluetoothHelper.isConnHeadSet()) {
                    Log.e("TAG", "头戴式耳机连接");
                    //蓝牙重新连接，刷新小部件
                    handler.removeCallbacksAndMessages(null);
                    handler.sendEmptyMessage(MSG_UPDATE);
                }
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                /**
                 * state: 0为未插入任何终端 ，1为耳机已插入
                 */
                if (intent.hasExtra("state")) {
                    // A state of 0 is logged only while the Gaia link is also down, and a state of
                    // 1 is always logged; neither case changes the widget.
                    if (intent.getIntExtra("state", 0) == 0 && !DeviceState.isGaiaConnected()) {  //耳机断开连接
                        AppLogger.i("BURN--有线耳机断开连接,此时暂停煲机...BurnEarn");
                    } else if (intent.getIntExtra("state", 0) == 1) { //耳机连接
                        AppLogger.i("BURN--有线耳机已连接...");
                    }
                }
            }
        }
    }

    /**
     * 监听EQ曲线
     */
    private void updateStyleSlot(WidgetBean widgetBean) {
        // Takes the first slot, in battery, style, video, jiangzao order, whose tagged bean has
        // the style_set style, and writes the new bean's image and name there. The tag itself is
        // not replaced, so the next cycleWidget still moves on from the index stored earlier.
        // getStyle is called on all four tags in turn up to the match, so those slots must already
        // have been tagged by initStyle or cycleWidget.
        WidgetBean batteryWidgetBean = (WidgetBean) batteryDetail.getTag();
        WidgetBean styleWidgetBean = (WidgetBean) styleDetail.getTag();
        WidgetBean desktoptWidgetBean = (WidgetBean) videoDetail.getTag();
        WidgetBean jiangzaoWidgetBean = (WidgetBean) jiangzaoDetail.getTag();
        if (resources.getString(R.string.style_set).equals(batteryWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_barrary, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, widgetBean.getName());
        } else if (resources.getString(R.string.style_set).equals(styleWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_style, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, widgetBean.getName());
        } else if (resources.getString(R.string.style_set).equals(desktoptWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_video, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, widgetBean.getName());
        } else if (resources.getString(R.string.style_set).equals(jiangzaoWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_jiangzao, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, widgetBean.getName());
        }
    }

    /**
     * 监听3D音场
     */
    private void updateVoiceSlot(WidgetBean widgetBean) {
        // Same slot search and write as updateStyleSlot, keyed on the voide_set style; only the
        // first matching slot changes.
        WidgetBean batteryWidgetBean = (WidgetBean) batteryDetail.getTag();
        WidgetBean styleWidgetBean = (WidgetBean) styleDetail.getTag();
        WidgetBean desktoptWidgetBean = (WidgetBean) videoDetail.getTag();
        WidgetBean jiangzaoWidgetBean = (WidgetBean) jiangzaoDetail.getTag();
        if (resources.getString(R.string.voide_set).equals(batteryWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_barrary, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, widgetBean.getName());
        } else if (resources.getString(R.string.voide_set).equals(styleWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_style, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, widgetBean.getName());
        } else if (resources.getString(R.string.voide_set).equals(desktoptWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_video, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, widgetBean.getName());
        } else if (resources.getString(R.string.voide_set).equals(jiangzaoWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_jiangzao, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, widgetBean.getName());
        }
    }

    /**
     * 监听降噪
     */
    private void updateNoiseSlot(WidgetBean widgetBean) {
        // Same slot search and write as updateStyleSlot, keyed on the zao_set style; only the
        // first matching slot changes.
        WidgetBean batteryWidgetBean = (WidgetBean) batteryDetail.getTag();
        WidgetBean styleWidgetBean = (WidgetBean) styleDetail.getTag();
        WidgetBean desktoptWidgetBean = (WidgetBean) videoDetail.getTag();
        WidgetBean jiangzaoWidgetBean = (WidgetBean) jiangzaoDetail.getTag();
        if (resources.getString(R.string.zao_set).equals(batteryWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_barrary, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, widgetBean.getName());
        } else if (resources.getString(R.string.zao_set).equals(styleWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_style, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, widgetBean.getName());
        } else if (resources.getString(R.string.zao_set).equals(desktoptWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_video, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, widgetBean.getName());
        } else if (resources.getString(R.string.zao_set).equals(jiangzaoWidgetBean.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget2_desktor_jiangzao, widgetBean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, widgetBean.getName());
        }
    }

    private void setClickIntents() {
        Intent appIntent = new Intent(this, WelcomeActivity.class);
        appIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the app icon opens WelcomeActivity; FLAG_ACTIVITY_NEW_TASK is set because the
        // launch does not start from an activity.
        PendingIntent pendingAppIntent = PendingIntent.getActivity(this, 6, appIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_desktor_widget2_icon, pendingAppIntent);


        Intent i = new Intent(this, DesktopWidgetActivity2.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The settings button opens DesktopWidgetActivity2 with request code 1.
        PendingIntent pendingContentIntent1 = PendingIntent.getActivity(
                this, 1, i, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_setting2, pendingContentIntent1);


        // The four service intents differ only in their "command" extra, which Intent.filterEquals
        // ignores. The distinct request codes 2 to 5 keep them as separate PendingIntents; with
        // equal codes they would resolve to one intent, and all slots would send the same command.
        Intent batteryIntent = new Intent(this, WidgetService2.class);
        batteryIntent.putExtra("command", CMD_BATTERY);
        PendingIntent batteryPi = PendingIntent.getService(this, 2, batteryIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget2_battary, batteryPi);

        Intent styleIntent = new Intent(this, WidgetService2.class);
        styleIntent.putExtra("command", CMD_STYLE);
        PendingIntent volPi = PendingIntent.getService(this, 3, styleIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget2_style, volPi);

        Intent videoIntent = new Intent(this, WidgetService2.class);
        videoIntent.putExtra("command", CMD_VIDEO);
        PendingIntent desktorPi = PendingIntent.getService(this, 4, videoIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget2_video, desktorPi);

        Intent jiangZaoIntent = new Intent(this, WidgetService2.class);
        jiangZaoIntent.putExtra("command", CMD_JIANGZAO);
        PendingIntent jiangzaoPi = PendingIntent.getService(this, 5, jiangZaoIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget2_jiangzao, jiangzaoPi);


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start without an intent skips the command handling but still pushes the current views
        // below.
        if (intent != null) {
            // A start without a "command" extra, such as the one from Widget2Receiver.onUpdate,
            // yields -1, matches no case, and only posts the event and pushes the views.
            int command = intent.getIntExtra("command", -1);
            switch (command) {
                case CMD_BATTERY:
                    cycleWidget(CMD_BATTERY);
                    break;
                case CMD_STYLE:
                    cycleWidget(CMD_STYLE);
                    break;
                case CMD_VIDEO:
                    cycleWidget(CMD_VIDEO);
                    break;
                case CMD_JIANGZAO:
                    cycleWidget(CMD_JIANGZAO);
                    break;
            }
            // The command is posted for any value, including -1, and this service's own subscriber
            // receives it as well.
            EventBus.getDefault().post(new WidgetCommandEvent
                    (command, false, true));
        }
        // Every start pushes remoteViews, so changes made by cycleWidget reach the home screen
        // even when its own push was skipped by an early return.
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        return super.onStartCommand(intent, flags, startId);
    }


    private void cycleWidget(int cmdType) {


        if (widgetGroups != null) {

            // Commands 3 to 6 map to groups 0 to 3; a group with no checked entry leaves the slot
            // and its index unchanged.
            List<WidgetBean> beans = widgetGroups.get(cmdType - 3);
            if (!hasCheckedEntry(beans)) {
                return;
            }
            // Each branch below assigns this bean before the code after the branches reads it,
            // because cmdType is always one of the four commands here.
            WidgetBean widgetBean = null;
            if (cmdType == CMD_BATTERY) {
                // The index moves forward with wrap-around. With 3 entries and index 2, the
                // increment gives 3, which is not below the size, so the index resets to 0 and
                // entry 0 is shown; the sequence for that group runs 0, 1, 2, 0.
                batteryCycleIndex += 1;
                if (batteryCycleIndex < beans.size()) {
                    widgetBean = beans.get(batteryCycleIndex);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_barrary, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, widgetBean.getName());
                        batteryDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        // An unchecked entry is skipped by calling again, which advances the index
                        // once more. This ends, since hasCheckedEntry has found an entry with
                        // isCheck 1.
                        cycleWidget(cmdType);
                        return;
                    }
                } else {
                    // Resetting to 0 instead of 3 - 3 means the next click moves on to entry 1.
                    batteryCycleIndex = 0;
                    // Entry 0 is read without a size check; hasCheckedEntry has found the group
                    // non-empty.
                    widgetBean = beans.get(0);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_barrary, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, widgetBean.getName());
                        batteryDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }
                }

            } else if (cmdType == CMD_STYLE) {
                // Same advance, wrap and skip as the battery branch, using styleCycleIndex and the
                // style slot's views.
                styleCycleIndex += 1;
                if (styleCycleIndex < beans.size()) {
                    widgetBean = beans.get(styleCycleIndex);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_style, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, widgetBean.getName());
                        styleDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }

                } else {
                    styleCycleIndex = 0;
                    widgetBean = beans.get(0);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_style, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, widgetBean.getName());
                        styleDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }
                }

            } else if (cmdType == CMD_VIDEO) {
                // Same advance, wrap and skip as the battery branch, using videoCycleIndex and the
                // video slot's views.
                videoCycleIndex += 1;
                if (videoCycleIndex < beans.size()) {
                    widgetBean = beans.get(videoCycleIndex);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_video, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, widgetBean.getName());
                        videoDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }
                } else {
                    videoCycleIndex = 0;
                    widgetBean = beans.get(0);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_video, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, widgetBean.getName());
                        videoDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }
                }

            } else if (cmdType == CMD_JIANGZAO) {
                // Same advance, wrap and skip as the battery branch, using noiseCycleIndex and the
                // jiangzao slot's views.
                noiseCycleIndex += 1;
                if (noiseCycleIndex < beans.size()) {
                    widgetBean = beans.get(noiseCycleIndex);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_jiangzao, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, widgetBean.getName());
                        jiangzaoDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }
                } else {
                    noiseCycleIndex = 0;

                    widgetBean = beans.get(0);
                    if (widgetBean.getIsCheck() == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_jiangzao, widgetBean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, widgetBean.getName());
                        jiangzaoDetail.setTag(widgetBean);
                        applyDeviceSetting(widgetBean);
                    } else {
                        cycleWidget(cmdType);
                        return;
                    }
                }
            }

            /** 连接耳机时才显示固件里面的数据 显示小部件电量和时间*/
            if (DeviceState.isGaiaConnected()) {
                // The chosen entry may be a readout such as the battery or time name, so the three
                // readouts are redrawn with live values, replacing the plain name just written.
                showBatteryLevel();
                showMusicTime();
                showStandbyTime();
            }

            // Pending redraws are replaced by two immediate ones, which both rerun the readouts
            // and push the views after this method returns.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_UPDATE);
            handler.sendEmptyMessage(MSG_REFRESH);
            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
            /** 连接设备的情况下 发送指令 */
            if (DeviceState.isGaiaConnected()) {
                // The message code follows the chosen bean's style: ele_set 11, style_set 12,
                // voide_set 13, zao_set 14. Any pending message with that code is removed from
                // handler, and then the bean goes to sendWidgetMessage with messageHandler.
                if (resources.getString(R.string.ele_set).equals(widgetBean.getStyle())) {
                    handler.removeMessages(11);
                    sendWidgetMessage(messageHandler, widgetBean, 11);
                } else if (resources.getString(R.string.voide_set).equals(widgetBean.getStyle())) {
                    handler.removeMessages(13);
                    sendWidgetMessage(messageHandler, widgetBean, 13);
                } else if (resources.getString(R.string.style_set).equals(widgetBean.getStyle())) {
                    handler.removeMessages(12);
                    sendWidgetMessage(messageHandler, widgetBean, 12);
                }else if (resources.getString(R.string.zao_set).equals(widgetBean.getStyle())) {
                    handler.removeMessages(14);
                    sendWidgetMessage(messageHandler, widgetBean, 14);
                }

            }

        }

    }

    /**
     * Works only while the Gaia link is up. The bean's name picks a kind and value for the
     * EventMessage and the matching DeviceState setter: kind 1 with setVal3D 0 to 3, kind 0 with
     * setEq, and kind 2 with setValANC 1 to 3. A name that matches none, such as a readout, does
     * nothing.
     */
    private void applyDeviceSetting(WidgetBean event) {
        if (DeviceState.isGaiaConnected()) {
/*3D音场*/
            if ("关".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 0));
                DeviceState.setVal3D(0);
            } else if ("客厅".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 1));
                DeviceState.setVal3D(1);
            } else if ("小剧场".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 2));
                DeviceState.setVal3D(2);
            } else if ("大剧院".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 3));
                DeviceState.setVal3D(3);
            }
/*曲线：*/
            else if ("低音震撼".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(0, 1));
                DeviceState.setEq(1);
            } else if ("自然原声".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(0, 0));
                DeviceState.setEq(0);
            } else if ("高音通透".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(0, 2));
                DeviceState.setEq(2);
            }
/*降噪：*/
            else if (resources.getString(R.string.zao_set).equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(2, 1));
                DeviceState.setValANC(1);
            } else if ("普通".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(2, 2));
                DeviceState.setValANC(2);
            } else if ("兼听".equals(event.getName())) {
                EventBus.getDefault().post(new EventMessage(2, 3));
                DeviceState.setValANC(3);
            }
        }

    }

    /**
     * 监听eventbus消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(WidgetCommandEvent event) {

        // This runs on the main thread. Command 10 rebuilds all four slots from the stored
        // defaults. An event flagged isWidget1 cycles the same slot here as well.
        if (event.getCommand() == 10) {
            Log.e("TAG", "2-收到消息");
            initStyle();
        } else if (event.isWidget1()) {
            int type = event.getCommand();
            if (type == CMD_BATTERY) {
                cycleWidget(CMD_BATTERY);
            } else if (type == CMD_VIDEO) {
                cycleWidget(CMD_VIDEO);
            } else if (type == CMD_STYLE) {
                cycleWidget(CMD_STYLE);
            } else if (type == CMD_JIANGZAO) {
                cycleWidget(CMD_JIANGZAO);
            }
        }

        // Separate from the command handling above: an event that carries a name is resolved to a
        // stored bean, and if one exists it is drawn into whichever slot currently holds that kind
        // of option.
        String eventName = event.getName();
        if (!TextUtils.isEmpty(eventName)) {
            if (widgetStore != null) {
                Log.e("TAG", eventName + "widgetService2");
                // A null result, meaning the name is unknown to the store, leaves the widget
                // unchanged and pushes nothing.
                WidgetBean widgetBean = widgetStore.getWidgetBeanByName(eventName);
                if (widgetBean != null) {
                    // The name decides the kind: the three EQ names go to the style_set slot, the
                    // four 3D names to the voide_set slot, and the zao_set name and the other two
                    // noise names to the zao_set slot.
                    if (new String("低音震撼").equals(eventName) || new String("自然原声").equals(eventName) || new String("高音通透").equals(eventName)) {
                        /**EQ模式更新*/
                        updateStyleSlot(widgetBean);
                    } else if (new String("关").equals(eventName) || new String("客厅").equals(eventName) || new String("小剧场").equals(eventName) || new String("大剧院").equals(eventName)) {
                        updateVoiceSlot(widgetBean);
                    } else if (resources.getString(R.string.zao_set).equals(eventName) ||"普通".equals(eventName) || "兼听".equals(eventName)) {
                        updateNoiseSlot(widgetBean);
                    }
                    // Pushed even when the name matched none of the three lists, in which case the
                    // views are unchanged.
                    appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
                }
            }
        }
    }


    /**
     * @description 初始化四种模式的默认状态
     */
    @Override
    public void initStyle() {
        // When the groups are not loaded yet, onCreate is run first to load them and build
        // remoteViews.
        if (widgetGroups == null) {
            onCreate();
        }
        // Only groups 0 to 3 have a slot; any further group is iterated but writes nothing.
        for (int i = 0; i < widgetGroups.size(); i++) {
            List<WidgetBean> widgetSlots = widgetGroups.get(i);
            for (int k = 0; k < widgetSlots.size(); k++) {
                WidgetBean data = widgetSlots.get(k);
                // The first checked entry of each group wins. The break leaves only the inner
                // loop, so later checked entries of the same group are never shown here.
                if (data.getIsCheck() == 1) {
                    if (i == 0) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_barrary, data.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, data.getName());
                        batteryDetail.setTag(data);
                        // Storing k as the cycle index makes the next click continue from the
                        // entry after the shown one; for a group whose first checked entry is at
                        // 2, the next click shows entry 3 or wraps to 0.
                        batteryCycleIndex = k;
                        break;
                    } else if (i == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_style, data.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, data.getName());
                        styleDetail.setTag(data);
                        styleCycleIndex = k;
                        break;
                    } else if (i == 2) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_video, data.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, data.getName());
                        videoDetail.setTag(data);
                        videoCycleIndex = k;
                        break;
                    } else if (i == 3) {
                        remoteViews.setImageViewResource(R.id.iv_widget2_desktor_jiangzao, data.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, data.getName());
                        jiangzaoDetail.setTag(data);
                        noiseCycleIndex = k;
                        break;
                    }

                }
            }
        }
        /** 连接耳机时才显示固件里面的数据 显示小部件电量和时间*/
        if (DeviceState.isGaiaConnected()) {
            // When connected, one immediate redraw replaces any pending MSG_UPDATE, and the
            // readouts are also written directly before the push below.
            handler.removeMessages(MSG_UPDATE);
            handler.sendEmptyMessage(MSG_UPDATE);
            showBatteryLevel();
            showMusicTime();
            showStandbyTime();
        }
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
    }


    /**
     * Rewrites the first slot, in battery, style, video, jiangzao order, whose tagged bean is
     * named like the soc string. A nonzero electricity level n shows ele_set followed by (n - 1) *
     * 10 and "%"; for example, level 5 gives 40%. At level 0 the slot falls back to the plain soc
     * label.
     */
    final void showBatteryLevel() {
        WidgetBean batary = (WidgetBean) batteryDetail.getTag();
        WidgetBean style = (WidgetBean) styleDetail.getTag();
        WidgetBean video = (WidgetBean) videoDetail.getTag();
        WidgetBean jiangzao = (WidgetBean) jiangzaoDetail.getTag();
        if (DeviceState.getElectricity() != 0) {
            if (batary != null && resources.getString(R.string.soc).equals(batary.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.ele_set) + (DeviceState.getElectricity() - 1) * 10 + "%");
            } else if (style != null && resources.getString(R.string.soc).equals(style.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.ele_set) + (DeviceState.getElectricity() - 1) * 10 + "%");
            } else if (video != null && resources.getString(R.string.soc).equals(video.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.ele_set) + (DeviceState.getElectricity() - 1) * 10 + "%");
            } else if (jiangzao != null && resources.getString(R.string.soc).equals(jiangzao.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.ele_set) + (DeviceState.getElectricity() - 1) * 10 + "%");
            }
        } else {
            if (batary != null && resources.getString(R.string.soc).equals(batary.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.soc));
            } else if (style != null && resources.getString(R.string.soc).equals(style.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.soc));
            } else if (video != null && resources.getString(R.string.soc).equals(video.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.soc));
            } else if (jiangzao != null && resources.getString(R.string.soc).equals(jiangzao.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.soc));
            }
        }
    }

    /**
     * @description 显示待机时长
     */
    final void showStandbyTime() {
        // Rewrites the first slot whose tagged bean is named like standby_time, choosing the table
        // by ANC value: 1 uses musicDurations, 3 uses lowDurations, anything else standbyTimes.
        // The index is electricity - 1, so for the 10-entry standbyTimes the level must be 1 to
        // 10; level 4 with ANC 2 gives "246.4h". Level 0 shows the plain standby_time label.
        WidgetBean batary = (WidgetBean) batteryDetail.getTag();
        WidgetBean style = (WidgetBean) styleDetail.getTag();
        WidgetBean video = (WidgetBean) videoDetail.getTag();
        WidgetBean jiangzao = (WidgetBean) jiangzaoDetail.getTag();
        if (DeviceState.getElectricity() != 0) {
            if (batary != null && resources.getString(R.string.standby_time).equals(batary.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (style != null && resources.getString(R.string.standby_time).equals(style.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (video != null && resources.getString(R.string.standby_time).equals(video.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (jiangzao != null && resources.getString(R.string.standby_time).equals(jiangzao.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            }
        } else {
            if (batary != null && resources.getString(R.string.standby_time).equals(batary.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.standby_time));
            } else if (style != null && resources.getString(R.string.standby_time).equals(style.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.standby_time));
            } else if (video != null && resources.getString(R.string.standby_time).equals(video.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.standby_time));
            } else if (jiangzao != null && resources.getString(R.string.standby_time).equals(jiangzao.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.standby_time));
            }
        }
    }

    /**
     * @description 显示音乐时长
     */
    final void showMusicTime() {
        // Rewrites the first slot whose tagged bean is named like music_time: ANC value 1 reads
        // socDurations, any other value musicTimes, both at index electricity - 1. Level 3 with
        // ANC 2 gives musicTimes[2], "9.6h", and for this 10-entry table the level must be 1 to
        // 10. Level 0 shows the plain music_time label.
        WidgetBean batary = (WidgetBean) batteryDetail.getTag();
        WidgetBean style = (WidgetBean) styleDetail.getTag();
        WidgetBean video = (WidgetBean) videoDetail.getTag();
        WidgetBean jiangzao = (WidgetBean) jiangzaoDetail.getTag();
        if (DeviceState.getElectricity() != 0) {
            if (batary != null && resources.getString(R.string.music_time).equals(batary.getName())) {
                Log.e("TAG", DeviceState.getValANC() + "");
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (style != null && resources.getString(R.string.music_time).equals(style.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (video != null && resources.getString(R.string.music_time).equals(video.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (jiangzao != null && resources.getString(R.string.music_time).equals(jiangzao.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            }
        } else {
            if (batary != null && resources.getString(R.string.music_time).equals(batary.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_barrary_detail, resources.getString(R.string.music_time));
            } else if (style != null && resources.getString(R.string.music_time).equals(style.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_style_detail, resources.getString(R.string.music_time));
            } else if (video != null && resources.getString(R.string.music_time).equals(video.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_video_detail, resources.getString(R.string.music_time));
            } else if (jiangzao != null && resources.getString(R.string.music_time).equals(jiangzao.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget2_desktor_jiangzao_detail, resources.getString(R.string.music_time));
            }
        }
    }

    public void updateWidget() {


    }

    @Override
    public void onDestroy() {
        // Pending redraws are dropped first so that none runs against a service that is shutting
        // down.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // Each receiver is unregistered only if it was created, and registerReceivers creates all
        // three in onCreate.
        if (killReceiver != null) {
            unregisterReceiver(killReceiver);
        }

        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }
        if (widgetKillReceiver != null) {
            // The kill broadcast goes out on the lowercase action before widgetKillReceiver is
            // unregistered; the field is then cleared so the block cannot run twice on one
            // instance.
            sendBroadcast(killIntent);
            unregisterReceiver(widgetKillReceiver);
            widgetKillReceiver = null;
        }

        // BlueToothService is stopped only when neither the first widget's flag nor the main
        // activity's flag is set, so those users keep the Bluetooth service running.
        if (!SpUtils.getBoolean(WidgetService2.this, "isWidget_1") && !SpUtils.getBoolean(WidgetService2.this, "Main_Activity")) {
            stopService(serviceIntent);
        }
        Log.e("TAG", "桌面小工具2服务关闭");
    }

    /**
     * Returns the live list, so a caller's changes act directly on this service's names.
     */
    public ArrayList<String> getName() {
        return nameList;
    }

    public void setName(int position, String eachName) {
        // Inserts at the given position and shifts later names up by one; a position past the end
        // throws IndexOutOfBoundsException. The store is unchanged until updataNameOrder runs.
        nameList.add(position, eachName);
    }

    public List<List<WidgetBean>> getWidgets() {
        // Returns the live groups that cycleWidget and initStyle read, so changes here alter slot
        // cycling at once, without a reload.
        return widgetGroups;
    }

    public void setWidget(int position, List<WidgetBean> eachWidget) {
        // Inserts the group at position and shifts later groups, which changes which group feeds
        // which slot, since slot i reads group i.
        widgetGroups.add(position, eachWidget);
    }

    public void removeName(String eachName) {
        // Removes only the first name equal to the argument; a missing name leaves the list
        // unchanged.
        nameList.remove(eachName);
    }

    public void removeWidget(ArrayList eachWidget) {
        // Removes the first group equal to the argument, which shifts the following groups down
        // one slot.
        widgetGroups.remove(eachWidget);
    }

    /**
     * Writes each name's current list position to the store; for ["a", "b"], "a" is stored with 0
     * and "b" with 1.
     */
    public void updataNameOrder() {
        for (int i = 0; i < nameList.size(); i++) {
            widgetStore.updataName(nameList.get(i), i);
        }
    }

    public void updateIsCheck(int position, String name, String type) {
        // Passes the change straight to the store; the in-memory groups and the shown slots are
        // not refreshed here.
        widgetStore.updataWidget(position, name, type);
    }

    private void loadWidgetData() {
        // Creates the store if needed, so this also works when it runs before widgetStore is set.
        if (widgetStore == null) {
            widgetStore = new MusicDatabase(this);
        }
        nameList = widgetStore.lookupName();
        widgetGroups = widgetStore.lookupWidget();
    }

    /**
     * MSG_UPDATE and MSG_REFRESH both redraw the battery, music and standby texts while the
     * headset is connected and push the widget views.
     */
    private static class WidgetService2Handler extends Handler {
        /**
         * Holds the service so that a static nested class can reach its views; messages are only
         * processed while the service still has remoteViews.
         */
        private final WidgetService2 service;

        WidgetService2Handler(WidgetService2 service) {
            // Bound to the main looper, so handleMessage runs on the same thread as the receivers
            // and the main-thread EventBus subscriber.
            super(Looper.getMainLooper());
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // A message that arrives before onCreate has built remoteViews does nothing.
            if (service.remoteViews == null) {
                return;
            }
            // Live readouts are drawn only while the Gaia link is up; otherwise the push below
            // shows whatever text the slots already hold.
            if (DeviceState.isGaiaConnected()) {
                service.showBatteryLevel();
                service.showMusicTime();
                service.showStandbyTime();
            }
            service.appWidgetManager.updateAppWidget(service.widgetComponent, service.remoteViews);
        }
    }

    /**
     * Provider of the second home-screen widget. While at least one is placed, "isWidget_2" is set
     * and this service runs.
     */
    public static class Widget2Receiver extends BaseWidgetReceiver {

        @Override
        public void onEnabled(Context context) {
            super.onEnabled(context);
            // The flag is set when the first instance of this widget is placed; other code reads
            // flags like it from SpUtils to decide which services to keep running.
            SpUtils.setBoolean(context, "isWidget_2", true);
        }

        @Override
        public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            // Each update starts the service; a running service gets the start in onStartCommand
            // without a command, so it only posts the event and pushes its views.
            context.startService(new Intent(context, WidgetService2.class));
        }

        @Override
        public void onDisabled(Context context) {
            super.onDisabled(context);
            // When the last instance is removed, the flag is cleared before the service is
            // stopped, so the onDestroy check for the other flags sees an up-to-date state.
            SpUtils.setBoolean(context, "isWidget_2", false);
            context.stopService(new Intent(context, WidgetService2.class));
        }
    }
}

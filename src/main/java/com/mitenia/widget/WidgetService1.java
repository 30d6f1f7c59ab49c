/*
 * Drives a four-slot home-screen widget for a headset. Each slot shows one entry from a
 * database-loaded group. Tapping a slot starts this service with a command extra, which moves the
 * slot to its next enabled entry and applies that entry's setting through EventBus messages and
 * DeviceState. Other components can steer the slots with WidgetCommandEvent posts, and Bluetooth
 * connection changes rebuild or refresh them. While the device link reports connected, a
 * main-thread handler redraws the battery, music and standby texts from DeviceState. onCreate must
 * run first, because every other path reads the views, data and click intents it builds.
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
import com.mitenia.f002.DesktopWidgetActivity1;
import com.mitenia.f002.R;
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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Service behind the 4×1 home-screen widget (layout desktop_widget1, provider Widget1Receiver).
 * The widget has four slots. Each slot cycles through one group of WidgetBean entries loaded from
 * MusicDatabase. Every change goes into the single remoteViews, which is pushed whole with
 * updateAppWidget.
 */
public class WidgetService1 extends BaseWidgetService {
    /**
     * Handler message code for a text redraw. WidgetRefreshHandler never reads the code, so this
     * and the literal 2 sent in cycleWidgetByCommand trigger the same redraw.
     */
    protected static final int MSG_REFRESH = 0x01;
    /**
     * The injected views come from a layout that onCreate inflates but never displays. The four
     * detail TextViews act as holders: their tags record the WidgetBean each slot currently shows,
     * and the update methods read those tags back.
     */
    @ViewInject(R.id.ll_widget_container)
    private LinearLayout widgetContainer;
    /**
     * Broadcast sent from onDestroy; its action string matches the filter registered for
     * serviceKillReceiver.
     */
    private Intent killIntent;
    private BroadcastReceiver killActionReceiver;
    private WidgetServiceKillReceiver serviceKillReceiver;


    boolean initialized = false;
    /**
     * Bound to the main looper, so redraws run on the same thread as the service callbacks and the
     * MAIN EventBus subscriber.
     */
    Handler uiHandler = new WidgetRefreshHandler(this);
    private BluetoothA2dp a2dpProfile2;
    /**
     * Request code for the activity PendingIntents built by updateWidget. Every call uses it.
     */
    private static final int REQUEST_CODE_SETTING = 2;

    @ViewInject(R.id.ll_desktor_widget1_battary)
    private LinearLayout batteryLayout;
    @ViewInject(R.id.iv_widget1_desktor_barrary)
    private ImageView batteryIcon;
    @ViewInject(R.id.tv_widget1_desktor_barrary_detail)
    private TextView batteryText;
    /**
     * Commands 3 to 6 must stay consecutive and in slot order, because cycleWidgetByCommand picks
     * the group with command - COMMAND_BATTERY: 3 maps to group 0 and 6 maps to group 3.
     */
    private static final int COMMAND_BATTERY = 3;

    @ViewInject(R.id.ll_desktor_widget1_style)
    private LinearLayout styleLayout;
    @ViewInject(R.id.iv_widget1_desktor_style)
    private ImageView styleIcon;
    @ViewInject(R.id.tv_widget1_desktor_style_detail)
    private TextView styleText;
    private static final int COMMAND_STYLE = 4;

    @ViewInject(R.id.ll_desktor_widget1_video)
    private LinearLayout videoLayout;
    @ViewInject(R.id.iv_widget1_desktor_video)
    private ImageView videoIcon;
    @ViewInject(R.id.tv_widget1_desktor_video_detail)
    private TextView videoText;
    private static final int COMMAND_VIDEO = 5;

    @ViewInject(R.id.ll_desktor_widget_jiangzao)
    private LinearLayout noiseLayout;
    @ViewInject(R.id.iv_widget1_desktor_jiangzao)
    private ImageView noiseIcon;
    @ViewInject(R.id.tv_widget1_desktor_jiangzao_detail)
    private TextView noiseText;
    private static final int COMMAND_NOISE = 6;

    /**
     * Indexed by DeviceState.getElectricity() - 1, so only levels 1 to 10 select an entry, and
     * level 0 must never reach this array. Entry i is 3.2h × (i + 1); for example, level 3 gives
     * index 2, "9.6h".
     */
    private String[] musicTimes = new String[]{"3.2h", "6.4h", "9.6h", "12.8h", "16h", "19.2h", "22.4h", "25.6h", "28.8h", "32h"};
    /**
     * Indexed the same way as musicTimes, in steps of 61.6h; level 4 gives index 3, "246.4h".
     * updateStandbyText reads it when the ANC value is neither 1 nor 3.
     */
    private String[] standbyTimes = new String[]{"61.6h", "123.2h", "184.8h", "246.4h", "308h", "369.6h", "431.2h", "492.8h", "554.4h", "616h"};

    /**
     * Group names in display order. updataNameOrder writes each name's list position back to the
     * database.
     */
    private ArrayList<String> widgetNames;
    /**
     * One list of entries per slot. initStyle treats index 0 as the battery slot, 1 as style, 2 as
     * video and 3 as noise, and ignores any further group. The field stays null until
     * loadWidgetData runs.
     */
    private List<List<WidgetBean>> widgetGroups;
    private ArrayList<WidgetBean> batteryWidgets;
    private ArrayList<WidgetBean> styleWidgets;
    private ArrayList<WidgetBean> videoWidgets;
    private ArrayList<WidgetBean> noiseWidgets;
    private MusicDatabase widgetDatabase;
    private Intent blueToothIntent;
    private HeadsetPlugReceiver headsetReceiver;

    /**
     * Single accumulating RemoteViews. Setter calls change only this local object until an
     * updateAppWidget call sends its whole state to the launcher.
     */
    RemoteViews remoteViews;
    ComponentName widgetComponent;
    AppWidgetManager appWidgetManager;

    /**
     * Returns a fresh LocalBinder, so clients bound in the same process can call the public list
     * and database methods directly.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Paired with the unregister at the start of onDestroy.
        EventBus.getDefault().register(this);

        startBlueToothService();

        widgetDatabase = new MusicDatabase(this);

        // Inflated only so the fields can be injected. The injected TextViews must exist before
        // initStyle and the text updaters set or read their tags.
        View contentView = LayoutInflater.from(this).inflate(R.layout.desktop_widget1, null);
        x.view().inject(this, contentView);

        // Must come before initStyle, which iterates widgetGroups; cycleWidgetByCommand also
        // returns early while the groups are null.
        loadWidgetData();

        registerReceivers();

        appWidgetManager = AppWidgetManager.getInstance(this);
        widgetComponent = new ComponentName(this, Widget1Receiver.class);
        // remoteViews has to exist before setupClickIntents and initStyle, because both write into
        // it.
        remoteViews = new RemoteViews(getPackageName(), R.layout.desktop_widget1);

        setupClickIntents();
        // Fills every slot from the stored checks and pushes the first full widget state.
        initStyle();
        killIntent = new Intent("com.mitenia.receiver.WidgetServiceKillReceiver");


        /**
         * 事件加点：桌面widget 4*1是否被启动
         */
        try {
            // Each analytics report sits in its own try block, so a failing report cannot stop
            // service startup.
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "4*1 widget");
            MobclickAgent.onEventValue(this, "11201", map, 0);
            logEvent("11201", "4*1 widget");
        } catch (Exception e) {
        }
        /**
         * 事件加点：桌面widget已启动
         */
        try {
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "widget已启动");
            MobclickAgent.onEventValue(this, "11203", map, 0);
            logEvent("11203", "widget已启动");
        } catch (Exception e) {
        }

        // Clears any pending redraw and queues one, so the first text redraw runs after onCreate
        // returns to the main looper.
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.sendEmptyMessage(MSG_REFRESH);
    }

    private void startBlueToothService() {
        // The intent is kept so that onDestroy can stop the same service.
        blueToothIntent = new Intent(this, BlueToothService.class);
        startService(blueToothIntent);
    }

    /**
     * Each slot gets its own service PendingIntent with a distinct request code from 2 to 5.
     * Android treats intents that differ only in extras as equal, so with a shared request code
     * all four taps would deliver the same command extra.
     */
    private void setupClickIntents() {
        Intent settingIntent = new Intent(this, DesktopWidgetActivity1.class);
        settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 opens the settings activity. FLAG_ACTIVITY_NEW_TASK is required because
        // the launch comes from outside an activity.
        PendingIntent settingPendingIntent = PendingIntent.getActivity(this, 1, settingIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.iv_widget_setting, settingPendingIntent);

        Intent batteryRepeatIntent = new Intent(this, WidgetService1.class);
        batteryRepeatIntent.putExtra("command", COMMAND_BATTERY);
        PendingIntent batteryRepeatPendingIntent = PendingIntent.getService(this, 2, batteryRepeatIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget1_battary, batteryRepeatPendingIntent);

        Intent styleRepeatIntent = new Intent(this, WidgetService1.class);
        styleRepeatIntent.putExtra("command", COMMAND_STYLE);
        PendingIntent styleRepeatPendingIntent = PendingIntent.getService(this, 3, styleRepeatIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget1_style, styleRepeatPendingIntent);

        Intent videoRepeatIntent = new Intent(this, WidgetService1.class);
        videoRepeatIntent.putExtra("command", COMMAND_VIDEO);
        PendingIntent videoRepeatPendingIntent = PendingIntent.getService(this, 4, videoRepeatIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget1_video, videoRepeatPendingIntent);

        Intent noiseRepeatIntent = new Intent(this, WidgetService1.class);
        noiseRepeatIntent.putExtra("command", COMMAND_NOISE);
        PendingIntent noiseRepeatPendingIntent = PendingIntent.getService(this, 5, noiseRepeatIntent, 0);
        remoteViews.setOnClickPendingIntent(R.id.ll_desktor_widget_jiangzao, noiseRepeatPendingIntent);
    }

    /**
     * Every start ends by pushing remoteViews, whether or not it carries a command. A start from
     * Widget1Receiver.onUpdate has no extra, so command is -1: no slot cycles, but the event below
     * is still posted with -1.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // intent是从入口PendingIntent传入，包含command标识
        if (intent != null) {
            int command = intent.getIntExtra("command", -1);
            switch (command) {
                case COMMAND_BATTERY:
                    cycleWidgetByCommand(COMMAND_BATTERY);
                    break;

                case COMMAND_STYLE:
                    cycleWidgetByCommand(COMMAND_STYLE);
                    break;

                case COMMAND_VIDEO:
                    cycleWidgetByCommand(COMMAND_VIDEO);
                    break;

                case COMMAND_NOISE:
                    cycleWidgetByCommand(COMMAND_NOISE);
                    break;
            }

            // 标识 widget 标签点击
            EventBus.getDefault().post(new WidgetCommandEvent(command, true, false));
        }

        // refresh widget after updating
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Advances one slot to the next enabled entry of its group, applies that entry's setting to
     * the device, and pushes the widget. Each slot has its own position field.
     */
    private void cycleWidgetByCommand(int command) {
        // Leaves every slot unchanged while the groups are not loaded.
        if (widgetGroups == null) {
            return;
        }
        WidgetBean bean = null;
        // Maps the command to a group index: 3→0, 4→1, 5→2, 6→3.
        List<WidgetBean> currentWidgetGroup = widgetGroups.get(command - COMMAND_BATTERY);
        // The recursion below skips entries whose isCheck is not 1 and stops only on an entry with
        // isCheck 1. This guard must therefore return false for any group without such an entry;
        // otherwise the skipping never ends.
        if (!hasCheckedEntry(currentWidgetGroup)) {
            return;
        }
        // The four branches differ only in the slot's view ids, tag holder and position field.
        // Example: three entries checked [1, 0, 1] and position 0. The position becomes 1, entry 1
        // is unchecked so the call recurses, the position becomes 2, and entry 2 is shown.
        if (command == COMMAND_BATTERY) {
            batteryCycleIndex++;
            if (batteryCycleIndex < currentWidgetGroup.size()) {
                bean = currentWidgetGroup.get(batteryCycleIndex);
                if (bean.getIsCheck() != 1) {
                    // skip entries that are not enabled
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_barrary, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, bean.getName());
                    batteryText.setTag(bean);
                    applyBeanAction(bean);
                }
            } else {
                // Wraps to the first entry after the last one. From position 2 in a three-entry
                // group, the next tap shows entry 0 if it is checked, and otherwise recurses to
                // entry 1.
                batteryCycleIndex = 0;
                bean = currentWidgetGroup.get(batteryCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_barrary, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, bean.getName());
                    batteryText.setTag(bean);
                    applyBeanAction(bean);
                }
            }
        } else if (command == COMMAND_STYLE) {
            styleCycleIndex++;
            if (styleCycleIndex < currentWidgetGroup.size()) {
                bean = currentWidgetGroup.get(styleCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_style, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, bean.getName());
                    styleText.setTag(bean);
                    applyBeanAction(bean);
                }
            } else {
                styleCycleIndex = 0;
                bean = currentWidgetGroup.get(styleCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_style, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, bean.getName());
                    styleText.setTag(bean);
                    applyBeanAction(bean);
                }
            }
        } else if (command == COMMAND_VIDEO) {
            videoCycleIndex++;
            if (videoCycleIndex < currentWidgetGroup.size()) {
                bean = currentWidgetGroup.get(videoCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_video, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, bean.getName());
                    videoText.setTag(bean);
                    applyBeanAction(bean);
                }
            } else {
                videoCycleIndex = 0;
                bean = currentWidgetGroup.get(videoCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_video, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, bean.getName());
                    videoText.setTag(bean);
                    applyBeanAction(bean);
                }
            }
        } else if (command == COMMAND_NOISE) {
            noiseCycleIndex++;
            if (noiseCycleIndex < currentWidgetGroup.size()) {
                bean = currentWidgetGroup.get(noiseCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_jiangzao, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, bean.getName());
                    noiseText.setTag(bean);
                    applyBeanAction(bean);
                }
            } else {
                noiseCycleIndex = 0;
                bean = currentWidgetGroup.get(noiseCycleIndex);
                if (bean.getIsCheck() != 1) {
                    cycleWidgetByCommand(command);
                    return;
                } else {
                    remoteViews.setImageViewResource(R.id.iv_widget1_desktor_jiangzao, bean.getDesktorImage());
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, bean.getName());
                    noiseText.setTag(bean);
                    applyBeanAction(bean);
                }
            }
        }
        // Reached once per tap, in the call that found the checked entry. The device-derived texts
        // are redrawn only while the link is connected, because they read DeviceState values.
        if (DeviceState.isGaiaConnected()) {
            updateBatteryText();
            updateMusicText();
            updateStandbyText();
        }
        uiHandler.removeCallbacksAndMessages(null);
        uiHandler.sendEmptyMessage(MSG_REFRESH);
        // The handler ignores message codes, so these lines queue two identical redraws that run
        // after the synchronous push below.
        uiHandler.sendEmptyMessage(2);
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        if (DeviceState.isGaiaConnected()) {
            // bean is the entry just shown. Its style selects the code under which it goes to
            // messageHandler: ele_set 11, style_set 12, voide_set 13, zao_set 14. A style matching
            // none of these sends nothing.
            if (resources.getString(R.string.ele_set).equals(bean.getStyle())) {
                uiHandler.removeMessages(11);
                sendWidgetMessage(messageHandler, bean, 11);
            } else if (resources.getString(R.string.voide_set).equals(bean.getStyle())) {
                uiHandler.removeMessages(13);
                sendWidgetMessage(messageHandler, bean, 13);
            } else if (resources.getString(R.string.style_set).equals(bean.getStyle())) {
                uiHandler.removeMessages(12);
                sendWidgetMessage(messageHandler, bean, 12);
            } else if (resources.getString(R.string.zao_set).equals(bean.getStyle())) {
                uiHandler.removeMessages(14);
                sendWidgetMessage(messageHandler, bean, 14);
            }
        }
    }

    /**
     * Acts only while the link is connected, matching the entry's name against fixed strings. The
     * four val3D names post EventMessage type 1 and store 0 to 3. The three eq names post type 0,
     * and the three valANC names post type 2. Example: the name equal to R.string.small posts
     * EventMessage(1, 2) and sets val3D to 2. Any other name does nothing.
     */
    private void applyBeanAction(WidgetBean bean) {
        if (DeviceState.isGaiaConnected()) {
            if (resources.getString(R.string.close).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 0));
                DeviceState.setVal3D(0);
            } else if (resources.getString(R.string.keting).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 1));
                DeviceState.setVal3D(1);
            } else if (resources.getString(R.string.small).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 2));
                DeviceState.setVal3D(2);
            } else if (resources.getString(R.string.big).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(1, 3));
                DeviceState.setVal3D(3);
            } else if (resources.getString(R.string.low).equals(bean.getName())) {
                // The eq values do not follow branch order: low stores 1, ziran stores 0 and high
                // stores 2.
                EventBus.getDefault().post(new EventMessage(0, 1));
                DeviceState.setEq(1);
            } else if (resources.getString(R.string.ziran).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(0, 0));
                DeviceState.setEq(0);
            } else if (resources.getString(R.string.high).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(0, 2));
                DeviceState.setEq(2);
            } else if (resources.getString(R.string.jiangzao).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(2, 1));
                DeviceState.setValANC(1);
            } else if (resources.getString(R.string.putong).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(2, 2));
                DeviceState.setValANC(2);
            } else if (resources.getString(R.string.jianting).equals(bean.getName())) {
                EventBus.getDefault().post(new EventMessage(2, 3));
                DeviceState.setValANC(3);
            }
        }
    }

    /**
     * Runs on the main thread. Command 10 rebuilds every slot from the stored
     * checks. For events with isWidget2 set, the four tile commands cycle a slot here the same way
     * a click does. Separately, a non-empty name puts that bean into the slot showing its kind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBackgroundThread(WidgetCommandEvent event) {
        // Command 10 and the isWidget2 cycling exclude each other, but the name handling below
        // runs after either one, or after neither.
        if (event.getCommand() == 10) {
            initStyle();
        } else if (event.isWidget2()) {
            int command = event.getCommand();
            if (command == COMMAND_BATTERY ||
                    command == COMMAND_VIDEO ||
                    command == COMMAND_STYLE ||
                    command == COMMAND_NOISE) {

                cycleWidgetByCommand(command);
            }
        }

        String name = event.getName();
        // A name takes effect only if the database holds a bean with that name; an unknown name
        // returns before the push. A known name outside the three lists leaves the views unchanged
        // but still pushes them.
        if (!TextUtils.isEmpty(name) && widgetDatabase != null) {
            WidgetBean bean = widgetDatabase.getWidgetBeanByName(name);

            if (bean == null) {
                return;
            }
            if (resources.getString(R.string.low).equals(name) ||
                    resources.getString(R.string.ziran).equals(name) ||
                    resources.getString(R.string.high).equals(name)) {

                // eq names go to the slot showing a style_set entry, val3D names to a voide_set
                // slot, and valANC names to a zao_set slot. Each helper updates only the first
                // matching slot.
                updateStyleWidget(bean);

            } else if (resources.getString(R.string.close).equals(name) ||
                    resources.getString(R.string.keting).equals(name) ||
                    resources.getString(R.string.small).equals(name) ||
                    resources.getString(R.string.big).equals(name)) {

                updateVoiceWidget(bean);

            } else if (resources.getString(R.string.jiangzao).equals(name) ||
                    resources.getString(R.string.putong).equals(name) ||
                    resources.getString(R.string.jianting).equals(name)) {

                updateNoiseWidget(bean);

            }

            appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
        }
    }

    /**
     * For each group, shows the first entry with isCheck 1 in the matching slot and stores its
     * position, so the next tap advances from there. A group with no checked entry leaves its
     * slot, tag and position as they were.
     */
    @Override
    public void initStyle() {
        if (widgetGroups == null) {
            onCreate();
        }
        for (int i = 0; i < widgetGroups.size(); i++) {
            List<WidgetBean> widgetGroup = widgetGroups.get(i);
            for (int j = 0; j < widgetGroup.size(); j++) {
                WidgetBean bean = widgetGroup.get(j);
                int checkWidget = bean.getIsCheck();
                if (checkWidget == 1) {
                    if (i == 0) {
                        remoteViews.setImageViewResource(R.id.iv_widget1_desktor_barrary, bean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, bean.getName());
                        batteryText.setTag(bean);
                        batteryCycleIndex = j;
                        // break leaves only the inner loop, which ends the search in this group at
                        // its first checked entry.
                        break;
                    } else if (i == 1) {
                        remoteViews.setImageViewResource(R.id.iv_widget1_desktor_style, bean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, bean.getName());
                        styleText.setTag(bean);
                        styleCycleIndex = j;
                        break;
                    } else if (i == 2) {
                        remoteViews.setImageViewResource(R.id.iv_widget1_desktor_video, bean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, bean.getName());
                        videoText.setTag(bean);
                        videoCycleIndex = j;
                        break;
                    } else if (i == 3) {
                        remoteViews.setImageViewResource(R.id.iv_widget1_desktor_jiangzao, bean.getDesktorImage());
                        remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, bean.getName());
                        noiseText.setTag(bean);
                        noiseCycleIndex = j;
                        break;
                    }
                }
            }
        }

        // While connected, queues a redraw and also redraws the texts now. While disconnected,
        // slots show plain entry names.
        if (DeviceState.isGaiaConnected()) {
            uiHandler.removeMessages(MSG_REFRESH);
            uiHandler.sendEmptyMessage(MSG_REFRESH);

            updateBatteryText();
            updateMusicText();
            updateStandbyText();
        }

        // refresh widget after updating
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
    }

    /**
     * Registers the receivers that onDestroy later unregisters when non-null, including the
     * headset and Bluetooth-state receiver and the receiver for killIntent's action.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter(
                "COM.MITENIA.RECEIVER.WIDGETSERVICEKILLRECEIVER");
        registerReceiver(killActionReceiver, intentFilter);

        headsetReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction(Intent.ACTION_HEADSET_PLUG);
        // Connection-state changes reach HeadsetPlugReceiver, which rebuilds the slots when the
        // headset is gone.
        intentFilter1.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        registerReceiver(headsetReceiver, intentFilter1);

        serviceKillReceiver = new WidgetServiceKillReceiver();
        IntentFilter filter = new IntentFilter("com.mitenia.receiver.WidgetServiceKillReceiver");
        registerReceiver(serviceKillReceiver, filter);
    }

    /**
     * Checks the slots in the order battery, style, video, noise; the first whose bean has style
     * style_set takes the new image and name. Every tag the chain reaches is dereferenced without
     * a null check, so those slots must already hold a bean. The slot's tag keeps its old bean.
     */
    private void updateStyleWidget(WidgetBean bean) {
        WidgetBean batteryTag = (WidgetBean) batteryText.getTag();
        WidgetBean styleTag = (WidgetBean) styleText.getTag();
        WidgetBean videoTag = (WidgetBean) videoText.getTag();
        WidgetBean noiseTag = (WidgetBean) noiseText.getTag();
        if (resources.getString(
                R.string.style_set).equals(
                batteryTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_barrary, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, bean.getName());

        } else if (resources.getString(
                R.string.style_set).equals(
                styleTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_style, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, bean.getName());

        } else if (resources.getString(
                R.string.style_set).equals(
                videoTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_video, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, bean.getName());

        } else if (resources.getString(
                R.string.style_set).equals(
                noiseTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_jiangzao, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, bean.getName());

        }
    }

    /**
     * Same first-match rule as updateStyleWidget, applied to slots whose bean has style voide_set.
     */
    private void updateVoiceWidget(WidgetBean bean) {
        WidgetBean batteryTag = (WidgetBean) batteryText.getTag();
        WidgetBean styleTag = (WidgetBean) styleText.getTag();
        WidgetBean videoTag = (WidgetBean) videoText.getTag();
        WidgetBean noiseTag = (WidgetBean) noiseText.getTag();

        if (resources.getString(R.string.voide_set).equals(batteryTag.getStyle())) {
            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_barrary, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, bean.getName());

        } else if (resources.getString(R.string.voide_set).equals(styleTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_style, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, bean.getName());

        } else if (resources.getString(R.string.voide_set).equals(videoTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_video, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, bean.getName());

        } else if (resources.getString(R.string.voide_set).equals(noiseTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_jiangzao, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, bean.getName());

        }
    }

    /**
     * Same first-match rule, applied to slots whose bean has style zao_set.
     */
    private void updateNoiseWidget(WidgetBean bean) {
        WidgetBean batteryTag = (WidgetBean) batteryText.getTag();
        WidgetBean styleTag = (WidgetBean) styleText.getTag();
        WidgetBean videoTag = (WidgetBean) videoText.getTag();
        WidgetBean noiseTag = (WidgetBean) noiseText.getTag();

        if (resources.getString(R.string.zao_set).equals(batteryTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_barrary, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, bean.getName());

        } else if (resources.getString(R.string.zao_set).equals(styleTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_style, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, bean.getName());

        } else if (resources.getString(R.string.zao_set).equals(videoTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_video, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, bean.getName());

        } else if (resources.getString(R.string.zao_set).equals(noiseTag.getStyle())) {

            remoteViews.setImageViewResource(R.id.iv_widget1_desktor_jiangzao, bean.getDesktorImage());
            remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, bean.getName());

        }
    }

    /**
     * Finds the first slot whose bean name equals the soc string, skipping null tags. With
     * electricity 7, it shows the widget_soc label plus (7 - 1) × 10 = 60%. With 0, it falls back
     * to the plain soc label. Only that one slot's text changes.
     */
    final void updateBatteryText() {
        WidgetBean batteryTag = (WidgetBean) batteryText.getTag();
        WidgetBean styleTag = (WidgetBean) styleText.getTag();
        WidgetBean videoTag = (WidgetBean) videoText.getTag();
        WidgetBean noiseTag = (WidgetBean) noiseText.getTag();

        if (DeviceState.getElectricity() != 0) {
            if (batteryTag != null && resources.getString(R.string.soc).equals(batteryTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, resources.getString(R.string.widget_soc) + (DeviceState.getElectricity() - 1) * 10 + "%");
            } else if (styleTag != null && resources.getString(R.string.soc).equals(styleTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, resources.getString(R.string.widget_soc) + (DeviceState.getElectricity() - 1) * 10 + "%");
            } else if (videoTag != null && resources.getString(R.string.soc).equals(videoTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, resources.getString(R.string.widget_soc) + (DeviceState.getElectricity() - 1) * 10 + "%");
            } else if (noiseTag != null && resources.getString(R.string.soc).equals(noiseTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, resources.getString(R.string.widget_soc) + (DeviceState.getElectricity() - 1) * 10 + "%");
            }
        } else {
            if (batteryTag != null && resources.getString(R.string.soc).equals(batteryTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, resources.getString(R.string.soc));
            } else if (styleTag != null && resources.getString(R.string.soc).equals(styleTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, resources.getString(R.string.soc));
            } else if (videoTag != null && resources.getString(R.string.soc).equals(videoTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, resources.getString(R.string.soc));
            } else if (noiseTag != null && resources.getString(R.string.soc).equals(noiseTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, resources.getString(R.string.soc));
            }
        }
    }

    /**
     * For the first slot named standby_time, ANC value 1 reads musicDurations, 3 reads
     * lowDurations and any other value reads standbyTimes, each at electricity - 1. Example:
     * electricity 2 with ANC 2 gives the standby label plus "123.2h". Electricity 0 shows the
     * plain label, which keeps index -1 out of the arrays.
     */
    final void updateStandbyText() {
        WidgetBean batteryTag = (WidgetBean) batteryText.getTag();
        WidgetBean styleTag = (WidgetBean) styleText.getTag();
        WidgetBean videoTag = (WidgetBean) videoText.getTag();
        WidgetBean noiseTag = (WidgetBean) noiseText.getTag();

        if (DeviceState.getElectricity() != 0) {
            if (batteryTag != null && resources.getString(R.string.standby_time).equals(batteryTag.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail,
                            resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail,
                            resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail,
                            resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (styleTag != null && resources.getString(R.string.standby_time).equals(styleTag.getName())) {
                if (DeviceState.getValANC() == 1) {

                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail,
                            resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail,
                            resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail,
                            resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (videoTag != null && resources.getString(R.string.standby_time).equals(videoTag.getName())) {
                if (DeviceState.getValANC() == 1) {

                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail,
                            resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail,
                            resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail,
                            resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (noiseTag != null && resources.getString(R.string.standby_time).equals(noiseTag.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail,
                            resources.getString(R.string.standby) + musicDurations[DeviceState.getElectricity() - 1]);
                } else if (DeviceState.getValANC() == 3) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail,
                            resources.getString(R.string.standby) + lowDurations[DeviceState.getElectricity() - 1]);

                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail,
                            resources.getString(R.string.standby) + standbyTimes[DeviceState.getElectricity() - 1]);
                }
            }
        } else {
            if (batteryTag != null && resources.getString(R.string.standby_time).equals(batteryTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, resources.getString(R.string.standby_time));
            } else if (styleTag != null && resources.getString(R.string.standby_time).equals(styleTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, resources.getString(R.string.standby_time));
            } else if (videoTag != null && resources.getString(R.string.standby_time).equals(videoTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, resources.getString(R.string.standby_time));
            } else if (noiseTag != null && resources.getString(R.string.standby_time).equals(noiseTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, resources.getString(R.string.standby_time));
            }
        }
    }

    /**
     * For the first slot named music_time, ANC value 1 reads socDurations and any other value
     * reads musicTimes, at electricity - 1. Electricity 10 with ANC 0 gives the music label plus
     * "32h". Electricity 0 shows the plain label.
     */
    final void updateMusicText() {
        WidgetBean batteryTag = (WidgetBean) batteryText.getTag();
        WidgetBean styleTag = (WidgetBean) styleText.getTag();
        WidgetBean videoTag = (WidgetBean) videoText.getTag();
        WidgetBean noiseTag = (WidgetBean) noiseText.getTag();
        if (DeviceState.getElectricity() != 0) {
            if (batteryTag != null && resources.getString(R.string.music_time).equals(batteryTag.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail,
                            resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail,
                            resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (styleTag != null && resources.getString(R.string.music_time).equals(styleTag.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail,
                            resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail,
                            resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (videoTag != null && resources.getString(R.string.music_time).equals(videoTag.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail,
                            resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail,
                            resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            } else if (noiseTag != null && resources.getString(R.string.music_time).equals(noiseTag.getName())) {
                if (DeviceState.getValANC() == 1) {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail,
                            resources.getString(R.string.music) + socDurations[DeviceState.getElectricity() - 1]);
                } else {
                    remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail,
                            resources.getString(R.string.music) + musicTimes[DeviceState.getElectricity() - 1]);
                }
            }
        } else {
            if (batteryTag != null && resources.getString(R.string.music_time).equals(batteryTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_barrary_detail, resources.getString(R.string.music_time));
            } else if (styleTag != null && resources.getString(R.string.music_time).equals(styleTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_style_detail, resources.getString(R.string.music_time));
            } else if (videoTag != null && resources.getString(R.string.music_time).equals(videoTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_video_detail, resources.getString(R.string.music_time));
            } else if (noiseTag != null && resources.getString(R.string.music_time).equals(noiseTag.getName())) {
                remoteViews.setTextViewText(R.id.tv_widget1_desktor_jiangzao_detail, resources.getString(R.string.music_time));
            }
        }
    }

    /**
     * Binds the view with id styleWidget to launch the given activity and pushes the widget at
     * once. The caller's intent object gains the NEW_TASK flag.
     */
    public void updateWidget(Intent intent, int styleWidget) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, REQUEST_CODE_SETTING, intent, 0);
        remoteViews.setOnClickPendingIntent(styleWidget, pendingIntent);
        appWidgetManager.updateAppWidget(widgetComponent, remoteViews);
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no event handler touches the views during teardown.
        EventBus.getDefault().unregister(this);

        super.onDestroy();
        // Drops queued redraws, so the handler does not push views after the service is gone.
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (killActionReceiver != null) {
            unregisterReceiver(killActionReceiver);
        }

        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
        }

        if (serviceKillReceiver != null) {
            // Broadcasts on killIntent's action before this service's own receiver for that action
            // is removed.
            sendBroadcast(killIntent);
            unregisterReceiver(serviceKillReceiver);
            serviceKillReceiver = null;
        }

        // BlueToothService keeps running while the "isWidget_2" or "Main_Activity" preference is
        // true. Otherwise the service started in onCreate is stopped here.
        if (!SpUtils.getBoolean(this, "isWidget_2") && !SpUtils.getBoolean(this, "Main_Activity")) {
            stopService(blueToothIntent);
        }
    }

    /**
     * Returns the live list, so a caller's changes alter this service's order and the next
     * updataNameOrder.
     */
    public ArrayList<String> getName() {
        return widgetNames;
    }

    /**
     * Inserts at idex and shifts later names right; an idex above the size throws
     * IndexOutOfBoundsException. Only the in-memory list changes.
     */
    public void setName(int idex, String name) {
        widgetNames.add(idex, name);
    }

    public List<List<WidgetBean>> getWidgets() {
        return widgetGroups;
    }

    /**
     * Same insert rule as setName, applied to groups. initStyle maps slots by list position, so an
     * insert shifts which slot each later group feeds.
     */
    public void setWidget(int idex, List<WidgetBean> widgetBean) {
        widgetGroups.add(idex, widgetBean);
    }

    /**
     * Removes only the first equal name.
     */
    public void removeName(String name) {
        widgetNames.remove(name);
    }

    /**
     * Removes the first stored group that equals arrayList by equals.
     */
    public void removeWidget(ArrayList arrayList) {
        widgetGroups.remove(arrayList);
    }

    /**
     * Persists the current order by storing the name at position i with i. For example, after [A,
     * B] is reordered to [B, A], it writes B→0 and A→1.
     */
    public void updataNameOrder() {
        for (int i = 0; i < widgetNames.size(); i++) {
            widgetDatabase.updataName(widgetNames.get(i), i);
        }
    }

    /**
     * Writes straight to the database through updataWidget; widgetGroups in memory is not touched.
     */
    public void updateIsCheck(int idex, String name, String isCheck) {
        widgetDatabase.updataWidget(idex, name, isCheck);
    }

    public int getIsCheckCount(String isCheck) {
        return widgetDatabase.getIsCheck(isCheck);
    }

    /**
     * Replaces both lists with fresh reads from the database, creating the database first if
     * needed.
     */
    private void loadWidgetData() {
        if (widgetDatabase == null) {
            widgetDatabase = new MusicDatabase(this);
        }
        widgetNames = widgetDatabase.lookupName();
        widgetGroups = widgetDatabase.lookupWidget();
    }

    public class LocalBinder extends Binder {
        public WidgetService1 getService() {
            return WidgetService1.this;
        }
    }

    /**
     * On a Bluetooth connection-state change, a lost headset rebuilds the slots through initStyle,
     * which skips the text redraw while disconnected. A present headset logs an analytics event
     * and queues a fresh redraw. Wired plug broadcasts are only logged.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                AppLogger.i("BURN--蓝牙适配器连接状态发生变化，判断是否为蓝牙耳机掉线...BurnEarn");
                if (!BluetoothHelper.isConnHeadSet()) {
                    Log.e("TAG", "蓝牙断开连接");
                    initStyle();
                } else {
                    /**
                     * 事件加点:link 已连接
                     */
                    Map map = new HashMap<String, String>();
                    map.put("isLog", "link");
                    MobclickAgent.onEventValue(WidgetService1.this, "10013", map, 0);
                    WidgetService1.this.logEvent("10013", "weight连接上耳机");
                }
                if (BluetoothHelper.isConnHeadSet()) {
                    if (!SpUtils.getBoolean(getApplicationContext(), "isWidget_2")) {
                    }
                    // Discards any queued redraw before queuing one, so a burst of broadcasts
                    // leaves a single pending redraw.
                    uiHandler.removeCallbacksAndMessages(null);
                    uiHandler.sendEmptyMessage(MSG_REFRESH);
                }

            } else if (Intent.ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra("state")) {
                //有线耳机插拔广播 1为插入，0为拔出
                if (intent.getIntExtra("state", 0) == 0 && !DeviceState.isGaiaConnected()) {
                    AppLogger.i("BURN--有线耳机断开连接,此时暂停煲机...BurnEarn");
                } else if (intent.getIntExtra("state", 0) == 1) {
                    AppLogger.i("BURN--有线耳机已连接...");
                }
            }

        }
    }

    /**
     * Redraws the battery, music and standby texts while the headset is connected and pushes the
     * widget views.
     */
    private static class WidgetRefreshHandler extends Handler {
        /**
         * Holds a strong reference to the service; onDestroy clears the pending messages.
         */
        private final WidgetService1 service;

        WidgetRefreshHandler(WidgetService1 service) {
            // Uses the main looper, so edits to remoteViews here never overlap with service
            // callbacks or the MAIN EventBus subscriber.
            super(Looper.getMainLooper());
            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // Does nothing if a message arrives before remoteViews exists; msg.what is never read.
            if (service.remoteViews == null) {
                return;
            }
            if (DeviceState.isGaiaConnected()) {
                service.updateBatteryText();
                service.updateMusicText();
                service.updateStandbyText();
            }
            service.appWidgetManager.updateAppWidget(service.widgetComponent, service.remoteViews);
        }
    }

    /**
     * Provider of the first home-screen widget. While at least one is placed, "isWidget_1" is set
     * and this service runs.
     */
    public static class Widget1Receiver extends BaseWidgetReceiver {

        /**
         * Called when the first instance of this widget is placed.
         */
        @Override
        public void onEnabled(Context context) {
            super.onEnabled(context);
            SpUtils.setBoolean(context, "isWidget_1", true);
        }

        /**
         * Starts the service on each update. A start without a command extra is a plain refresh in
         * onStartCommand.
         */
        @Override
        public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
            super.onUpdate(context, appWidgetManager, appWidgetIds);
            context.startService(new Intent(context, WidgetService1.class));
        }

        /**
         * Called when the last instance is removed. It clears the flag and stops the service,
         * whose onDestroy then decides whether BlueToothService stops too.
         */
        @Override
        public void onDisabled(Context context) {
            super.onDisabled(context);
            SpUtils.setBoolean(context, "isWidget_1", false);
            context.stopService(new Intent(context, WidgetService1.class));
        }
    }
}

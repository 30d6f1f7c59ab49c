/*
 * Drives the settings screen for one connected earphone type. onCreate reads the launching
 * intent's mode extra into deviceType and shows or hides setting rows to match it. onResume copies
 * switch states from the shared DeviceInfo into the boolean fields and icons, and taps send
 * DeviceOperation events or call FiilManager directly. Device feedback arrives as CommandRequest
 * events on the main thread; these refresh single switches, lock or unlock controls, or show
 * failure dialogs, and most are ignored while a different kind of earphone is connected. The
 * Handler, the BroadcastReceiver and the event handler share the mode and touchLocked fields, and
 * touchLocked makes onKeyDown swallow keys.
 */
package com.mitenia.f002.MoreSetting;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mitenia.bean.BoundSingle;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.VersionResponse;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.bean.BoundDeviceManager;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.HeartWearActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.RunningActivity;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.MoreSetHelper;
import com.mitenia.utils.BluetoothDataManager;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.StepCounterListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FIILT1XSMoreSettingActivity extends FiilBaseActivity {

    // 页面是否处于前台
    public static boolean resumed = false;
    // 返回按钮
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;

    // 连接的提示文本
    @ViewInject(R.id.tv_conn_fill)
    private TextView titleText;

    // 搜索的按钮
    @ViewInject(R.id.iv_moreset_search)
    private ImageView searchIcon;

    /**
     * setNecklaceState disables this icon when the device's necklace mode is on, and enables it
     * when the mode is off.
     */
    @ViewInject(R.id.iv_moreset_records)
    private ImageView recordsIcon;

    @ViewInject(R.id.fl_moreset_records)
    private FrameLayout recordsFrame;

    @ViewInject(R.id.rl_moreset_records)
    private RelativeLayout recordsLayout;

    // 语音的图标
    @ViewInject(R.id.iv_moreset_voice)
    private ImageView voiceIcon;

    // 提示的图标
    @ViewInject(R.id.iv_moreset_hint)
    private ImageView hintIcon;

    // 高酷音频编码的图标
    @ViewInject(R.id.iv_moreset_aptx)
    private ImageView aptxIcon;

    // 搜索的布局
    @ViewInject(R.id.fl_moreset_search)
    private FrameLayout searchFrame;

    /**
     * applyDeviceTypeLayout shows this row only for deviceType 5 and 250 and hides it for 22, 21
     * and 26. For the other types it keeps the visibility given in the layout file.
     */
    @ViewInject(R.id.rl_moreset_search)
    private RelativeLayout searchLayout;

    /**
     * applyDeviceTypeLayout makes this row visible only for deviceType 22, 21 and 26. Its taps go
     * to the rl_synchronization case of ClickHandler.
     */
    @ViewInject(R.id.rl_synchronization)
    private RelativeLayout synchronizationLayout;

    // 音频的布局
    @ViewInject(R.id.fl_moreset_voice)
    private FrameLayout voiceFrame;

    // 提示的布局
    @ViewInject(R.id.fl_moreset_hint)
    private FrameLayout hintFrame;

    // 高酷音频编码的布局
    @ViewInject(R.id.fl_moreset_aptx)
    private FrameLayout aptxFrame;

    // 高酷音频编码的整体的布局
    @ViewInject(R.id.rl_moreset_aptx)
    private RelativeLayout aptxLayout;

    // 设备的提示布局
    @ViewInject(R.id.rl_moreset_hint)
    private RelativeLayout hintLayout;

    // 智能佩戴的整体布局
    @ViewInject(R.id.rl_moreset_wear)
    private RelativeLayout wearLayout;

    // 智能佩戴的图标
    @ViewInject(R.id.iv_moreset_wear)
    private ImageView wearIcon;

    // 智能佩戴的布局
    @ViewInject(R.id.fl_moreset_wear)
    private FrameLayout wearFrame;

    // 语言的切换布局
    @ViewInject(R.id.rl_moreset_language)
    private RelativeLayout languageLayout;

    // 语言切换
    @ViewInject(R.id.tv_moreset_language)
    private TextView languageText;

    // 自动延时关闭
    @ViewInject(R.id.rl_moreset_auto)
    private RelativeLayout autoLayout;

    // 自动延时关闭的文本
    @ViewInject(R.id.tv_moreset_auto)
    private TextView autoText;


    // 语音的开关
    private boolean voiceOn;

    // 佩戴的开关
    private boolean wearOn;

    // 提示的开关
    private boolean hintOn;

    // 亮度的开关
    private boolean brightOn;

    // 高酷音频的开关
    private boolean aptxOn;

    // 设备的开关
    private boolean searchOn;

    // 记录夹的开关
    private boolean necklaceOn;


    // 设置的整体的布局
    @ViewInject(R.id.ll_moreset)
    private LinearLayout settingsLayout;
    /**
     * A tap opens the restore-defaults dialog, but only while the connected ear type equals
     * deviceType. setControlsEnabled(false) disables it during an operation, and command 5 makes
     * it clickable again.
     */
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout resetLayout;
    @ViewInject(R.id.rl_moreset_heartwear)
    private RelativeLayout heartWearLayout;
    /**
     * Hidden for deviceType 22, 21 and 26; the other types keep the visibility given in the layout
     * file.
     */
    @ViewInject(R.id.rl_moreset_voice)
    private RelativeLayout voiceLayout;

    // 时间的暂存
    private String[] timingLabels;
    /**
     * Runs parallel to timingLabels, so index i of one matches index i of the other. For types 8,
     * 5, 247 and 250 it holds 60, 120, 240 and 0; for all other types it holds 15, 30, 60, 120,
     * 240 and 0. Both arrays are handed to MoreSetHelper together.
     */
    private int[] timingValues;

    // 总的进度
    private long totalSize;

    // 固件的信息
    private VersionResponse versionBean;
    // 充电的状态
    private boolean charging;

    // 广播接收者
    private MyReceiver receiver;
    // 当前服务的Intent
    private Intent serviceIntent;
    // 当前下载的固件的路径
    private String downloadPath;

    // 电量的等级
    private int batteryLevel;

    // 绑定集合
    private ArrayList<BoundSingle> boundList;
    //设备类型
    private int deviceType;
    /**
     * Counts wear-switch taps on this screen. While it equals 1 or 2, command 20 returns without
     * touching the wear switch. From the third tap on, command 20 updates the switch again; the
     * count is never reset while the activity lives.
     */
    private int wearTapCount = 0;
    /**
     * Progress state of the firmware flow. It starts at DEFAULT, goes back to DEFAULT on handler
     * message 1 and on command 6 while disconnected, and becomes DOWNLOAD_SUCCESS when the
     * receiver sees a count of 100 or when command 36 arrives. Handler message 0 acts only while
     * it is UPDATAING.
     */
    private Mode mode = Mode.DEFAULT;

    /**
     * Captured once in onCreate. The type checks elsewhere read the ear type from DeviceInfo again
     * on each call.
     */
    private int earType = 0;
    //操作进行中时进行拦截
    private boolean touchLocked = false;
    /**
     * Opens the touch-sensitivity screen, but only when isConnectFiilT1XS reports a connection.
     */
    @ViewInject(R.id.rl_touch_sensitivity)
    private RelativeLayout touchSensitivityLayout;
    /**
     * Opens either the wear-sensitivity screen or its error screen, after the connection, sensor
     * and wear-status checks in ClickHandler.
     */
    @ViewInject(R.id.rl_wear_sensitivity)
    private RelativeLayout wearSensitivityLayout;
	/**
	 * Values stored in the mode field. The handler compares mode with UPDATAING, the event handler
	 * compares it with DEFAULT, and the receiver and command 36 assign DOWNLOAD_SUCCESS.
	 */
	private enum Mode {
        DEFAULT,
        HAVE_UODATA,
        UPDATAING,
        DOWNLOAD_SUCCESS,
    }

    // 下载的一个控制的handler
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // Receives messages from the restart dialog, which is given this handler in
        // showRestartDialog, and from command 16, which sends what 0. It runs on the main thread
        // because the Handler was built with the looper of the thread that created the activity.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 设备的对象
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            switch (msg.what) {

                // Shows a toast, re-enables the controls, clears the interception lock and returns
                // mode to DEFAULT. setControlsEnabled(true) already clears touchLocked, so the
                // separate assignment repeats that same result.
                case 1:

                    ToastUtils.getInstanse(getApplicationContext()).showToast(getString(R.string.heatset_link_chong));
                    //恢复按钮的状态
                    restoreControls();
                    //解除拦截锁
                    touchLocked = false;
                    //回到默认状态
                    mode = Mode.DEFAULT;
                    break;
                // While the device is connected and mode is UPDATAING, posts CommandRequest 111 on
                // the EventBus. This case has no break, so it falls into default, which only
                // breaks.
                case 0:
                    // 设备已连接并且处于升级中
                    if (deviceInfo.isGaiaConnect()) {
                        // This return leaves handleMessage entirely, so nothing is posted when no
                        // update is running.
                        if (mode != Mode.UPDATAING) return;
                        CommandRequest commandRequest = new CommandRequest(111);
                        EventBus.getDefault().post(commandRequest);
                    }
                default:
                    break;
                // Placed after default but still matched by its value. It re-reads every switch
                // state from DeviceInfo through refreshStates.
                case 2:
                    refreshStates();
                    break;
            }
        }
    };
    //启动运动
    protected StepCounterListener oneWayListener = new StepCounterListener() {
        @Override
        public void OnwWayStep(int sportmode, int duration) {

        }

        @Override
        public void oneWayMode(boolean mode) {
            if(mode){
                // Starts RunningActivity with the arguments 2 and true, but only for deviceType 6
                // or 11 and only when oneWayMode is given true.
                if(deviceType == 6 || deviceType == 11){
                    RunningActivity.actionStart(FIILT1XSMoreSettingActivity.this,2,true);
                }
            }
        }

        @Override
        public void countDown() {

        }

        @Override
        public void oneWaySecond(long sec) {

        }

        @Override
        public void totalStep(int step) {

        }

        @Override
        public void detailStep() {

        }
    };

    /**
     * 删除下载完后的固件的包
     */
    private void deleteDownloadedFiles() {
        // Picks the target by the connected ear type, not by deviceType. Types 5 and 7 use the
        // directory in downloadPath; every other type uses the single file path from
        // DeviceState.getUpFilePath().
        File file = null;

        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.getEarType() == 5 || deviceInfo.getEarType() == 7) {
            // Nothing is deleted until the receiver has stored a non-empty path.
            if (downloadPath == null || "".equals(downloadPath))
                return;
            file = new File(downloadPath);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles returns null on an I/O error. Each direct child is deleted and then
                // the directory itself, and File.delete removes a directory only when it is empty.
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
                file.delete();
            }
        } else {
            File fileUp = new File(DeviceState.getUpFilePath());
            if (fileUp.exists()) {
                fileUp.delete();
            }
        }
    }

    /**
     * @Title: restoreControls
     */
    private void restoreControls() {
        // Same as setControlsEnabled(true), which re-enables the listed views and clears
        // touchLocked.
        setControlsEnabled(true);
    }

    /**
     * @Title: hideSettingsLayout
     */
    private void hideSettingsLayout() {
        // Hides the whole settings block for deviceType 1, 3 and 4.
        settingsLayout.setVisibility(View.GONE);
    }


    /**
     * @param device 设备对象
     * @Title: showEndOneWayDialog 方法
     */
    private void showEndOneWayDialog(DeviceInfo device) {
        // Shows the end-session dialog only when DeviceInfo reports a sport session running. The
        // set_line_net button posts DeviceOperation 37 and then dismisses the dialog; set_tousor
        // only dismisses it.
        if (device.isSport()) {
            DeleteDialogManager.getInstance().enjoyKeep(FIILT1XSMoreSettingActivity.this, getString(R.string.one_waying_hint),
                    getString(R.string.end_one_way), getString(R.string.cancel),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.set_line_net:
                                    EventBus.getDefault().post(new DeviceOperation(37));
                                    // 隐藏对话框
                                    DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    break;
                                case R.id.set_tousor:
                                    // 隐藏对话框
                                    DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    break;
                            }
                        }

                    });
        }

    }



    /**
     * @param aptx 为false时关闭高酷音频
     */
    private void setAptxState(boolean aptx) {
        // The argument works the other way from the other setters: false disables the icon and
        // sets aptxOn to true. Example: refreshStates passes !isAPTX(), so with APTX on the call
        // is setAptxState(false), which disables the icon and sets aptxOn to true. A tap then
        // calls setAptxState(true), which enables the icon and sets aptxOn to false before that
        // false is posted.
        if (!aptx) {
            aptxIcon.setEnabled(false);
            aptxOn = true;
        } else {
            aptxIcon.setEnabled(true);
            aptxOn = false;
        }
    }


    /**
     * @param hint 提示状态
     * @Title: setHintState 方法
     */
    private void setHintState(boolean hint) {
        // true (device state on) disables the icon and stores false in hintOn, so hintOn always
        // holds the value the next tap will send. A tap posts that value and then calls this
        // method with it, which flips both the icon and the flag.
        if (hint) {
            // 设置不可点击
            hintIcon.setEnabled(false);
            hintOn = false;
        } else {
            hintIcon.setEnabled(true);
            hintOn = true;
        }
    }


    /**
     * Same pattern as setHintState: background true disables the icon and stores false, so
     * necklaceOn holds the opposite of the device state, ready for the next tap.
     */
    private void setNecklaceState(boolean background) {
        if (background) {
            // 设置不可点击
            recordsIcon.setEnabled(false);
            necklaceOn = false;
        } else {
            recordsIcon.setEnabled(true);
            necklaceOn = true;
        }
    }

    /**
     * @param search 设备搜索
     * @Title: setSearchState 方法
     */
    private void setSearchState(boolean search) {
        // Same inverted pattern: search on disables the icon and stores false in searchOn, the
        // value the next tap sends.
        if (search) {
            searchIcon.setEnabled(false);
            searchOn = false;
        } else {
            searchIcon.setEnabled(true);
            searchOn = true;
        }
    }


    /**
     * @param voice 语音状态
     */
    private void setVoiceState(boolean voice) {
        // Voice on disables the icon and stores false in voiceOn. A tap posts DeviceOperation 5
        // with that false and then calls setVoiceState(false), which enables the icon and sets
        // voiceOn to true.
        if (voice) {
            voiceIcon.setEnabled(false);
            voiceOn = false;
        } else {
            voiceIcon.setEnabled(true);
            voiceOn = true;
        }
    }


    /**
     * @param wear 佩戴状态
     * @Title: setWearState 方法
     */
    private void setWearState(boolean wear) {
        // Wear on disables the icon and sets wearOn to false. A tap then sends false and
        // re-enables the icon, and the tap counter decides whether command 20 may overwrite the
        // result.
        if (wear) {
            // 设置智能佩戴的开关关闭
            wearIcon.setEnabled(false);
            wearOn = false;
        } else {
            wearIcon.setEnabled(true);
            wearOn = true;
        }
    }


    /**
     * @Title: registerBatteryReceiver 方法
     */
    private void registerBatteryReceiver() {
        // 注册广播
        receiver = new MyReceiver();
        // One receiver handles both the download-progress action and battery changes.
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the latest
        // battery intent as soon as it is registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ljq.activity.CountService");
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
    }

    // 监听的方法
    private void bindClickListeners() {
        // Each of these five views gets its own ClickHandler instance. ClickHandler also has cases
        // for other ids, but bindClickListeners attaches no listener to those views.
        backButton.setOnClickListener(new ClickHandler());
        touchSensitivityLayout.setOnClickListener(new ClickHandler());
        wearSensitivityLayout.setOnClickListener(new ClickHandler());
        resetLayout.setOnClickListener(new ClickHandler());
        synchronizationLayout.setOnClickListener(new ClickHandler());
    }


    /**
     * Caps the value at 100 and builds the label text plus the number plus a percent sign, with a
     * bold span from the end of the label to the end of the string. Example: an input of 130
     * becomes 100, and only the "100%" part is bold.
     */
    private void showUpdateProgress(int battery) {
        int per = battery > 100 ? 100 : battery;
        String statuePer = getResources().getString(R.string.now_updateing);
        String str;
        str = statuePer + per + "%";
        SpannableString styleString = new SpannableString(str);
        styleString.setSpan(new StyleSpan(Typeface.BOLD), statuePer.length(),
                str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    /**
     * @param b 是否可用
     */
    private void setControlsEnabled(boolean b) {
        // Enables or disables the listed rows and frames together, and sets touchLocked to the
        // opposite of b. The wear, search and records frames are not in this list, so they stay
        // tappable while the screen is locked.
        aptxFrame.setEnabled(b);
        voiceFrame.setEnabled(b);
        hintFrame.setEnabled(b);
        languageLayout.setEnabled(b);
        autoLayout.setEnabled(b);
        resetLayout.setEnabled(b);
        backButton.setEnabled(b);
        if (b) {
            touchLocked = false;
        } else {
            touchLocked = true;
        }
    }

    /**
     * The intent must carry mHeatSetMode, because a switch on a null enum throws
     * NullPointerException. Each case sets the number that isSameType compares with the connected
     * ear type. A mode with no case leaves deviceType at 0, so isSameType then matches only an ear
     * type of 0.
     */
    private void applyDeviceTypeLayout() {
        MainActivity.HeatSetMode heatSetMode = (MainActivity.HeatSetMode) getIntent().getSerializableExtra("mHeatSetMode");
        switch (heatSetMode) {
            case FIIL:
                deviceType = 1;
                aptxLayout.setVisibility(View.GONE);
                hideSettingsLayout();
                break;
            case FIIL_WIRELESS:
                deviceType = 2;
                aptxLayout.setVisibility(View.GONE);
                break;
            case FIIL_BESTIE:
                deviceType = 3;
                aptxLayout.setVisibility(View.GONE);
                hideSettingsLayout();
                break;
            case DIVA_WIRED:
                deviceType = 4;
                hideSettingsLayout();
                break;
            case FIIL_DIVA:
                deviceType = 8;
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case DIVA_PRO:
                deviceType = 5;
                searchLayout.setVisibility(View.VISIBLE);
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case FIIL_CARAT:
                deviceType = 6;
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case FIIL_CARAT_PRO:
                deviceType = 7;
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case FIIL_VOX:
                deviceType = 9;
                wearLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case FIIL_DIFFERT_PRO:
                deviceType = 11;
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.VISIBLE);
                autoLayout.setVisibility(View.GONE);
                break;
            case FIIL_DIVA2:
                deviceType = 247;
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case DIVA_PRO2:
                deviceType = 250;
                searchLayout.setVisibility(View.VISIBLE);// 寻找设备
                aptxLayout.setVisibility(View.VISIBLE);
                break;
            case FIIL_RUNNER:
                deviceType = 20;
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.VISIBLE);
                autoLayout.setVisibility(View.VISIBLE);
                break;
            case FIIL_T1_X:
                deviceType = 22;
                //更换部分图标可见布局
                synchronizationLayout.setVisibility(View.VISIBLE);//设备同步
                searchLayout.setVisibility(View.GONE);
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.GONE);
                autoLayout.setVisibility(View.GONE);//自动延时关闭
                languageLayout.setVisibility(View.GONE);//语音提示模式
                voiceLayout.setVisibility(View.GONE);
                break;
            case FIIL_CC:
                deviceType = 21;
                //更换部分图标可见布局
                synchronizationLayout.setVisibility(View.VISIBLE);//设备同步
                searchLayout.setVisibility(View.GONE);
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.GONE);
                autoLayout.setVisibility(View.GONE);//自动延时关闭
                languageLayout.setVisibility(View.GONE);//语音提示模式
                voiceLayout.setVisibility(View.GONE);
                break;
            case FIIL_T1_XS:
                deviceType = 26;
                //更换部分图标可见布局
                synchronizationLayout.setVisibility(View.VISIBLE);//设备同步
                searchLayout.setVisibility(View.GONE);
                wearLayout.setVisibility(View.GONE);
                hintLayout.setVisibility(View.GONE);
                aptxLayout.setVisibility(View.GONE);
                autoLayout.setVisibility(View.GONE);//自动延时关闭
                languageLayout.setVisibility(View.GONE);//语音提示模式
                voiceLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }


    // 显示重启机器的对话框
    private void showRestartDialog() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // 显示重启对话框
        DeleteDialogManager.getInstance().showMoreSetDialogRestart(FIILT1XSMoreSettingActivity.this, deviceInfo, handler);
        if (deviceInfo.getEarType() == 2) {
            saveLog("20327", "");
        } else if (deviceInfo.getEarType() == 8) {
            saveLog("20931", "");
        } else if (deviceInfo.getEarType() == 5) {
            saveLog("21031", "");
        } else if (deviceInfo.getEarType() == 9) {
            saveLog("22225", "");
        } else if (deviceInfo.getEarType() == 7) {
            saveLog("22324", "");
        } else if (deviceInfo.getEarType() == 6) {
            saveLog("22024", "");
        }
    }

    /**
     * Reads seven flags from DeviceInfo and then applies them only when the connected device
     * matches deviceType and is connected. Otherwise every switch gets the off look: setX(false)
     * enables each icon, and setAptxState(true) enables the aptx icon. The auto-off and language
     * labels are then filled from the helper.
     */
    private void refreshStates() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        brightOn = deviceInfo.isBright();
        hintOn = deviceInfo.isVolume();
        voiceOn = deviceInfo.isWBS();
        wearOn = deviceInfo.isWear();
        aptxOn = deviceInfo.isAPTX();
        searchOn = deviceInfo.isSearch();
        necklaceOn = deviceInfo.isNecklaceMode();

        String softversion = deviceInfo.getSoftVersion();
        Mode mode = Mode.DEFAULT;

        //防止无链接同类型切换设备重更新显示状态
        if (isSameType() && deviceInfo.isGaiaConnect()) {

            setVoiceState(voiceOn);
            setHintState(hintOn);
            setWearState(wearOn);
            setAptxState(!aptxOn);
            setSearchState(searchOn);
            setNecklaceState(necklaceOn);
        } else {
            setVoiceState(false);
            setHintState(false);
            setWearState(false);
            setAptxState(true);
            setSearchState(false);
            setNecklaceState(false);
        }

        //加载自动时间关闭的状态
        MoreSetHelper.getInstanse().setTVAutoText(this, timingLabels, timingValues, autoText);
        //加载固件版本的语言
        if (versionBean != null) {
            MoreSetHelper.getInstanse().setTVLanagerText(this, versionBean, languageText);
        } else {
            MoreSetHelper.getInstanse().setTVLanagerText(this, languageText);
        }
        //如果此时蓝牙没开或者设备未连接
        if (!deviceInfo.isGaiaConnect() || !isSameType()) {
            languageText.setText(getResources().getString(R.string.i_dont_konw));
            autoText.setText(getResources().getString(R.string.i_dont_konw));
            autoLayout.setClickable(false);
            languageLayout.setClickable(false);

        }

    }

    /**
     * Compares the ear type currently reported by DeviceInfo with the deviceType chosen in
     * onCreate. Example: a screen opened for deviceType 26 matches only while the connected device
     * reports ear type 26.
     */
    public boolean isSameType() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.getEarType() == deviceType) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setContentView must run before the xUtils injection so the annotated
        // views exist, and applyDeviceTypeLayout must run before the timing choice because that
        // choice depends on deviceType.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_t1xs_more_setting);
        // 初始化注解
        x.view().inject(this);
        //初始化设置标题
        titleText.setText(getString(R.string.moreset_setting));
        // An empty or missing stored string leaves versionBean null, and the language label then
        // uses the helper's two-argument form.
        String json = SpUtils.getString(this, "version_and_lanager");
        if (!TextUtils.isEmpty(json))
            versionBean = DataParser.getInstance().parserVersionAndLanagerBeanJson(json);
        earType = FiilManager.getInstance().getDeviceInfo().getEarType();
        //区分整个布局
        applyDeviceTypeLayout();
        // This wear-row visibility runs after applyDeviceTypeLayout and overrides it. Example:
        // deviceType 247 shows the wear row and uses timingF008 with the values 60, 120, 240 and
        // 0; every other type hides the row and uses the six-value array.
        if (deviceType == 8 || deviceType == 5||deviceType == 247||deviceType == 250) {
            wearLayout.setVisibility(View.VISIBLE);
            timingLabels = getResources().getStringArray(R.array.timingF008);
            timingValues = new int[]{60, 120, 240,0};
        } else {
            wearLayout.setVisibility(View.GONE);
            timingLabels = getResources().getStringArray(R.array.timing);
            timingValues = new int[]{15, 30, 60, 120, 240,0};
        }

        // 绑定监听
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Clears the view and data references and deletes downloaded files. It then unregisters
        // the receiver and stops the download service only if they were set.
        super.onDestroy();
        versionBean = null;
        totalSize = 0;
        downloadPath = null;
        timingValues = null;
        timingLabels = null;
        backButton = null;
        languageLayout = null;
        autoLayout = null;
        resetLayout = null;
        wearLayout = null;
        aptxLayout = null;
        searchLayout = null;
        recordsIcon = null;
        recordsFrame = null;
        recordsLayout = null;
        voiceIcon = null;
        hintIcon = null;
        wearIcon = null;
        aptxIcon = null;
        searchIcon = null;
        voiceFrame = null;
        hintFrame = null;
        wearFrame = null;
        aptxFrame = null;
        searchFrame = null;
        languageText = null;
        settingsLayout = null;
        autoText = null;
        handler = null;
        httpHandler = null;
        httpService = null;
        mLayoutInflater = null;
        deleteDownloadedFiles();

        // receiver is assigned only in registerBatteryReceiver. The null check stops
        // unregisterReceiver from throwing when the receiver was never registered.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        if (serviceIntent != null) {
            stopService(serviceIntent);
            serviceIntent = null;
        }
        System.gc();
    }

    // 进行精细化的传递
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Command 101 reloads the bound list from the stored JSON and then goes on into the
        // switch. Command 110 updates one warranty date and returns before the type filter and
        // before the super call.
        int command = noticeCommand.getCommand();
        if (command == 101) {
            //重新获取绑定数据
            String savedJson = SpUtils.getString(this, "bind_heatset_info");
            boundList = BoundDeviceManager.getInstance(this).getBoundList(savedJson);
        }
        if (command == 110) {
            //更新保修日期
            for (int i = 0; i < boundList.size(); i++) {
                BoundSingle boundSingle = boundList.get(i);
                // equals is called on the params value, so the params must contain the
                // serialnumber key, or this line throws.
                if (noticeCommand.getParams().get("serialnumber").equals(boundSingle.getSeqcode())) {
                    boundSingle.setGuaranteeenddate((String) noticeCommand.getParams().get("data"));
                    break;
                }
            }
            return;
        }
        // 获取设备的对象
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        //已连接的耳机与当前类型不一致时不更新
        if (deviceInfo.isGaiaConnect() && !isSameType() && command != 6) {
            return;
        }

        switch (command) {
            // Restores the clickability that refreshStates or command 6 removed.
            case 5:
                autoLayout.setClickable(true);
                languageLayout.setClickable(true);
                resetLayout.setClickable(true);
                break;
            case 6:
                // Acts only when no device is connected: it shows the unknown text, disables the
                // auto and language rows and returns mode to DEFAULT.
                if(!deviceInfo.isGaiaConnect()) {
                    //没有耳机就重置全部
                    languageText.setText(getResources().getString(R.string.i_dont_konw));
                    autoText.setText(getResources().getString(R.string.i_dont_konw));
                    autoLayout.setClickable(false);
                    languageLayout.setClickable(false);
                    mode = Mode.DEFAULT;
                }
                break;
            case 18:
                // 设置自动关机的显示
                MoreSetHelper.getInstanse().setTVAutoText(this, timingLabels, timingValues, autoText);
                break;
            case 17:
                // 设置语言的显示
                MoreSetHelper.getInstanse().setTVLanagerText(this, versionBean, languageText);
                break;
            case 10:
                if (mode == Mode.DEFAULT) {
                    deviceInfo.getSoftVersion();
                }
                break;
            case 16:
                // Hands the work to the handler, which posts CommandRequest 111 only while
                // connected and in UPDATAING mode.
                handler.sendEmptyMessage(0);
                break;
            case 9:
                setHintState(deviceInfo.isVolume());
                break;
            case 8:
                setVoiceState(deviceInfo.isWBS());
                break;
            case 20:
                // Ignores device wear reports after the first and second local taps, so the icon
                // the user just set is not overwritten. This return also skips the super call.
                if (wearTapCount == 1 || wearTapCount == 2)
                    return;
                setWearState(FiilManager.getInstance().getDeviceInfo().isWear());
                break;
            case 23:
                // Negated because setAptxState treats false as APTX on.
                setAptxState(!FiilManager.getInstance().getDeviceInfo().isAPTX());
                break;
            case 42:
                setNecklaceState(deviceInfo.isNecklaceMode());
                break;
            // Resets the shared read progress and size to 0 and shows a failure dialog. Its button
            // clears the read-error flag and re-enables the controls.
            case 29:
                //当升级失败的时候
                touchLocked = false;
                BluetoothDataManager.getInstance().setReadPro(0);
                BluetoothDataManager.getInstance().setReadSize(0);
                String text = getString(R.string.update_fail);
                DeleteDialogManager.getInstance().updateHetSetFail(FIILT1XSMoreSettingActivity.this, "警告", text, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                        //将错误统计清零
                        BluetoothDataManager.getInstance().setReadError(false);
                        //将按钮状态恢复
                        setControlsEnabled(true);
                    }
                });

                break;
            case 30:
                // Locks the controls only while the shared read progress is non-zero. Otherwise it
                // returns and skips the super call.
                if (BluetoothDataManager.getInstance().getReadPro() == 0) return;
                setControlsEnabled(false);
                break;
            case 31:
                //解锁按钮
                setControlsEnabled(true);
                BluetoothDataManager.getInstance().setReadSize(0);
                BluetoothDataManager.getInstance().setReadPro(0);
                break;
            case 32:
                setSearchState(FiilManager.getInstance().getDeviceInfo().isSearch());
                break;
            case 34:
                // The pro param must be boxed as a Long, because casting an Integer to long here
                // throws ClassCastException.
                long progress = (long) noticeCommand.getParams().get("pro");
                //更新进度
                showUpdateProgress((int) getNumberPercent(progress, totalSize));
                break;
            case 35:
                EventBus.getDefault().post(new DeviceOperation(27));
                break;
            // Shows the failure toast and unlocks the controls, then sets mode to
            // DOWNLOAD_SUCCESS.
            case 36:
                ToastUtils.getInstanse(getApplicationContext()).showToast(getString(R.string.updata_fail));
                //按钮恢复
                restoreControls();
                //解除拦截锁
                touchLocked = false;
                mode = Mode.DOWNLOAD_SUCCESS;
                break;
            default:
                break;
        }
        // Reached for every command that is not 110 and that no earlier return has cut off.
        super.onEventMainThread(noticeCommand);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While an operation holds the lock, every key, including Back, is consumed.
        if(touchLocked){
            //操作进行中时拦截按键
            return true;
        }
        // Back finishes the activity with the same slide animation as the back button. The return
        // value still comes from super.onKeyUp with this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Cleans up when isFinishing is true because onDestroy may run much later. The one-way
        // listener is removed on every pause, not only when finishing.
        super.onPause();
        resumed = false;
        if (this.isFinishing()) {
            deleteDownloadedFiles();

            if (serviceIntent != null) {
                stopService(serviceIntent);
                serviceIntent = null;
            }
        }
        HealthDataManager.getInstance().unRegistOnWayListener(oneWayListener);
    }

    @Override
    protected void onResume() {
        // boundList is replaced from the intent on every resume, which drops any list reloaded by
        // command 101 while the screen was away. States are refreshed before the listener is
        // registered.
        super.onResume();
        boundList = getIntent().getParcelableArrayListExtra("boundSinlg");
        resumed = true;
        refreshStates();
        HealthDataManager.getInstance().registOneWayListener(oneWayListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Inner class, so it writes straight into the activity's downloadPath, mode, batteryLevel and
     * charging fields.
     */
    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 获得广播传来的进度,来知道是否下载完
            if ("com.ljq.activity.CountService".equals(intent.getAction())) {
                // The download action is expected to carry extras; a null Bundle makes the next
                // line throw.
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt("count");
                downloadPath = bundle.getString("path");
                // A count of 100 records the download in preferences, sets mode to
                // DOWNLOAD_SUCCESS and stops the tracked service. A count of -1 only shows a
                // toast. Any other count only updates downloadPath.
                if (count == 100) {
                    SpUtils.setBoolean(FIILT1XSMoreSettingActivity.this, "download", true);
                    //下载文件成功
                    mode = Mode.DOWNLOAD_SUCCESS;
                    if (serviceIntent != null) {
                        stopService(serviceIntent);
                        serviceIntent = null;
                    }
                } else if (count == -1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                }
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // Missing extras fall back to 0 for level and 7 for status.
                batteryLevel = intent.getIntExtra("level", 0);
                int status = intent.getIntExtra("status", 7);
                // charging is true only for BATTERY_STATUS_CHARGING, so a full battery on the
                // charger counts as not charging.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    charging = true;
                } else {
                    charging = false;
                }
            }
        }
    }


    /**
     * 点击事件的监听
     */
    private class ClickHandler implements View.OnClickListener {
        /**
         * DeviceInfo is fetched once per tap and shared by all cases. Most toggle cases send the
         * new value only when isSameType holds but flip the local icon either way.
         */
        @Override
        public void onClick(View view) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            switch (view.getId()) {
                case R.id.btn_conn_back:
                    finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.fl_moreset_aptx:
                    // The state is flipped first and the new aptxOn is posted after. Example: with
                    // APTX on, aptxOn is true, the flip makes it false, and DeviceOperation 24 is
                    // sent with false.
                    setAptxState(aptxOn);
                    if (FIILT1XSMoreSettingActivity.this.isSameType()) {
                        EventBus.getDefault().post(new DeviceOperation(24, aptxOn));
                    }
                    break;
                case R.id.fl_moreset_hint:
                    // Posts the current hintOn, which already holds the toggled value, and only
                    // then flips the icon and the flag.
                    if (FIILT1XSMoreSettingActivity.this.isSameType()) {
                        EventBus.getDefault().post(new DeviceOperation(6, hintOn));
                    }
                    setHintState(hintOn);
                    break;
                case R.id.fl_moreset_records:
                    // Calls FiilManager directly rather than through the EventBus, with a null
                    // callback.
                    if (FIILT1XSMoreSettingActivity.this.isSameType()) {
                        FiilManager.getInstance().setNecklace(necklaceOn, null);
                    }
                    setNecklaceState(necklaceOn);
                    // necklaceOn has already been flipped, so the logged label describes the new
                    // state chosen by this tap.
                    if (!necklaceOn) {
                        saveLog("22437", "开");
                    } else {
                        saveLog("22437", "关");
                    }
                    break;
                case R.id.fl_moreset_search:
                    if (FIILT1XSMoreSettingActivity.this.isSameType()) {
                        EventBus.getDefault().post(new DeviceOperation(25, searchOn));
                    }
                    setSearchState(searchOn);
                    deviceInfo.getEarType();
                    break;
                case R.id.fl_moreset_voice:
                    if (FIILT1XSMoreSettingActivity.this.isSameType()) {
                        EventBus.getDefault().post(new DeviceOperation(5, voiceOn));
                    }
                    setVoiceState(voiceOn);
                    break;
                case R.id.fl_moreset_wear:
                    // Sends the toggled value and counts the tap, and that count makes command 20
                    // skip its updates after the first two taps.
                    if (FIILT1XSMoreSettingActivity.this.isSameType()) {
                        EventBus.getDefault().post(new DeviceOperation(9, wearOn));
                    }
                    setWearState(wearOn);
                    //计算智能配戴
                    wearTapCount++;
                    break;
                case R.id.rl_moreset_auto:
                    // The helper receives the parallel label and value arrays and writes the
                    // chosen label into autoText.
                    MoreSetHelper.getInstanse().setAutoClose(FIILT1XSMoreSettingActivity.this, timingLabels, timingValues, autoText);
                    break;
                //有心率佩戴佩戴项的时候
                case R.id.rl_moreset_heartwear:
                    saveLog("22438", null);
                    startActivity(new Intent(FIILT1XSMoreSettingActivity.this, HeartWearActivity.class));
                    break;
                case R.id.rl_moreset_language:
                    MoreSetHelper.getInstanse().setLanagerShow(FIILT1XSMoreSettingActivity.this, versionBean, languageText, deviceType);
                    break;
                // Compares the connected ear type with deviceType so that only the matching kind
                // of device can be reset.
                case R.id.rl_moreset_reset:
                    /*检测是否是自家设备*/
                    if (deviceInfo.getEarType() == deviceType)
                        new AlertDialog.Builder(FIILT1XSMoreSettingActivity.this, R.style.MyDialogStyle)
                                .setTitle(R.string.T1X_MoreSetting_remind)
                                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The restore callbacks are empty, and power saving and
                                        // DSP are switched off right after this request, without
                                        // waiting for its result.
                                        FiilManager.getInstance().setRestoreDefaultSettings(new CommandIntegerListener() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(int i) {

                                            }

                                            @Override
                                            public void onResult(int result) {

                                            }
                                        });
                                        FiilManager.getInstance().setPowerSavingMode(false,null);
                                        FiilManager.getInstance().setDSPStatus(false,null);
                                    }
                                })
                                .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                    }
                                })
                                .show();
                    else
                        ToastUtils.getInstanse(FIILT1XSMoreSettingActivity.this).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                    break;
                case R.id.rl_synchronization:
                    // Requires a connection to this device type. A heatset type of 1 gets a short
                    // toast and returns before any dialog opens.
                    if(FiilManager.getInstance().isConnectFiilT1XS()){
                        if(FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                            Toast.makeText(FIILT1XSMoreSettingActivity.this,"单耳不允许操作",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new AlertDialog.Builder(FIILT1XSMoreSettingActivity.this, R.style.MyDialogStyle)
                                .setTitle(R.string.T1X_MoreSetting_remind)
                                .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Sent only after the user confirms, and every callback is
                                        // empty, so no result reaches this screen.
                                        FiilManager.getInstance().setSynchronize(new CommandIntegerListener() {
                                            @Override
                                            public void onSuccess() {

                                            }

                                            @Override
                                            public void onError(int i) {

                                            }

                                            @Override
                                            public void onResult(int result) {

                                            }
                                        });
                                    }
                                })
                                .setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .show();
                    }else {
                        ToastUtils.getInstanse(FIILT1XSMoreSettingActivity.this).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
                case R.id.rl_touch_sensitivity:
                    // Without a connection to this device type, a snackbar asks the user to
                    // connect instead.
                    if(FiilManager.getInstance().isConnectFiilT1XS()){
                        Intent intent = new Intent(FIILT1XSMoreSettingActivity.this,FIILT1XSTouchSensitivityActivity.class);
                        startActivity(intent);
                    }else {
                        ToastUtils.getInstanse(FIILT1XSMoreSettingActivity.this).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
                case R.id.rl_wear_sensitivity:
                    if(FiilManager.getInstance().isConnectFiilT1XS()){
                        // A wear-sensor value of 1 blocks the screen with a long toast. After
                        // that, the normal screen opens only when both the left and right wear
                        // statuses equal 1, and any other pair opens the error screen.
                        if(deviceInfo.getWearSensor() == 1){
                            Toast.makeText(FIILT1XSMoreSettingActivity.this,"佩戴感应关, 请打开继续操作",Toast.LENGTH_LONG).show();
                            return;
                        }
                        if(deviceInfo.getLeftHeadsetWearStatus() == 1 && deviceInfo.getRightHeadsetWearStatus() == 1) {
                            Intent intent = new Intent(FIILT1XSMoreSettingActivity.this, FIILT1XSWearSensitivityActivity.class);
                            startActivity(intent);
                        }else {
                            Intent intent = new Intent(FIILT1XSMoreSettingActivity.this, FIILT1XSWearSensitivityErrorActivity.class);
                            startActivity(intent);
                        }

                    }else {
                        ToastUtils.getInstanse(FIILT1XSMoreSettingActivity.this).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
            }
        }
    }


}

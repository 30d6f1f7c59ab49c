/*
 * Settings screen for a connected headset. It reads the headset model from the starting intent,
 * hides the rows that model lacks, and mirrors the live DeviceInfo flags into a set of toggle
 * images. A click flips a toggle locally and sends the new value, either as a DeviceOperation on
 * EventBus or directly through the device manager; toggle commands are only sent when isSameType
 * holds. Device replies arrive as CommandRequest events and repaint single rows, while
 * refreshState repaints everything on each resume. The shared Mode and the updating flag track
 * firmware update progress, and while updating the back key and the main controls are blocked.
 */
package com.mitenia.f002;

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
import android.text.Spannable;
import android.text.SpannableString;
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
import com.mitenia.main.heat_info_fragment.BleConnector;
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

import app.device.helper.MoreSettingHelper;

import app.lorvara.callback.StepCounterListener;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 更多设置Activity
 */
public class MoreSettingActivity extends FiilBaseActivity {
    /**
     * Root container of the whole list; hideRootLayout hides it for earType 1, 3 and 4, as set in
     * applyEarTypeVisibility.
     */
    @ViewInject(R.id.ll_moreset)
    private LinearLayout ll_moreset;// 根布局
    // -----------------------------------------------------------------------------------------------------
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;// 返回
    @ViewInject(R.id.tv_conn_fill)
    private TextView title;// 头标题
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_heartwear)
    private RelativeLayout rl_moreset_heartwear;
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_records)
    private RelativeLayout rl_moreset_records;// 便捷录音
    /**
     * Each FrameLayout receives the toggle click, while its ImageView only shows state: every
     * setXxxState call disables the image when the DeviceInfo flag is true and enables it when
     * false.
     */
    @ViewInject(R.id.fl_moreset_records)
    private FrameLayout fl_moreset_records;// 便捷录音 FrameLayout
    @ViewInject(R.id.iv_moreset_records)
    private ImageView iv_moreset_records;// 便捷录音 ImageView
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_voice)
    private RelativeLayout rl_moreset_voice;// 唤醒
    @ViewInject(R.id.fl_moreset_voice)
    private FrameLayout fl_moreset_voice;
    @ViewInject(R.id.iv_moreset_voice)
    private ImageView iv_moreset_voice;
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_hint)
    private RelativeLayout rl_moreset_hint;// 提示音
    @ViewInject(R.id.fl_moreset_hint)
    private FrameLayout fl_moreset_hint;
    @ViewInject(R.id.iv_moreset_hint)
    private ImageView iv_moreset_hint;
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_aptx)
    private RelativeLayout rl_moreset_aptx;// aptx
    @ViewInject(R.id.fl_moreset_aptx)
    private FrameLayout fl_moreset_aptx;
    @ViewInject(R.id.iv_moreset_aptx)
    private ImageView iv_moreset_aptx;
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_search)
    private RelativeLayout rl_moreset_search;// 查找我的耳机
    @ViewInject(R.id.fl_moreset_search)
    private FrameLayout fl_moreset_search;
    @ViewInject(R.id.iv_moreset_search)
    private ImageView iv_moreset_search;
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_wear)
    private RelativeLayout rl_moreset_wear;
    @ViewInject(R.id.fl_moreset_wear)
    private FrameLayout fl_moreset_wear;
    @ViewInject(R.id.iv_moreset_wear)
    private ImageView iv_moreset_wear;
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_language)
    private RelativeLayout rl_moreset_language;// 设置语言
    @ViewInject(R.id.tv_moreset_language)
    private TextView language;// 语言名称
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_auto)
    private RelativeLayout rl_moreset_auto;// 自动关机
    @ViewInject(R.id.tv_moreset_auto)
    private TextView tv_moreset_auto;// 多久 TextView
    // ----------------------------------------------------------------------
    @ViewInject(R.id.rl_moreset_reset)
    private RelativeLayout rl_moreset_reset;// 重启或停止播放
    /**
     * Static, so it can be read without an instance; it is set true in onResume and false in
     * onPause.
     */
    public static boolean isForeground;// 更多设置是否在前台标志
    private boolean brightEnabled;// 亮灯
    private boolean volumeEnabled;// 音量
    /**
     * These toggle fields hold the value the next click will send, which is the inverse of the
     * device flag, because each setter stores !flag. aptxEnabled is the exception: it holds the
     * device flag itself, because its setter is called with the flag already inverted.
     */
    private boolean voiceEnabled;
    private boolean wearEnabled;
    private boolean aptxEnabled;
    private boolean searchEnabled;
    private boolean necklaceEnabled;// 是否打开便捷录音
    private int batteryLevel;// 电量
    private boolean batteryCharging;// 是否充电
    private String updateFilePath;
    private long updateTotalSize;// 升级 总大小
    private VersionResponse versionBean;// 版本和语言
    private Intent serviceIntent;
    @ViewInject(R.id.rl_synchronization)
    private RelativeLayout rl_synchronization;// 恢复同步

    /**
     * Values are kept index-aligned with timingNames and passed together to MoreSetHelper.
     * onCreate picks a four-entry set for earType 5, 8, 247 and 250, and a six-entry set for every
     * other type.
     */
    int[] timingValues;// 每个计时的时间
    private String[] timingNames;// 计时时间名称
    /**
     * Counts wear toggle clicks. A command 20 reply that arrives while the count is 1 or 2 does
     * not repaint the wear row; from the third click on, replies repaint it again.
     */
    private int wearClickCount = 0;
    /** 本地升级 */
    private Mode mode = Mode.DEFAULT;
    /**
     * Model code taken from the intent in applyEarTypeVisibility; it stays 0 until then, and also
     * for model values the switch does not list.
     */
    private int earType = 0;
    private int earTypeAtCreate = 0;
    /** 是否正在升级 */
    private boolean updating = false;
    /**
     * Replaced from the intent on every onResume, reloaded from preferences on command 101, and
     * edited in place by command 110.
     */
    private ArrayList<BoundSingle> boundList;// 绑定设备的list集合
    private MyReceiver receiver;
    private boolean restartPending;
    private int pendingValue;
    private enum Mode {// 设置为这几种状态
        /** 默认 */
        DEFAULT,
        /** 已有Update data */
        HAVE_UODATA,
        /** UPDATE开始 */
        UPDATAING,
        /** 下载成功 */
        DOWNLOAD_SUCCESS
    }

    /**
     * 监听
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // The Handler is created with the activity on the main thread, so messages run there.
        // Message 0 comes from command 16, and the handler is also passed to the restart dialog.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // One snapshot is taken per message, and all cases below read from it.
            DeviceInfo dieviceInfo = FiilManager.getInstance().getDeviceInfo();
            switch (msg.what) {
                case 0:
                    // Re-posts command 111 only while a GAIA link is up and an update is in
                    // progress; otherwise the message is dropped.
                    if (dieviceInfo.isGaiaConnect() && mode == Mode.UPDATAING) {
                        EventBus.getDefault().post(new CommandRequest(111));
                    }
                    break;
                // Failure path: shows the toast, unlocks the controls and puts mode back to
                // DEFAULT.
                case 1:
                    ToastUtils.getInstanse(getApplicationContext()).showToast(getString(R.string.heatset_link_chong));
                    enableControls();
                    updating = false;
                    mode = Mode.DEFAULT;
                    break;
                case 2:
                    refreshState();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_setting);
        // Injection must run before any view use: every @ViewInject field is null until
        // x.view().inject fills it, so the title call and everything after it depend on this
        // order.
        x.view().inject(this);
        title.setText(getString(R.string.moreset_setting));
        // A non-empty cached JSON stored under "version_and_lanager" is parsed into versionBean.
        // When the key is empty, versionBean stays null and refreshState uses the language setter
        // that takes no bean.
        String versionAndLanager = SpUtils.getString(this, "version_and_lanager");// 获取version_and_lanager
        if (!TextUtils.isEmpty(versionAndLanager)) {
            versionBean = DataParser.getInstance().parserVersionAndLanagerBeanJson(versionAndLanager);
        }

        earTypeAtCreate = FiilManager.getInstance().getDeviceInfo().getEarType();

        // Must run before the timing check below, because this call is what sets earType. Before
        // it, earType is still 0 and would always take the six-entry branch.
        applyEarTypeVisibility();

        // Example: earType 5 shows the wear row and uses {60, 120, 240, 0} with the timingF008
        // names, while earType 9 hides wear and uses the six values. Because this runs after
        // applyEarTypeVisibility, it has the final say on wear visibility.
        if (earType == 5 || earType == 8 || earType == 247 || earType == 250) {
            rl_moreset_wear.setVisibility(View.VISIBLE);

            timingNames = getResources().getStringArray(R.array.timingF008);
            timingValues = new int[]{60, 120, 240, 0};
        } else {
            rl_moreset_wear.setVisibility(View.GONE);

            timingNames = getResources().getStringArray(R.array.timing);
            timingValues = new int[]{15, 30, 60, 120, 240, 0};
        }
        bindClickListeners();
    }

    /**
     * 清除数据
     */
    protected void onDestroy() {

        // Fields are cleared after super.onDestroy; httpHandler, httpService and mLayoutInflater
        // belong to the base class.
        super.onDestroy();

        // 先置空对象，方便gc
        versionBean = null;
        updateTotalSize = 0;
        updateFilePath = null;

        timingValues = null;
        timingNames = null;

        backButton = null;
        rl_moreset_language = null;
        rl_moreset_auto = null;
        rl_moreset_reset = null;
        rl_moreset_wear = null;
        rl_moreset_aptx = null;
        rl_moreset_search = null;

        iv_moreset_records = null;
        fl_moreset_records = null;
        rl_moreset_records = null;
        iv_moreset_voice = null;
        iv_moreset_hint = null;
        iv_moreset_wear = null;
        iv_moreset_aptx = null;
        iv_moreset_search = null;

        fl_moreset_voice = null;
        fl_moreset_hint = null;
        fl_moreset_wear = null;
        fl_moreset_aptx = null;
        fl_moreset_search = null;

        language = null;
        ll_moreset = null;
        tv_moreset_auto = null;
        handler = null;

        httpHandler = null;
        httpService = null;

        mLayoutInflater = null;
        // updateFilePath was cleared above, so for device types 5 and 7 this call returns at its
        // empty-path check. That directory is removed in onPause while the path is still set,
        // provided the activity is finishing.
        deleteUpdateFiles();
        // Unregisters only when a receiver exists, since unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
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

    /**
     * 事件总线，连接成功，命令返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        // Commands 101 and 110 are handled before the device-type gate, so bound-list updates
        // apply whatever device is connected; 101 then continues through the rest of the method.
        int command = noticeCommand.getCommand();
        boolean equals;
        if (command == 101) {
            String bindInfo = SpUtils.getString(this, "bind_heatset_info");
            boundList = BoundDeviceManager.getInstance(this).getBoundList(bindInfo);

        }
        if (command == 110) {
            // Requires boundList to be set, either from the intent in onResume or by an earlier
            // 101. The first entry whose seqcode equals the "serialnumber" param gets the "data"
            // param as its guarantee end date; later matching entries are left unchanged.
            for (int i = 0; i < boundList.size(); i++) {
                BoundSingle boundSingle = boundList.get(i);
                Object object = noticeCommand.getParams().get("serialnumber");
                String seqcode = boundSingle.getSeqcode();
                equals = object.equals(seqcode);
                if (equals) {

                    boundSingle.setGuaranteeenddate((String) noticeCommand.getParams().get("data"));
                    break;
                }
            }
            // Returns without calling super.onEventMainThread. The other early returns below
            // behave the same way, so the base class never sees those commands.
            return;
        }
        DeviceInfo dieviceInfo = FiilManager.getInstance().getDeviceInfo();
        boolean gaiaConnect = dieviceInfo.isGaiaConnect();
        // Gate: while a GAIA link is up to a device whose type differs from earType, every command
        // except 6 is dropped. With no GAIA link, all commands pass.
        if (gaiaConnect) {
            equals = !isSameType();
            if (equals && command != 6) {
                return;
            }
        }
        switch (command) {
            case 8:
                boolean wbs = dieviceInfo.isWBS();
                setVoiceState(wbs);

                break;
            case 6:
                // Command 6 shows the unknown text and locks the language and auto-off rows only
                // when the link is down; while linked it changes nothing here.
                if (!dieviceInfo.isGaiaConnect()) {
                    language.setText(getResources().getString(R.string.i_dont_konw));
                    tv_moreset_auto.setText(getResources().getString(R.string.i_dont_konw));
                    rl_moreset_auto.setClickable(false);
                    rl_moreset_language.setClickable(false);
                    mode = Mode.DEFAULT;
                }
                break;
            // Command 5 unlocks the rows that refreshState locks while disconnected or mismatched.
            case 5:
                rl_moreset_auto.setClickable(true);
                rl_moreset_language.setClickable(true);
                rl_moreset_reset.setClickable(true);
                break;

            case 17:// 更改语言成功
                MoreSetHelper.getInstanse().setTVLanagerText(MoreSettingActivity.this, versionBean, language);
                break;
            case 9:
                boolean volume = dieviceInfo.isVolume();
                setHintState(volume);

                break;
            // Command 35 is forwarded on the same bus as DeviceOperation 27.
            case 35:
                EventBus.getDefault().post(new DeviceOperation(27));
                break;
            case 10:
                if (mode == Mode.DEFAULT) {
                    dieviceInfo.getSoftVersion();
                }
                break;
            // Update failure: the controls unlock and mode is set to DOWNLOAD_SUCCESS rather than
            // DEFAULT.
            case 36:
                ToastUtils.getInstanse(getApplicationContext()).showToast(getString(R.string.updata_fail));
                enableControls();
                updating = false;
                mode = Mode.DOWNLOAD_SUCCESS;
                break;
            // Goes through handler message 0, which re-posts command 111 only if an update is
            // still running.
            case 16:
                handler.sendEmptyMessage(0);
                break;
            case 18:
                MoreSetHelper.getInstanse().setTVAutoText(this, timingNames, timingValues, tv_moreset_auto);
                break;
            case 32:
                setSearchState(FiilManager.getInstance().getDeviceInfo().isSearch());

                break;
            case 34:
                // The "pro" param is cast to long, so it must be a boxed Long, or the cast throws
                // ClassCastException. It is then turned into a percentage against updateTotalSize
                // by the base class getNumberPercent.
                int rate = (int) this.getNumberPercent((long) noticeCommand.getParams().get("pro"), this.updateTotalSize);
                this.showUpdateProgress(rate);
                break;
            // Local update failure: both read counters in BluetoothDataManager are reset and a
            // warning dialog is shown; the controls unlock only when the user dismisses it.
            case 29:
                updating = false;
                BluetoothDataManager.getInstance().setReadPro(0);
                BluetoothDataManager.getInstance().setReadSize(0);
                String localUpdateErr = getString(R.string.update_fail);
                DeleteDialogManager.getInstance().updateHetSetFail(this, "警告", localUpdateErr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DeleteDialogManager.getInstance().getUpdateDialog().dismiss();
                        BluetoothDataManager.getInstance().setReadError(false);
                        setControlsEnabled(true);
                    }
                });
                break;
            // Locks the controls only once some progress has been read. With progress 0 it returns
            // early, which also skips super.
            case 30:
                int pro = BluetoothDataManager.getInstance().getReadPro();
                if (pro == 0) {
                    return;
                }
                setControlsEnabled(false);
                break;
            // Unlocks the controls and clears both read counters, in the reverse order of command
            // 29.
            case 31:
                setControlsEnabled(true);
                BluetoothDataManager.getInstance().setReadSize(0);
                BluetoothDataManager.getInstance().setReadPro(0);
                break;

            case 23:
                // The device flag is inverted on the way in, so setAptxState stores aptxEnabled
                // equal to isAPTX and disables the image when APTX is on.
                setAptxState(!FiilManager.getInstance().getDeviceInfo().isAPTX());
                break;
            case 20:
                // Replies after the first or second wear click return here and also skip super;
                // see wearClickCount.
                if (wearClickCount == 1 || wearClickCount == 2)
                    return;
                setWearState(FiilManager.getInstance().getDeviceInfo().isWear());
                break;
            case 42:
                setNecklaceState(dieviceInfo.isNecklaceMode());

                break;

            default:
                break;
        }
        super.onEventMainThread(noticeCommand);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While updating, every key including back is consumed, so the screen cannot be closed
        // until setControlsEnabled(true) or a failure path clears the flag.
        if (updating) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The slide animation is set right after finish() so it replaces the default exit
            // transition.
            MoreSettingActivity.this.finish();
            overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 生命周期
     */
    @Override
    protected void onPause() {// 界面不可见
        super.onPause();
        isForeground = false;
        // When the screen is finishing, the update files and the download service are cleaned up
        // here, while updateFilePath still holds the download path; onDestroy clears that field
        // before its own delete call.
        if (this.isFinishing()) {
            this.deleteUpdateFiles();
            if (serviceIntent != null) {
                stopService(serviceIntent);
                serviceIntent = null;
            }
        }
        // Pairs with the registration in onResume, so oneWayListener reacts only while the screen
        // is in the foreground.
        HealthDataManager.getInstance().unRegistOnWayListener(oneWayListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Overwrites any list loaded by command 101 each time the screen returns; it is null if
        // the intent lacks the extra.
        boundList = getIntent().getParcelableArrayListExtra("boundSinlg");
        isForeground = true;

        refreshState();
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
     * 方法
     */
    private void registerMyReceiver() {
        receiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ljq.activity.CountService");
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(receiver, filter);
    }

    /**
     * One shared listener dispatches on view id. The toggles are bound on their FrameLayouts, not
     * on the ImageViews that show state.
     */
    private void bindClickListeners() {
        ButtonClickListener clickListener = new ButtonClickListener();
        backButton.setOnClickListener(clickListener);
        rl_moreset_auto.setOnClickListener(clickListener);
        rl_moreset_language.setOnClickListener(clickListener);

        fl_moreset_voice.setOnClickListener(clickListener);
        fl_moreset_hint.setOnClickListener(clickListener);
        fl_moreset_wear.setOnClickListener(clickListener);
        fl_moreset_aptx.setOnClickListener(clickListener);
        fl_moreset_search.setOnClickListener(clickListener);
        rl_moreset_heartwear.setOnClickListener(clickListener);
        fl_moreset_records.setOnClickListener(clickListener);

        rl_moreset_reset.setOnClickListener(clickListener);// 重启或停止播放
        rl_synchronization.setOnClickListener(clickListener);
    }

    /**
     * Rebuilds the whole screen from a fresh DeviceInfo snapshot; it is called from onResume and
     * from handler message 2.
     */
    private void refreshState() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        brightEnabled = deviceInfo.isBright();// 是否亮灯
        volumeEnabled = deviceInfo.isVolume();// 音量是否开启
        voiceEnabled = deviceInfo.isWBS();// 是否启用H语音
        wearEnabled = deviceInfo.isWear();// 检测
        aptxEnabled = deviceInfo.isAPTX();// aptx
        searchEnabled = deviceInfo.isSearch();// Search
        necklaceEnabled = deviceInfo.isNecklaceMode();

        String softVersion = deviceInfo.getSoftVersion();
        Mode mode = Mode.DEFAULT;

        // Live values are shown only when connected to a device of this screen's type. Otherwise
        // every toggle is painted as off, with APTX passed true because its setter takes the
        // inverted flag.
        if (isSameType() && deviceInfo.isGaiaConnect()) {
            setVoiceState(voiceEnabled);
            setHintState(volumeEnabled);
            setWearState(wearEnabled);
            setAptxState(!aptxEnabled);
            setSearchState(searchEnabled);// 更改searchEnabled状态
            setNecklaceState(necklaceEnabled);// 改变便捷录音状态

        } else {
            setVoiceState(false);
            setHintState(false);
            setWearState(false);
            setAptxState(true);
            setSearchState(false);// 更改searchEnabled状态
            setNecklaceState(false);
        }

        // The texts are set first and then overwritten below with the unknown string when
        // disconnected or mismatched, so this order must stay.
        MoreSetHelper.getInstanse().setTVAutoText(this, timingNames, timingValues, tv_moreset_auto);// 更改Off状态
        if (versionBean != null) {
            MoreSetHelper.getInstanse().setTVLanagerText(this, versionBean, language);
        } else {
            MoreSetHelper.getInstanse().setTVLanagerText(this, language);
        }
        boolean gaiaConnect = deviceInfo.isGaiaConnect();

        // Locks auto-off, language and reset; command 5 turns them back on.
        if (!gaiaConnect || !isSameType()) {
            language.setText(getResources().getString(R.string.i_dont_konw));
            tv_moreset_auto.setText(getResources().getString(R.string.i_dont_konw));
            rl_moreset_auto.setClickable(false);
            rl_moreset_language.setClickable(false);
            rl_moreset_reset.setClickable(false);
        }
        int HeatsetType = BleConnector.getInstance().connectState;
        // && binds tighter than ||, so earType 22 needs BleConnector state 22 and earType 21 needs
        // state 21. For example, earType 22 with state 21 leaves reset locked.
        if (earType == 22 && HeatsetType == 22 || earType == 21 && HeatsetType == 21) {
            rl_moreset_reset.setClickable(true);
        }
    }

    /**
     * The branch depends on the live device type, not on earType. For types 5 and 7, the files
     * directly inside the updateFilePath directory are deleted and then the directory itself;
     * every other type removes the single file at DeviceState.getUpFilePath().
     */
    private void deleteUpdateFiles() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.getEarType() == 5
                || deviceInfo.getEarType() == 7) {

            // No path has arrived from MyReceiver, so the method returns without touching the
            // fallback file below.
            if (updateFilePath == null || "".equals(updateFilePath)) {
                return;
            }
            File file = new File(updateFilePath);
            if (file.exists() && file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (int i = 0; i < files.length; i++) {
                        files[i].delete();
                    }
                }
                file.delete();
            }
            return;
        }
        File file = new File(DeviceState.getUpFilePath());
        if (file.exists()) {
            file.delete();
        }
    }

    /*************************** 广播接收器 ****************************/
    /**
     * 广播接收器，用来接收下载进度和电量信息
     */
    public class MyReceiver extends BroadcastReceiver {

        /**
         * Runs on the main thread. Each download broadcast stores its "path" in updateFilePath:
         * count 100 marks success in preferences and in mode and stops the service, count -1 only
         * shows a toast, and any other count just records the path.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收下载进度
            if ("com.ljq.activity.CountService".equals(intent.getAction())) {
                Bundle bundle = intent.getExtras();
                int count = bundle.getInt("count");
                updateFilePath = bundle.getString("path");
                if (count == 100) {
                    SpUtils.setBoolean(MoreSettingActivity.this, "download", true);
                    mode = Mode.DOWNLOAD_SUCCESS;
                    if (serviceIntent != null) {
                        stopService(serviceIntent);
                        serviceIntent = null;
                    }
                    MoreSettingHelper.getMoreSetHelp().saveDoewSuccess(MoreSettingActivity.this);
                } else if (count == -1) {
                    Toast.makeText(getApplicationContext(), getString(R.string.download_fail), Toast.LENGTH_LONG).show();
                }
                return;
            }
            // 接收电量信息，并进行改变
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // A missing level reads as 0. A missing status falls back to 7, which is not
                // BATTERY_STATUS_CHARGING, so it counts as not charging.
                batteryLevel = intent.getIntExtra("level", 0);
                // 设置当前充电状态
                int status = intent.getIntExtra("status", 7);
                if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                    batteryCharging = true;
                } else {
                    batteryCharging = false;
                }

            }

        }

    }

    private void showUpdateProgress(int rate) {

        // Values above 100 are clamped; for example, a computed 104 becomes 100.
        if (rate > 100) {
            rate = 100;
        }

        String base = getResources().getString(R.string.now_updateing);
        String msg = base + rate + "%";
        SpannableString styledText = new SpannableString(msg);
        styledText.setSpan(new StyleSpan(Typeface.BOLD), base.length(), msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    private void enableControls() {
        setControlsEnabled(true);
    }

    /**
     * Covers hint, voice, aptx, language, auto-off, reset and back, but not wear, search or
     * records. It also sets updating to the inverse, so disabling here makes onKeyDown consume
     * keys.
     */
    private void setControlsEnabled(boolean enabled) {
        fl_moreset_hint.setEnabled(enabled);
        fl_moreset_voice.setEnabled(enabled);
        fl_moreset_aptx.setEnabled(enabled);
        rl_moreset_language.setEnabled(enabled);
        rl_moreset_auto.setEnabled(enabled);
        rl_moreset_reset.setEnabled(enabled);
        backButton.setEnabled(enabled);
        updating = !enabled;
    }

    private void applyEarTypeVisibility() {
        Intent intent = getIntent();
        // The intent must carry "mHeatSetMode", because switching on a null enum throws
        // NullPointerException.
        MainActivity.HeatSetMode headset = (MainActivity.HeatSetMode) intent.getSerializableExtra("mHeatSetMode");


        // Each case sets earType and adjusts some rows. Rows a case does not mention keep their
        // layout visibility, and unlisted values leave earType at 0.
        switch (headset) {

            // For earType 1, 3 and 4 the whole list is hidden through hideRootLayout.
            case FIIL:
                earType = 1;
                rl_moreset_aptx.setVisibility(View.GONE);
                hideRootLayout();
                break;
            case FIIL_WIRELESS:
                earType = 2;
                rl_moreset_aptx.setVisibility(View.GONE);
                break;
            case FIIL_BESTIE:
                earType = 3;
                rl_moreset_aptx.setVisibility(View.GONE);
                hideRootLayout();
                break;
            case DIVA_WIRED:
                earType = 4;
                hideRootLayout();
                break;

            case FIIL_DIVA:
                earType = 8;
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                break;
            case DIVA_PRO:
                earType = 5;

                rl_moreset_search.setVisibility(View.VISIBLE);
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                break;
            case FIIL_CARAT:
                earType = 6;
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_hint.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                break;
            case FIIL_CARAT_PRO:
                earType = 7;
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_hint.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                break;
            case FIIL_VOX:
                earType = 9;
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                break;
            case FIIL_DIFFERT_PRO:
                earType = 11;
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_hint.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                rl_moreset_auto.setVisibility(View.GONE);
                break;
            case FIIL_DIVA2:
                earType = 247;
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                break;
            case DIVA_PRO2:
                earType = 250;

                rl_moreset_aptx.setVisibility(View.VISIBLE);

                rl_moreset_search.setVisibility(View.VISIBLE);

                break;
            case FIIL_RUNNER:
                earType = 20;
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_hint.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.VISIBLE);
                rl_moreset_auto.setVisibility(View.VISIBLE);
                break;
            // earType 22 and 21 reveal the restore-sync row and hide search, wear, hint, aptx,
            // auto-off, language and voice.
            case FIIL_T1_X:
                earType = 22;
                rl_synchronization.setVisibility(View.VISIBLE);
                rl_moreset_search.setVisibility(View.GONE);
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_hint.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.GONE);
                rl_moreset_auto.setVisibility(View.GONE);
                rl_moreset_language.setVisibility(View.GONE);
                rl_moreset_voice.setVisibility(View.GONE);
                break;
            case FIIL_CC:
                earType = 21;

                rl_synchronization.setVisibility(View.VISIBLE);
                rl_moreset_search.setVisibility(View.GONE);
                rl_moreset_wear.setVisibility(View.GONE);
                rl_moreset_hint.setVisibility(View.GONE);
                rl_moreset_aptx.setVisibility(View.GONE);
                rl_moreset_auto.setVisibility(View.GONE);
                rl_moreset_language.setVisibility(View.GONE);
                rl_moreset_voice.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否开启便捷录音
     *
     * @param flag
     */
    private void setNecklaceState(boolean flag) {

        // Stores the inverse of flag, so necklaceEnabled holds the value the next click sends; a
        // true flag disables the image.
        if (flag) {

            iv_moreset_records.setEnabled(false);
            necklaceEnabled = false;
        } else {
            iv_moreset_records.setEnabled(true);
            necklaceEnabled = true;
        }
    }

    /**
     * 设置是否开启Wear状态
     * @param flag
     */
    private void setWearState(boolean flag) {
        // Same inverse scheme: wearEnabled ends as !flag, and a true flag disables the image.
        if (flag) {

            iv_moreset_wear.setEnabled(false);
            wearEnabled = false;
        } else {
            iv_moreset_wear.setEnabled(true);
            wearEnabled = true;
        }
    }

    /**
     * Driven by an already inverted flag: false disables the image and stores true. Example:
     * isAPTX true, refreshState passes false, the image is disabled and aptxEnabled becomes true.
     */
    private void setAptxState(boolean flag) {
        if (!flag) {

            iv_moreset_aptx.setEnabled(false);
            aptxEnabled = true;
        } else {
            iv_moreset_aptx.setEnabled(true);
            aptxEnabled = false;
        }
    }

    /**
     * Same inverse scheme for the hint toggle: volumeEnabled ends as !flag.
     */
    private void setHintState(boolean flag) {
        if (flag) {

            iv_moreset_hint.setEnabled(false);
            volumeEnabled = false;
        } else {
            iv_moreset_hint.setEnabled(true);
            volumeEnabled = true;
        }
    }

    /**
     * Same inverse scheme for the voice toggle: voiceEnabled ends as !flag.
     */
    private void setVoiceState(boolean flag) {
        if (flag) {

            iv_moreset_voice.setEnabled(false);
            voiceEnabled = false;
        } else {
            iv_moreset_voice.setEnabled(true);
            voiceEnabled = true;
        }
    }

    /**
     * 设置是否开启Search状态
     * @param flag
     */
    private void setSearchState(boolean flag) {
        // Same inverse scheme for search: searchEnabled ends as !flag, and a true flag disables
        // the image.
        if (flag) {

            iv_moreset_search.setEnabled(false);
            searchEnabled = false;
        } else {
            iv_moreset_search.setEnabled(true);
            searchEnabled = true;
        }
    }

    private void showRestartDialog() {
        DeviceInfo dieviceInfo = FiilManager.getInstance().getDeviceInfo();
        // The handler is passed along so the dialog can post to it; handler messages 1 and 2 reset
        // update state or refresh the screen.
        DeleteDialogManager.getInstance().showMoreSetDialogRestart(this, dieviceInfo, handler);
        // 按耳机类型记录重启日志
        if (dieviceInfo.getEarType() == 2) {
            saveLog("20327", "");
        } else if (dieviceInfo.getEarType() == 8) {
            saveLog("20931", "");
        } else if (dieviceInfo.getEarType() == 5) {
            saveLog("21031", "");
        } else if (dieviceInfo.getEarType() == 9) {
            saveLog("22225", "");
        } else if (dieviceInfo.getEarType() == 7) {
            saveLog("22324", "");
        } else if (dieviceInfo.getEarType() == 6) {
            saveLog("22024", "");
        }

    }

    private void hideRootLayout() {
        ll_moreset.setVisibility(View.GONE);
    }

    ;

    // 界面点击操作
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // One snapshot is taken per click and shared by the cases below.
            DeviceInfo dieviceInfo = FiilManager.getInstance().getDeviceInfo();
            switch (v.getId()) {

                case R.id.btn_conn_back:// 返回
                    MoreSettingActivity.this.finish();
                    overridePendingTransition(R.anim.fragment_slide_left_in, R.anim.fragment_slide_right_out);
                    break;
                case R.id.rl_moreset_auto:// 自动关机
                    MoreSetHelper.getInstanse().setAutoClose(MoreSettingActivity.this, timingNames, timingValues, tv_moreset_auto);
                    break;
                case R.id.rl_moreset_reset:// 重启或停止播放
                    // For earType 21 the dialog appears only when the live device type is also 21.
                    // Confirming restores defaults and turns power saving off; the result
                    // callbacks are empty, so no feedback is shown.
                    if (earType == 21) {
                        boolean bol=FiilManager.getInstance().getDeviceInfo().getEarType() == earType;
                        if (bol) {
                            new AlertDialog.Builder(MoreSettingActivity.this,R.style.MyDialogStyle)
                                    .setTitle(R.string.T1X_MoreSetting_remind)
                                    .setMessage(R.string.T1X_MoreSetting_remind_detail)
                                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FiilManager.getInstance().setRestoreDefaultSettings(new CommandIntegerListener() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError(int error) {

                                                }

                                                @Override
                                                public void onResult(int result) {

                                                }
                                            });
                                            FiilManager.getInstance().setPowerSavingMode(false, null);
                                        }
                                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                        }
                    } else if (earType == 22 && BleConnector.getInstance().connectState==22) {
                        new AlertDialog.Builder(MoreSettingActivity.this,R.style.MyDialogStyle)
                                .setTitle(R.string.T1X_MoreSetting_remind)
                                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // The three frames go out about 0, 1000 and 1500 ms after
                                        // confirm, each posted from a new main-thread Handler, and
                                        // the delays fix their order.
                                        BleConnector.getInstance().sendData("ff0100010234072200");
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                BleConnector.getInstance().sendData("ff0100000234071A");
                                            }
                                        }, 1000);
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                BleConnector.getInstance().sendData("ff01000002340721");
                                            }
                                        }, 1500);
                                    }
                                }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    } else {
                        // For other models, a running one-way sport session shows only its end
                        // dialog and stops here. Otherwise a GAIA link shows the restart dialog,
                        // and no link shows a snackbar.
                        boolean earTypent=dieviceInfo.isSport();
                        boolean earTyp=dieviceInfo.isGaiaConnect();
                        boolean earty= earTypent;
                        showEndOneWayDialog(dieviceInfo);
                        if (earty) {
                            return;
                        }
                        if (earTyp) {
                            showRestartDialog();// 重启框
                        } else {
                            ToastUtils.getInstanse(MoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        }

                    }
                    break;

                case R.id.rl_moreset_language:// 选择语言
                    MoreSetHelper.getInstanse().setLanagerShow(MoreSettingActivity.this, versionBean, language, earType);
                    break;
                case R.id.fl_moreset_aptx:// aptx设置
                    // Flips first and then sends, because aptxEnabled holds the device state.
                    // Example: APTX on, so aptxEnabled is true; the flip makes it false, and
                    // DeviceOperation 24 is sent with false. saveAptx runs even when the types
                    // differ.
                    setAptxState(aptxEnabled);
                    if (isSameType())
                        EventBus.getDefault().post(new DeviceOperation(24, aptxEnabled));
                    MoreSettingHelper.getMoreSetHelp().saveAptx(aptxEnabled, earType, MoreSettingActivity.this);
                    break;
                case R.id.fl_moreset_search:// 搜索耳机
                    // Sends the current value and then flips; the switch is persisted only when
                    // the live device type is 5.
                    if (isSameType())
                        EventBus.getDefault().post(new DeviceOperation(25, searchEnabled));
                    setSearchState(searchEnabled);

                    if (dieviceInfo.getEarType() == 5) {
                        MoreSettingHelper.getMoreSetHelp().saveSeachswitch(MoreSettingActivity.this, searchEnabled);
                    }
                    break;

                case R.id.fl_moreset_wear:// wear设置
                    // Sends, persists with saveWear, flips, then counts the click for the command
                    // 20 filter.
                    if (isSameType())
                        EventBus.getDefault().post(new DeviceOperation(9, wearEnabled));
                    MoreSettingHelper.getMoreSetHelp().saveWear(MoreSettingActivity.this, dieviceInfo, wearEnabled);
                    setWearState(wearEnabled);
                    wearClickCount++;
                    break;
                case R.id.fl_moreset_hint:// 提示音设置
                    // The hint value is sent and flipped but not persisted.
                    if (isSameType())
                        EventBus.getDefault().post(new DeviceOperation(6, volumeEnabled));

                    setHintState(volumeEnabled);

                    break;
                case R.id.fl_moreset_voice:// 声音设置
                    // Sends, persists using the live device type, and then flips, so the sent and
                    // saved values match.
                    if (isSameType())
                        EventBus.getDefault().post(new DeviceOperation(5, voiceEnabled));

                    MoreSettingHelper.getMoreSetHelp().saveVoice(voiceEnabled, dieviceInfo.getEarType(), MoreSettingActivity.this);
                    setVoiceState(voiceEnabled);

                    break;
                case R.id.rl_moreset_heartwear:// 心率

                    saveLog("22438", null);

                    Intent intent = new Intent(MoreSettingActivity.this, HeartWearActivity.class);
                    startActivity(intent);
                    break;
                case R.id.fl_moreset_records:// 便捷录音
                    // Goes directly through the device manager rather than EventBus, with no
                    // callback.
                    if (isSameType()) {
                        FiilManager.getInstance().setNecklace(necklaceEnabled, null);
                    }
                    setNecklaceState(necklaceEnabled);
                    // After the flip, necklaceEnabled is the inverse of what was sent, so false
                    // logs "开" after sending true, and true logs "关".
                    if (!necklaceEnabled) {
                        saveLog("22437", "开");

                    } else {
                        saveLog("22437", "关");
                    }

                    break;
                case R.id.rl_synchronization:// 恢复同步
                    // earType 22 with BleConnector state 22 sends a single frame after confirm.
                    if (earType == 22 && BleConnector.getInstance().connectState == 22) {
                        new AlertDialog.Builder(MoreSettingActivity.this,R.style.MyDialogStyle)
                                .setTitle(R.string.T1X_MoreSetting_remind)
                                .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        BleConnector.getInstance().sendData("ff01000002340712");
                                    }
                                }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } else if (earType == 21) {
                        // For earType 21 the manager's connection check comes first. Then a live
                        // type 21 reporting getHeatsetType 1 is refused with a toast; any other
                        // case, including a live type other than 21, reaches the sync dialog.
                        if (!FiilManager.getInstance().isConnectFiilCC()) {
                            ToastUtils.getInstanse(MoreSettingActivity.this).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                            return;
                        }

                        if (FiilManager.getInstance().getDeviceInfo().getEarType() == earType
                                && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(MoreSettingActivity.this, "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            new AlertDialog.Builder(MoreSettingActivity.this,R.style.MyDialogStyle)
                                    .setTitle(R.string.T1X_MoreSetting_remind)
                                    .setMessage(R.string.T1X_MoreSetting_ResumeSynchronizationPrompt)
                                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FiilManager.getInstance().setSynchronize(new CommandIntegerListener() {
                                                @Override
                                                public void onSuccess() {

                                                }

                                                @Override
                                                public void onError(int error) {

                                                }

                                                @Override
                                                public void onResult(int result) {

                                                }
                                            });
                                        }
                                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
                        }
                    } else {
                        ToastUtils.getInstanse(MoreSettingActivity.this).showSnack(v, getString(R.string.please_conn_bluetooth_heatset));
                    }
                    break;

            }
        }

    }

    public boolean isSameType() {
        // Every toggle send and the gate in onEventMainThread rely on this check; while earType is
        // 0, it is false for any device reporting another type.
        return FiilManager.getInstance().getDeviceInfo().getEarType() == earType;
    }

    /**
     * 结束单向运动，弹出弹窗
     *
     * @param dieviceInfo
     */
    private void showEndOneWayDialog(DeviceInfo dieviceInfo) {
        // The dialog is shown only during a one-way sport session: set_line_net posts
        // DeviceOperation 37 and closes it, and set_tousor just closes it.
        boolean one = dieviceInfo.isSport();
        if (one) {
            DeleteDialogManager.getInstance().enjoyKeep(this, getString(R.string.one_waying_hint), getString(R.string.end_one_way), getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.set_tousor:
                            DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                            break;
                        case R.id.set_line_net:
                            EventBus.getDefault().post(new DeviceOperation(37));
                            DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                            break;
                    }
                }
            });
        }

    }


    /**
     * Only oneWayMode acts: when a one-way session starts on earType 6 or 11, it opens
     * RunningActivity with 2 and true. The other callbacks are empty.
     */
    protected StepCounterListener oneWayListener = new StepCounterListener() {
        @Override
        public void totalStep(int totalStep) {

        }

        @Override
        public void detailStep() {

        }

        @Override
        public void oneWayMode(boolean oneWay) {
            if (oneWay) {
                if (earType == 6 || earType == 11) {
                    RunningActivity.actionStart(MoreSettingActivity.this, 2, true);
                }
            }
        }

        @Override
        public void oneWaySecond(long second) {

        }

        @Override
        public void countDown() {

        }

        @Override
        public void OnwWayStep(int steps, int secondStep) {

        }
    };

}

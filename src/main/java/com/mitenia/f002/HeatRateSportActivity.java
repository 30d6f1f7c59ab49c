/*
 * Runs a sport screen for a connected headset: the user picks one of five modes from a floating
 * menu, sets indoor or outdoor, chooses which item fills each of three value slots, then starts or
 * stops a session. The mode, door state and slot choices are saved in SpUtils, and loadSportData
 * rebuilds paramModes and heartSportDatas from them whenever switchSportMode or setDoor runs.
 * Starting and stopping go out as EventBus DeviceOperation posts, after permission, GPS and
 * confirmation dialogs. During a session, listeners registered in onResume push heart data and
 * elapsed time onto the UI thread. viewState records which overlay (settings sheet, parameter
 * picker or map) is open, so the back key can close it.
 */
package com.mitenia.f002;

import android.Manifest;
import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import app.lorvara.callback.HeartDataListener;
import app.lorvara.callback.StepCounterListener;
import app.device.helper.WaveAnimator;

import cn.seldato.skin.manager.view.WaveView;

import com.mitenia.bean.ClickableItem;
import com.mitenia.bean.CommandRequest;
import com.mitenia.bean.DeviceOperation;
import com.mitenia.duer.DuerSdk;
import com.mitenia.fragment.HeartSportParamFragment;
import com.mitenia.music.view.DuerPlayActivity;
import com.mitenia.music.view.MusicPlayerActivity;
import com.mitenia.utils.AppStateUtils;
import com.mitenia.utils.DataParser;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.HealthDataManager;
import com.mitenia.utils.MapLocationManager;
import com.mitenia.utils.NetworkUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.RunningCircleRing;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenuCompat;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 心率运动页面
 */
public class HeatRateSportActivity extends FiilBaseActivity implements HeartSportParamFragment.AnimationCallback {


    /**
     * showMap makes this visible and endMapAnimation hides it again; endMapAnimation returns early
     * if this is null.
     */
    @ViewInject(R.id.rl_heartmap)
    private RelativeLayout heartMapLayout;//地图页面

    /**
     * onKeyDown reads this to decide what the back key closes; only 0 lets the key reach the
     * default handling, unless a countdown is running.
     */
    private int viewState = 0;//0:正常状态;1:点击设置按钮状态;2:点击参数状态;3点击地图
    /**
     * Shared by the settings-sheet reveal, the map reveal and the map close, so changing it
     * changes all three animations.
     */
    private int animDuration = 600;//显示地图动画时长
    private int[] distanceScales = {10, 25, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 30000,
            50000, 100000, 200000, 500000, 1000000};//地图比例尺LIST
    /**
     * refreshMapPoints picks entry 0 for slow points, entry 1 for medium and entry 2 for fast,
     * using the two thresholds below.
     */
    private int[] pathColors = {Color.parseColor("#ff5242"), Color.parseColor("#ffe94a"), Color.parseColor("#5de800")};//运动轨迹颜色
    /**
     * Compared against each point's speed with a strict less-than, so a speed of exactly 2 already
     * gets the middle colour.
     */
    private int lowThreshold = 2;//运动轨迹低阀值
    /**
     * Also a strict comparison: a speed of exactly 5 gets the third colour.
     */
    private int highThreshold = 5;//运动轨迹高阀值
    private int borderColor = Color.parseColor("#f4f4f4");//波形图边框颜色
    private int borderWidth = 0;//波形图边框宽度
    /**
     * Mode number 0 to 4; it selects the menu layout, the data set and the totalStats entry.
     * switchSportMode turns any other value into 0 before postModeChange writes it here.
     */
    private int sportMode = 0;//运动模式
    /**
     * Set from the last recorded point in showMap and from location callbacks; the location button
     * treats a longitude of exactly 0 as having no fix yet.
     */
    private double latitude;//当前经纬度
    private double longitude;//当前经纬度

    /**
     * Preference key for the current mode's saved slot choice. switchSportMode assigns it before
     * calling setDoor, because setDoor reloads data through loadSportData, which branches on this
     * key.
     */
    private String sportModeKey = null;//运动模式存放对象KEY

    @ViewInject(R.id.tv_bottom_right)
    private TextView bottomRightText;//地图界面运动参数右侧
    @ViewInject(R.id.view_params_line)
    private View paramsLine;//参数分割线
    @ViewInject(R.id.ll_parmas_right)
    private LinearLayout rightParamLayout;//右侧参数布局
    @ViewInject(R.id.tv_parmasright_little)
    private TextView rightSmallText;//右侧参数标题
    @ViewInject(R.id.tv_parmas_right)
    private TextView rightValueText;//右侧参数数值
    @ViewInject(R.id.ll_parmas_left)
    private LinearLayout leftParamLayout;//左侧参数布局
    @ViewInject(R.id.tv_parmasleft_little)
    private TextView leftSmallText;//左侧参数标题
    @ViewInject(R.id.tv_parmas_left)
    private TextView leftValueText;//左侧参数数值
    @ViewInject(R.id.tv_top_left)
    private TextView topLeftText;//窗口上部左侧文字
    @ViewInject(R.id.tv_top_right)
    private TextView topRightText;//窗口上部右侧文字
    @ViewInject(R.id.ll_params)
    private LinearLayout paramsLayout;//中部参数区域
    @ViewInject(R.id.tv_parmas)
    private TextView mainValueText;//主参数数值
    @ViewInject(R.id.fl_params_container)
    private FrameLayout paramsContainer;//参数选择载体
    @ViewInject(R.id.tv_parmas_little)
    private TextView smallValueText;//主参数标题
    @ViewInject(R.id.heart_map)
    private ImageView mapImage;//地图图层
    @ViewInject(R.id.iv_sign)
    private ImageView signIcon;//gps信号图标
    @ViewInject(R.id.ll_heart_sport_gps_sign)
    private LinearLayout gpsSignLayout;//gps信号布局
    @ViewInject(R.id.tv_gps)
    private TextView gpsText;//"GPS"
    @ViewInject(R.id.heart_map_close)
    private ImageView mapCloseIcon;//关闭地图
    @ViewInject(R.id.ll_map_left)
    private LinearLayout mapLeftLayout;//地图界面左侧参数
    @ViewInject(R.id.tv_bottom_left)
    private TextView bottomLeftText;//地图界面运动参数左侧
    @ViewInject(R.id.ll_map_right)
    private LinearLayout mapRightLayout;//地图界面右侧参数
    @ViewInject(R.id.iv_map_location)
    private ImageView locationIcon;//地图定位按钮
    @ViewInject(R.id.sport_menu_model)
    private FloatingActionMenuCompat sportMenu;//运动模式选择
    @ViewInject(R.id.fl_sport_hint)
    private FrameLayout countdownLayout;//倒计时布局
    @ViewInject(R.id.tv_sport_hint)
    private TextView countdownText;//倒计时文字
    /**
     * The four menu items always offer the four modes other than the current one; the click
     * handler's mode numbers and the labels set in switchSportMode must stay in the same order.
     */
    @ViewInject(R.id.fab1)
    private FloatingActionButton firstMenuItem;
    @ViewInject(R.id.fab2)
    private FloatingActionButton rightSmallMenu;
    @ViewInject(R.id.fab3)
    private FloatingActionButton thirdMenuItem;
    @ViewInject(R.id.fab4)
    private FloatingActionButton fourthMenuItem;
    @ViewInject(R.id.ll_sport_all)
    private RelativeLayout rootLayout;//主界面属性
    @ViewInject(R.id.wave)
    private WaveView waveView;
    /**
     * Started in onResume and cancelled in onPause, so the wave only animates while the screen is
     * in the foreground.
     */
    private WaveAnimator waveAnimator;
    @ViewInject(R.id.iv_sport_set)
    private ImageView settingIcon;//底部中间设置按钮
    @ViewInject(R.id.rl_bottom_setting)
    private RelativeLayout bottomSettingLayout;//底部设置框p
    @ViewInject(R.id.sport_mask)
    private View maskView;//遮罩
    /**
     * True from startCountdown until countdownHandler's last message; while set, the settings
     * button does nothing and the back key is swallowed.
     */
    private boolean isCountdown;//运动开始倒计时
    @ViewInject(R.id.btn_conn_back)
    private Button backButton;//返回按钮
    @ViewInject(R.id.tv_sport_start)
    private Button startButton;//开始按钮
    @ViewInject(R.id.ll_sport_stop)
    private LinearLayout stopLayout;//结束、暂停按钮
    @ViewInject(R.id.circle_sport)
    private RunningCircleRing circleRing;//运动进度图
    @ViewInject(R.id.iv_heart_setting)
    private ImageView heartSettingIcon;//音乐播放入口
    @ViewInject(R.id.tv_sport_tips)
    private TextView tipsText;//结束、暂停提示文字

    /*
     * 室内、室外切换区域
     */
    private ImageView runIcon;
    /**
     * These views and runIcon exist only while the settings sheet is inflated; clearSettingViews
     * sets them back to null, and setDoor checks for null before using them.
     */
    private TextView runText;
    private ImageView voiceIcon;
    private TextView voiceText;
    /**
     * Static, so it outlives this activity instance within the process; setDoor stores its flag
     * here and showSettingView reapplies it as the run icon's selected state.
     */
    private static boolean lastSelect = true;
    /**
     * Mirrors the "voide_switch" preference; it is reloaded each time the settings sheet opens and
     * saved on each toggle.
     */
    private boolean voiceOn;
    /**
     * Static and also saved as "sportheartdoor"; true means indoor. onCreate reloads it from
     * preferences, and setDoor is where it is changed and saved.
     */
    private static boolean indoor;
    /**
     * Set when the device is already in a sport at onCreate and by the one-way callback. While
     * true, the mode menu stays hidden after overlays close and the indoor/outdoor toggle is
     * refused.
     */
    private boolean oneWayMode;

    /**
     * Created on the first picker request and reused after that; animationEnd removes it from the
     * container but keeps the instance.
     */
    private HeartSportParamFragment paramFragment;//参数选择
    /**
     * Three slots: 0 is the main value (also the map's left value), 1 the left value (the map's
     * right value), 2 the right value. Each holds a key into heartSportDatas.
     */
    private int[] paramModes;//当前选中参数
    /**
     * 0, 1 or 2 from the skin preference; it picks one of three icon variants per mode in
     * switchSportMode, and any other value leaves the menu icon unchanged.
     */
    private int skinIndex;
    /**
     * Both listeners are built once in onCreate and registered with their managers in onResume.
     */
    private HeartDataCallback heartListener;
    private OneWayCallback oneWayListener;
    private boolean useMap;
    /**
     * Mode read at onCreate; startSportCommand logs a mode change when the started mode differs
     * from it.
     */
    private int lastSportMode;

    /**
     * Indexed directly by the signal level that MapLocationManager reports, and by setRunning with
     * level 1, so levels must stay within 0 to 4.
     */
    private int[] signIcons = {R.mipmap.gps_signal0, R.mipmap.gps_signal1, R.mipmap.gps_signal2, R.mipmap.gps_signal3, R.mipmap.gps_signal4};//信号强度集合
    /**
     * Filled by loadTotalStats; switchSportMode reads totalStats[mode] for modes 0 to 4, so it
     * must be loaded before the first mode switch.
     */
    private int[] totalStats = null;

    /**
     * Parameter items keyed by the values stored in paramModes; loadSportData replaces it whenever
     * the mode or door state changes.
     */
    SparseArray<ClickableItem> heartSportDatas = null;
    /**
     * Drives the three-second countdown. startCountdown shows 3 and posts message 3 after one
     * second; message 3 shows 2 and posts 4, message 4 shows 1 and posts 5, and message 5 hides
     * the overlay. With one second per step, the running layout appears three seconds after the
     * start.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 3:
                    countdownText.setText("2");
                    countdownHandler.sendEmptyMessageDelayed(4, 1000);
                    break;
                case 4:
                    countdownText.setText("1");
                    countdownHandler.sendEmptyMessageDelayed(5, 1000);
                    break;
                // Last step: clearing isCountdown here lets the settings button and back key work
                // again, and tells circleRing that the countdown is over.
                case 5:
                    countdownLayout.setVisibility(View.GONE);
                    isCountdown = false;
                    circleRing.setIsCountdown(isCountdown);
                    showRunningUi();
                    break;
            }
        }
    };

    /**
     * Acts only on ACTION_DOWN, and only while the device reports a sport in progress; otherwise
     * it returns false and the touch is not consumed. Each parameter area opens the picker with
     * the ids of every label that shows the same slot, so one choice updates the main screen and
     * the map together.
     */
    private View.OnTouchListener mapTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
                    return false;
                }
                switch (v.getId()) {
                    case R.id.ll_params:
                        sportMenu.setVisibility(View.GONE);
                        // The main area is slot 0, which the map shows on its left, so both ids go
                        // to the picker.
                        int[] ids = {v.getId(), mapLeftLayout.getId()};
                        showParamPicker(ids, (int) event.getRawX(), (int) event.getRawY(), paramModes[0], 0);
                        return true;
                    case R.id.ll_parmas_right:
                        sportMenu.setVisibility(View.GONE);
                        int[] ids1 = {v.getId()};
                        // The right area is slot 2, which has no map counterpart, so only its own
                        // id is passed.
                        showParamPicker(ids1, (int) event.getRawX(), (int) event.getRawY(), paramModes[2], 2);
                        return true;
                    case R.id.ll_parmas_left:
                        sportMenu.setVisibility(View.GONE);
                        // The left area is slot 1, which the map shows on its right.
                        int[] ids2 = {v.getId(), mapRightLayout.getId()};
                        showParamPicker(ids2, (int) event.getRawX(), (int) event.getRawY(), paramModes[1], 1);
                        return true;
                    case R.id.heart_map:
                        // viewState is set before the reveal so the back key closes the map from
                        // then on.
                        viewState = 3;
                        showMap((int) event.getRawX(), (int) event.getRawY());
                        return true;
                    case R.id.heart_map_close:
                        viewState = 0;
                        endMapAnimation((int) event.getRawX(), (int) event.getRawY());
                        // Leaves the switch with break, so this touch returns false and is not
                        // consumed.
                        break;
                    case R.id.ll_map_left://地图小巧数值
                        int[] ids7 = {v.getId(), paramsLayout.getId()};
                        showParamPicker(ids7, (int) event.getRawX(), (int) event.getRawY(), paramModes[0], 0);
                        return true;
                    case R.id.ll_map_right://地图小巧数值
                        int[] ids8 = {v.getId(), leftParamLayout.getId()};
                        showParamPicker(ids8, (int) event.getRawX(), (int) event.getRawY(), paramModes[1], 1);
                        return true;
                }
            }

            return false;
        }
    };

    /**
     * Shared by the back button, the four mode items, the location button, the mask and the
     * settings-sheet controls; onDestroy sets it to null.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.btn_conn_back:
                    HeatRateSportActivity.this.finish();
                    break;
                case R.id.fab1: {
                    // For each current mode, the four items pick the other four modes in
                    // descending order; for example in mode 2 they give 4, 3, 1 and 0. This first
                    // item gives 4, except in mode 4, where it gives 3.
                    sportMenu.close(true);
                    switch (sportMode) {
                        case 0: {
                            switchSportMode(4);
                            break;
                        }
                        case 1: {
                            switchSportMode(4);
                            break;
                        }
                        case 2: {
                            switchSportMode(4);
                            break;
                        }
                        case 3: {
                            switchSportMode(4);
                            break;
                        }
                        case 4: {
                            switchSportMode(3);
                            break;
                        }
                    }
                    break;
                }
                // Second-highest other mode: 3 from modes 0 to 2, and 2 from modes 3 and 4.
                case R.id.fab2: {
                    sportMenu.close(true);
                    switch (sportMode) {
                        case 0: {
                            switchSportMode(3);
                            break;
                        }
                        case 1: {
                            switchSportMode(3);
                            break;
                        }
                        case 2: {
                            switchSportMode(3);
                            break;
                        }
                        case 3: {
                            switchSportMode(2);
                            break;
                        }
                        case 4: {
                            switchSportMode(2);
                            break;
                        }
                    }
                    break;
                }
                // Third-highest other mode: 2 from modes 0 and 1, and 1 from modes 2 to 4.
                case R.id.fab3: {
                    sportMenu.close(true);
                    switch (sportMode) {
                        case 0: {
                            switchSportMode(2);
                            break;
                        }
                        case 1: {
                            switchSportMode(2);
                            break;
                        }
                        case 2: {
                            switchSportMode(1);
                            break;
                        }
                        case 3: {
                            switchSportMode(1);
                            break;
                        }
                        case 4: {
                            switchSportMode(1);
                            break;
                        }
                    }
                    break;
                }
                // Lowest other mode: 1 from mode 0, and 0 from every other mode.
                case R.id.fab4: {
                    sportMenu.close(true);
                    switch (sportMode) {
                        case 0: {
                            switchSportMode(1);
                            break;
                        }
                        case 1: {
                            switchSportMode(0);
                            break;
                        }
                        case 2: {
                            switchSportMode(0);
                            break;
                        }
                        case 3: {
                            switchSportMode(0);
                            break;
                        }
                        case 4: {
                            switchSportMode(0);
                            break;
                        }
                    }
                    break;
                }
                // Opens the player activity that matches the current playback source, chosen by
                // DuerSdk.isPlaying.
                case R.id.iv_heart_setting:
                    if (DuerSdk.isPlaying) {
                        startActivity(new Intent(HeatRateSportActivity.this, DuerPlayActivity.class));
                    } else {
                        startActivity(new Intent(HeatRateSportActivity.this, MusicPlayerActivity.class));
                    }
                    break;
                case R.id.iv_map_location:
                    // A longitude of exactly 0 counts as having no fix yet and is replaced by
                    // fixed fallback coordinates; any other position is left as it is.
                    if (longitude == 0) {
                        longitude = 116.407525;
                        latitude = 39.904030;
                    }
                    break;
                case R.id.iv_sport_set://设置按钮
                    // Ignored while the countdown runs, so the sheet cannot open over the overlay.
                    if (isCountdown) {
                        return;
                    }
                    sportMenu.setVisibility(View.GONE);
                    bottomSettingLayout.setVisibility(View.VISIBLE);
                    showSettingView();
                    maskView.setVisibility(View.VISIBLE);
                    // viewState 1 makes the back key close this sheet.
                    viewState = 1;
                    break;
                case R.id.sport_mask://遮罩
                    hideSettingView();
                    break;
                case R.id.ll_sportset_run://室内、室外
                    // Modes 2, 3 and 4 set the door state themselves in switchSportMode (cycling
                    // outdoors, equipment and yoga indoors), so only walking and running may
                    // toggle it here.
                    if (sportMode == 2 || sportMode == 3 || sportMode == 4) {
                        ToastUtils.getInstanse(HeatRateSportActivity.this).showSnack(v, getString(R.string.not_switch_pattern));

                        return;
                    }
                    if (oneWayMode) {
                        ToastUtils.getInstanse(HeatRateSportActivity.this).showSnack(v, getString(R.string.not_indoor_outdoor));
                        return;
                    }
                    // Passing the current indoor value as the outdoor flag flips it: when indoor
                    // is true, door is true, and setDoor then sets indoor to false.
                    setDoor(indoor, true);
                    break;
                case R.id.ll_sportset_voice://语音
                    // Switching voiceOn from true to false needs a network connection; switching
                    // it to true does not. The false state uses the sport_voice_open resources and
                    // the true state uses sport_voice_close, the same pairing showSettingView
                    // uses.
                    if (voiceOn) {
                        if (!NetworkUtils.isConnected(HeatRateSportActivity.this)) {
                            ToastUtils.getInstanse(HeatRateSportActivity.this).showSnack(v, getString(R.string.voide_hint_no_net));
                            return;
                        }
                        voiceIcon.setBackgroundResource(R.mipmap.sport_voice_open);
                        voiceText.setText(getString(R.string.sport_voice_open));
                        voiceOn = false;
                    } else {
                        voiceIcon.setBackgroundResource(R.mipmap.sport_voice_close);
                        voiceText.setText(getString(R.string.sport_voice_close));
                        voiceOn = true;
                    }
                    // Saved so the next showSettingView restores the same state.
                    SpUtils.setBoolean(HeatRateSportActivity.this, "voide_switch", voiceOn);
                    break;
                case R.id.ll_sportset_set://设置
                    // Opens the shared settings screen with page 1 and the current mode as
                    // arguments.
                    AllFragmentActivity.actionStart(HeatRateSportActivity.this, 1, sportMode);
                    break;
                case R.id.iv_sportset_set://隐藏设置
                    hideSettingView();
                    break;

            }
        }
    };

    /**
     * Inflates a fresh sheet on each call and adds it to bottomSettingLayout, keeping references
     * to its run and voice views so setDoor and the click handler can update them;
     * clearSettingViews removes the sheet again.
     */
    private void showSettingView() {
        View layoutView = LayoutInflater.from(this).inflate(R.layout.layout_sport_setting, null);
        ImageView set = (ImageView) layoutView.findViewById(R.id.iv_sportset_set);
        set.setOnClickListener(clickListener);
        LinearLayout tourRun = (LinearLayout) layoutView.findViewById(R.id.ll_sportset_run); //室内室外
        runIcon = (ImageView) layoutView.findViewById(R.id.lv_sportset_run);
        runText = (TextView) layoutView.findViewById(R.id.tv_sportset_run);
        LinearLayout tourVoice = (LinearLayout) layoutView.findViewById(R.id.ll_sportset_voice);//语音
        voiceIcon = (ImageView) layoutView.findViewById(R.id.lv_sportset_voice);
        voiceText = (TextView) layoutView.findViewById(R.id.tv_sportset_voice);
        LinearLayout setting = (LinearLayout) layoutView.findViewById(R.id.ll_sportset_set);//设置
        tourRun.setOnClickListener(clickListener);
        tourVoice.setOnClickListener(clickListener);
        setting.setOnClickListener(clickListener);

        //室内、室外状态恢复
        FiilManager.getInstance().getDeviceInfo().isSport();
        // The label shows the one-way text whenever SportDataHelper reports one-way, whatever the
        // door state; only the icon follows indoor.
        if (!indoor) {
            if (SportDataHelper.getInstance().isComeOneWay()) {
                runText.setText(getString(R.string.sport_one_way));
            } else {
                runText.setText(getString(R.string.sport_outdoor));
            }

            runIcon.setBackgroundResource(R.drawable.sport_set_outdoor);
        } else {
            if (SportDataHelper.getInstance().isComeOneWay()) {
                runText.setText(getString(R.string.sport_one_way));
            } else {
                runText.setText(getString(R.string.sport_indoor));
            }

            runIcon.setBackgroundResource(R.drawable.sport_set_indoor);
        }
        // Restores the selected state that setDoor last recorded; one-way mode forces it off.
        runIcon.setSelected(lastSelect);
        if (oneWayMode) {
            runIcon.setSelected(false);
        }
        // Reloaded on every open, so the icon always matches the saved preference rather than a
        // stale field.
        voiceOn = SpUtils.getBoolean(this, "voide_switch");
        if (!voiceOn) {
            voiceIcon.setBackgroundResource(R.mipmap.sport_voice_open);
            voiceText.setText(getString(R.string.sport_voice_open));
        } else {
            voiceIcon.setBackgroundResource(R.mipmap.sport_voice_close);
            voiceText.setText(getString(R.string.sport_voice_close));
        }
        // The sheet is full width and 180 dp tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(180));

        // On API levels above 21, the sheet grows as a circle from the settings icon's top-left
        // corner out to the sheet's far corner. The reveal waits for the first global layout,
        // because the sheet has no size before then, and the listener removes itself so the reveal
        // runs once per sheet.
        if (Build.VERSION.SDK_INT > 21) {
            layoutView.getViewTreeObserver().addOnGlobalLayoutListener
                    (new ViewTreeObserver.OnGlobalLayoutListener() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onGlobalLayout() {
                            ViewAnimationUtils.createCircularReveal(layoutView, settingIcon.getLeft(), settingIcon.getTop(), 0,
                                    (float) Math.hypot(layoutView.getRight(), layoutView.getBottom()))
                                    .setDuration(animDuration).start();
                            layoutView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }

        layoutView.setLayoutParams(layoutParams);
        bottomSettingLayout.addView(layoutView);
    }

    /**
     * This runs on the calling thread, so paramModes and heartSportDatas are replaced before this
     * method returns.
     */
    private void loadSportData() {
        // Picks the saved slot string for the current mode and door state, splits it into
        // paramModes, and builds heartSportDatas from the data set that matches the mode key.
        new Runnable() {
            @Override
            public void run() {

                // A missing or empty key falls back to walking and is saved, so later reads of
                // "sportmode" agree with it.
                if (sportModeKey == null || TextUtils.isEmpty(sportModeKey)) {
                    sportModeKey = "sportheartwalk";
                    SpUtils.setString(HeatRateSportActivity.this, "sportmode", sportModeKey);
                }
                String paramText = "";

                // Indoors, walking and running share one entry, "sportheartrunindoor"; outdoors
                // each uses its own key. Other modes always read their own key.
                if ("sportheartwalk".equals(sportModeKey) || "sportheartrun".equals(sportModeKey)) {
                    if (!indoor) {
                        paramText = SpUtils.getString(HeatRateSportActivity.this, sportModeKey);
                    } else {
                        paramText = SpUtils.getString(HeatRateSportActivity.this, "sportheartrunindoor");
                    }

                } else {
                    paramText = SpUtils.getString(HeatRateSportActivity.this, sportModeKey);
                }

                if (TextUtils.isEmpty(paramText)) {
                    // With nothing saved, items 0, 1 and 2 fill the main, left and right slots.
                    paramText = "0:1:2";
                }

                // The stored value must hold at least three colon-separated integers. Fewer fields
                // or a non-number throw.
                String[] param = paramText.split(":");
                paramModes = new int[3];

                for (int i = 0; i < paramModes.length; i++) {
                    // Example: "3:1:4" gives paramModes 3, 1, 4; fields after the third, as in
                    // "0:1:2:7", are ignored.
                    paramModes[i] = Integer.valueOf(param[i]);
                }
                // Equipment and yoga keys share the hickey data set, cycling has its own, and
                // walking and running choose the indoor or outdoor set by the door state.
                switch (sportModeKey) {
                    case "sporthearthickey":
                    case "SPORTheartwoja":
                        heartSportDatas = SportDataHelper.getInstance().getHickeyData(HeatRateSportActivity.this, paramModes);
                        break;
                    case "sportheartbicycle":
                        heartSportDatas = SportDataHelper.getInstance().getBicycleData(HeatRateSportActivity.this, paramModes);
                        break;
                    default:
                        if (indoor) {//室内
                            heartSportDatas = SportDataHelper.getInstance().getInDoorData(HeatRateSportActivity.this, paramModes);
                        } else {
                            heartSportDatas = SportDataHelper.getInstance().getOutDoorData(HeatRateSportActivity.this, paramModes);
                        }
                        break;
                }
            }
        }.run();
    }

    /**
     * Parses the saved "total_calr_and_distance" string into per-mode totals; onCreate calls this
     * before the first switchSportMode, which indexes the result.
     */
    private void loadTotalStats() {
        String data = SpUtils.getString(HeatRateSportActivity.this, "total_calr_and_distance");
        totalStats = DataParser.getInstance().getTotalDistanceAndCalr(data);
    }

    /**
     * Undoes showSettingView: drops the sheet and its view references, hides the mask and
     * container, and resets viewState. The mode menu comes back only outside one-way mode.
     */
    private void hideSettingView() {
        clearSettingViews();
        maskView.setVisibility(View.GONE);
        bottomSettingLayout.setVisibility(View.GONE);
        if (!oneWayMode) {
            sportMenu.setVisibility(View.VISIBLE);
        }
        viewState = 0;
    }

    /**
     * 当前模式是否需要门状态切换
     */
    private boolean needsDoorSwitch() {
        // Reads the saved door flag, which stores the indoor value, so false means outdoors.
        // Walking and running return true only outdoors, cycling returns true unless
        // SportDataHelper reports one-way, and equipment, yoga and unknown keys return false.
        // setRunning uses the result to decide whether to show the map entry.
        boolean currentDoor = SpUtils.getBoolean(this, "sportheartdoor");
        String currentSportMode = SpUtils.getString(this, "sportmode");
        // A missing mode is read as walking, the same default loadSportData saves.
        if (currentSportMode == null) {
            currentSportMode = "sportheartwalk";
        }
        if ("sportheartwalk".equals(currentSportMode)) {
            if (!currentDoor) {
                return true;
            }
        } else if ("sportheartrun".equals(currentSportMode)) {
            if (!currentDoor) {
                return true;
            }
        } else if ("sportheartbicycle".equals(currentSportMode)) {
            if (!SportDataHelper.getInstance().isComeOneWay()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Once these are null, setDoor skips the sheet's views; removeAllViews then detaches the sheet
     * itself.
     */
    private void clearSettingViews() {
        runIcon = null;
        runText = null;
        voiceIcon = null;
        voiceText = null;
        bottomSettingLayout.removeAllViews();
    }

    /**
     * Asks for coarse and fine location separately, with request codes 1 and 2, and only for those
     * not yet granted. It runs at onCreate and on every press of the start button.
     */
    private void requestLocationPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    }, 1);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    }, 2);
        }
    }

    /**
     * Wires every touch and click handler and puts the screen into its idle layout with the stop
     * controls, ring and tips hidden. It must run after view injection, because all of these
     * fields are injected.
     */
    private void initListeners() {
        backButton.setBackgroundResource(R.drawable.btn_back);
        backButton.setOnClickListener(clickListener);
        heartSettingIcon.setOnClickListener(clickListener);
        settingIcon.setOnClickListener(clickListener);
        maskView.setOnClickListener(clickListener);
        // Its id has no case in clickListener, so taps on the container are absorbed without any
        // action.
        bottomSettingLayout.setOnClickListener(clickListener);
        paramsLayout.setOnTouchListener(mapTouchListener);
        mapImage.setOnTouchListener(mapTouchListener);
        leftParamLayout.setOnTouchListener(mapTouchListener);
        rightParamLayout.setOnTouchListener(mapTouchListener);
        // Touching outside the open menu closes it.
        sportMenu.setClosedOnTouchOutside(true);
        sportMenu.setOnClickTouchListener(new FloatingActionMenuCompat.OnClickTouchListener() {
            @Override
            public void show() {

            }
        });
        firstMenuItem.setOnClickListener(clickListener);
        rightSmallMenu.setOnClickListener(clickListener);
        thirdMenuItem.setOnClickListener(clickListener);
        fourthMenuItem.setOnClickListener(clickListener);
        locationIcon.setOnClickListener(clickListener);
        stopLayout.setVisibility(View.GONE);
        circleRing.setVisibility(View.GONE);
        tipsText.setVisibility(View.GONE);
        // Acts on ACTION_DOWN and always returns true. With a connected device of ear type 7, it
        // starts a sport when idle; when a sport is running, it returns the layout to idle and
        // posts DeviceOperation 37. Any other device state shows the connect-headset snackbar.
        startButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    requestLocationPermissions();
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    if (deviceInfo.isGaiaConnect()) {
                        if (deviceInfo.getEarType() == 7) {
                            if (!deviceInfo.isSport()) {

                                startSport(v);

                                // Runs right after startSport returns, whether or not a
                                // confirmation dialog is still waiting for the user.
                                uploadDataMode();

                            } else {
                                setRunning(false);
                                EventBus.getDefault().post(new DeviceOperation(37));
                            }
                        } else {
                            ToastUtils.getInstanse(HeatRateSportActivity.this).showSnack(v, getString(R.string.please_conn_heatset));
                        }
                    } else {
                        ToastUtils.getInstanse(HeatRateSportActivity.this).showSnack(v, getString(R.string.please_conn_heatset));
                    }
                }
                return true;
            }
        });
        // The ring's target is 100 percent. When the ring completes, onFinish posts
        // DeviceOperation 37, resets the layout through oneWayFinish, logs the end for ear type 7
        // and marks the finish state in AppStateUtils.
        circleRing.setTargetPercent(100);
        circleRing.setFinishListener(new RunningCircleRing.FinishListener() {
            @Override
            public void isFinish(final boolean finish) {

            }

            @Override
            public void onFinish() {
                EventBus.getDefault().post(new DeviceOperation(37));
                oneWayFinish();

                if (FiilManager.getInstance().getDeviceInfo().getEarType() == 7){
                    saveLog("22411","界面结束");
                }

                AppStateUtils.getInstance().setIsFinshModth(HeatRateSportActivity.this, true);
            }
        });
        mapCloseIcon.setOnTouchListener(mapTouchListener);
        mapLeftLayout.setOnTouchListener(mapTouchListener);//地图运小参数设置
        mapRightLayout.setOnTouchListener(mapTouchListener);
        // Signal updates swap the GPS icon, using the level as a direct index into signIcons;
        // onPause clears this listener when the activity is finishing.
        MapLocationManager.getInstance().setOnSignChange(new MapLocationManager.OnSignChangeListener() {
            @Override
            public void onSign(int sign) {
                signIcon.setImageResource(signIcons[sign]);
            }
        });
    }

    /**
     * Starts false; checkGpsReady returns it for outdoor sessions.
     */
    private boolean gpsCheckPassed = false;

    /**
     * Indoors it returns true straight away. Outdoors it shows the weak-signal dialog and returns
     * gpsCheckPassed; the dialog's set_line_net button calls startSportCommand() itself, and
     * set_tousor only dismisses the dialog.
     */
    private boolean checkGpsReady() {
        if (indoor) {//室内 无需检测
            return true;
        } else {//室外
            DeleteDialogManager.getInstance().enjoyKeep(HeatRateSportActivity.this, getString(R.string.gps_sign_weak), getString(R.string.start_now), getString(R.string.try_again_later)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.set_line_net:
                                    DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    startSportCommand();
                                    break;

                                case R.id.set_tousor:
                                    DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    break;
                            }
                        }
                    });

            return gpsCheckPassed;
        }
    }

    /**
     * Reveals the map from the touch point, labels its two values from slots 0 and 1, centres
     * latitude and longitude on the last recorded point, and then follows location updates until
     * endMapAnimation clears the listener.
     */
    private void showMap(int x, int y) {
        heartMapLayout.setVisibility(View.VISIBLE);
        sportMenu.setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT > 21) {
            ViewAnimationUtils
                    .createCircularReveal(
                            heartMapLayout,
                            x,
                            y,
                            0,
                            (float) Math.hypot(rootLayout.getRight(),
                                    rootLayout.getBottom())).setDuration(animDuration)
                    .start();
        }
        // Slot 1 goes on the right and slot 0 on the left, matching the id pairs mapTouchListener
        // passes to the picker.
        bottomRightText.setText(heartSportDatas.get(paramModes[1]).getName());
        bottomLeftText.setText(heartSportDatas.get(paramModes[0]).getName());
        refreshMapPoints();
        List<String> points = MapLocationManager.getInstance().getPoints();
        if (points != null) {
            List<Double> latitudes = new ArrayList<>();
            List<Double> longitudes = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                // Each point is "longitude,latitude", optionally followed by a speed; for example
                // "10.5,20.25" gives longitude 10.5 and latitude 20.25.
                String[] lnglat = points.get(i).split(",");
                Double latitude = Double.parseDouble(lnglat[1]);
                Double longitude = Double.parseDouble(lnglat[0]);
                latitudes.add(latitude);
                longitudes.add(longitude);
            }
            // If the list is empty, the method returns here, before the location listener below is
            // set.
            if (latitudes.size() == 0) {
                return;
            }
            latitude = latitudes.get(latitudes.size() - 1);
            longitude = longitudes.get(longitudes.size() - 1);
        }
        // Each update overwrites the current position and re-reads the recorded points.
        MapLocationManager.getInstance().setOnLocationChange(new MapLocationManager.OnLocationChangeListener() {
            @Override
            public void onLocationChange(double latitude, double longitude) {
                HeatRateSportActivity.this.latitude = latitude;
                HeatRateSportActivity.this.longitude = longitude;
                refreshMapPoints();
            }
        });
    }

    /**
     * Stores the mode, then posts DeviceOperation 46 with it only when no sport is running and the
     * device reports a different activity mode, so nothing is sent mid-sport or when the device
     * already has that mode.
     */
    private void postModeChange(int sportModeNew) {
        sportMode = sportModeNew;
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (!deviceInfo.isSport() && deviceInfo.getActivityMode() != sportModeNew) {
            EventBus.getDefault().post(new DeviceOperation(46, sportMode));
        }
    }

    /**
     * Parses every recorded point and gives each a colour by speed: below 2 the first pathColors
     * entry, below 5 the second, otherwise the third. A point without a speed field counts as 0.
     * Example: speeds 1.0, 3.5 and 7.0 give entries 0, 1 and 2.
     */
    private void refreshMapPoints() {
        List<String> points = MapLocationManager.getInstance().getPoints();
        if (points != null && points.size() > 0) {
            List<Double> latitudes = new ArrayList<>();
            List<Double> longitudes = new ArrayList<>();
            List<Float> speeds = new ArrayList<>();
            for (int i = 0; i < points.size(); i++) {
                String[] lnglat = points.get(i).split(",");
                Double latitude = Double.parseDouble(lnglat[1]);
                Double longitude = Double.parseDouble(lnglat[0]);
                float speed = lnglat.length > 2 ? Float.parseFloat(lnglat[2]) : 0;
                latitudes.add(latitude);
                longitudes.add(longitude);
                speeds.add(speed);
            }
            List<Integer> colors = new ArrayList<>();
            for (int i = 0; i < latitudes.size(); i++) {
                if (i > speeds.size() - 1) {
                    colors.add(pathColors[0]);
                } else {
                    float speed = speeds.get(i);
                    if (speed < lowThreshold) {
                        colors.add(pathColors[0]);
                    } else if (speed < highThreshold) {
                        colors.add(pathColors[1]);
                    } else {
                        colors.add(pathColors[2]);
                    }
                }
            }

        }
    }

    /**
     * Switches between the running and idle layouts. It returns at once if the activity is
     * finishing, so calls made after finish() change nothing.
     */
    private void setRunning(boolean running) {
        if (isFinishing()) {
            return;
        }
        if (running) {
            // The map entry appears only when needsDoorSwitch allows it, for example outdoor
            // walking or running.
            if (needsDoorSwitch()) {
                mapImage.setVisibility(View.VISIBLE);
            }

            sportMenu.setIsTouch(running);
            sportMenu.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            stopLayout.setVisibility(View.VISIBLE);
            circleRing.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
            rightParamLayout.setVisibility(View.VISIBLE);
            leftParamLayout.setVisibility(View.VISIBLE);
            paramsLine.setVisibility(View.VISIBLE);
            gpsText.setTextColor(Color.WHITE);
            // The GPS indicator is hidden for equipment and yoga. For the other modes outdoors it
            // appears at signal level 1 until the first update; indoors its visibility is left as
            // it was.
            if (sportMode == 4 | sportMode == 3) {
                gpsSignLayout.setVisibility(View.GONE);
            } else {
                if (!indoor) {
                    gpsSignLayout.setVisibility(View.VISIBLE);
                    signIcon.setImageResource(signIcons[1]);
                }
            }
            // "---" holds the main value until the first data callback. The five labels take the
            // names of the items chosen for each slot, so paramModes and heartSportDatas must
            // already be loaded.
            mainValueText.setText("---");
            smallValueText.setText(heartSportDatas.get(paramModes[0]).getName());
            leftSmallText.setText(heartSportDatas.get(paramModes[1]).getName());
            rightSmallText.setText(heartSportDatas.get(paramModes[2]).getName());
            bottomRightText.setText(heartSportDatas.get(paramModes[1]).getName());
            bottomLeftText.setText(heartSportDatas.get(paramModes[0]).getName());
        } else {
            mapImage.setVisibility(View.GONE);
            viewState = 0;
            sportMenu.setIsTouch(running);
            sportMenu.setVisibility(View.VISIBLE);
            gpsSignLayout.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            stopLayout.setVisibility(View.GONE);
            circleRing.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
            countdownLayout.setVisibility(View.GONE);
            paramsLine.setVisibility(View.GONE);
            rightParamLayout.setVisibility(View.GONE);
            leftParamLayout.setVisibility(View.GONE);
            // Reapplying the current mode restores the menu icon, the item labels and the total
            // shown in mainValueText.
            switchSportMode(sportMode);
        }
    }

    /**
     * viewIds lists every label the choice must rename, x and y are the raw touch point, mode is
     * the slot's current item and index is the slot number 0 to 2. The values go to the reused
     * fragment through setBinder before it replaces the container's content.
     */
    private void showParamPicker(int[] viewIds, int x, int y, int mode, int index) {
        // viewState 2 makes the back key close the picker.
        viewState = 2;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (paramFragment == null) {
            paramFragment = new HeartSportParamFragment();
        }
        paramsContainer.setVisibility(View.VISIBLE);
        Bundle binder = new Bundle();
        binder.putInt("x", x);
        binder.putInt("y", y);
        binder.putIntArray("id", viewIds);
        binder.putInt("newIndex", mode);
        binder.putInt("index", index);
        paramFragment.setBinder(binder);
        transaction.replace(R.id.fl_params_container, paramFragment);
        transaction.commit();
    }

    /**
     * Applies mode 0 to 4: menu icon for the skin, item labels, mode key and door state; then it
     * shows that mode's total, informs the device and saves the mode and key. The parameter
     * shadows the field, and postModeChange is what writes the field.
     */
    private void switchSportMode(int sportMode) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        switch (sportMode) {
            case 1: {
                switch (skinIndex) {
                    case 0: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_run2);
                        break;
                    }
                    case 1: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_run2_1);
                        break;
                    }
                    case 2: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_run2_2);
                        break;
                    }
                }
                sportMenu.setMenuText(getString(R.string.sport_menu_run));
                firstMenuItem.setLabelText(getString(R.string.sport_menu_yoga));
                firstMenuItem.setImageResource(R.mipmap.sport_mode_yoga1);
                rightSmallMenu.setLabelText(getString(R.string.sport_menu_equipment));
                rightSmallMenu.setImageResource(R.mipmap.sport_mode_equipment1);
                thirdMenuItem.setLabelText(getString(R.string.sport_menu_bike));
                thirdMenuItem.setImageResource(R.mipmap.sport_mode_bike1);
                fourthMenuItem.setLabelText(getString(R.string.sport_menu_hike));
                fourthMenuItem.setImageResource(R.mipmap.sport_mode_hike1);
                sportModeKey = "sportheartrun";
                // Passing !indoor keeps the current door state; the call still saves it and
                // reloads the data set for the new key.
                setDoor(!indoor, true);
                if (!deviceInfo.isSport()) {
                    smallValueText.setText(getString(R.string.total_distance_run));
                }
                break;
            }
            default:
                // Unknown values become 0 and fall through into the walking case, so the
                // totalStats lookup and the saved values that follow use 0.
                sportMode = 0;//未知模式按步行处理
            case 0: {
                switch (skinIndex) {
                    case 0: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_hike2);
                        break;
                    }
                    case 1: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_hike2_1);
                        break;
                    }
                    case 2: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_hike2_2);
                        break;
                    }
                }
                sportMenu.setMenuText(getString(R.string.sport_menu_hike));
                firstMenuItem.setLabelText(getString(R.string.sport_menu_yoga));
                firstMenuItem.setImageResource(R.mipmap.sport_mode_yoga1);
                rightSmallMenu.setLabelText(getString(R.string.sport_menu_equipment));
                rightSmallMenu.setImageResource(R.mipmap.sport_mode_equipment1);
                thirdMenuItem.setLabelText(getString(R.string.sport_menu_bike));
                thirdMenuItem.setImageResource(R.mipmap.sport_mode_bike1);
                fourthMenuItem.setLabelText(getString(R.string.sport_menu_run));
                fourthMenuItem.setImageResource(R.mipmap.sport_mode_run1);
                sportModeKey = "sportheartwalk";
                setDoor(!indoor, true);
                if (!deviceInfo.isSport()) {
                    smallValueText.setText(getString(R.string.total_distance_walk));
                }
                break;
            }
            case 2: {
                switch (skinIndex) {
                    case 0: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_bike2);
                        break;
                    }
                    case 1: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_bike2_1);
                        break;
                    }
                    case 2: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_bike2_2);
                        break;
                    }
                }
                sportMenu.setMenuText(getString(R.string.sport_menu_bike));
                firstMenuItem.setLabelText(getString(R.string.sport_menu_yoga));
                firstMenuItem.setImageResource(R.mipmap.sport_mode_yoga1);
                rightSmallMenu.setLabelText(getString(R.string.sport_menu_equipment));
                rightSmallMenu.setImageResource(R.mipmap.sport_mode_equipment1);
                thirdMenuItem.setLabelText(getString(R.string.sport_menu_run));
                thirdMenuItem.setImageResource(R.mipmap.sport_mode_run1);
                fourthMenuItem.setLabelText(getString(R.string.sport_menu_hike));
                fourthMenuItem.setImageResource(R.mipmap.sport_mode_hike1);
                sportModeKey = "sportheartbicycle";
                // Cycling is forced outdoors with the run icon unselected.
                setDoor(true, false);
                if (!deviceInfo.isSport()) {
                    smallValueText.setText(getString(R.string.total_distance_bicycle));
                }
                break;
            }
            case 3: {
                switch (skinIndex) {
                    case 0: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_equipment2);
                        break;
                    }
                    case 1: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_equipment2_1);
                        break;
                    }
                    case 2: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_equipment2_2);
                        break;
                    }
                }
                sportMenu.setMenuText(getString(R.string.sport_menu_equipment));
                firstMenuItem.setLabelText(getString(R.string.sport_menu_yoga));
                firstMenuItem.setImageResource(R.mipmap.sport_mode_yoga1);
                rightSmallMenu.setLabelText(getString(R.string.sport_menu_bike));
                rightSmallMenu.setImageResource(R.mipmap.sport_mode_bike1);
                thirdMenuItem.setLabelText(getString(R.string.sport_menu_run));
                thirdMenuItem.setImageResource(R.mipmap.sport_mode_run1);
                fourthMenuItem.setLabelText(getString(R.string.sport_menu_hike));
                fourthMenuItem.setImageResource(R.mipmap.sport_mode_hike1);
                sportModeKey = "sporthearthickey";
                if (!deviceInfo.isSport()) {
                    smallValueText.setText(getString(R.string.total_calr_qixie));
                }
                // Equipment is forced indoors with the run icon unselected; yoga below does the
                // same.
                setDoor(false, false);
                break;
            }
            case 4: {
                switch (skinIndex) {
                    case 0: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_yoga2);
                        break;
                    }
                    case 1: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_yoga2_1);
                        break;
                    }
                    case 2: {
                        sportMenu.setMenuResource(R.mipmap.sport_mode_yoga2_2);
                        break;
                    }
                }
                sportMenu.setMenuText(getString(R.string.sport_menu_yoga));
                firstMenuItem.setLabelText(getString(R.string.sport_menu_equipment));
                firstMenuItem.setImageResource(R.mipmap.sport_mode_equipment1);
                rightSmallMenu.setLabelText(getString(R.string.sport_menu_bike));
                rightSmallMenu.setImageResource(R.mipmap.sport_mode_bike1);
                thirdMenuItem.setLabelText(getString(R.string.sport_menu_run));
                thirdMenuItem.setImageResource(R.mipmap.sport_mode_run1);
                fourthMenuItem.setLabelText(getString(R.string.sport_menu_hike));
                fourthMenuItem.setImageResource(R.mipmap.sport_mode_hike1);
                sportModeKey = "SPORTheartwoja";
                if (!deviceInfo.isSport()) {
                    smallValueText.setText(getString(R.string.total_calr_wojia));
                }
                setDoor(false, false);
                break;
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // The total is divided by 1000 and shown with at most two decimals and no trailing zeros;
        // for example 12340 shows as 12.34 and 5000 as 5.
        mainValueText.setText(decimalFormat.format(totalStats[sportMode] / 1000.0f));
        postModeChange(sportMode);
        // Saved so onCreate and the mode-change event can restore the same mode.
        SpUtils.setInt(HeatRateSportActivity.this, "SPORT_MODEL_MENU",
                sportMode);
        SpUtils.setString(HeatRateSportActivity.this, "sportmode", sportModeKey);
    }

    /**
     * Shows the running controls under the countdown overlay and hands the timing to
     * countdownHandler; OneWayCallback.countDown calls this on the UI thread.
     */
    private void startCountdown() {
        startButton.setVisibility(View.GONE);
        stopLayout.setVisibility(View.VISIBLE);
        circleRing.setVisibility(View.VISIBLE);
        countdownLayout.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
        isCountdown = true;
        circleRing.setIsCountdown(isCountdown);
        countdownText.setText("3");
        countdownHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * The same controls startCountdown shows, without the overlay; countdownHandler calls this on
     * its last step.
     */
    private void showRunningUi() {
        startButton.setVisibility(View.GONE);
        stopLayout.setVisibility(View.VISIBLE);
        circleRing.setVisibility(View.VISIBLE);
        tipsText.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the picker with the chosen item. It stores the item's key in slot type, moves the
     * check marks to the three chosen items, saves the selection and renames each label listed in
     * ids. Example: slots 0, 1, 2 with item 5 chosen for type 1 become 0, 5, 2, saved as "0:5:2".
     */
    @Override
    public void animationStart(int[] ids, ClickableItem sportData, int index, int type) {
        paramModes[type] = index;
        // Clears the check marks by looking up keys 0 to size minus 1, so heartSportDatas keys
        // must run without gaps from 0.
        for (int i = 0; i < heartSportDatas.size(); i++) {
            heartSportDatas.get(i).setCheck(false);
        }
        for (int i = 0; i < paramModes.length; i++) {
            heartSportDatas.get(paramModes[i]).setCheck(true);
        }
        String endString = paramModes[0] + ":" + paramModes[1] + ":" + paramModes[2];
        // Indoors the selection is saved under "sportheartrunindoor" whatever the mode key;
        // outdoors it is saved under sportModeKey.
        if (!indoor) {
            SpUtils.setString(HeatRateSportActivity.this, sportModeKey, endString);
        } else {
            SpUtils.setString(HeatRateSportActivity.this, "sportheartrunindoor", endString);
        }

        // The label text comes from sportData, so each id listed takes the chosen item's name.
        for (int i = 0; i < ids.length; i++) {
            switch (ids[i]) {
                case R.id.ll_map_left://地图窗口参数变更
                    bottomLeftText.setText(sportData.getName());
                    break;
                case R.id.ll_map_right://地图窗口参数变更
                    bottomRightText.setText(sportData.getName());
                    break;
                case R.id.ll_params:
                    smallValueText.setText(sportData.getName());
                    break;
                case R.id.ll_parmas_left:
                    leftSmallText.setText(sportData.getName());
                    break;
                case R.id.ll_parmas_right:
                    rightSmallText.setText(sportData.getName());
                    break;
            }
        }
    }

    /**
     * Called when the picker's closing animation ends: it hides the container, removes the
     * fragment and brings the mode menu back unless in one-way mode.
     */
    @Override
    public void animationEnd() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        paramsContainer.setVisibility(View.GONE);
        transaction.remove(paramFragment);
        transaction.commit();
        if (!oneWayMode) {
            sportMenu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clickItem() {

    }

    /**
     * Plays a reverse reveal that shrinks from the full-screen radius to 0 around x, y, then hides
     * the map. The location listener is cleared at the start and again when the animation ends. On
     * API levels 21 and below the map is hidden at once.
     */
    public void endMapAnimation(int x, int y) {
        if (heartMapLayout == null) {
            return;
        }
        MapLocationManager.getInstance().setOnLocationChange(null);
        if (Build.VERSION.SDK_INT > 21) {
            Animator animator = ViewAnimationUtils
                    .createCircularReveal(
                            heartMapLayout,
                            x,
                            y,
                            (float) Math.hypot(rootLayout.getRight(),
                                    rootLayout.getBottom()), 0).setDuration(animDuration);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    heartMapLayout.setVisibility(View.GONE);
                    MapLocationManager.getInstance().setOnLocationChange(null);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        } else {
            heartMapLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the live array, so a caller's changes to its items show on this screen.
     */
    public SparseArray<ClickableItem> getHeartSportDatas() {
        return heartSportDatas;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Order matters here. Views must be injected before any field is used, sportModeKey and indoor
     * must be read before loadSportData, and skinIndex and totalStats must be set before
     * switchSportMode. switchSportMode runs before initListeners. If the device is already in a
     * sport with ear type 7, the screen opens straight into the running layout in one-way mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_heatrate_sport);
        // Paired with the unregister in onDestroy; onEventMainThread receives mode-change and end
        // events while registered.
        EventBus.getDefault().register(this);
        x.view().inject(this);//注解框架initview

        // useMap becomes true only when getUseMap returns 1; otherwise it keeps its default false.
        if (MapLocationManager.getUseMap() == 1) {
            useMap = true;
        }
        sportModeKey = SpUtils.getString(HeatRateSportActivity.this, "sportmode");
        indoor = SpUtils.getBoolean(HeatRateSportActivity.this, "sportheartdoor");

        loadSportData();

        waveView.setBorder(borderWidth, borderColor);
        waveAnimator = new WaveAnimator(waveView);
        sportMenu.setVisibility(View.VISIBLE);
        heartListener = new HeartDataCallback();
        oneWayListener = new OneWayCallback();
        // Any value outside 0 to 4 is turned into walking by switchSportMode below.
        sportMode = SpUtils.getInt(HeatRateSportActivity.this, "SPORT_MODEL_MENU");
        lastSportMode = sportMode;
        String skin = SpUtils.getString(HeatRateSportActivity.this, "skin");
        if (skin == null) {
            skin = "blue";
        }
        // An unknown skin name leaves skinIndex at 0 and the menu text colour unchanged.
        switch (skin) {
            case "blue":
                skinIndex = 0;
                sportMenu.setMenuTextColor(0xFF069ADC);
                break;
            case "red":
                skinIndex = 1;
                sportMenu.setMenuTextColor(0xFFDC0723);
                break;
            case "black":
                skinIndex = 2;
                sportMenu.setMenuTextColor(0xFF262626);
                break;

            default:
                break;
        }
        loadTotalStats();

        switchSportMode(sportMode);
        initListeners();

        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // A sport already running on a type 7 device means the session started elsewhere, so the
        // running layout is shown and mode changes are blocked.
        if (deviceInfo.isSport() && deviceInfo.getEarType() == 7) {
            setRunning(true);
            sportMenu.setIsTouch(true);
            sportMenu.setVisibility(View.GONE);
            oneWayMode = true;
        } else {
            // Idle layout: only the main value is shown until a sport starts.
            rightParamLayout.setVisibility(View.GONE);
            leftParamLayout.setVisibility(View.GONE);
            paramsLine.setVisibility(View.GONE);
        }
        requestLocationPermissions();
        init();

    }

    private void init() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in onCreate so no further events reach this finished instance.
        EventBus.getDefault().unregister(this);
        clickListener = null;

    }

    /**
     * When detached while no sport is running, the layout returns to idle; setRunning does nothing
     * if the activity is already finishing.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (!deviceInfo.isSport()) {
            setRunning(false);
        }
    }

    /**
     * Command 43 reloads the saved mode and applies it; command 6 closes the screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommandRequest noticeCommand) {
        int command = noticeCommand.getCommand();
        switch (command) {
            case 43://运动模式变更
                sportMode = SpUtils.getInt(HeatRateSportActivity.this, "SPORT_MODEL_MENU");
                switchSportMode(sportMode);
                break;

            case 6://运动结束
                finish();
                break;
        }
    }

    /**
     * The back key closes whichever overlay viewState names and is swallowed during the countdown;
     * in every other case it behaves as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (viewState) {
                case 1:
                    hideSettingView();
                    return true;
                case 2:
                    if (paramFragment != null) {
                        // The picker runs its own closing animation; animationEnd then removes it.
                        paramFragment.cloce();
                    }
                    viewState = 0;
                    return true;
                case 3:
                    // No touch point exists here, so the map's bottom-right corner is used as the
                    // centre of the closing animation.
                    endMapAnimation(heartMapLayout.getWidth(), heartMapLayout.getHeight());
                    viewState = 0;
                    return true;
            }
            if (isCountdown) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the wave and heart updates on every pause; the one-way listener and signal
        // listener are dropped only when the activity is finishing.
        waveAnimator.cancel();
        SportDataHelper.getInstance().unRegeistCaratProHeartListener(heartListener);
        if (isFinishing()) {
            HealthDataManager.getInstance().unRegistOnWayListener(oneWayListener);
            MapLocationManager.getInstance().setOnSignChange(null);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the wave and registers both data listeners each time the screen returns to the
        // foreground.
        waveAnimator.start();
        HealthDataManager.getInstance().registOneWayListener(oneWayListener);
        SportDataHelper.getInstance().regeistCaratProHeartListener(heartListener);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns to the idle layout and resets the ring to 0 percent before setRunning(false)
     * reapplies the mode.
     */
    public void oneWayFinish() {
        startButton.setVisibility(View.VISIBLE);
        stopLayout.setVisibility(View.GONE);
        circleRing.setVisibility(View.GONE);
        circleRing.setCurrentPercent(0);
        tipsText.setVisibility(View.GONE);
        setRunning(false);

    }

    /**
     * door true means outdoors, so indoor becomes its opposite. flag is kept in lastSelect and
     * used as the run icon's selected state. The result is saved as "sportheartdoor" and the data
     * set reloaded; the icon and label change only while the settings sheet exists.
     */
    public void setDoor(boolean door, boolean flag) {//true 室外
        lastSelect = flag;
        if (door) {
            if (runIcon != null) {
                runIcon.setBackgroundResource(R.drawable.sport_set_outdoor);
                runIcon.setSelected(flag);
            }
            if (runText != null) {
                runText.setText(getString(R.string.sport_outdoor));
            }
            indoor = false;
        } else {//室内
            if (runIcon != null) {
                runIcon.setBackgroundResource(R.drawable.sport_set_indoor);
                runIcon.setSelected(flag);
            }
            if (runText != null) {
                runText.setText(getString(R.string.sport_indoor));
            }
            indoor = true;
        }
        SpUtils.setBoolean(HeatRateSportActivity.this, "sportheartdoor", indoor);
        loadSportData();
    }

    /**
     * Replaces the array that the labels and check marks read; the next loadSportData overwrites
     * it.
     */
    public void setHeartSportDatas(SparseArray<ClickableItem> heartSportDatas) {
        this.heartSportDatas = heartSportDatas;
    }

    /**
     * Resets viewState so the back key no longer closes an overlay.
     */
    public void setRecordStatus() {
        viewState = 0;
    }

    /**
     * When the stored "userIDforEAR" is 0, a confirmation dialog appears first and only its
     * set_line_net button goes on to startSportCommand; any other stored value starts straight
     * away.
     */
    public void startSport(final View v) {
        if (SpUtils.getInt(HeatRateSportActivity.this, "userIDforEAR") == 0) {
            DeleteDialogManager.getInstance().enjoyKeep(HeatRateSportActivity.this, getString(R.string.tour_sport_hint), getString(R.string.umeng_common_action_continue), getString(R.string.cancel)
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()) {
                                case R.id.set_line_net:
                                    DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    startSportCommand(v);
                                    break;
                                case R.id.set_tousor:
                                    DeleteDialogManager.getInstance().getEnjoyDialog().dismiss();
                                    break;
                            }
                        }
                    });
        } else {
            startSportCommand(v);
        }
    }


    /**
     * Outdoors with GPS off, a dialog offers the system location settings; otherwise the GPS check
     * runs, and the sport starts only when it passes.
     */
    public void startSportCommand(View v) {

        if (!StorageUtils.isGPSOpen(HeatRateSportActivity.this) && !indoor) {
            // The dialog's button opens the location settings screen; the sport is not started on
            // this path.
            DeleteDialogManager.getInstance().profitHeatsetDataFail(HeatRateSportActivity.this, getString(R.string.tour_sport_hint), getString(R.string.open_gps),
                    8, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            DeleteDialogManager.getInstance().getAlertDialog().dismiss();
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    }
            );

        } else {
            if (checkGpsReady()) {
                startSportCommand();
            }
        }
    }

    /**
     * 查看运动模式以及室内室外
     */
    public void uploadDataMode() {

        // Walking and running also log the door state, under 22405 and 22404; every call then logs
        // the mode under 22403, with a null mode for values outside 0 to 4.
        String mode = null;
        String pattern = null;
        switch (sportMode) {//运动模式
            case 0:
                mode = "步行";
                if (!indoor) {
                    pattern = "室外";
                } else {
                    pattern = "室内";
                }
                saveLog("22405", pattern);

                break;
            case 1:
                mode = "跑步";
                if (!indoor) {
                    pattern = "室外";
                } else {
                    pattern = "室内";
                }
                saveLog("22404", pattern);

                break;
            case 2:
                mode = "骑行";

                break;
            case 3:

                mode = "器械";

                break;
            case 4:

                mode = "瑜伽";

                break;
        }

        saveLog("22403", mode);

    }

    /**
     * A connected trial device first gets CommandRequest 446 and DeviceOperation 52. Then
     * DeviceOperation 36 is posted and the layout switches to running. A mode change against
     * lastSportMode is logged as the new mode, then the old one.
     */
    public void startSportCommand() {//开始运动
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.isGaiaConnect() && deviceInfo.isTrial()) {
            EventBus.getDefault().post(new CommandRequest(446));
            EventBus.getDefault().post(new DeviceOperation(52));
        }

        EventBus.getDefault().post(new DeviceOperation(36));
        setRunning(true);

        if (lastSportMode != sportMode) {
            saveLog("22406", modeName(sportMode) + "," + modeName(lastSportMode));
        }
    }

    /**
     * Any value outside 0 to 4 is given the walking name, matching switchSportMode's fallback.
     */
    private String modeName(int mode) {
        switch (mode) {
            case 0:
                return "步行";
            case 1:
                return "跑步";
            case 2:
                return "骑行";
            case 3:
                return "健身器材";
            case 4:
                return "健身操和瑜伽";
        }
        return "步行";
    }


    /**
     * Receives heart data on the listener's thread and moves the work to the UI thread. Nothing
     * happens unless the device is in a sport; the mode key then picks the SportDataHelper
     * formatter, whose three strings fill the main, left and right value views.
     */
    private class HeartDataCallback implements HeartDataListener {

        @Override
        public void setHeartData(final ArrayList<String> result, final ArrayList arrayList) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
                        return;
                    }
                    // Marks each slot whose item is 2, since oneWaySecond writes elapsed time into
                    // those. Example: paramModes 2, 0, 5 give hickeys 0, -1, -1, so only the left
                    // and right values are updated here.
                    final int[] hickeys = {-1, -1, -1};
                    for (int i = 0; i < paramModes.length; i++) {
                        hickeys[i] = (paramModes[i] == 2) ? i : hickeys[i];
                    }

                    String[] envSprotData = null;
                    switch (sportModeKey) {
                        case "SPORTheartwoja":
                        case "sporthearthickey":
                            envSprotData = SportDataHelper.getInstance().getHeartSportHickData(HeatRateSportActivity.this,
                                    paramModes, result, arrayList);
                            break;
                        case "sportheartbicycle":
                            envSprotData = SportDataHelper.getInstance().getHeartSportBicycleData(HeatRateSportActivity.this,
                                    paramModes, result, arrayList);
                            break;
                        default:
                            if (!indoor) {
                                envSprotData = SportDataHelper.getInstance().getHeartSportTopString(HeatRateSportActivity.this,
                                        paramModes, result, arrayList);
                            } else {
                                envSprotData = SportDataHelper.getInstance().getHeartSportIndoorTopString(HeatRateSportActivity.this,
                                        paramModes, result, arrayList);
                            }
                            break;
                    }

                    // Any result other than exactly three strings is dropped without touching the
                    // views.
                    if (envSprotData == null || envSprotData.length != 3) {
                        return;
                    }
                    if (hickeys[0] != 0) {
                        mainValueText.setText(envSprotData[0]);
                        topLeftText.setText(envSprotData[0]);

                    }
                    if (hickeys[1] != 1) {
                        leftValueText.setText(envSprotData[1]);
                        topRightText.setText(envSprotData[1]);
                    }
                    if (hickeys[2] != 2) {
                        rightValueText.setText(envSprotData[2]);
                    }
                    // Slots showing item 0 are relabelled on every update: "--" means no reading
                    // yet and shows the checking hint, and any other value shows the first name in
                    // sport_display_hickey_mode.
                    String[] sportString = getResources().getStringArray(R.array.sport_display_hickey_mode);
                    for (int i = 0; i < paramModes.length; i++) {
                        if (paramModes[i] == 0 && envSprotData[i].equals("--")) {
                            String hint = getString(R.string.checking_rhythm);
                            switch (i) {
                                case 0:
                                    smallValueText.setText(hint);
                                    bottomLeftText.setText(hint);
                                    break;
                                case 1:
                                    leftSmallText.setText(hint);
                                    bottomRightText.setText(hint);
                                    break;
                                case 2:
                                    rightSmallText.setText(hint);
                                    break;
                            }
                        } else if (paramModes[i] == 0) {
                            String mode = sportString[0];
                            switch (i) {
                                case 0:
                                    smallValueText.setText(mode);
                                    bottomLeftText.setText(mode);
                                    break;
                                case 1:
                                    leftSmallText.setText(mode);
                                    bottomRightText.setText(mode);
                                    break;
                                case 2:
                                    rightSmallText.setText(mode);
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Session events from HealthDataManager; oneWayMode and countDown move their work onto the UI
     * thread.
     */
    private class OneWayCallback implements StepCounterListener {

        @Override
        public void detailStep() {

        }

        /**
         * For a connected type 7 device, it records the one-way state, resets the ring and applies
         * the matching layout; when the device is disconnected it returns to idle. A connected
         * device of another type changes nothing.
         */
        @Override
        public void oneWayMode(final boolean oneWay) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
                    if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == 7) {
                        oneWayMode = oneWay;
                        circleRing.setCurrentPercent(0);
                        if (!oneWayMode) {
                            // finish() runs before setRunning, and setRunning returns early once
                            // the activity is finishing, so on false only the finish takes effect.
                            finish();
                        }
                        setRunning(oneWay);
                    } else if (!deviceInfo.isGaiaConnect()) {
                        setRunning(false);
                    }
                }
            });
        }

        @Override
        public void countDown() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            });
        }

        @Override
        public void totalStep(final int total) {

        }

        @Override
        public void OnwWayStep(final int step, final int second) {
        }

        /**
         * Writes the formatted elapsed time into every slot whose item is 2, the slots the
         * heart-data callback skips; it returns when no sport is running.
         */
        @Override
        public void oneWaySecond(final long timeStr) {
            if (!FiilManager.getInstance().getDeviceInfo().isSport()) {
                return;
            }
            String time = SportDataHelper.getInstance().formatTime(timeStr);
            for (int i = 0; i < paramModes.length; i++) {
                if (paramModes[i] == 2) {
                    switch (i) {
                        case 0:
                            mainValueText.setText(time);
                            topLeftText.setText(time);
                            break;
                        case 1:
                            leftValueText.setText(time);
                            topRightText.setText(time);
                            break;
                        case 2:
                            rightValueText.setText(time);
                            break;
                    }
                }
            }
        }
    }
}

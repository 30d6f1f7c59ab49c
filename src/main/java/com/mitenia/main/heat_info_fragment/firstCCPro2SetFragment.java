/*
 * Drives a headset settings screen: it shows and changes each ear's custom press mode, the latency
 * mode, the multipoint switch, the wear sensor and the four-tap switch, and it opens several
 * sub-screens. Each clickable view set up in initData goes through the one clickListener, which
 * dispatches on view id. A click updates the local state and the views first and then sends a set
 * command through FiilManager. On every resume, setDataUI queries the device, and the asynchronous
 * callbacks repaint the same views. The fields leftNoiseStates, rightNoiseStates,
 * isLeftEarSelected and wearState are shared by clicks, device callbacks and outside callers.
 * initData builds noiseButtons, so it must run before anything calls updateNoiseButtons.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitenia.f002.CCPro2MoreSetting.FIILCCPro2MoreSettingActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.customBtnActivity.CustomBtnActivity;
import com.mitenia.main.heat_info_fragment.helpSleepActivity.HelpSleepActivity;
import com.mitenia.main.heat_info_fragment.noiseOptimization.SealingStatusActivity;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandStringListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * lastEarType, context and inflater are used but not declared here, so they are inherited from
 * BaseInfoFragment.
 */
public class firstCCPro2SetFragment extends BaseInfoFragment {
    public static final String TAG = "firstCCPro2SetFragment";
    /**
     * Clicking this button hides fullOperationScroll; no code here shows that panel again.
     */
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationButton;
    // MAF组手势
    @ViewInject(R.id.custom_rl1)
    private RelativeLayout leftModeRow1;
    /**
     * Group indicator for the first mode group (flag indices 0 and 1). updateNoiseButtons shows it
     * as selected whenever either flag is 1.
     */
    @ViewInject(R.id.custom_circle1)
    private ImageView leftModeIcon1;
    @ViewInject(R.id.custom_rl2)
    private RelativeLayout leftModeRow2;
    /**
     * Click target that toggles flag index 0; the icon inside it is noiseButtons[0].
     */
    @ViewInject(R.id.custom_circle2_fl)
    private FrameLayout leftModeFrame2;
    @ViewInject(R.id.custom_circle2)
    private ImageView leftModeIcon2;
    @ViewInject(R.id.custom_rl3)
    private RelativeLayout leftModeRow3;
    /**
     * Click target that toggles flag index 1; the icon inside it is noiseButtons[1].
     */
    @ViewInject(R.id.custom_circle3_fl)
    private FrameLayout leftModeFrame3;
    @ViewInject(R.id.custom_circle3)
    private ImageView leftModeIcon3;
    // 风中手势
    @ViewInject(R.id.custom_rl1_breeze)
    private RelativeLayout windModeRow1;
    /**
     * Group indicator for the second mode group (flag indices 2 and 3). It is shown as selected
     * whenever either flag is 1.
     */
    @ViewInject(R.id.custom_circle1_breeze)
    private ImageView windModeIcon1;
    @ViewInject(R.id.custom_rl2_breeze)
    private RelativeLayout windModeRow2;
    /**
     * Click target that toggles flag index 2; the icon inside it is noiseButtons[2].
     */
    @ViewInject(R.id.custom_circle2_breeze_fl)
    private FrameLayout windModeFrame2;
    @ViewInject(R.id.custom_circle2_breeze)
    private ImageView windModeIcon2;
    @ViewInject(R.id.custom_rl3_breeze)
    private RelativeLayout windModeRow3;
    /**
     * Click target that toggles flag index 3; the icon inside it is noiseButtons[3].
     */
    @ViewInject(R.id.custom_circle3_breeze_fl)
    private FrameLayout windModeFrame3;
    @ViewInject(R.id.custom_circle3_breeze)
    private ImageView windModeIcon3;
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationScroll;

    // 更多设置相关
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSettingFourRow;
    /**
     * Status text written by setDataUI, settingStatus and haveNewUpdate; whichever of them runs
     * last decides what it shows.
     */
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSettingFourText;
    /**
     * Opens FIILCCPro2MoreSettingActivity; it is the only view id the single-ear guard in
     * clickListener lets through.
     */
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSettingFiveRow;

    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationRow;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;


    @ViewInject(R.id.custom_left_ear)
    private TextView leftEarText;
    @ViewInject(R.id.custom_right_ear)
    private TextView rightEarText;
    /**
     * setMultipointVisible keeps this layout and twoDeviceExchangeRow mutually exclusive: exactly
     * one of them is visible after each call.
     */
    @ViewInject(R.id.multi_linearLayout)
    private LinearLayout multiPointLayout;
    /**
     * The three rows map to latency modes out of order: row 1 sends mode 1, row 2 sends mode 0 and
     * row 3 sends mode 2. setLowLatencyMode highlights the matching text and icon, so row 2 and
     * its views belong to mode 0.
     */
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout movieRow1;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout movieRow2;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieRow3;
    @ViewInject(R.id.movie_textView1)
    private TextView movieText1;
    @ViewInject(R.id.movie_textView2)
    private TextView movieText2;
    @ViewInject(R.id.movie_textView3)
    private TextView movieText3;
    @ViewInject(R.id.movie_imageView1)
    private ImageView movieIcon1;
    @ViewInject(R.id.movie_imageView2)
    private ImageView movieIcon2;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieIcon3;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetailText;
    @ViewInject(R.id.pair_textView)
    private TextView pairText;
    @ViewInject(R.id.disconnect_textView)
    private TextView disconnectText;
    @ViewInject(R.id.exchange_textView)
    private TextView exchangeText;
    @ViewInject(R.id.two_device_exchange_relativeLayout)
    private RelativeLayout twoDeviceExchangeRow;
    @ViewInject(R.id.two_device_exchange_textView)
    private TextView twoDeviceExchangeText;
    @ViewInject(R.id.help_sleep_relativeLayou)
    private RelativeLayout helpSleepRow;
    @ViewInject(R.id.wear_check_relativeLayou)
    private RelativeLayout wearCheckRow;
    @ViewInject(R.id.wear_switch_frameLayout)
    private FrameLayout wearSwitchFrame;
    /**
     * The enabled flag of this icon holds the switch state and is not used to block clicks; the
     * frame receives the clicks. It is enabled when the device reports wear sensor state 0.
     */
    @ViewInject(R.id.wear_switch_imageView)
    private ImageView wearSwitchIcon;
    @ViewInject(R.id.voice_frameLayout)
    private FrameLayout voiceFrame;
    /**
     * The enabled flag holds the four-tap state: it is enabled unless the device reports 1.
     * Clicking while it is enabled sends 1 and disables it.
     */
    @ViewInject(R.id.siwtch_imageView)
    private ImageView voiceSwitchIcon;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyNoteText;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitleText;
    @ViewInject(R.id.fl_cc_nano_smooth)
    private FrameLayout nanoSmoothFrame;
    /**
     * The enabled flag holds the multipoint state: it is enabled when the device reports 0.
     * Clicking while it is enabled sends 1 and shows the multipoint layout.
     */
    @ViewInject(R.id.iv_cc_nano_smooth)
    private ImageView nanoSmoothIcon;

    /**
     * The order must match the flag indices 0..3 of the state arrays, because updateNoiseButtons
     * indexes both with the same counter. The array is null until initData builds it.
     */
    private ImageView[] noiseButtons;
    /**
     * Four 0/1 flags for the left ear. Indices 0 and 1 form the first group and 2 and 3 the
     * second. Every click handler clears the other group, so only one group is ever active. The
     * start value {1, 1, 0, 0} means both options of the first group are on.
     */
    int[] leftNoiseStates = {1, 1, 0, 0};
    /**
     * Same layout and rules as leftNoiseStates, for the right ear.
     */
    int[] rightNoiseStates = {1, 1, 0, 0};
    /**
     * Chooses which array the mode clicks edit and repaint, and whether applyCustomButtonMode
     * sends the left or the right command codes. It is a boxed Boolean that is unboxed in each if.
     */
    Boolean isLeftEarSelected = true;
    /**
     * Last value passed to setWearState, read only by the wear switch click. The values 0, 1 and
     * 16 block switching the sensor back from the disabled-icon state.
     */
    private int wearState = 0;


    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Shared by all views registered in initData. Two guards run before the dispatch on view id,
     * and either of them can consume the click.
     */
    private final SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // If the connected device reports a different ear type than the one this fragment was
            // built for, every click is refused with a snackbar. No state changes and no command
            // is sent.
            if (lastEarType != FiilManager.getInstance().getDeviceInfo().getEarType()) {
                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_cc_pro2)));
                return;
            }
            // At this point the ear types already match, so the result depends on the heatset type
            // and the view id. When getHeatsetType() returns 1, every click except the
            // more-settings row shows a toast and returns.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType && v.getId() != R.id.rl_moreset_five && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {
                // Selects the whole first group for the current ear: flags become {1, 1, 0, 0}.
                // The handler repaints and then sends the matching command code, 3 for left or 9
                // for right.
                case R.id.custom_rl1:
                    leftModeIcon1.setImageResource(R.drawable.t1pro_maf_select);
                    windModeIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (isLeftEarSelected) {
                        // 降噪+开放
                        leftNoiseStates[0] = 1;
                        leftNoiseStates[1] = 1;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 0;
                        updateNoiseButtons(leftNoiseStates);
                    } else {
                        // 降噪+开放
                        rightNoiseStates[0] = 1;
                        rightNoiseStates[1] = 1;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 0;
                        updateNoiseButtons(rightNoiseStates);
                    }
                    applyCustomButtonMode();
                    break;
                // Selects the whole second group: flags become {0, 0, 1, 1}. The handler sends 6
                // for left or 12 for right.
                case R.id.custom_rl1_breeze:
                    windModeIcon1.setImageResource(R.drawable.t1pro_maf_select);
                    leftModeIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (isLeftEarSelected) {
                        // 风中+兼听
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 0;
                        leftNoiseStates[2] = 1;
                        leftNoiseStates[3] = 1;
                        updateNoiseButtons(leftNoiseStates);
                    } else {
                        // 风中+兼听
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 0;
                        rightNoiseStates[2] = 1;
                        rightNoiseStates[3] = 1;
                        updateNoiseButtons(rightNoiseStates);
                    }
                    applyCustomButtonMode();
                    break;
                // Toggles flag 0 and clears the second group. It refuses to turn off the last
                // remaining option of the first group. Example: {1, 0, 0, 0} hits the guard and
                // only shows a toast, because break leaves the switch before
                // applyCustomButtonMode. {0, 0, 1, 1} becomes {1, 0, 0, 0} and sends 0 for left or
                // 7 for right.
                case R.id.custom_circle2_fl:
                    if (isLeftEarSelected) {
                        // 降噪
                        if (leftNoiseStates[1] == 0 && leftNoiseStates[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        leftNoiseStates[0] = leftNoiseStates[0] == 0 ? 1 : 0;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 0;
                        updateNoiseButtons(leftNoiseStates);
                    } else {
                        // 降噪
                        if (rightNoiseStates[1] == 0 && rightNoiseStates[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        rightNoiseStates[0] = rightNoiseStates[0] == 0 ? 1 : 0;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 0;
                        updateNoiseButtons(rightNoiseStates);
                    }
                    applyCustomButtonMode();
                    break;
                // Toggles flag 1 with the same rule. Example: {1, 1, 0, 0} becomes {1, 0, 0, 0},
                // but {0, 1, 0, 0} is refused because flag 1 is the only option left in its group.
                case R.id.custom_circle3_fl:
                    if (isLeftEarSelected) {
                        // 开放
                        if (leftNoiseStates[1] == 1 && leftNoiseStates[0] == 0) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        leftNoiseStates[1] = leftNoiseStates[1] == 0 ? 1 : 0;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 0;
                        updateNoiseButtons(leftNoiseStates);
                    } else {
                        // 开放
                        if (rightNoiseStates[1] == 1 && rightNoiseStates[0] == 0) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        rightNoiseStates[1] = rightNoiseStates[1] == 0 ? 1 : 0;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 0;
                        updateNoiseButtons(rightNoiseStates);
                    }
                    applyCustomButtonMode();
                    break;
                // Toggles flag 2 and clears the first group. It refuses when flag 2 is the only
                // one set in the second group. Example: {1, 1, 0, 0} becomes {0, 0, 1, 0} and
                // sends 4 for left or 10 for right.
                case R.id.custom_circle2_breeze_fl:
                    if (isLeftEarSelected) {
                        // 风中
                        if (leftNoiseStates[3] == 0 && leftNoiseStates[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        leftNoiseStates[2] = leftNoiseStates[2] == 0 ? 1 : 0;
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 0;
                        updateNoiseButtons(leftNoiseStates);
                    } else {
                        // 风中
                        if (rightNoiseStates[3] == 0 && rightNoiseStates[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        rightNoiseStates[2] = rightNoiseStates[2] == 0 ? 1 : 0;
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 0;
                        updateNoiseButtons(rightNoiseStates);
                    }
                    applyCustomButtonMode();
                    break;
                // Toggles flag 3 and clears the first group. It refuses when flag 3 is the only
                // one set in the second group. Example: {0, 0, 1, 1} becomes {0, 0, 1, 0}.
                case R.id.custom_circle3_breeze_fl:
                    if (isLeftEarSelected) {
                        // 兼听
                        if (leftNoiseStates[2] == 0 && leftNoiseStates[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        leftNoiseStates[3] = leftNoiseStates[3] == 0 ? 1 : 0;
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 0;
                        updateNoiseButtons(leftNoiseStates);
                    } else {
                        // 兼听
                        if (rightNoiseStates[2] == 0 && rightNoiseStates[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            break;
                        }
                        rightNoiseStates[3] = rightNoiseStates[3] == 0 ? 1 : 0;
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 0;
                        updateNoiseButtons(rightNoiseStates);
                    }
                    applyCustomButtonMode();
                    break;
                // Switching to the left tab first repaints from the cached left flags, so the view
                // changes at once. It then re-queries both ears, whose replies may overwrite the
                // flags, and restyles the tabs.
                case R.id.custom_left_ear:
                    isLeftEarSelected = true;
                    updateNoiseButtons(leftNoiseStates);
                    registerCustomButtonCallbacks();
                    updateEarTabs(true);
                    break;
                // Mirror of the left tab, using the cached right flags.
                case R.id.custom_right_ear:
                    isLeftEarSelected = false;
                    updateNoiseButtons(rightNoiseStates);
                    registerCustomButtonCallbacks();
                    updateEarTabs(false);
                    break;
                // The result is only logged; only an error shows a toast. The UI is not changed
                // here.
                case R.id.disconnect_textView:
                    FiilManager.getInstance().setDisconnectDevice(new CommandBooleanListener() {
                        @Override
                        public void onResult(boolean result) {
                            Log.d(TAG, "onResult: " + result);
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int code) {
                            Toast.makeText(getContext(), "检查双设备是否都处于连接", Toast.LENGTH_SHORT).show();
                        }
                    });
                    break;
                // Starts multipoint pairing; success and errors are not shown to the user.
                case R.id.pair_textView:
                    FiilManager.getInstance().setMutultipointPair(new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean result) {
                            Log.d(TAG, "onResult: " + result);
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
                    break;
                // Sends the two-device exchange command; the outcome is only logged.
                case R.id.two_device_exchange_textView:
                    FiilManager.getInstance().setTwoExchange(new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean result) {
                            Log.d(TAG, "onResult: " + result);
                        }

                        @Override
                        public void onError(int code) {

                        }
                    });
                    break;
                // The log entry is written right after the command is issued, before the result
                // arrives, so it is recorded even when onError later fires.
                case R.id.exchange_textView:
                    FiilManager.getInstance().setExchangeA2DP(new CommandBooleanListener() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onResult(boolean result) {
                            Log.d(TAG, "onResult: " + result);
                        }

                        @Override
                        public void onError(int code) {
                            Toast.makeText(getContext(), "检查双设备是否同时播放音乐", Toast.LENGTH_SHORT).show();
                        }
                    });
                    ((MainActivity) context).saveLog("38020", "");
                    break;
                // Exempt from the single-ear guard above, so it opens even when getHeatsetType()
                // returns 1.
                case R.id.rl_moreset_five:
                    Intent intent = new Intent(getContext(), FIILCCPro2MoreSettingActivity.class);
                    startActivity(intent);
                    break;
                // Builds the toast from the version strings cached in the device info; it sends no
                // query to the device.
                case R.id.rl_moreset_four:
                    String message = "左耳固件:" + FiilManager.getInstance().getDeviceInfo().getTwsRightEarSoftVersion() + " 右耳固件:" + FiilManager.getInstance().getDeviceInfo().getTwsLeftEarSoftVersion();
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    break;
                // While the static ldacSwitchOn flag of ele_cc_pro2_fragment is true, the latency
                // rows only show a toast. Otherwise they repaint and send with needSend true.
                case R.id.movie_linearLayout1:
                    if (ele_cc_pro2_fragment.ldacSwitchOn) {
                        Toast.makeText(getContext(), "LDAC开启后,低延时模式不能切换", Toast.LENGTH_LONG).show();
                    } else {
                        ((MainActivity) context).saveLog("32027",null);
                        setLowLatencyMode(1, true);
                    }
                    break;
                case R.id.movie_linearLayout2:
                    if (ele_cc_pro2_fragment.ldacSwitchOn) {
                        Toast.makeText(getContext(), "LDAC开启后,低延时模式不能切换", Toast.LENGTH_LONG).show();
                    } else {
                        setLowLatencyMode(0, true);
                    }
                    break;
                case R.id.movie_linearLayout3:
                    if (ele_cc_pro2_fragment.ldacSwitchOn) {
                        Toast.makeText(getContext(), "LDAC开启后,低延时模式不能切换", Toast.LENGTH_LONG).show();
                    } else {
                        ((MainActivity) context).saveLog("32026",null);
                        setLowLatencyMode(2, true);
                    }
                    break;
                // The local variable intent declared in the more-settings case is reused here;
                // that works because every case of a switch shares one scope.
                case R.id.full_operation:
                    intent = new Intent(getContext(), CustomBtnActivity.class);
                    startActivity(intent);
                    break;
                case R.id.full_operation_click:
                    fullOperationScroll.setVisibility(View.GONE);
                    break;
                // Uses the icon's enabled flag as the current multipoint state. The command goes
                // out with a null listener, so the UI flips without waiting for the device to
                // confirm.
                case R.id.fl_cc_nano_smooth:
                    if (ele_cc_pro2_fragment.ldacSwitchOn) {
                        Toast.makeText(getContext(), "LDAC开启状态下, 畅联模式不能操作", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    if (nanoSmoothIcon.isEnabled()) {
                        FiilManager.getInstance().setMultipointConnectionSwitch(1, null);
                        setMultipointVisible(true);
                        nanoSmoothIcon.setEnabled(false);
                        ((MainActivity) context).saveLog("38019", "开启");
                    } else {
                        FiilManager.getInstance().setMultipointConnectionSwitch(0, null);
                        setMultipointVisible(false);
                        nanoSmoothIcon.setEnabled(true);
                        ((MainActivity) context).saveLog("38019", "关闭");
                    }
                    break;
                case R.id.help_sleep_relativeLayou:
                    intent = new Intent(getContext(), HelpSleepActivity.class);
                    startActivity(intent);
                    break;
                case R.id.wear_check_relativeLayou:
                    intent = new Intent(getContext(), SealingStatusActivity.class);
                    startActivity(intent);
                    break;
                // When the icon is enabled, the handler sends false and disables it. When it is
                // disabled, it sends true and enables it, unless the wearState guard below stops
                // it first.
                case R.id.wear_switch_frameLayout:
                    if (wearSwitchIcon.isEnabled()) {
                        FiilManager.getInstance().setWearSensor(false, null);
                        wearSwitchIcon.setEnabled(false);
                        ((MainActivity) context).saveLog("38025", "开启");
                    } else {
                        // With wearState at 0, 1 or 16 the handler shows a toast and sends
                        // nothing, so the icon stays disabled.
                        if (wearState == 0 || wearState == 1 || wearState == 16) {
                            Toast.makeText(getContext(), "请在双耳佩戴时, 关闭佩戴感应", Toast.LENGTH_SHORT).show();
                            break;
                        }

                        FiilManager.getInstance().setWearSensor(true, null);
                        wearSwitchIcon.setEnabled(true);
                        ((MainActivity) context).saveLog("38025", "关闭");
                    }
                    break;
                // Toggle with the same pattern as the multipoint switch: enabled sends 1 and
                // disables, disabled sends 0 and enables. Both use a null listener.
                case R.id.voice_frameLayout:
                    if (voiceSwitchIcon.isEnabled()) {
                        FiilManager.getInstance().setCustomButtonFourHit(1, null);
                        voiceSwitchIcon.setEnabled(false);
                        ((MainActivity) context).saveLog("38026", "开启");
                    } else {
                        FiilManager.getInstance().setCustomButtonFourHit(0, null);
                        voiceSwitchIcon.setEnabled(true);
                        ((MainActivity) context).saveLog("38026", "关闭");

                    }
                    break;
                default:
                    break;
            }
        }
    };

    public firstCCPro2SetFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor; BaseInfoFragment
     * then restores the ear type passed here from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstCCPro2SetFragment(int lastEarType) {
        // Every click compares this value with the live device ear type, so it must match the mode
        // this screen is meant for.
        this.lastEarType = lastEarType;

    }

    /**
     * Requests the current press mode for the left ear (true) and the right ear (false). Each
     * reply overwrites only its own ear's flags and then repaints the ear that is currently
     * selected. Replies come back asynchronously and in no fixed order.
     */
    private void registerCustomButtonCallbacks() {
        FiilManager.getInstance().getPressCustomButton(true, new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] state) {
                Log.d(TAG, "onResult: " + state[0]);
                // state[1] holds the mode code, and each code sets the flags whose bit values 1,
                // 2, 4 and 8 add up to it. For example 3 = 1 + 2 gives {1, 1, 0, 0} and 12 = 4 + 8
                // gives {0, 0, 1, 1}. A code not listed leaves the array unchanged.
                switch (state[1]) {
                    case 1:
                        leftNoiseStates[0] = 1;
                        leftNoiseStates[1] = 0;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 0;
                        break;
                    case 2:
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 1;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 0;
                        break;
                    case 3:
                        leftNoiseStates[0] = 1;
                        leftNoiseStates[1] = 1;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 0;
                        break;
                    case 4:
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 0;
                        leftNoiseStates[2] = 1;
                        leftNoiseStates[3] = 0;
                        break;
                    case 8:
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 0;
                        leftNoiseStates[2] = 0;
                        leftNoiseStates[3] = 1;
                        break;
                    case 12:
                        leftNoiseStates[0] = 0;
                        leftNoiseStates[1] = 0;
                        leftNoiseStates[2] = 1;
                        leftNoiseStates[3] = 1;
                        break;
                }
                // Repaints whichever ear is shown, so a reply for the hidden ear still redraws the
                // visible ear's cached flags.
                if (isLeftEarSelected) {
                    updateNoiseButtons(leftNoiseStates);
                } else {
                    updateNoiseButtons(rightNoiseStates);
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code) {
            }
        });
        FiilManager.getInstance().getPressCustomButton(false, new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] state) {
                // Same code-to-flag mapping as for the left ear, applied to rightNoiseStates.
                switch (state[1]) {
                    case 1:
                        rightNoiseStates[0] = 1;
                        rightNoiseStates[1] = 0;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 0;
                        break;
                    case 2:
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 1;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 0;
                        break;
                    case 3:
                        rightNoiseStates[0] = 1;
                        rightNoiseStates[1] = 1;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 0;
                        break;
                    case 4:
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 0;
                        rightNoiseStates[2] = 1;
                        rightNoiseStates[3] = 0;
                        break;
                    case 8:
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 0;
                        rightNoiseStates[2] = 0;
                        rightNoiseStates[3] = 1;
                        break;
                    case 12:
                        rightNoiseStates[0] = 0;
                        rightNoiseStates[1] = 0;
                        rightNoiseStates[2] = 1;
                        rightNoiseStates[3] = 1;
                        break;
                }
                if (isLeftEarSelected) {
                    updateNoiseButtons(leftNoiseStates);
                } else {
                    updateNoiseButtons(rightNoiseStates);

                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int code) {
            }
        });
    }

    /**
     * Turns the current ear's flags into one command code. Both-option pairs are checked before
     * single flags. Left codes are 3, 6, 0, 1, 4 and 5, and right codes are 9, 12, 7, 8, 10 and
     * 11. These differ from the codes read back in registerCustomButtonCallbacks. Example: left
     * {0, 1, 0, 0} skips both pair checks and flag 0, then sends 1.
     */
    private void applyCustomButtonMode() {
        if (isLeftEarSelected) {
            if (leftNoiseStates[0] == 1 && leftNoiseStates[1] == 1) {
                FiilManager.getInstance().setPressCustomButton(3, null);
                ((MainActivity) context).saveLog("38017", "降噪+开放");
            } else if (leftNoiseStates[2] == 1 && leftNoiseStates[3] == 1) {
                FiilManager.getInstance().setPressCustomButton(6, null);
                ((MainActivity) context).saveLog("38017", "风中+兼听");
            } else if (leftNoiseStates[0] == 1) {
                FiilManager.getInstance().setPressCustomButton(0, null);
                ((MainActivity) context).saveLog("38017", "降噪");
            } else if (leftNoiseStates[1] == 1) {
                FiilManager.getInstance().setPressCustomButton(1, null);
                ((MainActivity) context).saveLog("38017", "开放");
            } else if (leftNoiseStates[2] == 1) {
                FiilManager.getInstance().setPressCustomButton(4, null);
                ((MainActivity) context).saveLog("38017", "风中");
            } else {
                FiilManager.getInstance().setPressCustomButton(5, null);
                ((MainActivity) context).saveLog("38017", "兼听");
            }
        } else {
            if (rightNoiseStates[0] == 1 && rightNoiseStates[1] == 1) {
                FiilManager.getInstance().setPressCustomButton(9, null);
                ((MainActivity) context).saveLog("38018", "降噪+开放");
            } else if (rightNoiseStates[2] == 1 && rightNoiseStates[3] == 1) {
                FiilManager.getInstance().setPressCustomButton(12, null);
                ((MainActivity) context).saveLog("38018", "风中+兼听");
            } else if (rightNoiseStates[0] == 1) {
                FiilManager.getInstance().setPressCustomButton(7, null);
                ((MainActivity) context).saveLog("38018", "降噪");
            } else if (rightNoiseStates[1] == 1) {
                FiilManager.getInstance().setPressCustomButton(8, null);
                ((MainActivity) context).saveLog("38018", "开放");
            } else if (rightNoiseStates[2] == 1) {
                FiilManager.getInstance().setPressCustomButton(10, null);
                ((MainActivity) context).saveLog("38018", "风中");
            } else {
                FiilManager.getInstance().setPressCustomButton(11, null);
                ((MainActivity) context).saveLog("38018", "兼听");
            }
        }
    }

    /**
     * The active tab gets white text and the selected drawable, and the other tab gets grey text
     * and the unselected drawable.
     */
    private void updateEarTabs(boolean isLeftTab) {
        if (isLeftTab) {
            leftEarText.setTextColor(Color.parseColor("#ffffff"));
            rightEarText.setTextColor(Color.parseColor("#888888"));
            leftEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            rightEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        } else {
            leftEarText.setTextColor(Color.parseColor("#888888"));
            rightEarText.setTextColor(Color.parseColor("#ffffff"));
            leftEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            rightEarText.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }

    }

    /**
     * @param textView    needStyleText
     * @param strokeWidth corner
     * @param textColor   textcolor
     * @param bgBorder    bgBorder
     * @param bgColor     bgColor
     * @describe 圆角胶囊状背景
     */
    private void styleRoundedTextView(TextView
                                              textView, int strokeWidth, String textColor, String bgBorder, String bgColor) {
        // The strokeWidth argument is applied as the corner radius, while the border width is
        // fixed at 2 px. Color.parseColor throws IllegalArgumentException for a malformed colour
        // string, so all three colour arguments must be valid.
        int preStrokeWidth = strokeWidth;
        int borderColor = Color.parseColor(bgBorder);
        int backgroundColor = Color.parseColor(bgColor);
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setColor(backgroundColor);
        borderDrawable.setCornerRadius(preStrokeWidth);
        borderDrawable.setStroke(2, borderColor);
        textView.setBackground(borderDrawable);
        textView.setTextColor(Color.parseColor(textColor));

    }

    @Override
    public View getView(ViewGroup container) {
        // x.view().inject fills every @ViewInject field from this view; until it returns those
        // fields are null.
        View view = inflater.inflate(R.layout.fragment_first_cc_pro2_set, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void haveNewUpdate() {
        // Enables the status row and shows the update text. A later setDataUI or settingStatus
        // call replaces that text.
        super.haveNewUpdate();
        moreSettingFourRow.setEnabled(true);
        moreSettingFourText.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // 样式正常颜色
        styleRoundedTextView(twoDeviceExchangeText, 50, "#ffffff", "#069ADC", "#069ADC");
        styleRoundedTextView(disconnectText, 50, "#ffffff", "#069ADC", "#069ADC");
        styleRoundedTextView(exchangeText, 50, "#ffffff", "#069ADC", "#069ADC");
        styleRoundedTextView(pairText, 50, "#ffffff", "#069ADC", "#069ADC");
        // 点击监听
        moreSettingFourRow.setOnClickListener(clickListener);
        moreSettingFiveRow.setOnClickListener(clickListener);
        fullOperationRow.setOnClickListener(clickListener);
        movieRow1.setOnClickListener(clickListener);
        movieRow2.setOnClickListener(clickListener);
        movieRow3.setOnClickListener(clickListener);
        fullOperationButton.setOnClickListener(clickListener);
        leftModeFrame2.setOnClickListener(clickListener);
        leftModeFrame3.setOnClickListener(clickListener);
        windModeFrame2.setOnClickListener(clickListener);
        windModeFrame3.setOnClickListener(clickListener);
        leftModeRow1.setOnClickListener(clickListener);
        windModeRow1.setOnClickListener(clickListener);
        leftEarText.setOnClickListener(clickListener);
        rightEarText.setOnClickListener(clickListener);
        nanoSmoothFrame.setOnClickListener(clickListener);
        pairText.setOnClickListener(clickListener);
        exchangeText.setOnClickListener(clickListener);
        disconnectText.setOnClickListener(clickListener);
        twoDeviceExchangeText.setOnClickListener(clickListener);
        helpSleepRow.setOnClickListener(clickListener);
        wearCheckRow.setOnClickListener(clickListener);
        wearSwitchFrame.setOnClickListener(clickListener);
        voiceFrame.setOnClickListener(clickListener);
        // Built last, after all click listeners are set. No mode click or device reply can repaint
        // the option icons before this assignment.
        noiseButtons = new ImageView[]{leftModeIcon2, leftModeIcon3, windModeIcon2, windModeIcon3};

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds to the view the base class returns, and the Unbinder kept here is
        // released in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). It depends on onCreateView having set unbinder.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including from the activities this fragment starts,
        // so device state is read again each time.
        setDataUI();
    }

    /**
     * The two group indicators show whether any option in their group is on. Each option icon is
     * disabled when its flag is 1, so the disabled state marks a selected option. Example: {1, 0,
     * 0, 0} gives the first indicator selected, the second unselected, noiseButtons[0] disabled
     * and the other three enabled.
     */
    void updateNoiseButtons(int[] states) {
        // 更新左侧的按钮状态
        if (states[0] == 1 || states[1] == 1) {
            leftModeIcon1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            leftModeIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        // 更新右侧的按钮状态
        if (states[2] == 1 || states[3] == 1) {
            windModeIcon1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            windModeIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
        }

        // 根据 noiseStates 遍历所有按钮
        for (int i = 0; i < states.length; i++) {
            // 如果状态为1，设置为不可用
            noiseButtons[i].setEnabled(states[i] != 1);
        }

    }

    /**
     * true shows the multipoint action buttons and hides the two-device exchange row; false does
     * the reverse.
     */
    void setMultipointVisible(boolean visible) {
        if (visible) {
            multiPointLayout.setVisibility(View.VISIBLE);
            twoDeviceExchangeRow.setVisibility(View.GONE);
        } else {
            multiPointLayout.setVisibility(View.GONE);
            twoDeviceExchangeRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param mode     0 音乐模式, 1 游戏模式, 2 视频模式
     * @param needSend true 时在已连接时下发到耳机
     */
    private void setLowLatencyMode(int mode, boolean needSend) {
        // Each mode highlights its own text in the accent colour, greys the other two, swaps in
        // the selected icon and sets the title, note and detail text. Any mode other than 0, 1 or
        // 2 changes nothing. setDataUI passes needSend false so that a value read from the device
        // is not sent back to it.
        switch (mode) {
            case 0://低延时 -- 音乐
                movieText2.setTextColor(Color.parseColor("#069ADC"));
                movieText1.setTextColor(Color.parseColor("#555555"));
                movieText3.setTextColor(Color.parseColor("#555555"));
                movieIcon1.setImageResource(R.mipmap.cc_game);
                movieIcon2.setImageResource(R.mipmap.cc_music_select);
                movieIcon3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleText.setText("音乐模式(默认)");
                lowLatencyNoteText.setText("");
                lowLatencyDetailText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (needSend) {
                    // Even with needSend true, nothing is sent or logged unless the device is
                    // connected; the views change either way.
                    if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                        FiilManager.getInstance().setLowLatency(0, null);
                        ((MainActivity) context).saveLog("38007", "音乐");
                    }
                }
                break;
            case 1:
                movieText1.setTextColor(Color.parseColor("#069ADC"));
                movieText2.setTextColor(Color.parseColor("#555555"));
                movieText3.setTextColor(Color.parseColor("#555555"));
                movieIcon1.setImageResource(R.mipmap.cc_game_select);
                movieIcon2.setImageResource(R.mipmap.cc_music);
                movieIcon3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleText.setText("游戏模式");
                lowLatencyNoteText.setText("(注:延迟数据为FIIL实验室测试所得)");
                lowLatencyDetailText.setText("游戏模式下，FIIL CC Pro2将以极低的延时保障您的游戏体验。");
                if (needSend) {
                    if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                        FiilManager.getInstance().setLowLatency(1, null);
                        ((MainActivity) context).saveLog("38007", "游戏");
                    }
                }
                break;

            case 2:
                movieText3.setTextColor(Color.parseColor("#069ADC"));
                movieText2.setTextColor(Color.parseColor("#555555"));
                movieText1.setTextColor(Color.parseColor("#555555"));
                movieIcon1.setImageResource(R.mipmap.cc_game);
                movieIcon2.setImageResource(R.mipmap.cc_music);
                movieIcon3.setImageResource(R.mipmap.cc_movie_select);
                lowLatencyTitleText.setText("视频模式");
                lowLatencyNoteText.setText("");
                lowLatencyDetailText.setText("视频模式适用于观看电影和短视频，在低延时和音质之间获得最佳平衡。");
                if (needSend) {
                    if (FiilManager.getInstance().isConnectFiilCCPro2()) {
                        FiilManager.getInstance().setLowLatency(2, null);
                        ((MainActivity) context).saveLog("38007", "视频");
                    }
                }
                break;
        }
    }

    public void setDataUI() {
        // When the device is not connected, only the status text changes and no query is sent. The
        // null check lets this run before the views are injected.
        if (!FiilManager.getInstance().isConnectFiilCCPro2()) {
            if (moreSettingFourText != null)
                moreSettingFourText.setText("未连接");
        } else {
            if (moreSettingFourText != null) {
                moreSettingFourText.setText(R.string.T1X_Setting_LatestVersion);
            }
            // Six queries are sent one after another without waiting. Each callback updates its
            // own views whenever its reply arrives.
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int state) {
                    LogUtil.d("获取低延迟模式状态:" + state);
                    // Only states 0, 1 and 2 repaint the latency section; any other value leaves
                    // it as it was.
                    switch (state) {
                        case 0:
                            setLowLatencyMode(0, false);
                            break;
                        case 1:
                            setLowLatencyMode(1, false);
                            break;
                        case 2:
                            setLowLatencyMode(2, false);
                            break;
                    }
                }

                @Override
                public void onError(int code) {
                    LogUtil.e("获取低延迟错误" + code);
                }
            });

            registerCustomButtonCallbacks();

            FiilManager.getInstance().getMultipointConnectionState(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int result) {
                    Log.d(TAG, "onResult: " + result);
                    // Only 0 counts as off; any other result shows the multipoint buttons and
                    // disables the icon.
                    if (result == 0) {
                        setMultipointVisible(false);
                        nanoSmoothIcon.setEnabled(true);
                    } else {
                        setMultipointVisible(true);
                        nanoSmoothIcon.setEnabled(false);
                    }
                }

                @Override
                public void onError(int code) {

                }
            });
            FiilManager.getInstance().getCustomButtonFourHit(new CommandIntegerRentListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int[] state) {
                    LogUtil.e("获取4击" + state[0]);
                    // state[0] == 1 disables the icon, which is the same state a click on an
                    // enabled icon produces after sending 1.
                    voiceSwitchIcon.setEnabled(state[0] != 1);
                }

                @Override
                public void onError(int code) {

                }
            });
            FiilManager.getInstance().getWearSensor(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int state) {
                    LogUtil.e("佩戴感应:" + state);
                    // State 0 enables the icon and any other value disables it. The click handler
                    // reads this enabled flag to decide what to send next.
                    if (state == 0) {
                        wearSwitchIcon.setEnabled(true);
                    } else {
                        wearSwitchIcon.setEnabled(false);
                    }
                }

                @Override
                public void onError(int code) {

                }
            });
            FiilManager.getInstance().getTWSVersion(new CommandStringListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(String version) {
                    // The version argument is ignored; the message is rebuilt from the device
                    // info, with the same labels as the firmware toast.
                    String message = "左耳固件:" + FiilManager.getInstance().getDeviceInfo().getTwsRightEarSoftVersion() + " 右耳固件:" + FiilManager.getInstance().getDeviceInfo().getTwsLeftEarSoftVersion();
                    ((MainActivity) context).saveLog("38028", message);
                }

                @Override
                public void onError(int code) {

                }
            });


        }
    }

    /**
     * Only stores the value; nothing is repainted. It takes effect the next time the wear switch
     * is clicked.
     */
    public void setWearState(int wearInfo) {
        LogUtils.d(TAG, "setWearState: " + wearInfo);
        this.wearState = wearInfo;
    }

    /**
     * Returns early while the status text view is not injected; otherwise it sets the connected or
     * unconnected text.
     */
    public void settingStatus(boolean isconnected) {
        if (moreSettingFourText == null) {
            return;
        }
        if (isconnected)
            moreSettingFourText.setText(R.string.T1X_Setting_LatestVersion);
        else
            moreSettingFourText.setText(R.string.T1X_Setting_unconnect);
    }

}

/*
 * Shows and edits a connected headset's feature settings: it reads each setting from the
 * FiilManager singleton on every resume and writes a setting back when the user taps its control.
 * One click listener serves every tappable view and branches on the view id. Most on/off switches
 * keep their state in the enabled flag of an icon, which both the read callbacks and the click
 * branches set. A custom-button editor keeps a four-slot selection array per ear, redraws circle
 * icons from it, and converts it to and from integer button codes. initData wires the listeners
 * and builds the circle array, so it must run before any tap or refresh reaches
 * updateCircleStates.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.mitenia.f002.CCProMoreSetting.FIILCCProMoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.dialog.MovieModeDialog;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * FIIL_CC_PRO  功能配置
 */
public class firstCCProSetFragment extends BaseInfoFragment {
    public static final String TAG = firstCCProSetFragment.class.getSimpleName();

    /**
     * Set in onCreateView and released in onDestroyView, so onDestroyView relies on onCreateView
     * having run first on the same instance.
     */
    Unbinder unbinder;
    /**
     * The three mode tiles (layout, label and icon with suffixes 1, 2 and 3) map to positions 0, 1
     * and 2 of setLowLatencyMode, which recolors all three on each call so that only one tile
     * shows as highlighted.
     */
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout movieLinearLayout1;
    @ViewInject(R.id.movie_textView1)
    private TextView movieTextView1;
    @ViewInject(R.id.movie_imageView1)
    private ImageView movieImageView1;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout movieLinearLayout2;
    @ViewInject(R.id.movie_textView2)
    private TextView movieTextView2;
    @ViewInject(R.id.movie_imageView2)
    private ImageView movieImageView2;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieLinearLayout3;
    @ViewInject(R.id.movie_textView3)
    private TextView movieTextView3;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieImageView3;

    /**
     * Title, footnote and body of the low-latency detail panel; setLowLatencyMode rewrites all
     * three for the chosen position, and it blanks the footnote for positions 1 and 2.
     */
    @ViewInject(R.id.low_latency_title_textView)
    private TextView lowLatencyTitleTextView;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView lowLatencyZhuTextView;
    /**
     * Firmware row: setDataUI and settingStatus switch its text between connected and unconnected
     * wording, and haveNewUpdate enables it and shows the update text.
     */
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView lowLatencyDetailTextView;
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourTextView;
    @ViewInject(R.id.custom_rl1)
    private RelativeLayout customRl1;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;
    /**
     * Header image for slots 0 and 1 of the selected ear; updateCircleStates shows it as selected
     * whenever either of those slots is 1.
     */
    @ViewInject(R.id.custom_circle1)
    private ImageView customCircle1;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;
    @ViewInject(R.id.custom_rl2)
    private RelativeLayout customRl2;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText1;
    @ViewInject(R.id.custom_circle2_fl)
    private FrameLayout customCircle2Fl;
    /**
     * Tap target for the control switch; the branch for this id reads the enabled flag of
     * ivFullOperation to decide which value to send.
     */
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout flFullOperation;
    @ViewInject(R.id.custom_circle2)
    private ImageView customCircle2;
    /**
     * Its enabled flag holds the control switch state: enabled after getControl reports 0,
     * disabled after any other status or after a tap that sends true.
     */
    @ViewInject(R.id.iv_full_operation)
    private ImageView ivFullOperation;
    @ViewInject(R.id.custom_rl3)
    private RelativeLayout customRl3;
    /**
     * Guide panel that opens on the first control-switch tap only and closes through the
     * full_operation_click button.
     */
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationDescriptionScrollView;
    @ViewInject(R.id.custom_circle3_fl)
    private FrameLayout customCircle3Fl;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView ccLowLatencyDetailText;
    @ViewInject(R.id.full_wear_sensor_detailText1)
    private TextView fullWearSensorDetailText1;
    @ViewInject(R.id.custom_circle3)
    private ImageView customCircle3;
    @ViewInject(R.id.custom_rl1_breeze)
    private RelativeLayout customRl1Breeze;
    /**
     * Header image for slots 2 and 3; it is shown as selected when either of those slots is 1, and
     * the group-select branches also set it directly.
     */
    @ViewInject(R.id.custom_circle1_breeze)
    private ImageView customCircle1Breeze;
    @ViewInject(R.id.custom_rl2_breeze)
    private RelativeLayout customRl2Breeze;
    @ViewInject(R.id.custom_circle2_breeze_fl)
    private FrameLayout customCircle2BreezeFl;
    @ViewInject(R.id.custom_circle2_breeze)
    private ImageView customCircle2Breeze;
    @ViewInject(R.id.custom_rl3_breeze)
    private RelativeLayout customRl3Breeze;
    @ViewInject(R.id.custom_circle3_breeze_fl)
    private FrameLayout customCircle3BreezeFl;
    @ViewInject(R.id.custom_circle3_breeze)
    private ImageView customCircle3Breeze;
    /**
     * Ear tabs: the tapped tab sets leftEarSelected, which decides which array the circle branches
     * edit and which code range applyCustomButtonState sends.
     */
    @ViewInject(R.id.custom_left_ear)
    private TextView customLeftEar;
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationClick;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout flCcLowLatency;
    @ViewInject(R.id.custom_right_ear)
    private TextView customRightEar;
    @ViewInject(R.id.voice_frameLayout)
    private FrameLayout voiceFrameLayout;
    /**
     * Four-hit icon: disabled while the device reports 1, enabled for any other value; the
     * voice_frameLayout branch flips it and sends 1 or 0 to match.
     */
    @ViewInject(R.id.siwtch_imageView)
    private ImageView siwtchImageView;
    @ViewInject(R.id.device_frameLayout)
    private FrameLayout deviceFrameLayout;
    /**
     * Device-switch icon: disabled while getDeviceSwitch reports true; the device_frameLayout
     * branch sends the opposite of the current state and flips it.
     */
    @ViewInject(R.id.deviceSiwtch_imageView)
    private ImageView deviceSiwtchImageView;
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout ccLowLatency;
    /**
     * Low-latency switch icon: enabled means the device reported status 0 (off), disabled means
     * one of the three mode statuses.
     */
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView ivCcLowLatency;
    @ViewInject(R.id.fl_xs_wear_sensor)
    private FrameLayout flXsWearSensor;
    /**
     * Mode panel shown only while low latency is on; setLowLatencyDetailVisible shows it or
     * ccLowLatencyDetailText, never both.
     */
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLinearLayout;
    /**
     * Per-slot circle icons in slot order 0 to 3 (customCircle2, customCircle3,
     * customCircle2Breeze, customCircle3Breeze), indexed by updateCircleStates with the same
     * positions as the ear arrays; null until initData builds it.
     */
    private ImageView[] circleImages;
    @ViewInject(R.id.xs_wear_sensor)
    private RelativeLayout xsWearSensor;
    @ViewInject(R.id.iv_xs_wear_sensor)
    private ImageView ivXsWearSensor;
    /**
     * Starts true and is cleared on the first control-switch tap, so the guide panel opens
     * automatically at most once per fragment instance.
     */
    private boolean descriptionFirstShow = true;

    public firstCCProSetFragment() {

    }

    /**
     * While true, tapping the video tile opens the confirmation dialog first; confirmSync stores
     * the negation of the dialog's answer, so a true answer makes later video taps in this
     * instance skip the dialog.
     */
    public boolean confirmRequired=true;
    /**
     * Handles every view wired in initData; singleClick first applies the single-ear guard and
     * then dispatches on the view id.
     */
    private final SingleClickListener clickListener = new SingleClickListener() {
        // Dialog callback for the video tile. The single-ear check runs first, so a refused
        // attempt leaves confirmRequired unchanged and sends nothing; otherwise it highlights
        // position 2, which sends low-latency value 3 when connected, and then calls
        // setSynchronize without a listener.
        private void confirmSync(Boolean b) {
            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                return;
            }
            confirmRequired=!b;
            setLowLatencyMode(2, true);
            FiilManager.getInstance().setSynchronize(null);
        }

        @Override
        public void singleClick(View v) {
            // Single-ear guard: when the device's ear type still equals lastEarType and the
            // headset type is 1, every tap except the more-settings row is refused with a toast
            // before any branch runs.
            if (FiilManager.getInstance().getDeviceInfo().getEarType()==lastEarType&&v.getId()!=R.id.rl_moreset_five&& FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {
                // The firmware row only checks the connection: when disconnected it shows a
                // snackbar, and when connected it reaches break with no further action.
                case R.id.rl_moreset_four: //固件更新
                    if (!FiilManager.getInstance().isConnectFiilCCPro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    break;
                case R.id.rl_moreset_five: //更多功能设置
                    // Opens the more-settings screen whether or not a headset is connected, and it
                    // is also the only id the single-ear guard lets through.
                    Intent intent = new Intent(getContext(), FIILCCProMoreSettingActivity.class);
                    startActivity(intent);
                    break;

                case R.id.fl_full_operation:
                    // An enabled icon means the control feature is off, so the tap sends true and
                    // disables the icon; a disabled icon sends false and re-enables it. The icon
                    // flips even when no command could be sent, and the next setDataUI overwrites
                    // it from the device.
                    if (ivFullOperation.isEnabled()) {
                        // The guide opens only on this first tap in the enabling branch; later
                        // taps leave its visibility alone.
                        if (descriptionFirstShow) {
                            fullOperationDescriptionScrollView.setVisibility(View.VISIBLE);
                            descriptionFirstShow = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int status) {

                                }
                            });
                        }
                        setControlLocked(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int status) {

                                }
                            });
                        }
                        setControlLocked(false);
                    }
                    break;
                case R.id.fl_cc_low_latency: //低延迟
                    // Turning low latency on sends 2, the same value setLowLatencyMode sends for
                    // position 1, so the music tile is highlighted with sendData false to avoid
                    // writing 2 twice, and the mode panel is shown. Turning it off sends 0 and
                    // hides the panel.
                    if (ivCcLowLatency.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int status) {

                                }
                            });
                        }
                        setLowLatencyLocked(true);
                        setLowLatencyMode(1,false);
                        setLowLatencyDetailVisible(true);

                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onSuccess() {

                                }

                                @Override
                                public void onError(int errorCode) {

                                }

                                @Override
                                public void onResult(int status) {

                                }
                            });
                        }
                        setLowLatencyLocked(false);
                        setLowLatencyDetailVisible(false);
                    }
                    break;
                case R.id.fl_xs_wear_sensor:  //佩戴感应
                    // Enabled icon: sends setWearSensor(false) and disables it; disabled icon:
                    // sends true and re-enables it. Each branch asks for the wear status right
                    // after the write, without a listener, and only while connected.
                    if (ivXsWearSensor.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setWearSensor(false, null);
                            FiilManager.getInstance().getWearStatus(null);
                        }
                        setWearSensorLocked(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setWearSensor(true, null);
                            FiilManager.getInstance().getWearStatus(null);

                        }
                        setWearSensorLocked(false);
                    }
                    break;
                case R.id.movie_linearLayout1: //游戏模式
                    // Mode tiles call setLowLatencyMode with sendData true, so position 0 sends 1
                    // and position 1 sends 2 when connected; these branches neither show the mode
                    // panel nor change the low-latency icon.
                    setLowLatencyMode(0,true);

                    break;
                case R.id.movie_linearLayout2: //音乐模式
                    setLowLatencyMode(1, true);
                    break;
                case R.id.movie_linearLayout3: //视频模式
                    // Video mode needs a connection before the dialog can appear. The else branch
                    // repeats the single-ear check that confirmSync makes, because it bypasses the
                    // dialog.
                    if (!FiilManager.getInstance().isConnectFiilCCPro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (confirmRequired){
                        MovieModeDialog movieModeDialog = new MovieModeDialog(getContext());
                        movieModeDialog.setOnClickListener(b -> confirmSync(b));
                        movieModeDialog.showDialog();

                    }else {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType()==1){
                            Toast.makeText(getContext(),"单耳不允许操作",Toast.LENGTH_SHORT).show();
                            return;
                        }
                        setLowLatencyMode(2, true);
                        FiilManager.getInstance().setSynchronize(null);
                    }
                    break;
                case R.id.full_operation_click: //全指令操作指南
                    // Hides the guide; descriptionFirstShow is already false here, so the guide
                    // does not reopen on later control taps.
                    fullOperationDescriptionScrollView.setVisibility(View.GONE);
                    break;
                case R.id.custom_left_ear: //左耳按钮
                    // Switching tabs redraws the circles at once from the locally held array, then
                    // asks the device for both ears' codes; when that answer arrives,
                    // syncCustomButtonState overwrites both arrays and redraws the selected ear
                    // again.
                    leftEarSelected = true;
                    updateCircleStates(leftEarMafState);
                    syncCustomButtonState();
                    setEarTabSelected(true);
                    break;
                case R.id.custom_right_ear: //右耳按钮
                    leftEarSelected = false;
                    updateCircleStates(rightEarMafState);
                    syncCustomButtonState();
                    setEarTabSelected(false);
                    break;
                case R.id.custom_rl1:
                    // Selects the whole first group for the ear shown by leftEarSelected: slots 0
                    // and 1 set, slots 2 and 3 cleared. applyCustomButtonState then sends 0 for
                    // the left ear or 7 for the right.
                    customCircle1.setImageResource(R.drawable.t1pro_maf_select);
                    customCircle1Breeze.setImageResource(R.drawable.t1pro_maf_unselect);

                    if (leftEarSelected) {
                        leftEarMafState[0] = 1;
                        leftEarMafState[1] = 1;
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 0;
                        updateCircleStates(leftEarMafState);
                    } else {
                        rightEarMafState[0] = 1;
                        rightEarMafState[1] = 1;
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 0;
                        updateCircleStates(rightEarMafState);
                    }
                    applyCustomButtonState();
                    break;
                case R.id.custom_rl1_breeze:
                    // Selects the whole second group: slots 2 and 3 set, slots 0 and 1 cleared;
                    // applyCustomButtonState then sends 6 for the left ear or 12 for the right.
                    customCircle1Breeze.setImageResource(R.drawable.t1pro_maf_select);
                    customCircle1.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (leftEarSelected) {
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 0;
                        leftEarMafState[2] = 1;
                        leftEarMafState[3] = 1;
                        updateCircleStates(leftEarMafState);
                    } else {
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 0;
                        rightEarMafState[2] = 1;
                        rightEarMafState[3] = 1;
                        updateCircleStates(rightEarMafState);
                    }
                    applyCustomButtonState();
                    break;

                // Toggles slot 0 and clears slots 2 and 3, so the two groups never mix. The check
                // refuses to clear slot 0 while it is the only set slot of its group. Examples:
                // {1,0,0,0} is refused; {1,1,0,0} becomes {0,1,0,0} and sends 5 for the left ear;
                // {0,0,1,1} becomes {1,0,0,0} and sends 3.
                case R.id.custom_circle2_fl:
                    if (leftEarSelected) {
                        if (leftEarMafState[1] == 0 && leftEarMafState[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarMafState[0] == 0) {
                            leftEarMafState[0] = 1;
                        } else {
                            leftEarMafState[0] = 0;
                        }
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 0;
                        updateCircleStates(leftEarMafState);
                    } else {
                        if (rightEarMafState[1] == 0 && rightEarMafState[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarMafState[0] == 0) {
                            rightEarMafState[0] = 1;
                        } else {
                            rightEarMafState[0] = 0;
                        }
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 0;
                        updateCircleStates(rightEarMafState);
                    }
                    applyCustomButtonState();

                    break;
                // Toggles slot 2 and clears slots 0 and 1; the tap is refused while slot 2 is the
                // only set slot of its group. Example: {0,0,1,1} becomes {0,0,0,1}, which reaches
                // the last branch of applyCustomButtonState and sends 1 for the left ear or 8 for
                // the right.
                case R.id.custom_circle2_breeze_fl:
                    if (leftEarSelected) {
                        if (leftEarMafState[3] == 0 && leftEarMafState[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarMafState[2] == 0) {
                            leftEarMafState[2] = 1;
                        } else {
                            leftEarMafState[2] = 0;
                        }
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 0;
                        updateCircleStates(leftEarMafState);
                    } else {
                        if (rightEarMafState[3] == 0 && rightEarMafState[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarMafState[2] == 0) {
                            rightEarMafState[2] = 1;
                        } else {
                            rightEarMafState[2] = 0;
                        }
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 0;
                        updateCircleStates(rightEarMafState);
                    }

                    applyCustomButtonState();
                    break;
                // Toggles slot 3 and clears slots 0 and 1; the tap is refused while slot 3 is the
                // only set slot of its group. Example: {1,1,0,0} becomes {0,0,0,1} and sends 1 for
                // the left ear.
                case R.id.custom_circle3_breeze_fl:
                    if (leftEarSelected) {
                        if (leftEarMafState[2] == 0 && leftEarMafState[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarMafState[3] == 0) {
                            leftEarMafState[3] = 1;
                        } else {
                            leftEarMafState[3] = 0;
                        }
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 0;
                        updateCircleStates(leftEarMafState);
                    } else {
                        if (rightEarMafState[2] == 0 && rightEarMafState[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarMafState[3] == 0) {
                            rightEarMafState[3] = 1;
                        } else {
                            rightEarMafState[3] = 0;
                        }
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 0;
                        updateCircleStates(rightEarMafState);
                    }

                    applyCustomButtonState();
                    break;

                // Toggles slot 1 and clears slots 2 and 3; the tap is refused while slot 1 is the
                // only set slot of its group. Example: {1,0,0,0} becomes {1,1,0,0} and sends 0 for
                // the left ear or 7 for the right.
                case R.id.custom_circle3_fl:
                    if (leftEarSelected) {
                        if (leftEarMafState[1] == 1 && leftEarMafState[0] == 0) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarMafState[1] == 0) {
                            leftEarMafState[1] = 1;
                        } else {
                            leftEarMafState[1] = 0;
                        }
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 0;
                        updateCircleStates(leftEarMafState);
                    } else {
                        if (rightEarMafState[1] == 1 && rightEarMafState[0] == 0) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarMafState[1] == 0) {
                            rightEarMafState[1] = 1;
                        } else {
                            rightEarMafState[1] = 0;
                        }
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 0;
                        updateCircleStates(rightEarMafState);
                    }
                    applyCustomButtonState();
                    break;
                case R.id.voice_frameLayout:
                    // Enabled icon sends four-hit value 1 and disables the icon; disabled sends 0
                    // and enables it, the same mapping getCustomButtonFourHit reads back.
                    if (siwtchImageView.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setCustomButtonFourHit(1, null);
                        }
                        siwtchImageView.setEnabled(false);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setCustomButtonFourHit(0, null);
                        }
                        siwtchImageView.setEnabled(true);
                    }
                    break;

                case R.id.device_frameLayout:
                    // Enabled icon sends true and disables it; disabled sends false and enables
                    // it, matching getDeviceSwitch, where true disables the icon.
                    if (deviceSiwtchImageView.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setDeviceSwitch(true, null);
                        }
                        deviceSiwtchImageView.setEnabled(false);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCPro()) {
                            FiilManager.getInstance().setDeviceSwitch(false, null);
                        }
                        deviceSiwtchImageView.setEnabled(true);
                    }
                    break;
            }
        }
    };

    /**
     * Reads both ears' button codes in one request and decodes them into the two arrays. Errors
     * and unknown codes leave an array as it was, so the view keeps showing the last known state.
     */
    private void syncCustomButtonState() {
        FiilManager.getInstance().getCustomButton(new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] ints) {
                // The callback indexes ints[0] for the left ear and ints[1] for the right, so it
                // relies on the result holding at least two values.
                LogUtil.e("获取自定义按键左" + ints[0] + "右:" + ints[1]);
                // The same table decodes both ears: 0 gives {1,1,0,0}, 1 gives {0,0,0,1}, 3 gives
                // {1,0,0,0}, 4 gives {0,0,1,0}, 5 gives {0,1,0,0} and 6 gives {0,0,1,1}. Any other
                // code falls through and leaves the array untouched.
                switch (ints[0]) {
                    case 0:
                        leftEarMafState[0] = 1;
                        leftEarMafState[1] = 1;
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 0;
                        break;
                    case 1:
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 0;
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 1;
                        break;
                    case 3:
                        leftEarMafState[0] = 1;
                        leftEarMafState[1] = 0;
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 0;
                        break;
                    case 4:
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 0;
                        leftEarMafState[2] = 1;
                        leftEarMafState[3] = 0;
                        break;
                    case 5:
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 1;
                        leftEarMafState[2] = 0;
                        leftEarMafState[3] = 0;
                        break;
                    case 6:
                        leftEarMafState[0] = 0;
                        leftEarMafState[1] = 0;
                        leftEarMafState[2] = 1;
                        leftEarMafState[3] = 1;
                        break;
                }
                switch (ints[1]) {
                    case 0:
                        rightEarMafState[0] = 1;
                        rightEarMafState[1] = 1;
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 0;
                        break;
                    case 1:
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 0;
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 1;
                        break;
                    case 3:
                        rightEarMafState[0] = 1;
                        rightEarMafState[1] = 0;
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 0;
                        break;
                    case 4:
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 0;
                        rightEarMafState[2] = 1;
                        rightEarMafState[3] = 0;
                        break;
                    case 5:
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 1;
                        rightEarMafState[2] = 0;
                        rightEarMafState[3] = 0;
                        break;
                    case 6:
                        rightEarMafState[0] = 0;
                        rightEarMafState[1] = 0;
                        rightEarMafState[2] = 1;
                        rightEarMafState[3] = 1;
                        break;
                }
                // Only the ear on the selected tab is redrawn; the other array is updated in
                // memory and shown when its tab is tapped.
                if (leftEarSelected) {
                    updateCircleStates(leftEarMafState);
                } else {
                    updateCircleStates(rightEarMafState);
                }
            }

            @Override
            public void onError(int i) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * Encodes the selected ear's array as one code and sends it without a listener. Tests run in
     * priority order: both first-group slots, both second-group slots, then slot 0, slot 1 or slot
     * 2 alone; slot 3 alone falls to the last branch. The left codes in that order are 0, 6, 3, 5,
     * 4 and 1, and the right codes are 7, 12, 9, 11, 10 and 8.
     */
    private void applyCustomButtonState() {
        if (leftEarSelected) {
            //左耳自定义按键
            if (leftEarMafState[0] == 1 && leftEarMafState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(0, null);
            } else if (leftEarMafState[2] == 1 && leftEarMafState[3] == 1) {
                FiilManager.getInstance().setF028CustomButton(6, null);

            } else if (leftEarMafState[0] == 1) {
                FiilManager.getInstance().setF028CustomButton(3, null);

            } else if (leftEarMafState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(5, null);

            } else if (leftEarMafState[2] == 1) {
                FiilManager.getInstance().setF028CustomButton(4, null);

            } else {
                FiilManager.getInstance().setF028CustomButton(1, null);
            }

        } else {
            //右耳自定义按键
            if (rightEarMafState[0] == 1 && rightEarMafState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(7, null);
            } else if (rightEarMafState[2] == 1 && rightEarMafState[3] == 1) {
                FiilManager.getInstance().setF028CustomButton(12, null);

            } else if (rightEarMafState[0] == 1) {
                FiilManager.getInstance().setF028CustomButton(9, null);


            } else if (rightEarMafState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(11, null);


            } else if (rightEarMafState[2] == 1) {
                FiilManager.getInstance().setF028CustomButton(10, null);


            } else {
                FiilManager.getInstance().setF028CustomButton(8, null);
            }
        }
    }

    /**
     * The selected tab gets white text and the select background; the other tab gets grey text and
     * the unselect background, so exactly one tab looks active.
     */
    private void setEarTabSelected(boolean isLeft) {
        if (isLeft) {
            customLeftEar.setTextColor(Color.parseColor("#ffffff"));
            customRightEar.setTextColor(Color.parseColor("#888888"));
            customLeftEar.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
            customRightEar.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
        } else {
            customLeftEar.setTextColor(Color.parseColor("#888888"));
            customRightEar.setTextColor(Color.parseColor("#ffffff"));
            customLeftEar.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_unselect));
            customRightEar.setBackground(getResources().getDrawable(R.drawable.ccpro_headset_select));
        }
    }

    /**
     * Highlights tile position 0, 1 or 2 (game, music and video by their labels) and rewrites the
     * panel texts. When sendData is true and a headset is connected it sends position + 1: 0 sends
     * 1, 1 sends 2, 2 sends 3. getLowLatency maps status back with the reverse offset, for example
     * status 3 to position 2, and passes sendData false so a read is not written back. Positions
     * outside 0 to 2 change nothing.
     */
    private void setLowLatencyMode(int position,boolean sendData) {
        switch (position) {
            case 0:
                movieTextView1.setTextColor(Color.parseColor("#069ADC"));
                movieTextView2.setTextColor(Color.parseColor("#555555"));
                movieTextView3.setTextColor(Color.parseColor("#555555"));
                movieImageView1.setImageResource(R.mipmap.cc_game_select);
                movieImageView2.setImageResource(R.mipmap.cc_music);
                movieImageView3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleTextView.setText("游戏模式");
                lowLatencyZhuTextView.setText("(注:延迟数据为FIIL实验室测试所得)");
                lowLatencyDetailTextView.setText("游戏模式下,FIIL CC Pro延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");

                if (sendData&&FiilManager.getInstance().isConnectFiilCCPro()) {
                    FiilManager.getInstance().setLowLatency(1, null);
                }
                break;
            case 1:
                movieTextView2.setTextColor(Color.parseColor("#069ADC"));
                movieTextView1.setTextColor(Color.parseColor("#555555"));
                movieTextView3.setTextColor(Color.parseColor("#555555"));
                movieImageView1.setImageResource(R.mipmap.cc_game);
                movieImageView2.setImageResource(R.mipmap.cc_music_select);
                movieImageView3.setImageResource(R.mipmap.cc_movie);
                lowLatencyTitleTextView.setText("音乐模式(默认)");
                lowLatencyZhuTextView.setText("");
                lowLatencyDetailTextView.setText("默认音乐模式下您可以获得最佳的音质体验。");

                if (sendData&&FiilManager.getInstance().isConnectFiilCCPro()) {
                    FiilManager.getInstance().setLowLatency(2, null);
                }
                break;
            case 2:
                movieTextView3.setTextColor(Color.parseColor("#069ADC"));
                movieTextView2.setTextColor(Color.parseColor("#555555"));
                movieTextView1.setTextColor(Color.parseColor("#555555"));
                movieImageView1.setImageResource(R.mipmap.cc_game);
                movieImageView2.setImageResource(R.mipmap.cc_music);
                movieImageView3.setImageResource(R.mipmap.cc_movie_select);
                lowLatencyTitleTextView.setText("视频模式");
                lowLatencyZhuTextView.setText("");
                lowLatencyDetailTextView.setText("视频模式适用于观看电影和短视频，在低延时和音质之间获得最佳平衡。");

                if (sendData&&FiilManager.getInstance().isConnectFiilCCPro()) {
                    FiilManager.getInstance().setLowLatency(3, null);
                }
                break;

        }
    }

    /**
     * Each lock helper stores a switch state in an icon's enabled flag, inverted: locked disables
     * the icon, and the click branches test isEnabled to pick the next value to send.
     */
    private void setLowLatencyLocked(boolean locked) {
        ivCcLowLatency.setEnabled(!locked);
    }

    private void setControlLocked(boolean locked) {
        ivFullOperation.setEnabled(!locked);
    }

    private void setCustomCircle3BreezeLocked(boolean locked) {
        customCircle3Breeze.setEnabled(!locked);
    }

    private void setCustomCircle2Locked(boolean locked) {
        customCircle2.setEnabled(!locked);
    }

    private void setCustomCircle3Locked(boolean locked) {
        customCircle3.setEnabled(!locked);
    }

    private void setCustomCircle2BreezeLocked(boolean locked) {
        customCircle2Breeze.setEnabled(!locked);
    }


    private void setWearSensorLocked(boolean locked) {
        ivXsWearSensor.setEnabled(!locked);
    }

    /**
     * Per-ear selection over four slots, each 0 or 1: slots 0 and 1 form the first group
     * (customCircle2, customCircle3), and slots 2 and 3 form the second (customCircle2Breeze,
     * customCircle3Breeze). The click branches and the decode table always leave exactly one group
     * active and at least one slot set. Both arrays start at {1,1,0,0}, which is what device code
     * 0 decodes to.
     */
    int[] leftEarMafState = new int[]{1, 1, 0, 0};
    int[] rightEarMafState = new int[]{1, 1, 0, 0};
    /**
     * Chooses which array the circle branches edit and redraw, and whether applyCustomButtonState
     * sends left or right codes; it starts on the left ear, matching the tab handling.
     */
    Boolean leftEarSelected = true;

    /**
     * Redraws from one ear's array: each group header image is selected when either of its slots
     * is 1, and each slot's circle is disabled when the slot is 1 and enabled otherwise. Example:
     * {0,1,0,0} selects customCircle1, unselects customCircle1Breeze and disables only
     * customCircle3. It indexes circleImages, so it needs initData to have run.
     */
    void updateCircleStates(int[] mafState) {
        if (mafState[0] == 1 || mafState[1] == 1) {
            customCircle1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            customCircle1.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        if (mafState[2] == 1 || mafState[3] == 1) {
            customCircle1Breeze.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            customCircle1Breeze.setImageResource(R.drawable.t1pro_maf_unselect);
        }

        for (int i = 0; i < mafState.length; i++) {
            int state = mafState[i];
            if (state == 1) {
                circleImages[i].setEnabled(false);
            } else {
                circleImages[i].setEnabled(true);
            }
        }
    }

    /**
     * The mode panel and the off-state description swap places: true shows the panel and hides the
     * text, false does the reverse.
     */
    void setLowLatencyDetailVisible(boolean isVisible) {
        if (isVisible) {
            lowLatencyBackLinearLayout.setVisibility(View.VISIBLE);
            ccLowLatencyDetailText.setVisibility(View.GONE);
        } else {
            lowLatencyBackLinearLayout.setVisibility(View.GONE);
            ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView(ViewGroup collectionViewGroup) {
        // Inflates the settings layout without attaching it to collectionViewGroup; the caller is
        // responsible for adding the returned view.
        View view = inflater.inflate(R.layout.fragment_first_ccpro_set, collectionViewGroup, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void haveNewUpdate() {
        // After the base handling, enables the firmware row and replaces its text with the update
        // notice.
        super.haveNewUpdate();
        moreSetFourLayout.setEnabled(true);
        moreSetFourTextView.setText(getString(R.string.have_updata));
    }

    @Override
    public void initData() {
        // Shows the off-state description first; the getLowLatency callback in setDataUI swaps it
        // for the mode panel if the device reports a mode.
        ccLowLatencyDetailText.setVisibility(View.VISIBLE);
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);
        flFullOperation.setOnClickListener(clickListener);
        flCcLowLatency.setOnClickListener(clickListener);
        flXsWearSensor.setOnClickListener(clickListener);
        movieLinearLayout1.setOnClickListener(clickListener);
        movieLinearLayout2.setOnClickListener(clickListener);
        movieLinearLayout3.setOnClickListener(clickListener);
        fullOperationClick.setOnClickListener(clickListener);
        customRl1.setOnClickListener(clickListener);
        customCircle2Fl.setOnClickListener(clickListener);
        customCircle3Fl.setOnClickListener(clickListener);

        customRl1Breeze.setOnClickListener(clickListener);
        customCircle2BreezeFl.setOnClickListener(clickListener);
        customCircle3BreezeFl.setOnClickListener(clickListener);
        customLeftEar.setOnClickListener(clickListener);
        customRightEar.setOnClickListener(clickListener);
        voiceFrameLayout.setOnClickListener(clickListener);
        deviceFrameLayout.setOnClickListener(clickListener);

        // Built here rather than at field declaration because the circle views are injected only
        // after construction; the order must match slots 0 to 3 of the ear arrays.
        circleImages = new ImageView[]{customCircle2, customCircle3, customCircle2Breeze, customCircle3Breeze};

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view and ButterKnife is bound to it; the returned Unbinder is
        // kept for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Every return to the foreground re-reads all settings, so views flipped while
        // disconnected are corrected once the headset answers.
        super.onResume();
        setDataUI();
    }

    public void setDataUI() {

        // When connected, issues six reads back to back without waiting for any answer; each
        // callback updates only its own views, so they may complete in any order. Errors are
        // logged for control and low latency and ignored for the rest, leaving the previous view
        // state. When disconnected, nothing is read and only the firmware row text changes.
        boolean connectFiilCCPro = FiilManager.getInstance().isConnectFiilCCPro();

        if (connectFiilCCPro) {

            // The null check covers a call that arrives before the view fields have been filled
            // in.
            if (moreSetFourTextView != null) {
                moreSetFourTextView.setText(R.string.T1X_Setting_LatestVersion);
            }

            //获取操控
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取操控错误" + errorCode);
                }

                @Override
                public void onResult(int status) {
                    LogUtil.e("获取操控状态:" + status);
                    // Status 0 leaves the control icon enabled (off); any other value disables it
                    // (on), the same inverted convention the tap branch uses.
                    if (status == 0) {
                        setControlLocked(false);
                    } else {
                        setControlLocked(true);
                    }
                }

            });
            //获取低延迟
            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取低延迟错误" + errorCode);
                }

                @Override
                public void onResult(int status) {
                    LogUtil.e("获取低延迟模式状态:" + status);
                    // Status 0 means off; statuses 1 to 3 turn it on and highlight position status
                    // minus one. Any other status leaves every view unchanged.
                    switch (status) {
                        case 0:
                            setLowLatencyLocked(false);
                            setLowLatencyDetailVisible(false);
                            break;
                        case 1:
                            setLowLatencyMode(0,false);
                            setLowLatencyLocked(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 2:
                            setLowLatencyMode(1,false);
                            setLowLatencyLocked(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 3:
                            setLowLatencyMode(2,false);
                            setLowLatencyLocked(true);
                            setLowLatencyDetailVisible(true);
                            break;
                    }

                }
            });


            //获取自定义按键
            syncCustomButtonState();
            //获取四击

            FiilManager.getInstance().getCustomButtonFourHit(new CommandIntegerRentListener() {
                @Override
                public void onResult(int[] ints) {
                    LogUtil.e("获取4击" + ints[0]);
                    // Value 1 disables the four-hit icon; any other first value enables it.
                    siwtchImageView.setEnabled(ints[0] == 1 ? false : true);
                }

                @Override
                public void onError(int i) {

                }

                @Override
                public void onSuccess() {

                }
            });
            FiilManager.getInstance().getDeviceSwitch(new CommandBooleanListener() {
                @Override
                public void onResult(boolean flag) {
                    // A true flag disables the device-switch icon and false enables it, mirroring
                    // the values the tap branch sends.
                    deviceSiwtchImageView.setEnabled(!flag);
                }

                @Override
                public void onError(int i) {
                }

                @Override
                public void onSuccess() {

                }
            });

            FiilManager.getInstance().getWearSensor(new CommandIntegerListener() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(int status) {
                    LogUtil.e("佩戴感应:" + status);
                    // Status 0 leaves the wear-sensor icon enabled; any other status disables it.
                    if (status == 0) {
                        setWearSensorLocked(false);
                    } else {
                        setWearSensorLocked(true);
                    }

                }
            });

        } else {
            if (moreSetFourTextView != null) {
                moreSetFourTextView.setText("未连接");
            }
        }

    }

    /**
     * @param isConnect true已连接
     */
    public void settingStatus(boolean isConnect) {
        // Returns early when the firmware text view has not been injected yet, so an early
        // connection change is ignored instead of touching a null view.
        if (moreSetFourTextView == null) return;

        if (isConnect) {
            moreSetFourTextView.setText(R.string.T1X_Setting_LatestVersion);

        } else {
            moreSetFourTextView.setText(R.string.T1X_Setting_unconnect);
        }

    }

    /**
     * Android re-creates fragments through the no-argument constructor. After re-creation,
     * BaseInfoFragment restores this flag into lastEarType from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstCCProSetFragment(int flag) {
        // singleClick compares lastEarType with the device's current ear type to decide whether to
        // refuse taps on a single-ear headset.
        lastEarType = flag;
    }
}

/*
 * Drives a headset settings screen. It shows and changes the listening mode, the low-latency
 * switch, the full-control switch, the four-tap voice switch, the device switch and each ear's
 * custom button choice, and it sends every user change to the device through the FiilManager
 * singleton. On resume, setDataUI queries each setting from the device, and the query callbacks
 * repaint the views. Every tap goes through one SingleClickListener that dispatches on the view
 * id. Most on/off toggles keep their state in the icon's enabled flag, inverted, so a disabled
 * icon means the feature is on. The custom-button choice lives in two four-slot flag arrays, one
 * per ear; updateCustomIcons paints them and sendCustomButton turns them into one integer code per
 * ear.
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

import com.mitenia.f002.CGProMoreSetting.FIILCGProMoreSettingActivity;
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
 * Views are injected by xUtils in getView and also bound by ButterKnife in onCreateView.
 * lastEarType, set by the one-argument constructor, is compared with the device's current ear type
 * to block taps.
 */
public class firstCGProSetFragment extends BaseInfoFragment {
    public static final String TAG = "firstCGProSetFragment";

    /**
     * ButterKnife binding handle created in onCreateView; onDestroyView releases it, so it must be
     * set by then.
     */
    Unbinder unbinder;

    /**
     * Stays true until full control is first switched on, and that first switch-on shows the
     * full-control description panel once per fragment instance.
     */
    private boolean firstOperationOpen = true;
    /**
     * When true, choosing video mode first shows MovieModeDialog. confirmSwitch sets this to the
     * negation of the dialog's answer, so a true answer skips the dialog on later taps.
     */
    public boolean confirmRequired = true;


    @ViewInject(R.id.custom_circle2)
    private ImageView leftCustomIcon2;

    @ViewInject(R.id.custom_circle2_fl)
    private FrameLayout leftCustomFrame2;

    @ViewInject(R.id.custom_rl3)
    private RelativeLayout leftCustomRow3;

    @ViewInject(R.id.custom_circle3)
    private ImageView leftCustomIcon3;

    @ViewInject(R.id.custom_rl1_breeze)
    private RelativeLayout rightCustomRow1;

    @ViewInject(R.id.custom_circle1_breeze)
    private ImageView rightCustomIcon1;

    @ViewInject(R.id.movie_textView3)
    private TextView movieLabel;

    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreFiveRow;

    @ViewInject(R.id.movie_imageView1)
    private ImageView gameIcon;

    @ViewInject(R.id.custom_left_ear)
    private TextView leftEarText;

    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView modeNote;

    @ViewInject(R.id.low_latency_detail_textView)
    private TextView modeDetail;

    @ViewInject(R.id.custom_rl1)
    private RelativeLayout leftCustomRow1;

    @ViewInject(R.id.low_latency_title_textView)
    private TextView modeTitle;

    @ViewInject(R.id.tv_moreset_four)
    private TextView updateText;

    @ViewInject(R.id.custom_circle3_fl)
    private FrameLayout leftCustomFrame3;

    @ViewInject(R.id.movie_imageView2)
    private ImageView musicIcon;

    @ViewInject(R.id.deviceSiwtch_imageView)
    private ImageView deviceSwitchIcon;

    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout lowLatencyRow;

    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackRow;

    @ViewInject(R.id.custom_circle3_breeze_fl)
    private FrameLayout rightCustomFrame3;

    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicOption;

    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreFourRow;

    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieOption;

    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView lowLatencyDetail;

    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;

    @ViewInject(R.id.custom_rl2_breeze)
    private RelativeLayout rightCustomRow2;

    @ViewInject(R.id.voice_frameLayout)
    private FrameLayout voiceSwitchFrame;

    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView lowLatencyIcon;

    @ViewInject(R.id.full_operation_click)
    private Button fullOperationClick;

    @ViewInject(R.id.movie_imageView3)
    private ImageView movieIcon;

    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationRow;

    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationDescription;

    @ViewInject(R.id.custom_circle3_breeze)
    private ImageView rightCustomIcon3;

    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetail;

    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout lowLatencyFrame;

    @ViewInject(R.id.custom_circle2_breeze)
    private ImageView rightCustomIcon2;

    @ViewInject(R.id.custom_rl3_breeze)
    private RelativeLayout rightCustomRow3;

    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationIcon;

    @ViewInject(R.id.device_frameLayout)
    private FrameLayout deviceSwitchFrame;

    @ViewInject(R.id.custom_circle1)
    private ImageView leftCustomIcon1;

    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameOption;

    @ViewInject(R.id.custom_circle2_breeze_fl)
    private FrameLayout rightCustomFrame2;

    @ViewInject(R.id.custom_rl2)
    private RelativeLayout leftCustomRow2;

    @ViewInject(R.id.siwtch_imageView)
    private ImageView voiceSwitchIcon;

    @ViewInject(R.id.custom_right_ear)
    private TextView rightEarText;

    @ViewInject(R.id.movie_textView1)
    private TextView gameLabel;

    @ViewInject(R.id.movie_textView2)
    private TextView musicLabel;

    /**
     * The four slot icons in flag order: index 0 leftCustomIcon2, 1 leftCustomIcon3, 2
     * rightCustomIcon2, 3 rightCustomIcon3. Stays null until initData builds it.
     */
    private ImageView[] customIcons;

    /**
     * Custom button flags for the left ear, one per slot in customIcons order, where 1 marks a
     * chosen slot. Slots 0 and 1 form the group headed by leftCustomIcon1, and slots 2 and 3 the
     * group headed by rightCustomIcon1. The click handlers clear one group whenever they set the
     * other. The start value {1,1,0,0} is the same state that device code 0 decodes to.
     */
    int[] leftEarNoise = {1, 1, 0, 0};
    /**
     * The same four-slot flags for the right ear, edited in place of leftEarNoise while
     * leftEarSelected is false.
     */
    int[] rightEarNoise = {1, 1, 0, 0};

    /**
     * Chooses which ear's flags the custom-button rows edit, paint and send. It is a boxed Boolean
     * and is only ever assigned true or false here, so unboxing it in the if tests cannot fail.
     */
    Boolean leftEarSelected = true;

    /**
     * Shared tap handler for every view registered in initData. Each case updates local view state
     * and, where a device is connected, sends the matching command.
     */
    private final SingleClickListener clickListener = new SingleClickListener() {
        @Override
        @SuppressLint("ShowToast")
        public void singleClick(View v) {
            // This guard runs before the switch. When the device's ear type equals lastEarType and
            // its headset type is 1, every tap except the more-settings row is refused with a
            // toast, and nothing else runs.
            if(FiilManager.getInstance().getDeviceInfo().getEarType()==lastEarType&&v.getId()!=R.id.rl_moreset_five&&FiilManager.getInstance().getDeviceInfo().getHeatsetType()== 1 ) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (v.getId()) {//游戏模式
                case R.id.movie_linearLayout1:
                    // Game, music and video map to setMode modes 0, 1 and 2. With sending on and a
                    // device connected, setMode sends low-latency values 1, 2 and 3.
                    setMode(0, true);
                    break;
                //音乐模式
                case R.id.movie_linearLayout2:
                    setMode(1, true);
                    break;
                //视频+同步
                case R.id.movie_linearLayout3:
                    // Video mode is refused with a snackbar when no device is connected, so the
                    // dialog never appears offline.
                    if (!FiilManager.getInstance().isConnectFiilCGPro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));

                        return;
                    }
                    // The first path asks through the dialog and leaves the switch to
                    // confirmSwitch. The else path switches directly, and it applies the same
                    // headset type 1 refusal that confirmSwitch applies.
                    if (confirmRequired) {
                        MovieModeDialog movieModeDialog = new MovieModeDialog(getContext());
                        movieModeDialog.setOnClickListener(aBoolean -> {
                            confirmSwitch(aBoolean);
                        });
                        movieModeDialog.showDialog();
                    } else {
                        if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()== 1 ) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        setMode(2, true);
                        // The synchronize command goes out with a null listener, so its outcome is
                        // not observed here.
                        FiilManager.getInstance().setSynchronize(null);
                    }

                    break;
                // The update row only reports a missing connection; when a device is connected,
                // this tap does nothing.
                case R.id.rl_moreset_four:
                    if (!FiilManager.getInstance().isConnectFiilCGPro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_bluetooth_heatset));
                    }
                    break;
                case R.id.rl_moreset_five:
                    // Opens the separate more-settings activity; this is the one id that the
                    // ear-type guard lets through.
                    Intent intent = new Intent(getContext(), FIILCGProMoreSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.voice_frameLayout:
                    // An enabled icon means the four-tap option is off. Tapping it sends 1 and
                    // disables the icon to show the option on; tapping a disabled icon sends 0 and
                    // enables it again. The icon flips whether or not a device is connected, and
                    // setDataUI later repaints it from the device's value.
                    if (voiceSwitchIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setCustomButtonFourHit(1, null);

                        }
                        voiceSwitchIcon.setEnabled(false);

                    } else {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setCustomButtonFourHit(0, null);
                        }
                        voiceSwitchIcon.setEnabled(true);

                    }
                    break;
                case R.id.device_frameLayout:
                    // The device switch uses the same inverted pattern: an enabled icon sends true
                    // and becomes disabled, and a disabled icon sends false and becomes enabled.
                    if (deviceSwitchIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setDeviceSwitch(true, null);

                        }
                        deviceSwitchIcon.setEnabled(false);

                    } else {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setDeviceSwitch(false, null);
                        }
                        deviceSwitchIcon.setEnabled(true);

                    }
                    break;
                case R.id.fl_cc_low_latency:
                    // Turning low latency on sends 2, the value setMode uses for music. The
                    // handler then marks the switch on and highlights music locally with sendData
                    // false, so the value is not sent a second time.
                    if (lowLatencyIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onResult(int ret) {

                                }

                                @Override
                                public void onError(int ret) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        // setLowLatencyEnabled(true) disables the icon, which the next tap reads
                        // as on.
                        setLowLatencyEnabled(true);
                        setMode(1, false);
                        setLowLatencyDetailVisible(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onResult(int ret) {

                                }

                                @Override
                                public void onError(int ret) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        // Turning low latency off sends 0 and hides the back row. The mode labels
                        // keep whatever they last showed.
                        setLowLatencyEnabled(false);
                        setLowLatencyDetailVisible(false);
                    }

                    break;
                case R.id.fl_full_operation:
                    // An enabled icon means full control is off, so this branch turns it on.
                    if (fullOperationIcon.isEnabled()) {
                        // The description panel appears only on the first switch-on; the
                        // full_operation_click button hides it.
                        if (firstOperationOpen) {
                            fullOperationDescription.setVisibility(View.VISIBLE);
                            firstOperationOpen = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onResult(int ret) {

                                }

                                @Override
                                public void onError(int ret) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }

                        // Marks full control on by disabling the icon. This happens after the send
                        // attempt and whether or not a device is connected.
                        setOperationEnabled(true);

                    } else {
                        if (FiilManager.getInstance().isConnectFiilCGPro()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onResult(int ret) {

                                }

                                @Override
                                public void onError(int ret) {

                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                        }
                        setOperationEnabled(false);

                    }
                    break;
                case R.id.full_operation_click:
                    fullOperationDescription.setVisibility(View.GONE);
                    break;
                // Selects both slots of the first group and clears the second group for the ear
                // being edited. The two group heads are set directly here and again by
                // updateCustomIcons.
                case R.id.custom_rl1:
                    leftCustomIcon1.setImageResource(R.drawable.t1pro_maf_select);
                    rightCustomIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (leftEarSelected) {
                        leftEarNoise[0] = 1;
                        leftEarNoise[1] = 1;
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 0;
                        updateCustomIcons(leftEarNoise);
                    } else {
                        rightEarNoise[0] = 1;
                        rightEarNoise[1] = 1;
                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 0;
                        updateCustomIcons(rightEarNoise);
                    }

                    // The change is sent with no listener; the flags are read back from the device
                    // only on the next loadCustomButtons.
                    sendCustomButton();
                    break;
                // Toggles slot 0 within the first group. The check refuses to clear slot 0 when
                // slot 1 is already off, so the group keeps at least one slot. Example: flags
                // {1,0,0,0} bring a toast and stay as they are, while {0,0,1,1} become {1,0,0,0}.
                case R.id.custom_circle2_fl:
                    if (leftEarSelected) {
                        if (leftEarNoise[1] == 0 && leftEarNoise[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarNoise[0] == 0) {
                            leftEarNoise[0] = 1;
                        } else {
                            leftEarNoise[0] = 0;
                        }

                        // Clearing slots 2 and 3 keeps the groups exclusive, so sendCustomButton
                        // sees at most one group set.
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 0;
                        updateCustomIcons(leftEarNoise);
                    } else {
                        if (rightEarNoise[1] == 0 && rightEarNoise[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarNoise[0] == 0) {
                            rightEarNoise[0] = 1;
                        } else {
                            rightEarNoise[0] = 0;
                        }

                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 0;

                        updateCustomIcons(rightEarNoise);
                    }
                    sendCustomButton();
                    break;
                // Mirrors the slot 0 case for slot 1: it refuses to clear slot 1 when slot 0 is
                // off, and otherwise flips slot 1 and clears the second group. Example: {1,1,0,0}
                // becomes {1,0,0,0}.
                case R.id.custom_circle3_fl:

                    if (leftEarSelected) {
                        if (leftEarNoise[0] == 0 && leftEarNoise[1] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarNoise[1] == 0) {
                            leftEarNoise[1] = 1;
                        } else {
                            leftEarNoise[1] = 0;
                        }
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 0;
                        updateCustomIcons(leftEarNoise);
                    } else {
                        if (rightEarNoise[0] == 0 && rightEarNoise[1] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarNoise[1] == 0) {
                            rightEarNoise[1] = 1;
                        } else {
                            rightEarNoise[1] = 0;
                        }
                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 0;
                        updateCustomIcons(rightEarNoise);
                    }
                    sendCustomButton();
                    break;
                // Switching ears repaints from the cached flags at once. loadCustomButtons then
                // re-reads both ears from the device and repaints the selected ear when the reply
                // arrives.
                case R.id.custom_left_ear:
                    leftEarSelected = true;
                    updateCustomIcons(leftEarNoise);
                    loadCustomButtons();
                    setEarSelected(true);
                    break;
                case R.id.custom_right_ear:
                    leftEarSelected = false;
                    updateCustomIcons(rightEarNoise);
                    loadCustomButtons();
                    setEarSelected(false);
                    break;
                // Counterpart of the first-group row for the second group: it sets slots 2 and 3
                // and clears slots 0 and 1.
                case R.id.custom_rl1_breeze:
                    rightCustomIcon1.setImageResource(R.drawable.t1pro_maf_select);
                    leftCustomIcon1.setImageResource(R.drawable.t1pro_maf_unselect);

                    if (leftEarSelected) {
                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 0;
                        leftEarNoise[2] = 1;
                        leftEarNoise[3] = 1;
                        updateCustomIcons(leftEarNoise);
                    } else {
                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 0;
                        rightEarNoise[2] = 1;
                        rightEarNoise[3] = 1;
                        updateCustomIcons(rightEarNoise);
                    }

                    sendCustomButton();
                    break;
                // Toggles slot 2. It refuses to clear slot 2 when slot 3 is already off, and it
                // clears the first group. Example: {1,1,0,0} becomes {0,0,1,0}.
                case R.id.custom_circle2_breeze_fl:

                    if (leftEarSelected) {

                        if (leftEarNoise[3] == 0 && leftEarNoise[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarNoise[2] == 0) {
                            leftEarNoise[2] = 1;
                        } else {
                            leftEarNoise[2] = 0;
                        }

                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 0;


                        updateCustomIcons(leftEarNoise);
                    } else {

                        if (rightEarNoise[3] == 0 && rightEarNoise[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarNoise[2] == 0) {
                            rightEarNoise[2] = 1;
                        } else {
                            rightEarNoise[2] = 0;
                        }

                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 0;
                        updateCustomIcons(rightEarNoise);
                    }

                    sendCustomButton();
                    break;
                // Toggles slot 3 under the same at-least-one rule against slot 2. Example:
                // {0,0,1,1} becomes {0,0,1,0}, while {0,0,0,1} is refused with a toast.
                case R.id.custom_circle3_breeze_fl:

                    if (leftEarSelected) {

                        if (leftEarNoise[2] == 0 && leftEarNoise[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (leftEarNoise[3] == 0) {
                            leftEarNoise[3] = 1;
                        } else {
                            leftEarNoise[3] = 0;
                        }

                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 0;


                        updateCustomIcons(leftEarNoise);
                    } else {

                        if (rightEarNoise[2] == 0 && rightEarNoise[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (rightEarNoise[3] == 0) {
                            rightEarNoise[3] = 1;
                        } else {
                            rightEarNoise[3] = 0;
                        }

                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 0;
                        updateCustomIcons(rightEarNoise);
                    }

                    sendCustomButton();
                    break;

            }
        }

        // Callback from MovieModeDialog. The headset type check comes first, so a refused switch
        // leaves confirmRequired unchanged. Otherwise it records whether to ask again, selects
        // video mode with sending on and sends the synchronize command.
        private void confirmSwitch(Boolean aBoolean) {
            if(FiilManager.getInstance().getDeviceInfo().getHeatsetType()== 1 ) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();

                return;
            }
            confirmRequired = !aBoolean;
            setMode(2, true);
            FiilManager.getInstance().setSynchronize(null);
        }

    };

    /**
     * No-argument constructor, the one the platform uses when it recreates the fragment; it does
     * not set lastEarType.
     */
    public firstCGProSetFragment() {
    }

    /**
     * Asks the device for both ears' custom button codes, decodes each code into its flag array,
     * then repaints the selected ear. ret[0] is the left ear and ret[1] the right ear, and both
     * are decoded with the codes 0, 1, 3, 4, 5 and 6, the inverse of the left-ear encoding in
     * sendCustomButton. Any other code leaves that ear's flags unchanged.
     */
    private void loadCustomButtons() {
        FiilManager.getInstance().getCustomButton(new CommandIntegerRentListener() {
            @Override
            public void onResult(int[] ret) {
                LogUtil.d("获取自定义按键左" + ret[0] + "右:" + ret[1]);
                // Example: code 5 gives {0,1,0,0}, only slot 1, and code 6 gives {0,0,1,1}, the
                // whole second group.
                switch (ret[0]) {
                    case 1:
                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 0;
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 1;
                        break;
                    case 3:
                        leftEarNoise[0] = 1;
                        leftEarNoise[1] = 0;
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 0;
                        break;
                    case 4:
                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 0;
                        leftEarNoise[2] = 1;
                        leftEarNoise[3] = 0;
                        break;
                    case 5:
                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 1;
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 0;
                        break;
                    case 6:
                        leftEarNoise[0] = 0;
                        leftEarNoise[1] = 0;
                        leftEarNoise[2] = 1;
                        leftEarNoise[3] = 1;
                        break;
                    // Code 0 sets both first-group slots and then falls through to the empty
                    // default, which changes nothing more.
                    case 0:
                        leftEarNoise[0] = 1;
                        leftEarNoise[1] = 1;
                        leftEarNoise[2] = 0;
                        leftEarNoise[3] = 0;
                    default:
                        break;
                }
                switch (ret[1]) {
                    case 1:
                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 0;
                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 1;
                        break;
                    case 3:
                        rightEarNoise[0] = 1;
                        rightEarNoise[1] = 0;
                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 0;
                        break;
                    case 4:
                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 0;
                        rightEarNoise[2] = 1;
                        rightEarNoise[3] = 0;
                        break;
                    case 5:
                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 1;
                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 0;
                        break;
                    case 6:
                        rightEarNoise[0] = 0;
                        rightEarNoise[1] = 0;
                        rightEarNoise[2] = 1;
                        rightEarNoise[3] = 1;
                        break;
                    case 0:
                        rightEarNoise[0] = 1;
                        rightEarNoise[1] = 1;
                        rightEarNoise[2] = 0;
                        rightEarNoise[3] = 0;
                    default:
                        break;
                }

                // Only the selected ear is repainted, because the slot icons show one ear at a
                // time.
                if (leftEarSelected) {
                    updateCustomIcons(leftEarNoise);
                } else {
                    updateCustomIcons(rightEarNoise);
                }
            }

            @Override
            public void onError(int ret) {

            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /*
设置自定义按键，按当前选中的耳朵发送对应的值
     */
    private void sendCustomButton() {

        // Tests pairs before single slots, so a full group takes precedence. Left ear: slots 0 and
        // 1 together give 0, slots 2 and 3 together give 6, slot 0 alone gives 3, slot 1 alone 5,
        // slot 2 alone 4, and anything else, which is slot 3 alone, gives 1. Example: {0,0,1,0}
        // sends 4.
        if (leftEarSelected) {
            if (leftEarNoise[0] == 1 && leftEarNoise[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(0, null);
            } else if (leftEarNoise[2] == 1 && leftEarNoise[3] == 1) {
                FiilManager.getInstance().setF028CustomButton(6, null);
            } else if (leftEarNoise[0] == 1) {
                FiilManager.getInstance().setF028CustomButton(3, null);
            } else if (leftEarNoise[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(5, null);
            } else if (leftEarNoise[2] == 1) {
                FiilManager.getInstance().setF028CustomButton(4, null);
            } else {
                FiilManager.getInstance().setF028CustomButton(1, null);
            }
        } else {
            // The right ear tests in the same order with its own codes: 7, 12, 9, 11, 10, and 8
            // otherwise. Example: {1,1,0,0} sends 7 and {0,0,0,1} sends 8.
            if (rightEarNoise[0] == 1 && rightEarNoise[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(7, null);
            } else if (rightEarNoise[2] == 1 && rightEarNoise[3] == 1) {
                FiilManager.getInstance().setF028CustomButton(12, null);
            } else if (rightEarNoise[0] == 1) {
                FiilManager.getInstance().setF028CustomButton(9, null);
            } else if (rightEarNoise[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(11, null);
            } else if (rightEarNoise[2] == 1) {
                FiilManager.getInstance().setF028CustomButton(10, null);
            } else {
                FiilManager.getInstance().setF028CustomButton(8, null);
            }
        }
    }

    /**
     * Highlights the chosen ear tab, where b true means the left ear. The chosen tab gets white
     * text and the select background, and the other gets grey text and the unselect background.
     */
    private void setEarSelected(boolean b) {
        if (b) {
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
     * Paints the mode selector and its description for mode 0 (game), 1 (music) or 2 (video). It
     * highlights one label and icon and resets the other two, and any other value changes nothing.
     * With sendData true and a device connected, it also sends low-latency value mode + 1. Callers
     * that only mirror device state pass false so the value is not echoed back.
     */
    private void setMode(int mode, boolean sendData) {
        switch (mode) {
            case 0:
                gameLabel.setTextColor(Color.parseColor("#069ADC"));
                musicLabel.setTextColor(Color.parseColor("#555555"));
                movieLabel.setTextColor(Color.parseColor("#555555"));

                gameIcon.setImageResource(R.mipmap.cc_game_select);
                musicIcon.setImageResource(R.mipmap.cc_music);
                movieIcon.setImageResource(R.mipmap.cc_movie);

                modeTitle.setText("游戏模式");
                modeNote.setText("(注:延迟数据为Sonora实验室测试所得)");
                modeDetail.setText("游戏模式下,Sonora CG Pro延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");

                if (sendData) {
                    if (FiilManager.getInstance().isConnectFiilCGPro()) {
                        FiilManager.getInstance().setLowLatency(1, null);
                    }
                }
                break;
            case 1:
                musicLabel.setTextColor(Color.parseColor("#069ADC"));
                gameLabel.setTextColor(Color.parseColor("#555555"));
                movieLabel.setTextColor(Color.parseColor("#555555"));

                gameIcon.setImageResource(R.mipmap.cc_game);
                musicIcon.setImageResource(R.mipmap.cc_music_select);
                movieIcon.setImageResource(R.mipmap.cc_movie);

                modeTitle.setText("音乐模式(默认)");
                modeNote.setText("");
                modeDetail.setText("默认音乐模式下您可以获得最佳的音质体验。");

                if (sendData) {
                    if (FiilManager.getInstance().isConnectFiilCGPro()) {
                        FiilManager.getInstance().setLowLatency(2, null);
                    }
                }
                break;
            case 2:
                movieLabel.setTextColor(Color.parseColor("#069ADC"));

                musicLabel.setTextColor(Color.parseColor("#555555"));
                gameLabel.setTextColor(Color.parseColor("#555555"));

                gameIcon.setImageResource(R.mipmap.cc_game);
                musicIcon.setImageResource(R.mipmap.cc_music);
                movieIcon.setImageResource(R.mipmap.cc_movie_select);

                modeTitle.setText("视频模式");
                modeNote.setText("");
                modeDetail.setText("视频模式适用于观看电影和短视频，在低延时和音质之间获得最佳平衡。");
                if (sendData) {
                    if (FiilManager.getInstance().isConnectFiilCGPro()) {
                        FiilManager.getInstance().setLowLatency(3, null);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inverted: b true disables the icon, and both the click handler and setDataUI read a disabled
     * icon as low latency on.
     */
    private void setLowLatencyEnabled(boolean b) {
        lowLatencyIcon.setEnabled(!b);
    }

    /**
     * Full control uses the same inversion: b true disables the icon.
     */
    private void setOperationEnabled(boolean b) {
        fullOperationIcon.setEnabled(!b);
    }

    /**
     * This helper and the three after it set the named icon's enabled flag to the opposite of the
     * argument, the same inversion that updateCustomIcons applies.
     */
    private void setRightIcon3Enabled(boolean enabled) {
        if (enabled) {
            rightCustomIcon3.setEnabled(false);
        } else {
            rightCustomIcon3.setEnabled(true);
        }
    }

    private void setLeftIcon2Enabled(boolean enabled) {
        if (enabled) {
            leftCustomIcon2.setEnabled(false);
        } else {
            leftCustomIcon2.setEnabled(true);
        }
    }

    private void setLeftIcon3Enabled(boolean enabled) {
        if (enabled) {
            leftCustomIcon3.setEnabled(false);
        } else {
            leftCustomIcon3.setEnabled(true);
        }
    }

    private void setRightIcon2Enabled(boolean enabled) {
        if (enabled) {
            rightCustomIcon2.setEnabled(false);
        } else {
            rightCustomIcon2.setEnabled(true);
        }
    }

    /**
     * Paints one ear's flags. Each group head shows the select drawable when either of its two
     * slots is set, and each slot icon is disabled when its flag is 1 and enabled otherwise. It
     * needs customIcons from initData and a four-entry array in the same order.
     */
    void updateCustomIcons(int[] earNoise) {
        if (earNoise[0] == 1 || earNoise[1] == 1) {
            leftCustomIcon1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            leftCustomIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        if (earNoise[2] == 1 || earNoise[3] == 1) {
            rightCustomIcon1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            rightCustomIcon1.setImageResource(R.drawable.t1pro_maf_unselect);
        }

        // Example: {0,1,0,0} leaves leftCustomIcon3 disabled, the other three slot icons enabled,
        // and only leftCustomIcon1 selected.
        for (int i = 0; i < earNoise.length; i++) {
            if (earNoise[i] == 1) {
                customIcons[i].setEnabled(false);
            } else {
                customIcons[i].setEnabled(true);
            }

        }


    }

    /**
     * When open, shows the back row and hides the low-latency description; when closed, it does
     * the reverse. The low-latency on/off paths pass the same boolean they give
     * setLowLatencyEnabled.
     */
    void setLowLatencyDetailVisible(boolean open) {
        if (open) {
            lowLatencyBackRow.setVisibility(View.VISIBLE);
            lowLatencyDetail.setVisibility(View.GONE);
        } else {
            lowLatencyBackRow.setVisibility(View.GONE);

            lowLatencyDetail.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View getView(ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_first_cg_pro_set, container, false);
        x.view().inject(this, view);
        return view;
    }

    /**
     * Announces a newer version by enabling the update row and showing the update-available text.
     */
    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        moreFourRow.setEnabled(true);
        updateText.setText(getString(R.string.have_updata));
    }

    /**
     * Registers the shared click listener on each tappable view and builds customIcons last.
     * updateCustomIcons would fail on a null array if it ran before this.
     */
    @Override
    public void initData() {
        lowLatencyDetail.setVisibility(View.VISIBLE);

        moreFourRow.setOnClickListener(clickListener);
        moreFiveRow.setOnClickListener(clickListener);
        fullOperationFrame.setOnClickListener(clickListener);
        lowLatencyFrame.setOnClickListener(clickListener);
        gameOption.setOnClickListener(clickListener);
        musicOption.setOnClickListener(clickListener);
        movieOption.setOnClickListener(clickListener);

        fullOperationClick.setOnClickListener(clickListener);

        leftCustomRow1.setOnClickListener(clickListener);
        leftCustomFrame2.setOnClickListener(clickListener);
        leftCustomFrame3.setOnClickListener(clickListener);

        rightCustomRow1.setOnClickListener(clickListener);
        rightCustomFrame2.setOnClickListener(clickListener);
        rightCustomFrame3.setOnClickListener(clickListener);

        leftEarText.setOnClickListener(clickListener);
        rightEarText.setOnClickListener(clickListener);

        voiceSwitchFrame.setOnClickListener(clickListener);
        deviceSwitchFrame.setOnClickListener(clickListener);

        customIcons = new ImageView[]{leftCustomIcon2, leftCustomIcon3, rightCustomIcon2, rightCustomIcon3};
    }

    /**
     * Runs the base view creation, then binds ButterKnife to the same view and keeps the handle
     * for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();

    }

    /**
     * Each resume re-reads device state through setDataUI, so the views follow the device rather
     * than earlier local toggles.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDataUI();
    }

    /**
     * 刷新设置界面状态
     */
    public void setDataUI() {

        // When a device is connected, this sends five separate queries: full control, low latency,
        // custom buttons, four-tap and device switch. No query waits for another, and each
        // callback touches only its own views.
        if (FiilManager.getInstance().isConnectFiilCGPro()) {
            // updateText is checked for null because it is only set once getView has injected the
            // views.
            if (updateText != null) {
                updateText.setText(R.string.T1X_Setting_LatestVersion);
            }
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onResult(int ret) {
                    LogUtil.e("获取操控状态:" + ret);
                    // A control value of 0 means off and any other value means on, painted through
                    // the inverted icon flag.
                    if (ret == 0) {
                        setOperationEnabled(false);

                    } else {
                        setOperationEnabled(true);
                    }
                }

                @Override
                public void onError(int ret) {
                    LogUtil.e("获取操控错误" + ret);
                }

                @Override
                public void onSuccess() {

                }
            });

            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onResult(int ret) {
                    LogUtil.e("获取低延迟模式状态:" + ret);
                    // Value 0 turns the switch off. Values 1 to 3 select mode ret - 1 without
                    // sending it back and mark the switch on. Unknown values change nothing.
                    switch (ret) {
                        case 0://关闭
                            setLowLatencyEnabled(false);
                            setLowLatencyDetailVisible(false);
                            break;
                        case 1://游戏
                            setMode(0, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 2://音乐
                            setMode(1, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 3://视频
                            setMode(2, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onError(int ret) {
                    LogUtil.e("获取低延迟错误" + ret);
                }

                @Override
                public void onSuccess() {

                }
            });

            // Custom buttons are read through loadCustomButtons, the same path the ear tabs use.
            loadCustomButtons();

            FiilManager.getInstance().getCustomButtonFourHit(new CommandIntegerRentListener() {
                @Override
                public void onResult(int[] ret) {
                    LogUtil.e("获取4击" + ret[0]);
                    // A four-tap value of 1 means on and shows as a disabled icon; any other value
                    // shows it off.
                    if (ret[0] == 1) {
                        voiceSwitchIcon.setEnabled(false);
                    } else {
                        voiceSwitchIcon.setEnabled(true);
                    }
                }

                @Override
                public void onError(int code) {

                }

                @Override
                public void onSuccess() {

                }
            });

            FiilManager.getInstance().getDeviceSwitch(new CommandBooleanListener() {
                @Override
                public void onResult(boolean open) {
                    // true disables the icon, the same inverted encoding the click handler uses
                    // when it sends true.
                    deviceSwitchIcon.setEnabled(!open);
                }

                @Override
                public void onError(int code) {

                }

                @Override
                public void onSuccess() {

                }
            });
        } else {
            // Without a connection only the status text changes, and the other views keep their
            // last state.
            if (updateText != null) {
                updateText.setText("未连接");
            }
        }
    }

    /**
     * Shows the latest-version text when isFIIL is true and the unconnected text otherwise, and
     * returns early if the views are not injected yet.
     */
    public void settingStatus(boolean isFIIL) {
        if (updateText == null) {
            return;
        }
        if (isFIIL) {
            updateText.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            updateText.setText(R.string.T1X_Setting_unconnect);
        }
    }

    /**
     * Stores the ear type that the click guard compares with the device's current ear type. The
     * ValidFragment lint check is suppressed; a fragment recreated by the platform goes through
     * the no-argument constructor, so this value is not restored then.
     */
    @SuppressLint("ValidFragment")
    public firstCGProSetFragment(int earType) {
        lastEarType = earType;
    }


}

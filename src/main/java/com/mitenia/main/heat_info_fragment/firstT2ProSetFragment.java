/*
 * Drives a settings screen for a connected earbud pair. On each resume it queries the device
 * through FiilManager for control, low-latency, custom-button, four-hit and device-switch state,
 * and mirrors each answer into views. One SingleClickListener turns taps into setter calls back to
 * the device. Most toggles keep their on/off state only in a view's enabled flag, inverted so that
 * enabled means off, and each tap reads that flag to choose the direction. Custom-button choices
 * are cached per ear in two four-slot int arrays; leftEarSelected picks which array the circles
 * show and which code range sendCustomButton emits.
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

import com.mitenia.f002.R;
import com.mitenia.f002.T2ProMoreSetting.FIILT2ProMoreSettingActivity;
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

public class firstT2ProSetFragment extends BaseInfoFragment {


    public static final String TAG = "firstT2ProSetFragment";
    Unbinder unbinder;
    /**
     * Holds circle2, circle3, breezeCircle2 and breezeCircle3 in the same order as the slots of
     * leftEarState and rightEarState. It is built in initData, so it is null until then.
     */
    private ImageView[] circleViews;
    /**
     * Makes the full-operation description scroll appear only the first time full operation is
     * switched on in this fragment instance; later switch-ons do not show it again.
     */
    private boolean firstScrollPending = true;
    @ViewInject(R.id.custom_rl1)
    private RelativeLayout mafLayout1;
    @ViewInject(R.id.custom_circle1)
    private ImageView mafCircle1;
    @ViewInject(R.id.custom_circle2)
    private ImageView circle2;

    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourLayout;
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourText;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveLayout;
    @ViewInject(R.id.custom_circle2_fl)
    private FrameLayout circle2Frame;
    @ViewInject(R.id.custom_circle3_fl)
    private FrameLayout circle3Frame;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fullOperationFrame;
    @ViewInject(R.id.iv_full_operation)
    private ImageView fullOperationIcon;
    @ViewInject(R.id.cc_low_latency)
    private RelativeLayout lowLatencyLayout;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout lowLatencyFrame;
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout lowLatencyBackLayout;
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView lowLatencyIcon;
    @ViewInject(R.id.custom_circle2_breeze)
    private ImageView breezeCircle2;
    @ViewInject(R.id.movie_textView1)
    private TextView gameLabel;
    @ViewInject(R.id.movie_imageView1)
    private ImageView gameIcon;
    @ViewInject(R.id.movie_textView2)
    private TextView musicLabel;
    @ViewInject(R.id.movie_imageView2)
    private ImageView musicIcon;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout gameLayout;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout musicLayout;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout movieLayout;
    @ViewInject(R.id.movie_textView3)
    private TextView movieLabel;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movieIcon;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView lowLatencyDetailText;
    @ViewInject(R.id.low_latency_title_textView)
    private TextView modeTitleText;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView modeNoteText;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView modeDescriptionText;
    @ViewInject(R.id.custom_rl2)
    private RelativeLayout mafLayout2;
    @ViewInject(R.id.custom_rl3)
    private RelativeLayout mafLayout3;
    @ViewInject(R.id.full_operation)
    private RelativeLayout fullOperationLayout;
    @ViewInject(R.id.full_operation_detailText1)
    private TextView fullOperationDetailText;
    @ViewInject(R.id.custom_circle3)
    private ImageView circle3;
    @ViewInject(R.id.device_frameLayout)
    private FrameLayout deviceFrame;
    @ViewInject(R.id.deviceSiwtch_imageView)
    private ImageView deviceSwitchIcon;
    @ViewInject(R.id.voice_frameLayout)
    private FrameLayout voiceFrame;
    @ViewInject(R.id.siwtch_imageView)
    private ImageView voiceSwitchIcon;
    @ViewInject(R.id.custom_rl1_breeze)
    private RelativeLayout breezeLayout1;
    @ViewInject(R.id.custom_circle1_breeze)
    private ImageView breezeCircle1;
    @ViewInject(R.id.custom_rl2_breeze)
    private RelativeLayout breezeLayout2;
    @ViewInject(R.id.custom_circle2_breeze_fl)
    private FrameLayout breezeCircle2Frame;
    @ViewInject(R.id.custom_circle3_breeze_fl)
    private FrameLayout breezeCircle3Frame;
    @ViewInject(R.id.custom_left_ear)
    private TextView leftEarText;
    @ViewInject(R.id.custom_right_ear)
    private TextView rightEarText;
    /**
     * When true, tapping movieLayout shows MovieModeDialog first. The dialog's listener sets this
     * to the negation of its boolean, so a true answer makes later taps apply the mode directly.
     */
    public boolean dialogEnabled = true;
    @ViewInject(R.id.custom_rl3_breeze)
    private RelativeLayout breezeLayout3;
    @ViewInject(R.id.full_operation_click)
    private Button fullOperationClick;
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView fullOperationScroll;
    @ViewInject(R.id.custom_circle3_breeze)
    private ImageView breezeCircle3;

    // Per-ear selection flags: [circle2, circle3, breeze circle2, breeze circle3]
    int[] leftEarState = {1, 1, 0, 0};
    /**
     * Uses the same slot layout as leftEarState. Both start in the state that device code 0
     * produces: MAF slots on and breeze slots off.
     */
    int[] rightEarState = {1, 1, 0, 0};
    /**
     * Chooses which ear's array the circles display and which code range sendCustomButton sends;
     * starts on the left ear.
     */
    Boolean leftEarSelected = true;

    /**
     * Redraws the circle group from one ear's array. Each group header shows selected when either
     * of its two slots is 1, and each slot's circle is enabled only when its slot is 0, so a
     * chosen option appears disabled. Example: [0,0,1,0] leaves mafCircle1 unselected, makes
     * breezeCircle1 selected and disables only breezeCircle2. Indexes circleViews, so initData
     * must have run.
     */
    void updateMafCircles(int[] earState) {
        if (earState[0] == 1 || earState[1] == 1) {
            mafCircle1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            mafCircle1.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        if (earState[2] == 1 || earState[3] == 1) {
            breezeCircle1.setImageResource(R.drawable.t1pro_maf_select);
        } else {
            breezeCircle1.setImageResource(R.drawable.t1pro_maf_unselect);
        }
        for (int i = 0; i < earState.length; i++) {
            circleViews[i].setEnabled(earState[i] != 1);
        }
    }

    /**
     * Shows the mode picker when low latency is on and the plain detail text when it is off; the
     * two views are always set to opposite visibilities.
     */
    void setLowLatencyPanel(boolean isOpen) {
        if (isOpen) {
            lowLatencyBackLayout.setVisibility(View.VISIBLE);
            lowLatencyDetailText.setVisibility(View.GONE);
        } else {
            lowLatencyBackLayout.setVisibility(View.GONE);
            lowLatencyDetailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public no-argument constructor, which the Android framework needs in order to recreate the
     * fragment.
     */
    public firstT2ProSetFragment() {
    }

    /**
     * Stores the ear type this screen is for in the inherited lastEarType. The click listener
     * compares it with the device's current ear type to block taps.
     */
    @SuppressLint("ValidFragment")
    public firstT2ProSetFragment(int heatSetType) {

        this.lastEarType = heatSetType;

    }


    @Override
    public View getView(ViewGroup container) {
        View fragmentView = inflater.inflate(R.layout.fragment_first_t2_pro_set, container, false);
        x.view().inject(this, fragmentView);
        return fragmentView;
    }

    /**
     * Runs the base handling first, then makes the update row tappable and replaces the version
     * text set by setDataUI with the update-available text.
     */
    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        moreSetFourLayout.setEnabled(true);
        moreSetFourText.setText(getString(R.string.have_updata));
    }

    /**
     * Routes every tappable view to the single clickListener, whose switch on view id dispatches
     * the action. Also builds circleViews in slot order.
     */
    @Override
    public void initData() {


        // The plain low-latency text stays visible until getLowLatency reports a mode.
        lowLatencyDetailText.setVisibility(View.VISIBLE);
        moreSetFourLayout.setOnClickListener(clickListener);
        moreSetFiveLayout.setOnClickListener(clickListener);

        fullOperationFrame.setOnClickListener(clickListener);
        lowLatencyFrame.setOnClickListener(clickListener);
        gameLayout.setOnClickListener(clickListener);
        musicLayout.setOnClickListener(clickListener);
        movieLayout.setOnClickListener(clickListener);
        fullOperationClick.setOnClickListener(clickListener);
        mafLayout1.setOnClickListener(clickListener);
        circle2Frame.setOnClickListener(clickListener);
        circle3Frame.setOnClickListener(clickListener);
        breezeLayout1.setOnClickListener(clickListener);
        breezeCircle2Frame.setOnClickListener(clickListener);
        breezeCircle3Frame.setOnClickListener(clickListener);
        leftEarText.setOnClickListener(clickListener);
        rightEarText.setOnClickListener(clickListener);
        voiceFrame.setOnClickListener(clickListener);
        deviceFrame.setOnClickListener(clickListener);

        // Order must match the slot indexes of the ear arrays, because updateMafCircles pairs
        // circleViews[i] with earState[i].
        circleViews = new ImageView[]{circle2, circle3, breezeCircle2, breezeCircle3};

    }


    /**
     * Takes the root view from the base class and binds ButterKnife to it; the returned Unbinder
     * is released in onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);



        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView after the base class has torn down
        // the view.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads device state every time the fragment returns to the foreground, so changes made
        // on other screens show up here.
        setDataUI();
    }

    /**
     * Sends five independent queries when the device is connected. Each callback updates only its
     * own views, so the answers do not depend on each other's order. When not connected, only the
     * row text changes and every other view keeps its last state.
     */
    public void setDataUI() {

        if (FiilManager.getInstance().isConnectFiilT2Pro()) {

            // Guards against a call made before the views have been injected.
            if (moreSetFourText != null) {
                moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
            }

            // Errors are only logged, which leaves fullOperationIcon in its previous state.
            FiilManager.getInstance().getControl(new CommandIntegerListener() {
                @Override
                public void onError(int i) {

                    LogUtil.e("获取操控错误" + i);

                }

                @Override
                public void onResult(int controlState) {

                    LogUtil.e("获取操控状态:" + controlState);
                    // Any nonzero state counts as on. setFullOperationEnabled inverts, so on
                    // leaves fullOperationIcon disabled.
                    if (controlState == 0) {
                        setFullOperationEnabled(false);
                    } else {
                        setFullOperationEnabled(true);
                    }

                }

                @Override
                public void onSuccess() {
                }
            });

            FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
                @Override
                public void onError(int i) {
                    LogUtil.e("获取低延迟错误" + i);
                }

                @Override
                public void onResult(int mode) {
                    LogUtil.e("获取低延迟模式状态:" + mode);
                    // Device values are one more than the UI indexes used by setLatencyMode: 1
                    // maps to 0, 2 to 1 and 3 to 2. isSend is false, so reading state never writes
                    // it back. Any other value leaves the views unchanged.
                    switch (mode) {
                        case 0: {
                            // Mode 0 is off. The icon is left enabled, so a tap turns low latency
                            // on, and the detail text replaces the picker.
                            setLowLatencyIconEnabled(false);
                            setLowLatencyPanel(false);
                        }
                        break;
                        case 1: {
                            setLatencyMode(0, false);
                            setLowLatencyIconEnabled(true);
                            setLowLatencyPanel(true);
                        }
                        break;
                        case 2: {
                            setLatencyMode(1, false);
                            setLowLatencyIconEnabled(true);
                            setLowLatencyPanel(true);
                        }
                        break;
                        case 3: {
                            setLatencyMode(2, false);
                            setLowLatencyIconEnabled(true);
                            setLowLatencyPanel(true);
                        }
                        break;
                    }


                }

                @Override
                public void onSuccess() {
                }
            });

            // Loads both ears' button assignments and redraws the circles for the ear currently
            // selected.
            syncCustomButton();


            // Errors are ignored here, so voiceSwitchIcon keeps its prior state.
            FiilManager.getInstance().getCustomButtonFourHit(new CommandIntegerRentListener() {
                @Override
                public void onError(int i) {
                }

                @Override
                public void onResult(int[] type) {

                    LogUtil.d("获取4击" + type[0]);
                    // A first value of 1 means the four-hit option is on, shown by a disabled
                    // icon; only type[0] is read.
                    voiceSwitchIcon.setEnabled(type[0] != 1);
                }

                @Override
                public void onSuccess() {
                }
            });

            FiilManager.getInstance().getDeviceSwitch(new CommandBooleanListener() {
                @Override
                public void onError(int i) {
                }

                @Override
                public void onResult(boolean deviceBack) {
                    // true maps to a disabled icon, which matches the enabled-means-off convention
                    // the click handler reads.
                    deviceSwitchIcon.setEnabled(!deviceBack);
                }

                @Override
                public void onSuccess() {
                }
            });


        } else {

            if (moreSetFourText != null) {
                moreSetFourText.setText("未连接");
            }

        }
    }

    /**
     * Fetches both ears' custom-button codes in one call, rewrites leftEarState and rightEarState
     * from them, then redraws from whichever array leftEarSelected picks. A code not listed in a
     * switch leaves that ear's array as it was.
     */
    private void syncCustomButton() {
        FiilManager.getInstance().getCustomButton(new CommandIntegerRentListener() {
            @Override
            public void onError(int i) {
            }

            @Override
            public void onResult(int[] customButton) {
                LogUtil.d("获取自定义按键左" + customButton[0] + "右:" + customButton[1]);

                // Code-to-slot table: 0 gives [1,1,0,0], 1 gives [0,0,0,1], 3 gives [1,0,0,0], 4
                // gives [0,0,1,0], 5 gives [0,1,0,0] and 6 gives [0,0,1,1].
                switch (customButton[0]) {
                    case 0:
                        leftEarState[0] = 1;
                        leftEarState[1] = 1;
                        leftEarState[2] = 0;
                        leftEarState[3] = 0;
                        break;
                    case 1:
                        leftEarState[0] = 0;
                        leftEarState[1] = 0;
                        leftEarState[2] = 0;
                        leftEarState[3] = 1;
                        break;
                    case 3:
                        leftEarState[0] = 1;
                        leftEarState[1] = 0;
                        leftEarState[2] = 0;
                        leftEarState[3] = 0;
                        break;
                    case 4:
                        leftEarState[0] = 0;
                        leftEarState[1] = 0;
                        leftEarState[2] = 1;
                        leftEarState[3] = 0;
                        break;
                    case 5:
                        leftEarState[0] = 0;
                        leftEarState[1] = 1;
                        leftEarState[2] = 0;
                        leftEarState[3] = 0;
                        break;
                    case 6:
                        leftEarState[0] = 0;
                        leftEarState[1] = 0;
                        leftEarState[2] = 1;
                        leftEarState[3] = 1;
                        break;

                }
                // Right-ear codes from customButton[1] go through the same code-to-slot table as
                // the left ear.
                switch (customButton[1]) {
                    case 0:
                        rightEarState[0] = 1;
                        rightEarState[1] = 1;
                        rightEarState[2] = 0;
                        rightEarState[3] = 0;
                        break;
                    case 1:
                        rightEarState[0] = 0;
                        rightEarState[1] = 0;
                        rightEarState[2] = 0;
                        rightEarState[3] = 1;
                        break;
                    case 3:
                        rightEarState[0] = 1;
                        rightEarState[1] = 0;
                        rightEarState[2] = 0;
                        rightEarState[3] = 0;
                        break;
                    case 4:
                        rightEarState[0] = 0;
                        rightEarState[1] = 0;
                        rightEarState[2] = 1;
                        rightEarState[3] = 0;
                        break;
                    case 5:
                        rightEarState[0] = 0;
                        rightEarState[1] = 1;
                        rightEarState[2] = 0;
                        rightEarState[3] = 0;
                        break;
                    case 6:
                        rightEarState[0] = 0;
                        rightEarState[1] = 0;
                        rightEarState[2] = 1;
                        rightEarState[3] = 1;
                        break;

                }
                // leftEarSelected is read when the answer arrives, so the redraw uses the ear
                // selected at that moment, not the ear selected when the request was sent.
                if (leftEarSelected) {
                    updateMafCircles(leftEarState);
                } else {
                    updateMafCircles(rightEarState);
                }
            }

            @Override
            public void onSuccess() {
            }
        });
    }



    /**
     * Turns the selected ear's slot array into one command code and sends it with no listener.
     * Tests run in priority order: both MAF slots, both breeze slots, then slot 0, slot 1 or slot
     * 2 alone. Anything else, including [0,0,0,1] and all zeros, falls to the last branch. Left
     * codes 0,6,3,5,4,1 match the syncCustomButton table; right codes follow in the same order as
     * 7,12,9,11,10,8.
     */
    private void sendCustomButton() {

        if (leftEarSelected) {

            if (leftEarState[0] == 1 && leftEarState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(0, null);
            } else if (leftEarState[2] == 1 && leftEarState[3] == 1) {
                FiilManager.getInstance().setF028CustomButton(6, null);
            } else if (leftEarState[0] == 1) {
                FiilManager.getInstance().setF028CustomButton(3, null);
            } else if (leftEarState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(5, null);
            } else if (leftEarState[2] == 1) {
                FiilManager.getInstance().setF028CustomButton(4, null);
            } else {
                FiilManager.getInstance().setF028CustomButton(1, null);
            }
        } else {
            // Example: rightEarState [0,1,0,0] fails both pair tests and the slot 0 test, matches
            // slot 1, and sends 11.
            if (rightEarState[0] == 1 && rightEarState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(7, null);
            } else if (rightEarState[2] == 1 && rightEarState[3] == 1) {
                FiilManager.getInstance().setF028CustomButton(12, null);
            } else if (rightEarState[0] == 1) {
                FiilManager.getInstance().setF028CustomButton(9, null);
            } else if (rightEarState[1] == 1) {
                FiilManager.getInstance().setF028CustomButton(11, null);
            } else if (rightEarState[2] == 1) {
                FiilManager.getInstance().setF028CustomButton(10, null);
            } else {
                FiilManager.getInstance().setF028CustomButton(8, null);
            }

        }

    }

    /**
     * Styles the two ear tabs so exactly one looks active. The chosen ear gets white text on the
     * select background and the other gets grey text on the unselect background.
     */
    private void updateEarSelection(boolean leftSelected) {

        if (leftSelected) {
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
     * Handles every wired view and dispatches on view id. Most branches change the views at once
     * and send to the device only when isConnectFiilT2Pro() is true, so the screen can drift from
     * a disconnected device until the next setDataUI.
     */
    private final SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View view) {

            // Blocks a tap when the device reports heatset type 1 and its ear type equals the
            // lastEarType given to the constructor; a toast then reports that the operation is not
            // allowed. The more-settings row is the only view id this guard lets through.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType && view.getId() != R.id.rl_moreset_five && FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                return;
            }

            switch (view.getId()
            ) {
                // Shows the connect prompt when no device is connected; when one is connected, the
                // case does nothing further.
                case R.id.rl_moreset_four: {

                    if (!FiilManager.getInstance().isConnectFiilT2Pro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(view, getResources().getString(
                                R.string.please_conn_bluetooth_heatset));
                        return;
                    }




                }
                break;
                case R.id.rl_moreset_five: {
                    // Opens the more-settings activity without any connection check.
                    Intent intent = new Intent(getContext(), FIILT2ProMoreSettingActivity.class);
                    startActivity(intent);
                }

                break;
                case R.id.fl_full_operation: {

                    // An enabled icon means full operation is currently off, so this branch turns
                    // it on. The listener callbacks are empty, and the UI is flipped without
                    // waiting for the device.
                    if (fullOperationIcon.isEnabled()) {
                        if (firstScrollPending) {
                            fullOperationScroll.setVisibility(View.VISIBLE);
                            firstScrollPending = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setControl(true, new CommandIntegerListener() {
                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }

                        setFullOperationEnabled(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setControl(false, new CommandIntegerListener() {
                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                        setFullOperationEnabled(false);
                    }

                }
                break;
                case R.id.fl_cc_low_latency: {

                    // An enabled icon means low latency is off. Turning it on sends device value
                    // 2, then selects UI index 1 with isSend false, because the value was already
                    // sent above; the device gets one write instead of two.
                    if (lowLatencyIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setLowLatency(2, new CommandIntegerListener() {
                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                        setLowLatencyIconEnabled(true);
                        setLatencyMode(1, false);
                        setLowLatencyPanel(true);
                    } else {
                        // Turning off sends 0 and hides the picker; the picker's last highlighted
                        // mode is left as it was for the next time it is shown.
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setLowLatency(0, new CommandIntegerListener() {
                                @Override
                                public void onError(int i) {
                                }

                                @Override
                                public void onResult(int i) {
                                }

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                        setLowLatencyIconEnabled(false);
                        setLowLatencyPanel(false);
                    }

                }
                break;
                // Selects both MAF slots and clears both breeze slots for the current ear, then
                // sends. The header images set here are set again to the same values by
                // updateMafCircles.
                case R.id.custom_rl1: {
                    mafCircle1.setImageResource(R.drawable.t1pro_maf_select);
                    breezeCircle1.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (leftEarSelected) {
                        leftEarState[0] = 1;
                        leftEarState[1] = 1;
                        leftEarState[2] = 0;
                        leftEarState[3] = 0;

                        updateMafCircles(leftEarState);
                    } else {
                        rightEarState[0] = 1;
                        rightEarState[1] = 1;
                        rightEarState[2] = 0;
                        rightEarState[3] = 0;
                        updateMafCircles(rightEarState);
                    }

                    // Sends code 0 for the left ear or 7 for the right, since both MAF slots are
                    // now on.
                    sendCustomButton();

                }
                break;
                // Toggles slot 0. The tap is refused when slot 0 is the only MAF slot on, so this
                // toggle never empties the MAF group. Every accepted tap clears both breeze slots,
                // so switching from breeze takes one tap. Example: left [0,0,1,1] becomes
                // [1,0,0,0] and sends 3; [1,1,0,0] becomes [0,1,0,0] and sends 5.
                case R.id.custom_circle2_fl: {
                    if (leftEarSelected) {

                        if (leftEarState[1] == 0 && leftEarState[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (leftEarState[0] == 0) {
                            leftEarState[0] = 1;
                        } else {
                            leftEarState[0] = 0;
                        }
                        leftEarState[2] = 0;
                        leftEarState[3] = 0;

                        updateMafCircles(leftEarState);

                    } else {

                        if (rightEarState[1] == 0 && rightEarState[0] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (rightEarState[0] == 0) {
                            rightEarState[0] = 1;
                        } else {
                            rightEarState[0] = 0;
                        }
                        rightEarState[2] = 0;
                        rightEarState[3] = 0;

                        updateMafCircles(rightEarState);


                    }

                    sendCustomButton();

                }
                break;
                // Breeze counterpart of the slot 0 toggle. It toggles slot 2, refuses when slot 2
                // is the only breeze slot on, and clears both MAF slots. Example: [1,1,0,0]
                // becomes [0,0,1,0] and sends 4 for the left ear or 10 for the right.
                case R.id.custom_circle2_breeze_fl: {
                    if (leftEarSelected) {

                        if (leftEarState[3] == 0 && leftEarState[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (leftEarState[2] == 0) {
                            leftEarState[2] = 1;
                        } else {
                            leftEarState[2] = 0;
                        }
                        leftEarState[0] = 0;
                        leftEarState[1] = 0;

                        updateMafCircles(leftEarState);

                    } else {

                        if (rightEarState[3] == 0 && rightEarState[2] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (rightEarState[2] == 0) {
                            rightEarState[2] = 1;
                        } else {
                            rightEarState[2] = 0;
                        }
                        rightEarState[0] = 0;
                        rightEarState[1] = 0;

                        updateMafCircles(rightEarState);

                    }
                    sendCustomButton();
                }

                break;
                // Toggles slot 3 under the same rules. Example: left [0,0,1,1] becomes [0,0,1,0]
                // and sends 4; [0,0,1,0] becomes [0,0,1,1] and sends 6.
                case R.id.custom_circle3_breeze_fl: {
                    if (leftEarSelected) {

                        if (leftEarState[2] == 0 && leftEarState[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (leftEarState[3] == 0) {
                            leftEarState[3] = 1;
                        } else {
                            leftEarState[3] = 0;
                        }
                        leftEarState[0] = 0;
                        leftEarState[1] = 0;

                        updateMafCircles(leftEarState);

                    } else {

                        if (rightEarState[2] == 0 && rightEarState[3] == 1) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (rightEarState[3] == 0) {
                            rightEarState[3] = 1;
                        } else {
                            rightEarState[3] = 0;
                        }
                        rightEarState[0] = 0;
                        rightEarState[1] = 0;

                        updateMafCircles(rightEarState);

                    }

                    sendCustomButton();
                }

                break;
                // Selects both breeze slots for the current ear and clears MAF, so
                // sendCustomButton sends 6 for the left ear or 12 for the right.
                case R.id.custom_rl1_breeze: {
                    breezeCircle1.setImageResource(R.drawable.t1pro_maf_select);
                    mafCircle1.setImageResource(R.drawable.t1pro_maf_unselect);
                    if (leftEarSelected) {
                        leftEarState[0] = 0;
                        leftEarState[1] = 0;
                        leftEarState[2] = 1;
                        leftEarState[3] = 1;

                        updateMafCircles(leftEarState);
                    } else {
                        rightEarState[0] = 0;
                        rightEarState[1] = 0;
                        rightEarState[2] = 1;
                        rightEarState[3] = 1;
                        updateMafCircles(rightEarState);
                    }

                    sendCustomButton();


                }
                break;
                // Toggles slot 1 under the mirror of the slot 0 rule: the tap is refused when slot
                // 1 is the only MAF slot on. Example: left [1,1,0,0] becomes [1,0,0,0] and sends
                // 3.
                case R.id.custom_circle3_fl: {
                    if (leftEarSelected) {

                        if (leftEarState[1] == 1 && leftEarState[0] == 0) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (leftEarState[1] == 0) {
                            leftEarState[1] = 1;
                        } else {
                            leftEarState[1] = 0;
                        }
                        leftEarState[2] = 0;
                        leftEarState[3] = 0;

                        updateMafCircles(leftEarState);

                    } else {

                        if (rightEarState[1] == 1 && rightEarState[0] == 0) {
                            Toast.makeText(getContext(), "MAF调噪最少选择一种", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        if (rightEarState[1] == 0) {
                            rightEarState[1] = 1;
                        } else {
                            rightEarState[1] = 0;
                        }
                        rightEarState[2] = 0;
                        rightEarState[3] = 0;

                        updateMafCircles(rightEarState);

                    }
                    sendCustomButton();
                }
                break;
                // Switches to the left ear. It redraws at once from the cached array, then asks
                // the device for fresh codes, which redraw the circles again when they arrive.
                case R.id.custom_left_ear: {
                    leftEarSelected = true;
                    updateMafCircles(leftEarState);
                    syncCustomButton();
                    updateEarSelection(true);
                }
                break;
                // Works like the left tab for the right ear. Setting leftEarSelected first makes
                // the syncCustomButton callback draw rightEarState.
                case R.id.custom_right_ear: {
                    leftEarSelected = false;
                    updateMafCircles(rightEarState);
                    syncCustomButton();
                    updateEarSelection(false);
                }
                break;
                case R.id.voice_frameLayout: {
                    // An enabled icon means four-hit is off. Turning it on sends 1 and turning it
                    // off sends 0, matching the value getCustomButtonFourHit reports; the icon
                    // flips even when no device is connected.
                    if (voiceSwitchIcon.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setCustomButtonFourHit(1, null);
                        }
                        voiceSwitchIcon.setEnabled(false);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setCustomButtonFourHit(0, null);
                        }
                        voiceSwitchIcon.setEnabled(true);
                    }
                }
                break;
                case R.id.device_frameLayout: {
                    // An enabled icon means the device switch is off. true is sent to turn it on,
                    // mirroring getDeviceSwitch, which disables the icon on true.
                    if (deviceSwitchIcon.isEnabled()) {

                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setDeviceSwitch(true, null);
                        }
                        deviceSwitchIcon.setEnabled(false);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilT2Pro()) {
                            FiilManager.getInstance().setDeviceSwitch(false, null);
                        }
                        deviceSwitchIcon.setEnabled(true);
                    }
                }
                break;

                // Selects UI index 0, and sends device value 1 when connected. Unlike the movie
                // entry, it has no connection or single-ear check of its own.
                case R.id.movie_linearLayout1: {
                    setLatencyMode(0, true);
                }
                break;
                case R.id.movie_linearLayout2: {
                    setLatencyMode(1, true);
                }
                break;
                // Requires a connection first, then either asks through MovieModeDialog or applies
                // directly, depending on dialogEnabled. Both paths repeat the single-ear check on
                // heatset type alone, without the outer guard's ear-type comparison, then select
                // UI index 2, which sends device value 3, and call setSynchronize.
                case R.id.movie_linearLayout3: {
                    if (!FiilManager.getInstance().isConnectFiilT2Pro()) {
                        ToastUtils.getInstanse(getContext()).showSnack(view, getResources().getString(
                                R.string.please_conn_bluetooth_heatset));
                        return;
                    }
                    if (dialogEnabled) {
                        MovieModeDialog movieModeDialog = new MovieModeDialog(getContext());
                        movieModeDialog.setOnClickListener(confirm -> {
                            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // A true answer turns the dialog off for later taps on this fragment
                            // instance.
                            dialogEnabled = !confirm;
                            setLatencyMode(2, true);
                            FiilManager.getInstance().setSynchronize(null);
                        });
                        movieModeDialog.showDialog();
                    } else {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        setLatencyMode(2, true);
                        FiilManager.getInstance().setSynchronize(null);
                    }
                }

                break;
                // Hides the description scroll shown on the first full-operation switch-on.
                case R.id.full_operation_click: {
                    fullOperationScroll.setVisibility(View.GONE);
                }
                break;

            }
        }
    };

    /**
     * Highlights one of three mode entries and sets the title, note and description texts for it.
     * When isSend is true and a device is connected, it also sends the device value index + 1.
     * Indexes other than 0 to 2 change nothing. Example: setLatencyMode(2, true) colours
     * movieLabel and sends 3, which getLowLatency later reports as 3 and maps back to index 2.
     */
    private void setLatencyMode(int mode, boolean isSend) {
        switch (mode) {
            case 0: {
                gameLabel.setTextColor(Color.parseColor("#069ADC"));
                musicLabel.setTextColor(Color.parseColor("#555555"));
                movieLabel.setTextColor(Color.parseColor("#555555"));
                gameIcon.setImageResource(R.mipmap.cc_game_select);
                musicIcon.setImageResource(R.mipmap.cc_music);
                movieIcon.setImageResource(R.mipmap.cc_movie);
                modeTitleText.setText("游戏模式");
                modeNoteText.setText("(注:延迟数据为FIIL实验室测试所得)");
                modeDescriptionText.setText("游戏模式下,FIIL T2 Pro延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                if (isSend && FiilManager.getInstance().isConnectFiilT2Pro()) {
                    FiilManager.getInstance().setLowLatency(1, null);
                }
            }
            break;
            case 1: {
                musicLabel.setTextColor(Color.parseColor("#069ADC"));
                gameLabel.setTextColor(Color.parseColor("#555555"));
                movieLabel.setTextColor(Color.parseColor("#555555"));
                gameIcon.setImageResource(R.mipmap.cc_game);
                musicIcon.setImageResource(R.mipmap.cc_music_select);
                movieIcon.setImageResource(R.mipmap.cc_movie);
                modeTitleText.setText("音乐模式(默认)");
                modeNoteText.setText("");
                modeDescriptionText.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (isSend && FiilManager.getInstance().isConnectFiilT2Pro()) {
                    FiilManager.getInstance().setLowLatency(2, null);
                }
            }
            break;
            case 2: {
                movieLabel.setTextColor(Color.parseColor("#069ADC"));
                musicLabel.setTextColor(Color.parseColor("#555555"));
                gameLabel.setTextColor(Color.parseColor("#555555"));
                gameIcon.setImageResource(R.mipmap.cc_game);
                musicIcon.setImageResource(R.mipmap.cc_music);
                movieIcon.setImageResource(R.mipmap.cc_movie_select);
                modeTitleText.setText("视频模式");
                modeNoteText.setText("");
                modeDescriptionText.setText("视频模式适用于观看电影和短视频，在低延时和音质之间获得最佳平衡。");
                if (isSend && FiilManager.getInstance().isConnectFiilT2Pro()) {
                    FiilManager.getInstance().setLowLatency(3, null);
                }
            }
            break;
        }
    }

    /**
     * The flag is inverted: an on state leaves the icon disabled, and the click handler reads
     * isEnabled() as currently off.
     */
    private void setLowLatencyIconEnabled(boolean isOpen) {
        lowLatencyIcon.setEnabled(!isOpen);
    }

    /**
     * Same inversion as setLowLatencyIconEnabled, applied to fullOperationIcon, which the
     * full-operation tap reads to pick its direction.
     */
    private void setFullOperationEnabled(boolean isOpen) {
        fullOperationIcon.setEnabled(!isOpen);
    }

    private void setBreezeCircle3Enabled(boolean isOpen) {
        breezeCircle3.setEnabled(!isOpen);
    }

    private void setCircle2Enabled(boolean isOpen) {
        circle2.setEnabled(!isOpen);
    }

    private void setCircle3Enabled(boolean isOpen) {
        circle3.setEnabled(!isOpen);
    }

    private void setBreezeCircle2Enabled(boolean isOpen) {
        breezeCircle2.setEnabled(!isOpen);
    }

    /**
     * Updates only the row text after a connection change. It returns without effect when the view
     * has not been injected yet, and leaves every other view untouched.
     */
    public void settingStatus(boolean mConnect) {
        if (moreSetFourText == null) {
            return;
        }
        if (mConnect) {
            moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            moreSetFourText.setText(R.string.T1X_Setting_unconnect);
        }

    }


}

/*
 * Shows the status screen for one earbud model: the two earbuds' and the case's battery levels
 * with estimated music hours, the MAF mode, the low-latency mode, the codec, multipoint
 * connection, and LDAC purchase and switch state. Its values come from FiilManager's shared
 * DeviceInfo and from asynchronous device queries. onResume calls setEleInfo, which shows either a
 * "not connected" placeholder or the detail panel. For the detail panel it runs
 * refreshDeviceStatus, whose callbacks redraw each section when the device answers. Tapping unlock
 * reads both earbuds' UUIDs, asks the server about activation, and opens one of three LDAC
 * activities based on the reply.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.heat_info_fragment.ldac.CreateOrderActivity;
import com.mitenia.main.heat_info_fragment.ldac.LDACProductRegistActivity;
import com.mitenia.main.heat_info_fragment.ldac.UnlockLDACActivity;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.ToastUtils;
import com.mitenia.view.ElcArcView;
import com.mitenia.view.FIILCCPro2ElectricityView;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ele_cc_pro2_fragment extends BaseInfoFragment {
    /**
     * Tag for this fragment's log lines.
     */
    public static final String logTag = ele_cc_pro2_fragment.class.getSimpleName();
    /**
     * Model code that this fragment was built for; it is compared against DeviceInfo.getEarType()
     * to decide whether the connected device is the one this page describes.
     */
    private int earType;
    /**
     * Receives the tap on the battery arc; it is null when the framework recreates the fragment
     * through the no-argument constructor.
     */
    private BluetoothAddressListener deviceCallback;

    /**
     * Static, so every instance shares it; it is set whenever the LDAC switch is toggled or read
     * from the device.
     */
    static boolean ldacSwitchOn = false;
    public static int initialState = 1;
    @ViewInject(R.id.maf_type_imageV)
    private ImageView mafTypeImageView;
    @ViewInject(R.id.maf_type_textV)
    private TextView mafTypeTextView;

    @ViewInject(R.id.low_delay_type_imageV)
    private ImageView lowDelayTypeImageView;
    @ViewInject(R.id.low_delay_type_textV)
    private TextView lowDelayTypeTextView;

    @ViewInject(R.id.multi_device_connection_imageV)
    private ImageView multiDeviceConnectionImageView;
    @ViewInject(R.id.multi_device_connection_textV)
    private TextView multiDeviceConnectionTextView;

    @ViewInject(R.id.ldac_switch_frameLayout)
    private FrameLayout ldacSwitchFrameLayout;
    @ViewInject(R.id.ldac_switch_imageV)
    private ImageView ldacSwitchImageView;
    @ViewInject(R.id.unlock_textView)
    private TextView unlockTextView;
    @ViewInject(R.id.unlock_ldac_detail_textView)
    private TextView unlockLdacDetailTextView;

    /**
     * Each holds one earbud's UUID without the first element of the device reply. Both are reset
     * to null on each unlock tap, and requestActivationInfo sends its request only once both are
     * filled.
     */
    int[] leftUuid;
    int[] rightUuid;

    /**
     * Needed for recreation by the framework; an instance made this way gets earType back from
     * its saved state in onCreate but has no callback, so tapping the arc does nothing.
     */
    public ele_cc_pro2_fragment(){}

    /**
     * Used by the app to build the page for one model; earType is kept across recreation through
     * onSaveInstanceState, but the callback is not.
     */
    @SuppressLint("ValidFragment")
    public ele_cc_pro2_fragment(int type, BluetoothAddressListener callback){
        this.earType = type;
        this.deviceCallback = callback;
    }

    @ViewInject(R.id.av_elc)
    private ElcArcView elcArcView;
    @ViewInject(R.id.tv_no_elc)
    private TextView noElcTextView;

    @ViewInject(R.id.back_frameLayout)
    private FrameLayout backFrameLayout;
    @ViewInject(R.id.back_scrollView)
    private ScrollView backScrollView;

    @ViewInject(R.id.left_electricity_view_xs)
    private FIILCCPro2ElectricityView leftElectricityView;
    @ViewInject(R.id.left_electricity_textView_xs)
    private TextView leftElectricityTextView;
    @ViewInject(R.id.left_music_time)
    private TextView leftMusicTimeTextView;

    @ViewInject(R.id.right_electricity_textView_xs)
    private TextView rightElectricityTextView;
    @ViewInject(R.id.box_electricity_textView_xs)
    private TextView boxElectricityTextView;
    @ViewInject(R.id.left_headset)
    private ImageView leftHeadsetImageView;
    @ViewInject(R.id.right_music_time)
    private TextView rightMusicTimeTextView;
    @ViewInject(R.id.right_electricity_view_xs)
    private FIILCCPro2ElectricityView rightElectricityView;
    @ViewInject(R.id.right_headset)
    private ImageView rightHeadsetImageView;
    @ViewInject(R.id.box_num)
    private TextView boxNumTextView;

    @ViewInject(R.id.coding_decoding_type_textV)
    private TextView codingDecodingTypeTextView;

    @ViewInject(R.id.box_electricity_view_xs)
    private FIILCCPro2ElectricityView boxElectricityView;

    @ViewInject(R.id.coding_decoding_type_imageV)
    private ImageView codingDecodingTypeImageView;

    @Override
    public View getView(ViewGroup parent) {
        View view = inflater.inflate(R.layout.fragment_ele_cc_pro2, parent, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void initData() {
        Log.e(logTag, "initData: " + getClass());
        elcArcView.setOnClickListener(clickListener);
        unlockTextView.setOnClickListener(clickListener);
        ldacSwitchFrameLayout.setOnClickListener(clickListener);
    }

    /**
     * 单击事件
     */
    protected SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // Dispatches on view id; rl_hexagon is handled the same as av_elc, although initData
            // only registers this listener on av_elc.
            switch (v.getId()) {
                case R.id.rl_hexagon:
                case R.id.av_elc:
                    if (deviceCallback != null){
                        // Forwards an empty string, so the callback gets no address from this
                        // page.
                        deviceCallback.deviceBluetooth("");
                    }
                    break;
                case R.id.ldac_switch_frameLayout:
                    // A headset type of 1 stops both LDAC actions with a short toast before
                    // anything is sent to the device.
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The switch image's enabled state encodes LDAC off: enabled means off,
                    // disabled means on, matching refreshLdacSwitch. Tapping while enabled sets
                    // low latency to mode 0, which updateLowDelayMode labels as music, then turns
                    // LDAC on.
                    if (ldacSwitchImageView.isEnabled()) {
                        ldacSwitchOn = true;
                        FiilManager.getInstance().setLowLatency(0,null);
                        FiilManager.getInstance().setLDACSwitchType(true, null);
                        ldacSwitchImageView.setEnabled(false);
                    } else {
                        ldacSwitchOn = false;
                        ldacSwitchImageView.setEnabled(true);
                        FiilManager.getInstance().setLDACSwitchType(false, null);
                    }
                    break;
                case R.id.unlock_textView:
                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1){
                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Cleared first so codes from an earlier tap cannot meet the both-present
                    // check in requestActivationInfo before the new replies arrive.
                    leftUuid = null;
                    rightUuid = null;
                    FiilManager.getInstance().getUUID(true, new CommandIntegerRentListener() {
                        @Override
                        public void onResult(int[] buf) {
                            LogUtils.d(logTag, "onResult leftUuid: " + NewBlueToothUtils.getInstance().newByteToHexStr(buf,buf.length), 2);
                            // Copies every element after the first; for example, a reply of 9
                            // values yields an 8-value UUID.
                            leftUuid = new int[buf.length - 1];
                            for (int i = 1; i < buf.length; i++) {
                                leftUuid[i - 1] = buf[i];
                            }
                            // Called from both UUID callbacks; whichever reply arrives second
                            // finds both arrays filled and triggers the server request.
                            requestActivationInfo();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                    FiilManager.getInstance().getUUID(false, new CommandIntegerRentListener() {
                        @Override
                        public void onResult(int[] buf) {
                            LogUtils.d(logTag, "onResult rightUuid: " + NewBlueToothUtils.getInstance().newByteToHexStr(buf,buf.length), 2);
                            rightUuid = new int[buf.length - 1];
                            for (int i = 1; i < buf.length; i++) {
                                rightUuid[i - 1] = buf[i];
                            }
                            requestActivationInfo();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onError(int errorCode) {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * Starts every device query that feeds the detail panel. The queries run asynchronously, so
     * each section redraws separately as its reply arrives, in no fixed order.
     */
    void refreshDeviceStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        refreshCodingDecodingType();
        // The battery result is not handled here; the earbud views are redrawn later by
        // setElectricity, which reads the values cached in DeviceInfo.
        FiilManager.getInstance().getBatteryLevel(null);
        FiilManager.getInstance().getBoxBatteryLevel(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int i) {
                // Ignores the callback argument and redraws all battery views from DeviceInfo.
                setElectricity();
            }
        });
        refreshLowLatency();

        // MAF is only queried when both earbuds report a nonzero status; otherwise the MAF display
        // is forced to off without asking the device.
        if (deviceInfo.getLeftHeadsetStatus() != 0 && deviceInfo.getRightHeadsetStatus() != 0){
            refreshMaf();
        } else {
            mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_maf_close);
            mafTypeTextView.setText("MAF关");
        }

        refreshMultipointConnection();
        refreshLdacSwitch();
        refreshLdacBuyType();
    }

    /**
     * Reads the codec type and shows its icon and label.
     */
    private void refreshCodingDecodingType() {
        FiilManager.getInstance().getCodingAndDecodingType(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int i) {
                Log.d(logTag, "onResult: " + i);
                // Keeps only the low byte, so a sign-extended reading such as -128 becomes 128 and
                // is shown as the high-definition codec. Codes other than 1, 2 and 128 show as
                // unknown.
                i &= 0xff;
                if (i == 1) {
                    Log.d(logTag, "onResult: SBC");
                    codingDecodingTypeImageView.setImageResource(R.drawable.sbc);
                    codingDecodingTypeTextView.setText("SBC");
                } else if (i == 2) {
                    Log.d(logTag, "onResult: AAC");
                    codingDecodingTypeImageView.setImageResource(R.drawable.aac);
                    codingDecodingTypeTextView.setText("AAC");
                } else if (i == 128) {
                    Log.d(logTag, "onResult: 高清");
                    codingDecodingTypeImageView.setImageResource(R.drawable.ldac);
                    codingDecodingTypeTextView.setText("高清");
                } else {
                    codingDecodingTypeImageView.setImageResource(R.drawable.t1pro_close);
                    codingDecodingTypeTextView.setText("未知");
                }
            }
        });
    }

    /**
     * Syncs ldacSwitchOn and the switch image with the device, where 0 means off and any other
     * value means on.
     */
    private void refreshLdacSwitch() {
        FiilManager.getInstance().getLDACSwitchType(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int i) {
                //0关 其他开
                if (i == 0) {
                    //关闭
                    ldacSwitchOn = false;
                    ldacSwitchImageView.setEnabled(true);
                } else {
                    ldacSwitchOn = true;
                    ldacSwitchImageView.setEnabled(false);
                }
            }
        });
    }

    /**
     * Purchase flags for each earbud, filled by refreshLdacBuyType; updateLdacHint needs both to
     * be true to show the LDAC switch.
     */
    boolean leftLdacPurchased = false;
    boolean rightLdacPurchased = false;

    /**
     * Clears both flags, then queries the left earbud and, only inside its reply, the right one.
     * The hint is updated only after the right reply arrives, so if either query fails the hint
     * keeps its previous state.
     */
    private void refreshLdacBuyType() {
        leftLdacPurchased = false;
        rightLdacPurchased = false;
        FiilManager.getInstance().getLDACBuyType(true, new CommandIntegerRentListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int[] buf) {
                LogUtils.d(logTag, "onResult: " + NewBlueToothUtils.getInstance().byteToHexStr(buf, ":"));
                // Element 1 of the reply equal to 1 marks the earbud as purchased; any other value
                // counts as not purchased.
                if (buf[1] == 1) {
                    leftLdacPurchased = true;
                } else {
                    leftLdacPurchased = false;
                }

                FiilManager.getInstance().getLDACBuyType(false, new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onResult(int[] buf) {
                        LogUtils.d(logTag, "onResult: " + NewBlueToothUtils.getInstance().byteToHexStr(buf, ":"));
                        if (buf[1] == 1) {
                            rightLdacPurchased = true;
                        } else {
                            rightLdacPurchased = false;
                        }
                        updateLdacHint();
                    }
                });
            }
        });
    }

    /**
     * Reads the current low-latency mode and passes it to updateLowDelayMode.
     */
    private void refreshLowLatency() {
        FiilManager.getInstance().getLowLatency(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int i) {
                LogUtils.d(logTag, "当前低延时模式: " + i, 2);
                updateLowDelayMode(i);
            }
        });
    }

    /**
     * Joins the two UUIDs as hex strings separated by a comma into deviceCode and queries the
     * activation service. A progress dialog stays up until either callback dismisses it.
     */
    void requestActivationInfo() {
        LogUtils.d(logTag, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(leftUuid, ""), 2);
        LogUtils.d(logTag, "getOrderNetworking: " + NewBlueToothUtils.getInstance().byteToHexStr(rightUuid, ""), 2);
        // Returns quietly until both UUID replies have arrived; the first of the two calls always
        // stops here.
        if (leftUuid == null) {
            return;
        }
        if (rightUuid == null) {
            return;
        }
        String uuid = NewBlueToothUtils.getInstance().byteToHexStr(leftUuid, "") + "," + NewBlueToothUtils.getInstance().byteToHexStr(rightUuid, "");
        LogUtils.d(logTag, "getOrderNetworking: " + uuid, 2);
        ProgressDialogFragment.showProgress(getActivity());
        HttpUtils.networkingGet("https://newservice.example/app/headset/activation/info?deviceCode=" + uuid, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                ProgressDialogFragment.myDismiss();
            }

            @Override
            public void onResponse(String response) {
                ProgressDialogFragment.myDismiss();
                try {
                    JSONObject timeOutObject = JSON.parseObject(response);
                    // Only a "200" code is read as success; any other code shows the server's msg
                    // text.
                    if ("200".equals(timeOutObject.getString("code"))) {
                        JSONObject dataObject = JSON.parseObject(timeOutObject.getString("data"));
                        String activateCode = dataObject.getString("activateCode");
                        // Chooses one activity from the reply. A non-empty activateCode opens the
                        // unlock screen. Otherwise a non-empty orderSn opens order creation with
                        // both UUIDs. Otherwise the product registration screen opens with both
                        // UUIDs.
                        if (activateCode.length() != 0) {
                            Intent intent = new Intent(getContext(), UnlockLDACActivity.class);
                            intent.putExtra("activateCode", activateCode);
                            startActivity(intent);
                            return;
                        }
                        String orderSn = dataObject.getString("orderSn");
                        if (orderSn.length() != 0) {
                            Intent intent = new Intent(getContext(), CreateOrderActivity.class);
                            intent.putExtra("orderSn", orderSn);
                            intent.putExtra("leftCode", leftUuid);
                            intent.putExtra("rightCode", rightUuid);
                            startActivity(intent);
                            return;
                        }
                        Intent intent = new Intent(getContext(), LDACProductRegistActivity.class);
                        intent.putExtra("leftCode", leftUuid);
                        intent.putExtra("rightCode", rightUuid);
                        startActivity(intent);
                    } else {
                        ToastUtils.showToast(getContext(), timeOutObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * Reads the MAF mode and shows its icon and label: 0 off, 1 noise cancelling, 2 open, 3 wind,
     * and any other value the listen mode.
     */
    private void refreshMaf() {
        FiilManager.getInstance().getMaf(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int i) {
                //maf模式 0-关 1-降噪 2-开放 3-风中 其他-兼听
                LogUtils.d(logTag, "当前maf模式: " + i, 2);
                // Redraws the battery views first, so their music-hour estimates, which
                // setMusicTime bases on the cached MAF, are refreshed whenever a MAF reply
                // arrives.
                setElectricity();
                if (i == 0) {
                    mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_maf_close);
                    mafTypeTextView.setText("MAF关");
                } else if (i == 1) {
                    mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_noise_select);
                    mafTypeTextView.setText("降噪");
                } else if (i == 2) {
                    mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_open_select);
                    mafTypeTextView.setText("开放");
                } else if (i == 3) {
                    mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_wind_select);
                    mafTypeTextView.setText("风中");
                } else {
                    mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_listen_select);
                    mafTypeTextView.setText("兼听");
                }
            }
        });
    }

    /**
     * Shows single-point for 0 and multipoint for any other value.
     */
    private void refreshMultipointConnection() {
        FiilManager.getInstance().getMultipointConnectionState(new CommandIntegerListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int errorCode) {

            }

            @Override
            public void onResult(int i) {
                //畅联模式 0-单点模式 其他-畅联模式
                LogUtils.d(logTag, "当前畅联模式: " + i, 2);

                if (i == 0) {
                    multiDeviceConnectionImageView.setImageResource(R.drawable.single_select);
                    multiDeviceConnectionTextView.setText("单点");
                } else {
                    multiDeviceConnectionImageView.setImageResource(R.drawable.duo_dian);
                    multiDeviceConnectionTextView.setText("畅连");
                }
            }
        });
    }

    /**
     * Shows the LDAC switch and its usage notes only when both earbuds are purchased; otherwise it
     * hides the switch, shows the unlock text, and shows a note that the phone must also support
     * the codec.
     */
    private void updateLdacHint() {
        if (leftLdacPurchased && rightLdacPurchased) {
            ldacSwitchFrameLayout.setVisibility(View.VISIBLE);
            unlockTextView.setVisibility(View.GONE);
            unlockLdacDetailTextView.setText("启用LDAC音频解码后，蓝牙多点畅联2.0以及游戏模式低延时将关闭。当LDAC解码出现卡顿时，选择偏重连接质量的比特率有助于改善卡顿。");
        } else {
            ldacSwitchFrameLayout.setVisibility(View.GONE);
            unlockTextView.setVisibility(View.VISIBLE);
            unlockLdacDetailTextView.setText("注意: 耳机蓝牙音频解码同时需要手机等对应设备的支持");
        }
    }

    /**
     * Maps 0, 1 and 2 to music, game and video labels; any other value leaves the views as they
     * were.
     */
    private void updateLowDelayMode(int lowDelayMode) {
        if (lowDelayMode == 0) {
            Log.d(logTag, "onResult: 音乐(默认)");
            lowDelayTypeImageView.setImageResource(R.mipmap.cc_music_select);
            lowDelayTypeTextView.setText("音乐");
        } else if (lowDelayMode == 1) {
            Log.d(logTag, "onResult: 游戏");
            lowDelayTypeImageView.setImageResource(R.mipmap.cc_game_select);
            lowDelayTypeTextView.setText("游戏");
        } else if (lowDelayMode == 2) {
            Log.d(logTag, "onResult: 视频");
            lowDelayTypeImageView.setImageResource(R.mipmap.cc_music_select);
            lowDelayTypeTextView.setText("视频");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Restores earType after recreation, falling back to the current field value if the key is
     * absent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            earType = savedInstanceState.getInt("earType", earType);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("earType", earType);
    }

    @Override
    public void onResume() {
        // Each time the page resumes it rebuilds the connected or placeholder state.
        super.onResume();
        setEleInfo("onResume===>");
        Log.d("ele_cc_pro2_fragment", "onResume初始化");

    }

    @Override
    public void onDestroyView() {
        Log.e(logTag, "onDestroyView: "+getClass() );
        super.onDestroyView();
        // Stops the arc's animation after the view hierarchy is torn down; elcArcView is still set
        // here and is only cleared in onDestroy.
        elcArcView.animationDestory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(logTag, "onDestroy: 页面释放", 3);
        // Clearing these two views makes later setEleInfo and setCirProgress calls do nothing once
        // the fragment is destroyed.
        elcArcView = null;
        noElcTextView = null;
    }

    /**
     * The null check covers calls that arrive after onDestroy. The placeholder is shown when GAIA
     * is not connected or the connected device's ear type differs from earType; in that case the
     * arc is reset to 0 and the detail scroll view is hidden.
     */
    public void setEleInfo(String str) {
        Log.e(logTag, "setEleInfo: "+getClass()+"--->"+str );
        if (noElcTextView != null && elcArcView != null){
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (!deviceInfo.isGaiaConnect() || earType != deviceInfo.getEarType()){
                noElcTextView.setVisibility(View.VISIBLE);
                // Only ear type 39 gets the model-specific link prompt; other values keep the text
                // view's existing text.
                if (earType == 39){
                    noElcTextView.setText(getString(R.string.click_link) + " " + getString(R.string.fiil_cc_pro2));
                }
                elcArcView.setProgress(0);
                backFrameLayout.setVisibility(View.VISIBLE);
                backScrollView.setVisibility(View.GONE);
            } else{
                noElcTextView.setVisibility(View.GONE);
                backFrameLayout.setVisibility(View.GONE);
                backScrollView.setVisibility(View.VISIBLE);
                // Only this branch starts the device queries, so a mismatched or disconnected
                // device never triggers them.
                refreshDeviceStatus();
            }
        }
    }

    /**
     * Resets the arc to 0 if it still exists.
     */
    public void setCirProgress() {
        if (elcArcView != null){
            elcArcView.setProgress(0);
        }
    }

    /**
     * Redraws the music-hour texts and the MAF display from the cached DeviceInfo without querying
     * the device. A battery reading of -1 skips that side's hour text.
     */
    public void setMAF() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        Log.i("tag_getElectricity", "get__ :" + deviceInfo.getLeftHeadseteEectricity());
        if (deviceInfo.getLeftHeadseteEectricity() != -1) {
            float deviceElectricity = (float) deviceInfo.getLeftHeadseteEectricity();
            setMusicTime(rightMusicTimeTextView, deviceElectricity);
        }

        if (deviceInfo.getRightHeadseteEectricity() != -1) {
            float deviceElectricity = (float) deviceInfo.getRightHeadseteEectricity();
            setMusicTime(leftMusicTimeTextView, deviceElectricity);
        }

        if (deviceInfo.getMaf() == 0) {
            mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_maf_close);
            mafTypeTextView.setText("MAF关");
        } else if (deviceInfo.getMaf() == 1) {
            mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_noise_select);
            mafTypeTextView.setText("降噪");
        } else if (deviceInfo.getMaf() == 2) {
            mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_open_select);
            mafTypeTextView.setText("开放");
        } else if (deviceInfo.getMaf() == 3) {
            mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_wind_select);
            mafTypeTextView.setText("风中");
        } else {
            mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_listen_select);
            mafTypeTextView.setText("兼听");
        }
    }

    public void setHeadSetStatus() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

        // Runs only when the connected device reports ear type 39; for any other type this method
        // changes nothing.
        if (39 == FiilManager.getInstance().getDeviceInfo().getEarType()) {

            boolean isIn2Ear = (deviceInfo.getLeftHeadsetStatus() != 0 && deviceInfo.getRightHeadsetStatus() != 0);
            if (isIn2Ear) {
                refreshMaf();
            } else {
                mafTypeImageView.setImageResource(R.drawable.fiil_cc_pro2_maf_close);
                mafTypeTextView.setText("MAF关");
            }

            // A status of 0 blanks that side's views at once. A nonzero status queries the
            // battery, and setElectricity then redraws every battery view when the reply arrives.
            if (deviceInfo.getLeftHeadsetStatus() == 0) {
                rightElectricityView.setValue(0.0);
                rightElectricityTextView.setText("未连接");
                rightMusicTimeTextView.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onResult(int[] deviceBattery) {
                        setElectricity();
                    }

                });
            }

            if (deviceInfo.getRightHeadsetStatus() == 0) {
                leftElectricityView.setValue(0.0);
                leftElectricityTextView.setText("未连接");
                leftMusicTimeTextView.setText("");
            } else {
                FiilManager.getInstance().getBatteryLevel(new CommandIntegerRentListener() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(int errorCode) {

                    }

                    @Override
                    public void onResult(int[] deviceBattery) {
                        setElectricity();
                    }

                });
            }
            // Also rechecks LDAC purchase, so the hint follows changes in which earbuds are
            // present.
            refreshLdacBuyType();
        }
    }

    /**
     * Redraws all battery views from DeviceInfo, but only when the connected device's ear type
     * equals earType, so a page for another model is left unchanged.
     */
    public void setElectricity() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (earType != deviceInfo.getEarType()){
            return;
        }

        ((MainActivity)context).saveLog("38029", "39");

        LogUtil.d("左耳电量:" + deviceInfo.getLeftHeadseteEectricity());
        LogUtil.d("右耳电量:" + deviceInfo.getRightHeadseteEectricity());

        if (deviceInfo.getLeftHeadseteEectricity() == -1) {
            //电量接收益为-1，代表左右耳没有连接或异常
            rightElectricityView.setValue(0.0);
            rightElectricityTextView.setText("未连接");
            rightMusicTimeTextView.setText("");
            rightHeadsetImageView.setImageResource(R.drawable.fiil_cc_pro2_right_grey);
        } else {
            rightHeadsetImageView.setImageResource(R.drawable.fiil_cc_pro2_right);
            // The percentage fills the bar as a fraction. For example, a reading of 65 gives 0.65
            // and, by the thresholds below, the medium label. 71 and above is high, 41 to 70
            // medium, 11 to 40 low, and anything lower asks for a charge.
            rightElectricityView.setValue(deviceInfo.getLeftHeadseteEectricity() / 100.0);
            if (deviceInfo.getLeftHeadseteEectricity() >= 71) {
                rightElectricityTextView.setText("电量高");
            } else if (deviceInfo.getLeftHeadseteEectricity() >= 41) {
                rightElectricityTextView.setText("电量中");
            } else if (deviceInfo.getLeftHeadseteEectricity() >= 11) {
                rightElectricityTextView.setText("电量低");
            } else {
                rightElectricityTextView.setText("请充电");
            }
            float deviceElectricity = (float) deviceInfo.getLeftHeadseteEectricity();
            setMusicTime(rightMusicTimeTextView, deviceElectricity);
        }

        if (deviceInfo.getRightHeadseteEectricity() == -1) {
            //电量接收益为-1，代表左右耳没有连接或异常
            leftElectricityView.setValue(0.0);
            leftElectricityTextView.setText("未连接");
            leftMusicTimeTextView.setText("");
            leftHeadsetImageView.setImageResource(R.drawable.fiil_cc_pro2_left_grey);
        } else {
            leftHeadsetImageView.setImageResource(R.drawable.fiil_cc_pro2_left);
            leftElectricityView.setValue(deviceInfo.getRightHeadseteEectricity() / 100.0);
            if (deviceInfo.getRightHeadseteEectricity() >= 71) {
                leftElectricityTextView.setText("电量高");
            } else if (deviceInfo.getRightHeadseteEectricity() >= 41) {
                leftElectricityTextView.setText("电量中");
            } else if (deviceInfo.getRightHeadseteEectricity() >= 11) {
                leftElectricityTextView.setText("电量低");
            } else {
                leftElectricityTextView.setText("请充电");
            }
            float deviceElectricity = (float) deviceInfo.getRightHeadseteEectricity();
            setMusicTime(leftMusicTimeTextView, deviceElectricity);
        }

        // A case reading of -1 marks both the charge-count and level texts as not connected.
        if (deviceInfo.getBoxEectricity() == -1) {
            Log.d(logTag, "getBoxEectricity: 充电盒错误");
            boxElectricityView.setValue(0.0);
            boxNumTextView.setText("未连接");
            boxElectricityTextView.setText("未连接");
        } else {
            Log.d(logTag, "getBoxEectricity: " + deviceInfo.getBoxEectricity());
            boxElectricityView.setValue(deviceInfo.getBoxEectricity() / 100.0);
            if (deviceInfo.getBoxEectricity() >= 71) {
                boxElectricityTextView.setText("电量高");
            } else if (deviceInfo.getBoxEectricity() >= 41) {
                boxElectricityTextView.setText("电量中");
            } else if (deviceInfo.getBoxEectricity() >= 11) {
                boxElectricityTextView.setText("电量低");
            } else {
                boxElectricityTextView.setText("请充电");
            }
            // The reading is rounded down to a multiple of ten, so 55 counts as 50. Only readings
            // outside 0 to 109 fall to the default and show the charge prompt.
            switch ((int) (float) deviceInfo.getBoxEectricity() / 10 * 10) {
                case 10:
                case 0: {
                    boxNumTextView.setText("充电<1次");
                }
                break;
                case 40:
                case 30:
                case 20: {
                    boxNumTextView.setText("充电1次");
                }
                break;
                case 70:
                case 60:
                case 50: {
                    boxNumTextView.setText("充电2次");
                }
                break;
                case 100:
                case 90:
                case 80: {
                    boxNumTextView.setText("充电3次");
                }
                break;
                default:
                    boxNumTextView.setText("请充电");
            }
        }
    }

    /**
     * Estimates music hours from a battery percentage in steps of ten, from 91 and above down to
     * 11, and asks for a charge below 11. MAF counts as off unless both earbuds report a nonzero
     * status, and any nonzero MAF chooses the shorter estimate. For example, 85 with MAF on gives
     * about 4.5 hours, and with one earbud out it gives about 7 hours.
     */
    void setMusicTime(TextView textView, float floatVal) {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        int musicMaf = deviceInfo.getMaf();
        boolean isIn2Ear = (deviceInfo.getLeftHeadsetStatus() != 0 && deviceInfo.getRightHeadsetStatus() != 0);
        // With one earbud out, the longer estimate is used whatever MAF is cached.
        if (!isIn2Ear){
            musicMaf = 0;
        }
        if (floatVal >= 91){
            if (musicMaf == 0){
                textView.setText("约8小时音乐");
            } else{
                textView.setText("约5小时音乐");
            }
        } else if (floatVal >= 81){
            if (musicMaf == 0){
                textView.setText("约7小时音乐");
            } else{
                textView.setText("约4.5小时音乐");
            }
        } else if (floatVal >= 71){
            if (musicMaf == 0){
                textView.setText("约6小时音乐");
            } else{
                textView.setText("约3.5小时音乐");
            }
        } else if (floatVal >= 61){
            if (musicMaf == 0){
                textView.setText("约5小时音乐");
            } else{
                textView.setText("约3小时音乐");
            }
        } else if (floatVal >= 51){
            if (musicMaf == 0){
                textView.setText("约4小时音乐");
            } else{
                textView.setText("约2.5小时音乐");
            }
        } else if (floatVal >= 41){
            if (musicMaf == 0){
                textView.setText("约3小时音乐");
            } else{
                textView.setText("约2小时音乐");
            }
        } else if (floatVal >= 31){
            if (musicMaf == 0){
                textView.setText("约2.5小时音乐");
            } else{
                textView.setText("约1.5小时音乐");
            }
        } else if (floatVal >= 21){
            if (musicMaf == 0){
                textView.setText("约1.5小时音乐");
            } else{
                textView.setText("约1小时音乐");
            }
        } else if (floatVal >= 11){
            if (musicMaf == 0){
                textView.setText("约1小时音乐");
            } else{
                textView.setText("约0.5小时音乐");
            }
        } else{
            // Also reached for the disconnected reading -1, although the callers in this class
            // skip -1 before calling.
            textView.setText("请充电");
        }
    }
}

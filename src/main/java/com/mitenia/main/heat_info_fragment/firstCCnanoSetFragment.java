/*
 * Runs the settings screen for a pair of true-wireless earbuds. Each time the fragment resumes, it
 * reads the control, latency-mode and multipoint-connection states from the FiilManager singleton,
 * and it turns taps into commands sent back through the same manager. Every tap goes through one
 * SingleClickListener. That listener first applies a single-ear guard tied to the ear type this
 * instance was built with, then dispatches on the view id. The private helpers restyle the mode
 * tiles, switches and detail panels. setLatencyMode and setMultipointMode can also send the chosen
 * mode when asked to. Some choices live in SpUtils preferences under the public keys, so
 * confirmation dialogs can be skipped and the smooth-connection switch survives a restart.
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

import com.mitenia.f002.CCnanoMoreSetting.FIILCCnanoMoreSettingActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.main.heat_info_fragment.dialog.ConnectionModeDialog;
import com.mitenia.main.heat_info_fragment.dialog.MovieModeDialog;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.manager.FiilManager;
import com.zaldevio.sdk.utils.LogUtil;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Lint check suppressed because the fragment has a constructor with arguments. When the system
 * re-creates the fragment it uses the no-argument constructor, and the base class restores
 * lastEarType from the saved state.
 */
@SuppressLint("ValidFragment")
public class firstCCnanoSetFragment extends BaseInfoFragment {
    /**
     * Log tag used by the dialog callbacks and the pair-count query.
     */
    public static final String TAG = "firstCCnanoSetFragment";

    @ViewInject(R.id.movie_textView1)
    private TextView game_word;
    @ViewInject(R.id.movie_imageView1)
    private ImageView game_mode;
    @ViewInject(R.id.movie_linearLayout2)
    private LinearLayout game_Layout;

    @ViewInject(R.id.movie_textView2)
    private TextView music_word;
    @ViewInject(R.id.movie_imageView2)
    private ImageView music_mode;
    @ViewInject(R.id.movie_linearLayout3)
    private LinearLayout music_Layout;

    @ViewInject(R.id.movie_textView3)
    private TextView movie_word;
    @ViewInject(R.id.movie_imageView3)
    private ImageView movie_mode;

    @ViewInject(R.id.low_latency_title_textView)
    private TextView low_latency_title;
    @ViewInject(R.id.low_latency_zhu_textView)
    private TextView low_latency_zhu;
    @ViewInject(R.id.low_latency_detail_textView)
    private TextView low_latency_detail_textView;
    @ViewInject(R.id.fl_cc_nano_smooth)
    private FrameLayout fl_cc_smooth;
    @ViewInject(R.id.iv_cc_nano_smooth)
    private ImageView image_smooth_view;
    @ViewInject(R.id.smooth_detailText)
    private TextView smooth_detailText;
    /**
     * Returned by the ButterKnife bind in onCreateView and released in onDestroyView; the two
     * calls must stay paired.
     */
    Unbinder unbinder;
    @ViewInject(R.id.smooth_back_linearlayout)
    private LinearLayout smooth_back_linearlayout;
    /**
     * Firmware-version row. A tap shows both ears' firmware versions, and haveNewUpdate enables it
     * and changes its text.
     */
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout rl_moreset_four;
    @ViewInject(R.id.single_linearLayout1)
    private LinearLayout single_mode_Layout;

    @ViewInject(R.id.tv_moreset_four)
    private TextView tv_upgrade;

    @ViewInject(R.id.single_textView1)
    private TextView single_mode_word;
    /**
     * More-settings row. Its id is the only one exempt from the single-ear guard at the top of
     * singleClick.
     */
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout layout_more;
    @ViewInject(R.id.single_imageView1)
    private ImageView single_mode;
    @ViewInject(R.id.full_operation)
    private RelativeLayout full_operation;
    @ViewInject(R.id.two_linearLayout2)
    private LinearLayout two_mode_Layout;
    /**
     * Its enabled state is inverted: enabled means control is shown as off. See
     * setFullOperationEnabled.
     */
    @ViewInject(R.id.iv_full_operation)
    private ImageView full_operation_switch;
    @ViewInject(R.id.fl_cc_low_latency)
    private FrameLayout iv_cc_low_latency;
    @ViewInject(R.id.two_textView2)
    private TextView two_mode_word;
    @ViewInject(R.id.two_imageView2)
    private ImageView two_mode;
    /**
     * Switch button of dual-device mode. setMultipointMode enables it only while that mode is
     * selected, and a tap acts only when more than one device is paired.
     */
    @ViewInject(R.id.two_textView3)
    private TextView two_switch;
    @ViewInject(R.id.multiple_linearLayout3)
    private LinearLayout multiple_Layout;
    @ViewInject(R.id.multiple_textView3)
    private TextView multiple_mode_word;
    @ViewInject(R.id.multiple_imageView3)
    private ImageView multiple_mode;
    /**
     * Pair button of multipoint mode. It is enabled only while multipoint is selected.
     */
    @ViewInject(R.id.multiple_textView4)
    private TextView multiple_pair;

    @ViewInject(R.id.bluetooth_connection_title_textView)
    private TextView bluetooth_connection_title_textView;
    @ViewInject(R.id.bluetooth_connection_detail_textView)
    private TextView bluetooth_connection_detail_textView;

    @ViewInject(R.id.full_operation_detailText1)
    private TextView full_operation_description;
    /**
     * Pop-up description of the control feature. It is shown on the first turn-on and hidden by
     * full_operation_click.
     */
    @ViewInject(R.id.full_operation_description_lineaLayout1)
    private ScrollView full_operation_description_lineaLayout;
    /**
     * Cleared the first time control is turned on, so the description pops up at most once per
     * fragment instance.
     */
    private boolean isChangeScrollView = true;
    @ViewInject(R.id.fl_full_operation)
    private FrameLayout fl_full_operation;
    @ViewInject(R.id.full_operation_click)
    private Button full_operation_click;
    /**
     * Its enabled state is inverted like full_operation_switch: enabled means low latency is shown
     * as off.
     */
    @ViewInject(R.id.iv_cc_low_latency)
    private ImageView low_latency_switch;
    @ViewInject(R.id.movie_linearLayout1)
    private LinearLayout movie_Layout;
    @ViewInject(R.id.cc_low_latency_detailText)
    private TextView cc_low_latency_detailText;
    @ViewInject(R.id.low_latency_back_linearlayout)
    private LinearLayout low_latency_back_linearlayout;
    /**
     * 畅连模式是否已开启
     */
    public static final String BLUETOOTH_OPEN_KEY = "FIIL_CC_nano_bluethooth_is_open";
    /**
     * 畅连模式切换提示框是否不再显示
     */
    public static final String BLUETOOTH_CONNECT_KEY = "FIIL_CC_nano_bluethooth_connect";
    /**
     * Flag written by the switch dialog's notToast callback. Once it is true, the switch button
     * sends setTwoExchange without asking.
     */
    public static final String BLUETOOTH_EXCHANGE_KEY="FIIL_CC_nano_bluethooth_connect_exchange";
    /**
     * Flag written by the pair dialog's notToast callback. Once it is true, the pair button calls
     * setPair without asking.
     */
    public static final String BLUETOOTH_PAIR_KEY="FIIL_CC_nano_bluethooth_connect_pair";
    /**
     * Records the ear type this instance belongs to. singleClick compares it with the connected
     * device's ear type before applying the single-ear guard.
     */
    public firstCCnanoSetFragment(int earType) {
        super();
        this.lastEarType=earType;
    }
    /**
     * No-argument form used on re-creation. It leaves lastEarType to whatever the base class
     * restores.
     */
    public firstCCnanoSetFragment() {
    }
    @Override
    public View getView(ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_first_cc_nano_set, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the base class. ButterKnife is bound to that same view, in addition
        // to the xUtils injection done in getView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Re-reads every state from the device on each resume, so changes made in the more-settings
     * screen or on the earbuds appear after returning.
     */
    @Override
    public void onResume() {
        super.onResume();
        setDataUI();
    }

    /**
     * Makes the firmware row clickable and swaps its label for the update-available string.
     */
    @Override
    public void haveNewUpdate() {
        super.haveNewUpdate();
        rl_moreset_four.setEnabled(true);
        tv_upgrade.setText(getString(R.string.have_updata));
    }

    /**
     * Routes every tappable view to the shared singleClickListener, so the single-ear guard and
     * the per-id switch cover all of them. The short low-latency text starts visible until a
     * latency state arrives.
     */
    @Override
    public void initData() {
        cc_low_latency_detailText.setVisibility(View.VISIBLE);
        rl_moreset_four.setOnClickListener(singleClickListener);
        layout_more.setOnClickListener(singleClickListener);
        fl_full_operation.setOnClickListener(singleClickListener);
        iv_cc_low_latency.setOnClickListener(singleClickListener);
        movie_Layout.setOnClickListener(singleClickListener);
        game_Layout.setOnClickListener(singleClickListener);
        music_Layout.setOnClickListener(singleClickListener);
        full_operation_click.setOnClickListener(singleClickListener);
        fl_cc_smooth.setOnClickListener(singleClickListener);
        single_mode_Layout.setOnClickListener(singleClickListener);
        two_mode_Layout.setOnClickListener(singleClickListener);
        two_switch.setOnClickListener(singleClickListener);
        multiple_Layout.setOnClickListener(singleClickListener);
        multiple_pair.setOnClickListener(singleClickListener);
    }

    /**
     * Starts true. While it stays true, each video-mode tap opens MovieModeDialog instead of
     * switching at once; onTWSDialogCallbackTXWQ sets it to the negation of the dialog's flag.
     */
    public boolean onchange_switch = true;
    public boolean onchange_switch_1 = true;
    /**
     * Single handler for every view registered in initData, including the row and button ids
     * handled below.
     */
    private final SingleClickListener singleClickListener = new SingleClickListener() {

        @Override
        public void singleClick(View view) {
            // Guard: when the device's ear type equals lastEarType and getHeatsetType() returns 1,
            // every action except the more-settings row stops with the single-ear toast. When the
            // ear types differ, this check is skipped, which is why several branches and dialog
            // callbacks repeat the heatset-type test themselves.
            if (FiilManager.getInstance().getDeviceInfo().getEarType() == lastEarType && view.getId() != R.id.rl_moreset_five) {
                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            switch (view.getId()) {
                // The smooth-connection switch is inverted: enabled means off. Turning it on asks
                // for confirmation unless BLUETOOTH_CONNECT_KEY is already true, while turning it
                // off never asks. This branch changes only the views and BLUETOOTH_OPEN_KEY, which
                // setDataUI later reads back.
                case R.id.fl_cc_nano_smooth://畅连模式
                    if (image_smooth_view.isEnabled()) {
                        if (SpUtils.getBoolean(getContext(), BLUETOOTH_CONNECT_KEY)) {
                            setSmoothDetailVisible(true);
                            image_smooth_view.setEnabled(false);
                            SpUtils.setBoolean(getContext(),BLUETOOTH_OPEN_KEY,true);
                        } else {
                            ConnectionModeDialog connectionModeDialog = new ConnectionModeDialog(getContext());
                            connectionModeDialog.setOnClickListener(new ConnectionModeDialog.ConnectionModeListener() {
                                @Override
                                public void determineOnClickListener(Boolean is_open_toast) {
                                    // Runs on confirm. It checks the single-ear state again at
                                    // this moment, then turns the mode on exactly as the no-dialog
                                    // path does.
                                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    setSmoothDetailVisible(true);
                                    image_smooth_view.setEnabled(false);
                                    SpUtils.setBoolean(getContext(),BLUETOOTH_OPEN_KEY,true);
                                }
                                @Override
                                public void notToastOnClickListener(Boolean onclick_bool) {
                                    Log.d(TAG, "notToastOnClickListener: "+onclick_bool);
                                    // Saves the dialog's flag under BLUETOOTH_CONNECT_KEY; once it
                                    // is true, later turn-on taps skip this dialog.
                                    SpUtils.setBoolean(getContext(),BLUETOOTH_CONNECT_KEY,onclick_bool);
                                }
                            });
                            connectionModeDialog.showDialog("蓝牙畅连模式切换", "耳机在畅连模式间切换，可能会断开蓝牙连接并重新左右同步，您可能会听到多个提示音，并且可能需要手动回连。是否继续？");
                        }

                    } else {
                        setSmoothDetailVisible(false);
                        image_smooth_view.setEnabled(true);
                        SpUtils.setBoolean(getContext(),BLUETOOTH_OPEN_KEY,false);
                    }
                    break;
                case R.id.fl_cc_low_latency://低延时
                    // Turning low latency on sends device value 2 and selects music mode locally,
                    // so the on state always starts in music mode. setLatencyMode gets false here
                    // so value 2 is not sent a second time. Turning it off sends 0. In both
                    // directions the device is written only when connected, but the views change
                    // regardless.
                    if (low_latency_switch.isEnabled()) {
                        if (FiilManager.getInstance().isConnectFiilCCnano()) {
                            FiilManager.getInstance().setLowLatency(2, null);
                        }
                        setLowLatencyEnabled(true);
                        setLatencyMode(1, false);
                        setLowLatencyDetailVisible(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCnano()) {
                            FiilManager.getInstance().setLowLatency(0, null);
                        }
                        setLowLatencyEnabled(false);
                        setLowLatencyDetailVisible(false);
                    }
                    break;
                case R.id.full_operation_click:
                    full_operation_description_lineaLayout.setVisibility(View.GONE);
                    break;
                case R.id.fl_full_operation:
                    // Turns the control feature on or off. The device is written and the log entry
                    // saved only while connected, but the switch restyles either way.
                    if (full_operation_switch.isEnabled()) {
                        ((MainActivity) context).saveLog("32025",null);
                        if (isChangeScrollView) {
                            full_operation_description_lineaLayout.setVisibility(View.VISIBLE);
                            isChangeScrollView = false;
                        }
                        if (FiilManager.getInstance().isConnectFiilCCnano()) {
                            FiilManager.getInstance().setControl(true,null);
                            ((MainActivity) context).saveLog("20903","开");
                        }
                        setFullOperationEnabled(true);
                    } else {
                        if (FiilManager.getInstance().isConnectFiilCCnano()) {
                            FiilManager.getInstance().setControl(false,null);
                            ((MainActivity) context).saveLog("20903","关");
                        }
                        setFullOperationEnabled(false);
                    }
                    break;
                case R.id.movie_linearLayout1://游戏模式
                    ((MainActivity) context).saveLog("32027",null);
                    // UI mode 0 maps to device value 1 inside setLatencyMode, which sends it only
                    // when connected.
                    setLatencyMode(0, true);
                    break;
                case R.id.movie_linearLayout2://音乐模式
                    // UI mode 1 maps to device value 2.
                    setLatencyMode(1, true);
                    break;
                case R.id.movie_linearLayout3://视频模式
                    ((MainActivity) context).saveLog("32026",null);
                    // Video mode is offered only while connected. Until onchange_switch is
                    // cleared, each tap shows MovieModeDialog and the dialog callback does the
                    // work. Afterwards the tap checks single-ear, selects UI mode 2 (device value
                    // 3) and calls setSynchronize directly.
                    if (FiilManager.getInstance().isConnectFiilCCnano()) {
                        if (onchange_switch) {
                            MovieModeDialog movieModeDialog = new MovieModeDialog(getContext());
                            movieModeDialog.setOnClickListener(is_confirm -> onTWSDialogCallbackTXWQ(is_confirm));
                            movieModeDialog.showDialog();
                        } else {
                            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            setLatencyMode(2, true);
                            FiilManager.getInstance().setSynchronize(null);
                        }
                    } else {
                        // Not connected: shows a snackbar anchored to the tapped view asking the
                        // user to connect.
                        ToastUtils.getInstanse(getContext()).showSnack(view, getResources().getString(R.string.please_conn_bluetooth_heatset));
                    }
                    break;
                case R.id.rl_moreset_five://更多设置
                    // Opens the more-settings screen; this is the one tap allowed past the
                    // single-ear guard.
                    Intent intent = new Intent(getContext(), FIILCCnanoMoreSettingActivity.class);
                    startActivity(intent);
                    break;
                case R.id.rl_moreset_four://固件版本
                    // Shows the left and right firmware versions from getDeviceInfo() in one
                    // toast; nothing happens when not connected.
                    if (FiilManager.getInstance().isConnectFiilCCnano()) {
                        String tip = "左耳固件:" + FiilManager.getInstance().getDeviceInfo().getTwsLeftEarSoftVersion() + " 右耳固件:" + FiilManager.getInstance().getDeviceInfo().getTwsRightEarSoftVersion();
                        Toast.makeText(getContext(), tip, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.single_linearLayout1://单点连接
                    ((MainActivity) context).saveLog("32029",null);
                    // The UI index and the device value differ for the multipoint setting. Single
                    // connection is UI 0 but device value 1, dual switching is UI 1 but device
                    // value 0, and multipoint is 2 in both. setDataUI maps read values back with
                    // the same table. The views are restyled with is_refresh false, so only
                    // setMultipointConnectionSwitch goes to the device.
                    setMultipointMode(0, false);
                    FiilManager.getInstance().setMultipointConnectionSwitch(1, null);
                    ((MainActivity) context).saveLog("22306","单点连接");
                    break;
                case R.id.two_linearLayout2://双设备切换
                    setMultipointMode(1, false);
                    FiilManager.getInstance().setMultipointConnectionSwitch(0, null);
                    ((MainActivity) context).saveLog("22306","单点连接");
                    break;
                case R.id.multiple_linearLayout3://多点连接
                    ((MainActivity) context).saveLog("32028",null);
                    setMultipointMode(2, false);
                    FiilManager.getInstance().setMultipointConnectionSwitch(2, null);
                    ((MainActivity) context).saveLog("22306","单点连接");
                    break;
                case R.id.multiple_textView4://配对
                    // Pairing asks first unless BLUETOOTH_PAIR_KEY is true. Both paths test the
                    // single-ear state before calling setPair.
                    if (!SpUtils.getBoolean(getContext(), BLUETOOTH_PAIR_KEY)) {
                        Log.d(TAG, "singleClick: 立即配对");
                        ConnectionModeDialog connectionModeDialog_pair = new ConnectionModeDialog(getContext());
                        connectionModeDialog_pair.setOnClickListener(new ConnectionModeDialog.ConnectionModeListener() {
                            @Override
                            public void determineOnClickListener(Boolean is_open_toast) {
                                if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                                    Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                FiilManager.getInstance().setPair(null);
                            }

                            @Override
                            public void notToastOnClickListener(Boolean onclick_bool) {
                                Log.d(TAG, "notToastOnClickListener: "+onclick_bool);
                                SpUtils.setBoolean(getContext(),BLUETOOTH_PAIR_KEY,onclick_bool);
                            }
                        });
                        connectionModeDialog_pair.showDialog("多点连接-配对", "耳机将断开所有蓝牙连接，进入配对模式，等待新设备的连接。");
                    } else {
                        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FiilManager.getInstance().setPair(null);
                    }
                    break;
                case R.id.two_textView3://切换
                    // Switching needs getPairCount() above 1 from getDeviceInfo(); otherwise a
                    // toast says a new device must be paired first. With enough devices, it
                    // follows the same ask-unless-flagged pattern, using BLUETOOTH_EXCHANGE_KEY.
                    if (FiilManager.getInstance().getDeviceInfo().getPairCount() > 1) {
                        if (!SpUtils.getBoolean(getContext(), BLUETOOTH_EXCHANGE_KEY)) {
                            Log.d(TAG, "singleClick: 立即切换");
                            ConnectionModeDialog connectionModeDialog_switch = new ConnectionModeDialog(getContext());
                            connectionModeDialog_switch.setOnClickListener(new ConnectionModeDialog.ConnectionModeListener() {
                                @Override
                                public void determineOnClickListener(Boolean is_open_toast) {
                                    if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                                        Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    FiilManager.getInstance().setTwoExchange(null);
                                }

                                @Override
                                public void notToastOnClickListener(Boolean onclick_bool) {
                                    Log.d(TAG, "notToastOnClickListener: "+onclick_bool);
                                    SpUtils.setBoolean(getContext(),BLUETOOTH_EXCHANGE_KEY,onclick_bool);
                                }
                            });
                            connectionModeDialog_switch.showDialog("双设备切换", "耳机将切换到上一次连接的设备，与当前蓝牙设备以及fiil+的连接将断开。是否继续？");
                        } else {
                            if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
                                Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            FiilManager.getInstance().setTwoExchange(null);
                        }
                    } else {
                        Toast.makeText(getContext(), "耳机当前仅配对过一个设备, 您需要配对新设备以使用切换功能", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    public void setDataUI() {
        // When connected, sets the firmware label to the latest-version string and issues five
        // requests. The control, latency and multipoint answers update views from their onResult
        // callbacks, which can run after this method returns. The pair count is only logged, and
        // the version request has no listener. When not connected, only the firmware label changes
        // and every other view keeps its last state.
        if (FiilManager.getInstance().isConnectFiilCCnano()) {
            if (tv_upgrade != null) {
                tv_upgrade.setText(R.string.T1X_Setting_LatestVersion);
            }
            FiilManager.getInstance().getControl(new CommandIntegerListener() {

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取操控错误" + errorCode);
                }

                @Override
                public void onResult(int mFullOperation) {
                    LogUtil.e("获取操控状态:" + mFullOperation);
                    // 0 means control is off; any other value means on.
                    if (mFullOperation == 0) {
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
                public void onResult(int mLatency) {
                    LogUtil.d("获取低延迟模式状态:" + mLatency);
                    // Device values: 0 off, 1 game, 2 music, 3 video. Each on value selects UI
                    // mode value minus one, e.g. 3 becomes setLatencyMode(2, false). is_refresh is
                    // false so the value just read is not sent back. Values outside 0..3 leave the
                    // views unchanged.
                    switch (mLatency) {
                        case 0:
                            setLowLatencyEnabled(false);
                            setLowLatencyDetailVisible(false);
                            break;
                        case 1:
                            setLatencyMode(0, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 2:
                            setLatencyMode(1, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                        case 3:
                            setLatencyMode(2, false);
                            setLowLatencyEnabled(true);
                            setLowLatencyDetailVisible(true);
                            break;
                    }
                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onError(int errorCode) {
                    LogUtil.e("获取低延迟错误" + errorCode);
                }
            });
            FiilManager.getInstance().getPairCount(new CommandIntegerListener() {

                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int i) {
                    // The count is only logged here; the switch button reads it from
                    // getDeviceInfo() instead.
                    Log.d(TAG, "onResult: 配对设备数" + i);
                }

                @Override
                public void onError(int errorCode) {

                }
            });
            FiilManager.getInstance().getMultipointConnectionState(new CommandIntegerListener() {

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onSuccess() {

                }

                @Override
                public void onResult(int mode) {
                    // The smooth-connection switch is restored from BLUETOOTH_OPEN_KEY inside this
                    // callback rather than from a device read, so it updates only when this query
                    // answers.
                    if (SpUtils.getBoolean(getContext(), BLUETOOTH_OPEN_KEY)) {
                        setSmoothDetailVisible(true);
                        image_smooth_view.setEnabled(false);
                    } else {
                        setSmoothDetailVisible(false);
                        image_smooth_view.setEnabled(true);
                    }
                    // Inverse of the table used when sending: device 0 shows dual switching (UI
                    // 1), device 1 shows single connection (UI 0), and any other value shows
                    // multipoint (UI 2).
                    if (mode == 0) {
                        setMultipointMode(1, false);
                    } else if (mode == 1) {
                        setMultipointMode(0, false);
                    } else {
                        setMultipointMode(2, false);
                    }
                }
            });
            // Requested with a null listener, so nothing here reacts to the answer.
            FiilManager.getInstance().getTWSVersion(null);
        } else {
            if (tv_upgrade != null) {
                tv_upgrade.setText("未连接");
            }
        }
    }

    /**
     * 设置模式
     *
     * @param temp 0 游戏模式, 1 音乐模式, 2 视频模式
     * @param is_refresh 是否同时发送到耳机
     */
    private void setLatencyMode(int temp, boolean is_refresh) {
        // Highlights the chosen tile in #069ADC and greys the other two, swaps all three icons,
        // and rewrites the title, footnote and description. When is_refresh is set and the device
        // is connected, it sends temp + 1; for example temp 0 sends 1. A temp outside 0..2 changes
        // nothing.
        switch (temp) {
            case 0://游戏模式
                game_word.setTextColor(Color.parseColor("#069ADC"));
                music_word.setTextColor(Color.parseColor("#555555"));
                movie_word.setTextColor(Color.parseColor("#555555"));
                game_mode.setImageResource(R.mipmap.cc_game_select);
                music_mode.setImageResource(R.mipmap.cc_music);
                movie_mode.setImageResource(R.mipmap.cc_movie);
                low_latency_title.setText("游戏模式");
                low_latency_zhu.setText("(注:延迟数据为FIIL实验室测试所得)");
                low_latency_detail_textView.setText("游戏模式下,FIIL CC nano延时比AirPods同等条件下更低约70ms,保障您的游戏体验。");
                if (is_refresh && FiilManager.getInstance().isConnectFiilCCnano()) {
                    FiilManager.getInstance().setLowLatency(1, null);
                }
                break;
            case 1://音乐模式
                music_word.setTextColor(Color.parseColor("#069ADC"));
                game_word.setTextColor(Color.parseColor("#555555"));
                movie_word.setTextColor(Color.parseColor("#555555"));
                game_mode.setImageResource(R.mipmap.cc_game);
                music_mode.setImageResource(R.mipmap.cc_music_select);
                movie_mode.setImageResource(R.mipmap.cc_movie);
                low_latency_title.setText("音乐模式(默认)");
                low_latency_zhu.setText("");
                low_latency_detail_textView.setText("默认音乐模式下您可以获得最佳的音质体验。");
                if (is_refresh && FiilManager.getInstance().isConnectFiilCCnano()) {
                    FiilManager.getInstance().setLowLatency(2, null);
                }
                break;
            case 2://视频模式
                movie_word.setTextColor(Color.parseColor("#069ADC"));
                music_word.setTextColor(Color.parseColor("#555555"));
                game_word.setTextColor(Color.parseColor("#555555"));
                game_mode.setImageResource(R.mipmap.cc_game);
                music_mode.setImageResource(R.mipmap.cc_music);
                movie_mode.setImageResource(R.mipmap.cc_movie_select);
                low_latency_title.setText("视频模式");
                low_latency_zhu.setText("");
                low_latency_detail_textView.setText("视频模式适用于观看电影和短视频，在低延时和音质之间获得最佳平衡。");
                if (is_refresh && FiilManager.getInstance().isConnectFiilCCnano()) {
                    FiilManager.getInstance().setLowLatency(3, null);
                }
                break;
        }
    }

    /**
     * 设置多点连接模式
     *
     * @param temp 0 单点连接, 1 双设备切换, 2 多点连接
     * @param is_refresh 是否同时发送到耳机
     */
    private void setMultipointMode(int temp, boolean is_refresh) {
        // Only the selected mode's action button is enabled and outlined in blue: single disables
        // both, dual enables the switch button, and multipoint enables the pair button. Every
        // caller in this class passes false for is_refresh, so none of these branches writes to
        // the device from here. A temp outside 0..2 changes nothing.
        switch (temp) {
            case 0:
                two_switch.setEnabled(false);
                multiple_pair.setEnabled(false);
                // Disabled buttons get grey text on a white fill with a white outline.
                styleModeButton(multiple_pair, 40, "#555555", "#ffffff", "#ffffff");
                styleModeButton(two_switch, 40, "#555555", "#ffffff", "#ffffff");

                single_mode_word.setTextColor(Color.parseColor("#069ADC"));
                two_mode_word.setTextColor(Color.parseColor("#555555"));
                multiple_mode_word.setTextColor(Color.parseColor("#555555"));
                single_mode.setImageResource(R.drawable.mutiple_select);
                two_mode.setImageResource(R.drawable.duo_dian_unselect);
                multiple_mode.setImageResource(R.drawable.two_unselect);
                bluetooth_connection_title_textView.setText("单点连接");
                bluetooth_connection_detail_textView.setText("开启后, FIIL CC nano将和普通的TWS耳机一样, 被限制为同一时间只能够连接一个蓝牙功能设备, 单点连接具备较好的连接稳定性。");
                if (is_refresh && FiilManager.getInstance().isConnectFiilCCnano())
                    FiilManager.getInstance().setLowLatency(1, null);
                break;
            case 1:
                // The dual-mode switch button is outlined blue only when more than one device is
                // paired, grey otherwise. It is enabled either way, so a tap can still show the
                // explanatory toast.
                if (FiilManager.getInstance().getDeviceInfo().getPairCount() > 1) {
                    styleModeButton(two_switch, 40, "#3E97D7", "#3E97D7", "#ffffff");
                } else {
                    styleModeButton(two_switch, 40, "#555555", "#555555", "#ffffff");
                }
                two_switch.setEnabled(true);
                multiple_pair.setEnabled(false);
                styleModeButton(multiple_pair, 40, "#555555", "#ffffff", "#ffffff");

                single_mode_word.setTextColor(Color.parseColor("#555555"));
                two_mode_word.setTextColor(Color.parseColor("#069ADC"));
                multiple_mode_word.setTextColor(Color.parseColor("#555555"));
                single_mode.setImageResource(R.drawable.mutiple_unselect);
                two_mode.setImageResource(R.drawable.duo_dian);
                multiple_mode.setImageResource(R.drawable.two_unselect);
                bluetooth_connection_title_textView.setText("双设备切换");
                bluetooth_connection_detail_textView.setText("默认开启, 当耳机不处于通话或播放状态时, 长按4秒直至第二次提示音(嘟声)后松开, FIIL CC nano能够切换到上一次连接过的蓝牙功能设备。即FIIL CC nano在同一时间只保持连接一个设备, 但是可按需要切换蓝牙连接。");
                if (is_refresh && FiilManager.getInstance().isConnectFiilCCnano())
                    FiilManager.getInstance().setLowLatency(2, null);
                break;
            case 2:
                two_switch.setEnabled(false);
                multiple_pair.setEnabled(true);
                // Multipoint: the pair button gets blue text and a blue outline on white, and the
                // switch button goes grey.
                styleModeButton(multiple_pair, 40, "#3E97D7", "#3E97D7", "#ffffff");
                styleModeButton(two_switch, 40, "#555555", "#ffffff", "#ffffff");

                single_mode_word.setTextColor(Color.parseColor("#555555"));
                two_mode_word.setTextColor(Color.parseColor("#555555"));
                multiple_mode_word.setTextColor(Color.parseColor("#069ADC"));
                single_mode.setImageResource(R.drawable.mutiple_unselect);
                two_mode.setImageResource(R.drawable.duo_dian_unselect);
                multiple_mode.setImageResource(R.drawable.two_select);
                bluetooth_connection_title_textView.setText("多点连接");
                bluetooth_connection_detail_textView.setText("开启后, FIIL CC nano能够同时保持与两个蓝牙功能设备(如手机/电脑)的待机连接, 即支持一拖二功能。由于来电通话比媒体音频具有更高的优先级(即通话>播放音乐), 当其中一台设备在播放音乐时, 会被另一设备的来电打断。但当同为通话中(或播放)时, 不会被相同优先级的来电(或播放)打断。");
                if (is_refresh && FiilManager.getInstance().isConnectFiilCCnano())
                    FiilManager.getInstance().setLowLatency(3, null);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Runs after onCreateView has set unbinder, releasing the ButterKnife bindings for this
        // view.
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 设置低延迟状态
     *
     * @param b 是否开启
     */
    private void setLowLatencyEnabled(boolean b) {
        // Stores the opposite of the state: on leaves the view disabled, and the click handler
        // reads isEnabled() true as currently off. Taps still arrive because the listener sits on
        // the enclosing frame.
        low_latency_switch.setEnabled(!b);
    }

    /**
     * 设置轻触操作状态
     *
     * @param b 是否开启
     */
    private void setFullOperationEnabled(boolean b) {
        // Same inverted convention as setLowLatencyEnabled, read by the fl_full_operation branch.
        full_operation_switch.setEnabled(!b);
    }

    /**
     * 设置低延迟详细介绍开关
     */
    void setLowLatencyDetailVisible(boolean b) {
        // Shows either the expanded panel or the short text, never both at once.
        if (b) {
            low_latency_back_linearlayout.setVisibility(View.VISIBLE);
            cc_low_latency_detailText.setVisibility(View.GONE);
        } else {
            low_latency_back_linearlayout.setVisibility(View.GONE);
            cc_low_latency_detailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same either-or toggle for the smooth-connection panel and its short text.
     */
    void setSmoothDetailVisible(boolean b) {
        if (b) {
            smooth_back_linearlayout.setVisibility(View.VISIBLE);
            smooth_detailText.setVisibility(View.GONE);
        } else {
            smooth_back_linearlayout.setVisibility(View.GONE);
            smooth_detailText.setVisibility(View.VISIBLE);
        }
    }

    private void styleModeButton(TextView textView, int corner_Radius, String colortext, String colorCircle, String color) {
        // A new rounded background is built on every call. colorCircle is the 2 px outline, color
        // is the fill, and colortext is the text colour. corner_Radius is in pixels, and every
        // caller passes 40. Color.parseColor throws IllegalArgumentException on a malformed
        // string.
        int temp_in_Strble = Color.parseColor(colorCircle);//线的颜色
        int temp_out_Strble = Color.parseColor(color);//内部填充颜色
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(temp_out_Strble);
        gradientDrawable.setCornerRadius(corner_Radius);
        gradientDrawable.setStroke(2, temp_in_Strble);//线宽，线的颜色
        textView.setBackground(gradientDrawable);
        textView.setTextColor(Color.parseColor(colortext));
    }

    private void onTWSDialogCallbackTXWQ(Boolean flag) {
        // Single-ear stops this before onchange_switch changes, so the dialog shows again on the
        // next tap.
        if (FiilManager.getInstance().getDeviceInfo().getHeatsetType() == 1) {
            Toast.makeText(getContext(), "单耳不允许操作", Toast.LENGTH_SHORT).show();
            return;
        }
        // A true flag clears onchange_switch so later taps skip the dialog; a false flag keeps it.
        // Either way, video mode (device value 3) is applied and setSynchronize follows.
        onchange_switch = !flag;
        setLatencyMode(2, true);
        FiilManager.getInstance().setSynchronize(null);
    }

    public void settingStatus(boolean when_connected_bl) {
        // Returns early while tv_upgrade is still uninjected. Otherwise it shows the
        // latest-version or not-connected string for the given connection state.
        if (tv_upgrade == null)
            return;
        if (when_connected_bl == true) {
            tv_upgrade.setText(R.string.T1X_Setting_LatestVersion);
        } else {
            tv_upgrade.setText(R.string.T1X_Setting_unconnect);
        }
    }
}

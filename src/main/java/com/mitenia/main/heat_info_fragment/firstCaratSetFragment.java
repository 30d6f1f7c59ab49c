/*
 * Runs the device-settings page for one earphone model, picked by the type value in lastEarType.
 * Most rows read the shared DeviceInfo from FiilManager and act only when a device is connected
 * and its ear type equals lastEarType; otherwise they show a snack naming the model to connect.
 * For type 22 the page instead shows four switches that go over BleConnector. A tap sends a fixed
 * command and flips the local flag and icon at once. Replies arrive in onCharacteristicChanged,
 * which sets the reported state or flips the switch back when the device reports failure. The
 * setters check their views for null because the views are injected only when getView runs.
 */
package com.mitenia.main.heat_info_fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.mitenia.bean.SelectableImageItem;
import com.mitenia.bluetoothserver.EmptyCommandListener;
import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.MoreSettingActivity;
import com.mitenia.f002.R;
import com.mitenia.utils.DeleteDialogManager;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SingleClickListener;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.config.DeviceInfo;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.BleCallback;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Implements BleCallback so that, after setUserVisibleHint registers it with BleConnector, this
 * page gets the connection events and the notification bytes.
 */
public class firstCaratSetFragment extends BaseInfoFragment implements BleCallback {

    public static final String TAG = "firstCaratSetFragment";

    /**
     * Index of the checked entry in the assistant dialog, and the index used into assistantNames
     * or duerNames. It is set from the stored preference, from the search-flag callback in
     * setAssistant, and from picks in the dialog.
     */
    private int assistantIndex;             // 默认索引 Fiil-助手
    private String[] assistantNames;        // Fiil-助手
    private String[] duerNames;             // 百度度秘
    /**
     * Kept in a field because the choice listener created in showAssistantDialog dismisses the
     * dialog through this reference.
     */
    private AlertDialog assistantDialog;    // 助手Dialog

    Unbinder unbinder;
    @ViewInject(R.id.rl_moreset_zero)
    RelativeLayout moreSetZeroRow;
    @ViewInject(R.id.tv_moreset_zero)
    TextView moreSetZeroText;
    @ViewInject(R.id.iv_moreset_one)
    private ImageView moreSetOneIcon;
    @ViewInject(R.id.rl_moreset_one)
    private RelativeLayout moreSetOneRow;
    @ViewInject(R.id.rl_moreset_two)
    private RelativeLayout moreSetTwoRow;
    @ViewInject(R.id.rl_moreset_three)
    private RelativeLayout moreSetThreeRow;
    @ViewInject(R.id.rl_moreset_four)
    private RelativeLayout moreSetFourRow;
    @ViewInject(R.id.rl_moreset_five)
    private RelativeLayout moreSetFiveRow;

    @ViewInject(R.id.tv_moreset_local)
    private TextView moreSetLocalText;
    @ViewInject(R.id.tv_moreset_one)
    private TextView moreSetOneText;
    @ViewInject(R.id.tv_moreset_two)
    private TextView moreSetTwoText;
    @ViewInject(R.id.iv_moreset_three_set)
    private ImageView moreSetThreeIcon;
    @ViewInject(R.id.tv_moreset_four)
    private TextView moreSetFourText;
    @ViewInject(R.id.iv_moreset_four_set)
    private ImageView moreSetFourIcon;

    @ViewInject(R.id.tv_moreset_assistant)
    TextView moreSetAssistantText;
    @ViewInject(R.id.rl_moreset_assistant)
    RelativeLayout moreSetAssistantRow;

    @ViewInject(R.id.fl_high_sensitivity_mode)
    private FrameLayout highSensitivityLeftFrame;
    @ViewInject(R.id.fl_high_sensitivity_mode_right)
    private FrameLayout highSensitivityRightFrame;
    @ViewInject(R.id.fl_simple_mode)
    private FrameLayout simpleModeFrame;
    @ViewInject(R.id.fl_low_latency)
    private FrameLayout lowLatencyFrame;

    @ViewInject(R.id.iv_high_sensitivity_mode)
    private ImageView highSensitivityLeftIcon;
    @ViewInject(R.id.iv_high_sensitivity_mode_right)
    private ImageView highSensitivityRightIcon;
    @ViewInject(R.id.iv_simple_mode)
    private ImageView simpleModeIcon;
    @ViewInject(R.id.iv_low_latency)
    private ImageView lowLatencyIcon;

    @ViewInject(R.id.left_high_sensitivity_mode)
    private RelativeLayout highSensitivityLeftRow;  //高灵敏度
    @ViewInject(R.id.right_high_sensitivity_mode)
    private RelativeLayout highSensitivityRightRow;
    @ViewInject(R.id.simple_mode)
    private RelativeLayout simpleModeRow;   //简约模式
    @ViewInject(R.id.low_latency)
    private RelativeLayout lowLatencyRow;   //低延迟模式

    @ViewInject(R.id.detailText1)
    private TextView detailLabel1;
    @ViewInject(R.id.detailText2)
    private TextView detailLabel2;
    @ViewInject(R.id.detailText4)
    private TextView detailLabel4;

    /**
     * After each update call, each flag equals the enabled state of its icon. A tap picks one of
     * two command strings by the current flag and then flips the flag.
     */
    private boolean leftSensitivityOn;
    private boolean rightSensitivityOn;
    private boolean simpleModeOn;
    private boolean lowLatencyOn;

    private boolean pendingLeftSensitivity;
    private boolean pendingRightSensitivity;
    private boolean pendingLowLatency;

    /**
     * Remembers which side the last sensitivity tap targeted, so that a failed set reply (id 14)
     * flips back only that side.
     */
    private boolean leftSensitivityLastClicked;
    private boolean connectionReady = true;

    public firstCaratSetFragment() {
    }

    /**
     * The framework recreates fragments through the no-argument constructor; BaseInfoFragment then
     * restores lastEarType from the saved state.
     */
    @SuppressLint("ValidFragment")
    public firstCaratSetFragment(int earType) {
        lastEarType = earType;
    }

    /**
     * One listener serves every clickable row. Each case is chosen by the id of the tapped view.
     */
    private SingleClickListener clickListener = new SingleClickListener() {
        @Override
        public void singleClick(View v) {
            // The DeviceInfo is fetched on each tap. Most cases proceed only if isGaiaConnect() is
            // true and the connected ear type equals lastEarType.
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();

            switch (v.getId()) {
                case R.id.rl_moreset_zero:
                    //播放模式
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        List<SelectableImageItem> list = new ArrayList<>();
                        // The third argument is false for the entry whose value matches the
                        // current mode and true for the rest. For example, with ear mode 2, the
                        // phone entry gets true and the ear entry gets false.
                        list.add(new SelectableImageItem(getString(R.string.mode_phone), 1, !(deviceInfo.getEarMode() == 1)));
                        list.add(new SelectableImageItem(getString(R.string.mode_ear), 2, !(deviceInfo.getEarMode() == 2)));

                        // The dialog gets the text view to update and the DeviceInfo. This row
                        // passes 4, and the 3D row below passes 3.
                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), list, moreSetZeroText, deviceInfo, 4);
                    } else {
                        // 还没有GaiaConnect的时候提示连接耳机
                        ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode,
                                lastEarType == EAR_TYPE_DIVA_PRO ? getString(R.string.diva_pro) : getString(R.string.diva_pro2)));
                    }
                    break;
                case R.id.rl_moreset_one:
                    // 增强3D音效
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        List<SelectableImageItem> list = new ArrayList<>();
                        list.add(new SelectableImageItem(getString(R.string.close), 0, !(deviceInfo.getVal3D() == 0)));
                        list.add(new SelectableImageItem(getString(R.string.keting), 1, !(deviceInfo.getVal3D() == 1)));
                        list.add(new SelectableImageItem(getString(R.string.small), 2, !(deviceInfo.getVal3D() == 2)));
                        list.add(new SelectableImageItem(getString(R.string.big), 3, !(deviceInfo.getVal3D() == 3)));

                        DeleteDialogManager.getInstance().showMoreSetDialogOne(getContext(), list, moreSetOneText, deviceInfo, 3);
                    } else {
                        // 连接对应模式的耳机
                        switch (lastEarType) {
                            case 11:
                                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_driifter_pro)));
                                break;
                            case 7:
                                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_carat_m)));
                                break;
                            case 6:
                                ToastUtils.getInstanse(getContext()).showSnack(v, getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_carat)));
                                break;
                        }
                    }
                    break;
                case R.id.rl_moreset_two:
                    // 运动模式--呼吸灯模式
                    if (deviceInfo.isGaiaConnect()
                            && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {

                        ArrayList<SelectableImageItem> list = new ArrayList<>();
                        SelectableImageItem close = new SelectableImageItem(getString(R.string.close),
                                0, !(deviceInfo.getLedMode() == 0));
                        SelectableImageItem uniform = new SelectableImageItem(getString(R.string.uniform_speed),
                                1, !(1 == deviceInfo.getLedMode()));
                        SelectableImageItem step = new SelectableImageItem(getString(R.string.step_frequency),
                                2, !(2 == deviceInfo.getLedMode()));
                        list.add(close);
                        list.add(uniform);
                        list.add(step);
                        // The two extra LED modes are offered only when the connected ear type is
                        // EAR_TYPE_CARAT_M, giving five entries instead of three.
                        if (deviceInfo.getEarType() == EAR_TYPE_CARAT_M) {
                            SelectableImageItem music = new SelectableImageItem(getString(R.string.follow_music),
                                    3, !(3 == deviceInfo.getLedMode()));
                            SelectableImageItem hr = new SelectableImageItem(getString(R.string.follow_hr),
                                    4, !(4 == deviceInfo.getLedMode()));
                            list.add(music);
                            list.add(hr);
                        }
                        DeleteDialogManager.getInstance().showFiilSportTempDialog(getContext(), list, moreSetTwoText);
                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(
                                v, getResources().getString(R.string.please_conn_xx_mode,
                                        lastEarType == EAR_TYPE_CARAT ?
                                                getString(R.string.fiil_carat) :
                                                getString(R.string.fiil_driifter_pro)
                                )
                        );
                    }
                    break;
                case R.id.rl_moreset_three:
                    // 运动模式--呼吸灯颜色
                    if (deviceInfo.isGaiaConnect()
                            && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        ArrayList<SelectableImageItem> pinkItems = new ArrayList<>();
                        // Unlike the text lists above, the last argument here is true for the
                        // colour matching getLedColor(). The values 4, 2, 1, 6, 3, 5, 7 are the
                        // same ones setLedColorTag maps to tag images.
                        SelectableImageItem dialogItem13 = new SelectableImageItem(R.mipmap.fiil_temp_red,
                                R.mipmap.fiil_temp_red_select, R.mipmap.fiil_temp_red_tag, 4, 4 == deviceInfo.getLedColor());
                        pinkItems.add(dialogItem13);
                        SelectableImageItem dialogItem12 = new SelectableImageItem(R.mipmap.fiil_temp_green,
                                R.mipmap.fiil_temp_green_select, R.mipmap.fiil_temp_green_tag, 2, 2 == deviceInfo.getLedColor());
                        pinkItems.add(dialogItem12);
                        SelectableImageItem greenItem = new SelectableImageItem(R.mipmap.fiil_temp_blue,
                                R.mipmap.fiil_temp_blue_select, R.mipmap.fiil_temp_blue_tag, 1, 1 == deviceInfo.getLedColor());
                        pinkItems.add(greenItem);

                        SelectableImageItem dialogItem1 = new SelectableImageItem(R.mipmap.fiil_temp_yellow,
                                R.mipmap.fiil_temp_yellow_select, R.mipmap.fiil_temp_yellow_tag, 6, 6 == deviceInfo.getLedColor());
                        pinkItems.add(dialogItem1);
                        SelectableImageItem dialogItem11 = new SelectableImageItem(R.mipmap.fiil_temp_cyan,
                                R.mipmap.fiil_temp_cyan_select, R.mipmap.fiil_temp_cyan_tag, 3, 3 == deviceInfo.getLedColor());
                        pinkItems.add(dialogItem11);
                        SelectableImageItem dialogItem4 = new SelectableImageItem(R.mipmap.fiil_temp_purple,
                                R.mipmap.fiil_temp_purple_select, R.mipmap.fiil_temp_purple_tag, 5, 5 == deviceInfo.getLedColor());
                        pinkItems.add(dialogItem4);

                        SelectableImageItem whiteColorItem = new SelectableImageItem(R.mipmap.fiil_temp_white,
                                R.mipmap.fiil_temp_white_select, R.mipmap.fiil_temp_white_tag, 7, 7 == deviceInfo.getLedColor());
                        pinkItems.add(whiteColorItem);

                        DeleteDialogManager.getInstance().showFiilTempColorDialog(getContext(), pinkItems, moreSetThreeIcon);

                    } else {
                        ToastUtils.getInstanse(getContext()).showSnack(
                                v, getResources().getString(R.string.please_conn_xx_mode,
                                        lastEarType == EAR_TYPE_CARAT ?
                                                getString(R.string.fiil_carat) :
                                                getString(R.string.fiil_driifter_pro)
                                )
                        );
                    }
                    break;
                case R.id.rl_moreset_four:
                    // For type 22 this row never reaches update(v). It shows a snack only when
                    // BleConnector's connectState is not 22, and returns in either case.
                    if (lastEarType == 22) {
                        if (BleConnector.getInstance().connectState != 22) {
                            ToastUtils.getInstanse(getContext()).showSnack(v,
                                    getResources().getString(R.string.please_conn_xx_mode, getString(R.string.fiil_t1_x)));
                        }
                        return;
                    }
                    if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                            && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
                        update(v);
                    } else {
                        // The carat name is the default, so any type not listed below gets that
                        // model name in the snack.
                        String toastText = getString(R.string.fiil_carat);
                        switch (lastEarType) {
                            case 7:
                                toastText = getString(R.string.fiil_carat_m);
                                break;
                            case 11:
                                toastText = getString(R.string.fiil_driifter_pro);
                                break;
                            case 6:
                                toastText = getString(R.string.fiil_carat);
                                break;
                            case 20:
                                toastText = getString(R.string.fiil_runner);
                                break;

                        }
                        ToastUtils.getInstanse(getContext()).showSnack(v,
                                getResources().getString(R.string.please_conn_xx_mode, toastText));
                    }
                    break;
                case R.id.rl_moreset_five:
                    ((FiilBaseActivity) getActivity()).saveLog("30034", lastEarType + "");
                    // 跳转到更多设置页面
                    Intent intent = new Intent(getContext(), MoreSettingActivity.class);
                    // A type not listed in this chain starts MoreSettingActivity without the
                    // mHeatSetMode extra.
                    if (lastEarType == 6) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_CARAT);
                    } else if (lastEarType == 7) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_CARAT_PRO);
                    } else if (lastEarType == 11) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_DIFFERT_PRO);
                    } else if (lastEarType == 20) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_RUNNER);
                    } else if (lastEarType == 22) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_T1_X);
                    } else if (lastEarType == 21) {
                        intent.putExtra("mHeatSetMode", MainActivity.HeatSetMode.FIIL_CC);
                    }
                    startActivity(intent);
                    break;
                case R.id.rl_moreset_assistant:
                    // A tap while no device is connected stops here, before any type check.
                    if (!deviceInfo.isGaiaConnect()) {
                        ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_heatset));
                        return;
                    }
                    // Types 6, 20, 22 and 21 open the dialog on assistantNames (argument 0), while
                    // 7 and 11 open it on duerNames (argument 1). This matches the array
                    // setAssistant uses for each type.
                    switch (lastEarType) {
                        case 6:
                            if (6 == lastEarType
                                    && EAR_TYPE_CARAT == deviceInfo.getEarType()) {
                                showAssistantDialog(0);
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_carat));
                            }
                            break;
                        case 7:
                            if (7 == lastEarType
                                    && EAR_TYPE_CARAT_M == deviceInfo.getEarType()) {
                                showAssistantDialog(1);
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_carat_pro));
                            }
                            break;
                        case 11:
                            if (11 == lastEarType
                                    && EAR_TYPE_DRIIFTER_PRO == deviceInfo.getEarType()) {
                                showAssistantDialog(1);
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_driifter_pro));
                            }
                            break;
                        case 20:
                            if (20 == lastEarType
                                    && EAR_TYPE_RUNNER == deviceInfo.getEarType()) {
                                showAssistantDialog(0);
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_runner));
                            }
                            break;
                        case 22:
                            if (22 == lastEarType
                                    && EAR_TYPE_T1_X == deviceInfo.getEarType()) {
                                showAssistantDialog(0);
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_runner));
                            }
                            break;
                        case 21:
                            if (21 == lastEarType
                                    && EAR_TYPE_CC == deviceInfo.getEarType()) {
                                showAssistantDialog(0);
                            } else {
                                ToastUtils.getInstanse(getContext()).showSnack(v, getString(R.string.please_conn_runner));
                            }
                            break;
                    }
                    break;
                case R.id.fl_high_sensitivity_mode:
                    // The command is chosen from the flag as it was before the tap. The update
                    // call then flips the flag and icon without waiting for a reply. Example: with
                    // the flag false, the first string is sent and updateLeftSensitivity(false)
                    // makes the flag true and enables the icon.
                    leftSensitivityLastClicked = true;
                    if (!leftSensitivityOn) {
                        BleConnector.getInstance().sendData("ff0100020234070e0100");
                    } else {
                        BleConnector.getInstance().sendData("ff0100020234070e0101");
                    }
                    updateLeftSensitivity(leftSensitivityOn);
                    break;
                case R.id.fl_high_sensitivity_mode_right:
                    // Same flow as the left side, with the right side's own pair of commands. A
                    // failed reply (id 14) is undone on this side because this sets
                    // leftSensitivityLastClicked to false.
                    leftSensitivityLastClicked = false;
                    if (!rightSensitivityOn) {
                        BleConnector.getInstance().sendData("ff0100020234070e0000");
                    } else {
                        BleConnector.getInstance().sendData("ff0100020234070e0001");
                    }
                    updateRightSensitivity(rightSensitivityOn);
                    break;
                case R.id.fl_simple_mode:
                    // Same send-then-flip pattern. A failed reply with id 17 flips the flag back
                    // in onCharacteristicChanged.
                    if (!simpleModeOn) {
                        BleConnector.getInstance().sendData("ff0100010234071100");
                    } else {
                        BleConnector.getInstance().sendData("ff0100010234071101");
                    }
                    updateSimpleMode(simpleModeOn);
                    break;
                case R.id.fl_low_latency:
                    // Same pattern again. A failed reply with id 34 undoes the flip.
                    if (!lowLatencyOn) {
                        BleConnector.getInstance().sendData("ff0100010234072200");
                    } else {
                        BleConnector.getInstance().sendData("ff0100010234072201");
                    }
                    updateLowLatency(lowLatencyOn);
                    break;
            }
        }
    };

    /**
     * Must run before setAssistant's callback and showAssistantDialog index into these arrays.
     * initData calls it first for that reason.
     */
    private void loadSearchArrays() {
        assistantNames = getResources().getStringArray(R.array.search_assistant);
        duerNames = getResources().getStringArray(R.array.search_duer);
    }

    /**
     * Called only for type 7, from initData. The single result drives both setEarMode, which
     * enables or disables the 3D row, and setPlayMode, which sets the mode text. Errors are
     * ignored, so the rows keep their previous state.
     */
    private void queryEarMode() {
        FiilManager.getInstance().getEarMode(new CommandIntegerListener() {
            @Override
            public void onResult(int earMode) {
                setEarMode(earMode);
                setPlayMode(earMode);
            }

            @Override
            public void onError(int errorCode) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugTag(TAG, "onDestroy: ");
    }

    @Override
    public void initData() {
        LogUtils.debugTag(TAG, "initData: " + getContext());
        loadSearchArrays();
        // Rows two and three are not wired here. Only the final else branch gives them the
        // listener, so for types 11, 7, 20 and 22 they stay hidden and unwired.
        moreSetZeroRow.setOnClickListener(clickListener);
        moreSetOneRow.setOnClickListener(clickListener);
        moreSetFourRow.setOnClickListener(clickListener);
        moreSetFiveRow.setOnClickListener(clickListener);
        moreSetAssistantRow.setOnClickListener(clickListener);

        highSensitivityLeftFrame.setOnClickListener(clickListener);
        highSensitivityRightFrame.setOnClickListener(clickListener);
        simpleModeFrame.setOnClickListener(clickListener);
        lowLatencyFrame.setOnClickListener(clickListener);

        setVersion();
        setVoide();
        // Example: type 20 hides rows one, two and three but keeps the assistant row, while type
        // 22 hides the assistant row as well.
        if (lastEarType == 11) {
            moreSetTwoRow.setVisibility(View.GONE);
            moreSetThreeRow.setVisibility(View.GONE);
        } else if (lastEarType == 7) {
            moreSetTwoRow.setVisibility(View.GONE);
            moreSetThreeRow.setVisibility(View.GONE);
            queryEarMode();
        } else if (lastEarType == 20) {
            moreSetOneRow.setVisibility(View.GONE);
            moreSetTwoRow.setVisibility(View.GONE);
            moreSetThreeRow.setVisibility(View.GONE);
            // t1x setup
        } else if (lastEarType == 22) {
            moreSetAssistantRow.setVisibility(View.GONE);
            moreSetOneRow.setVisibility(View.GONE);
            moreSetTwoRow.setVisibility(View.GONE);
            moreSetThreeRow.setVisibility(View.GONE);

            // Only type 22 makes the four switch rows and the detail labels visible.
            detailLabel1.setVisibility(View.VISIBLE);
            detailLabel2.setVisibility(View.VISIBLE);
            detailLabel4.setVisibility(View.VISIBLE);
            highSensitivityLeftRow.setVisibility(View.VISIBLE);
            highSensitivityRightRow.setVisibility(View.VISIBLE);
            simpleModeRow.setVisibility(View.VISIBLE);
            lowLatencyRow.setVisibility(View.VISIBLE);
        } else {
            moreSetTwoRow.setOnClickListener(clickListener);
            moreSetThreeRow.setOnClickListener(clickListener);
            // For types without a branch of their own, the LED colour tag and the LED mode text
            // are filled from DeviceInfo.
            setSportColor();
            setSportMode();
        }
        // Runs for every type, after the arrays were loaded at the top of this method.
        setAssistant();
    }

    @Override
    public void onCharacteristicChanged(byte[] data) {
        // Notifications can arrive after the page is detached. They are then dropped before any
        // view is touched.
        if (getContext() == null) {
            return;
        }
        // A length above 8 guarantees bytes 6 to 8 exist for the command type, id and result.
        if (data.length > 8) {
            // The top bit of byte 6 is masked off, so 0x87 and 0x07 both give type 7. Id and
            // result are read unsigned, so byte 0xFF gives 255.
            int commandType = data[6] & 0X7F;
            int commandId = (data[7] & 0XFF);
            int commandResult = (data[8] & 0XFF);

            Log.d(TAG, "返回指令---style---指令:" + commandType + "---" + commandId + "是否成功:" + commandResult);

            // Only type 22 acts on replies. Other types just log them.
            if (lastEarType == 22) {
                // Status reply for the two sensitivity switches: byte 9 drives the right side and
                // byte 10 the left. Both 255 and 0 take the update(false) path, which sets the
                // flag true and enables the icon. Any other value takes update(true), which clears
                // the flag and disables the icon.
                if (commandType == 7 && commandId == 13 && commandResult == 0) {
                    int r2 = (data[9] & 0XFF);
                    if (r2 == 255) {
                        updateRightSensitivity(false);
                    } else if (r2 == 0) {
                        updateRightSensitivity(false);
                    } else {
                        updateRightSensitivity(true);
                    }

                    int r3 = (data[10] & 0XFF);
                    if (r3 == 255) {
                        updateLeftSensitivity(false);
                    } else if (r3 == 0) {
                        updateLeftSensitivity(false);
                    } else {
                        updateLeftSensitivity(true);
                    }
                }

                // 简约模式
                if (commandType == 7 && commandId == 16 && commandResult == 0) {
                    int r2 = (data[9] & 0XFF);
                    //00 关闭
                    if (r2 == 0) {
                        updateSimpleMode(false);
                    } else {
                        updateSimpleMode(true);
                    }
                }

                //音频低延迟模式
                if (commandType == 7 && commandId == 33 && commandResult == 0) {
                    int r2 = (data[9] & 0XFF);
                    //00 关闭
                    if (r2 == 0) {
                        updateLowLatency(false);
                    } else {
                        updateLowLatency(true);
                    }
                }

                // When byte 9 is 0, byte 10 selects the side: 1 is the right side, anything else
                // the left. When byte 9 is 1, a status query is sent again. Other values of byte 9
                // are ignored.
                if (commandType == 7 && commandId == 10 && commandResult == 0) {
                    int r2 = (data[9] & 0XFF);
                    int r3 = (data[10] & 0XFF);
                    if (r2 == 0) {
                        if (r3 == 1) {
                            updateRightSensitivity(false);
                        } else {
                            updateLeftSensitivity(false);
                        }
                    } else if (r2 == 1) {
                        // 重新查询左/右耳开关状态
                        BleConnector.getInstance().sendData("ff0100000234070d");
                    }
                }

                // 设置失败时恢复开关状态
                if (commandType == 7 && commandId == 14 && commandResult != 0) {
                    // The tap already flipped the flag, and passing the current flag back into
                    // update flips it once more. Example: the left flag was false, the tap made it
                    // true, and the failure reply calls updateLeftSensitivity(true), which returns
                    // it to false and disables the icon.
                    if (leftSensitivityLastClicked) {
                        if (leftSensitivityOn) {
                            updateLeftSensitivity(true);
                        } else {
                            updateLeftSensitivity(false);
                        }
                    } else {
                        if (rightSensitivityOn) {
                            updateRightSensitivity(true);
                        } else {
                            updateRightSensitivity(false);
                        }
                    }
                }
                // Same flip-back for simple mode when the reply for id 17 reports failure.
                if (commandType == 7 && commandId == 17 && commandResult != 0) {
                    if (simpleModeOn) {
                        updateSimpleMode(true);
                    } else {
                        updateSimpleMode(false);
                    }
                }
                // Same flip-back for low latency when the reply for id 34 reports failure.
                if (commandType == 7 && commandId == 34 && commandResult != 0) {
                    if (lowLatencyOn) {
                        updateLowLatency(true);
                    } else {
                        updateLowLatency(false);
                    }
                }
            }
        }
    }

    /**
     * Stores the negation of the argument and sets the icon's enabled state to that same negation.
     * Passing the current flag therefore toggles it, which is how both taps and failure replies
     * use this method.
     */
    private void updateLeftSensitivity(boolean leftSensitivityOn) {
        if (leftSensitivityOn) {
            highSensitivityLeftIcon.setEnabled(false);
            this.leftSensitivityOn = false;
        } else {
            highSensitivityLeftIcon.setEnabled(true);
            this.leftSensitivityOn = true;
        }
    }

    /**
     * Same rule as updateLeftSensitivity, for the right-side flag and icon.
     */
    private void updateRightSensitivity(boolean rightSensitivityOn) {
        if (rightSensitivityOn) {
            highSensitivityRightIcon.setEnabled(false);
            this.rightSensitivityOn = false;
        } else {
            highSensitivityRightIcon.setEnabled(true);
            this.rightSensitivityOn = true;
        }
    }

    /**
     * Same rule: the simple-mode flag and icon both become the negation of the argument.
     */
    private void updateSimpleMode(boolean simpleModeOn) {
        if (simpleModeOn) {
            simpleModeIcon.setEnabled(false);
            this.simpleModeOn = false;
        } else {
            simpleModeIcon.setEnabled(true);
            this.simpleModeOn = true;
        }
    }

    /**
     * Same rule: the low-latency flag and icon both become the negation of the argument.
     */
    private void updateLowLatency(boolean lowLatencyOn) {
        if (lowLatencyOn) {
            lowLatencyIcon.setEnabled(false);
            this.lowLatencyOn = false;
        } else {
            lowLatencyIcon.setEnabled(true);
            this.lowLatencyOn = true;
        }
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflates the page and fills every @ViewInject field through xUtils. Until this runs
        // those fields are null, which is what the null checks in the setters guard against.
        View view = inflater.inflate(R.layout.fragment_first_carat_set, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void setVersion() {
        // Skips the call when the view has not been injected yet.
        if (moreSetFourText == null) {
            return;
        }
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            // A non-null update file URL means an update is pending. The row then shows the update
            // marker and is enabled, the same state haveNewUpdate sets.
            if (DeviceState.getUpFileURL() != null) {
                moreSetFourIcon.setVisibility(View.VISIBLE);
                moreSetFourRow.setEnabled(true);
                moreSetFourText.setText(getString(R.string.have_updata));
            } else {
                String version = FiilManager.getInstance().getDeviceInfo().getSoftVersion();
                moreSetFourText.setText(version);
            }
        } else {
            // With no connection, or with another model connected, the row shows the unknown text
            // instead of a version.
            moreSetFourText.setText(R.string.i_dont_konw);
        }
    }

    public void setPlayMode(int earMode) {
        if (moreSetZeroText == null) {
            return;
        }
        // The play-mode row becomes visible only once a mode has been applied.
        moreSetZeroRow.setVisibility(View.VISIBLE);
        // 1 shows the phone mode and 2 the ear mode. Any other value also shows the phone mode.
        switch (earMode) {
            case 1:
                moreSetZeroText.setText(R.string.mode_phone);
                break;
            case 2:
                moreSetZeroText.setText(R.string.mode_ear);
                break;
            default:
                moreSetZeroText.setText(R.string.mode_phone);
                break;
        }
    }

    public void setEarMode(int earMode) {
        if (moreSetOneIcon == null) {
            return;
        }
        moreSetZeroRow.setVisibility(View.VISIBLE);
        // Ear mode 2 disables the 3D icon and row and shows the local label. Any other mode
        // re-enables them and hides the label.
        if (earMode == 2) {
            moreSetOneIcon.setEnabled(false);
            moreSetOneRow.setEnabled(false);
            moreSetLocalText.setVisibility(View.VISIBLE);
        } else {
            moreSetOneIcon.setEnabled(true);
            moreSetOneRow.setEnabled(true);
            moreSetLocalText.setVisibility(View.GONE);
        }
    }

    public void setVoide() {
        // getString needs an attached fragment, so the call is skipped until the page is added.
        if (!isAdded()) {
            return;
        }
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == lastEarType) {
            // A 3D value outside 0 to 3 leaves the text as it was.
            switch (deviceInfo.getVal3D()) {
                case 0:
                    moreSetOneText.setText(getString(R.string.close));
                    break;
                case 1:
                    moreSetOneText.setText(getString(R.string.keting));
                    break;
                case 2:
                    moreSetOneText.setText(getString(R.string.small));
                    break;
                case 3:
                    moreSetOneText.setText(getString(R.string.big));
                    break;
            }
        } else {
            moreSetOneText.setText(getString(R.string.close));
        }
    }


    public void setAssistant() {
        // Asks the device for its search flag. The listener updates the index and the assistant
        // text when the answer comes.
        FiilManager.getInstance().getFiilSearch(new EmptyCommandListener() {
            @Override
            public void onResult(boolean flag) {
                super.onResult(flag);
                if (flag) {
                    // Flag true selects index 0 and false selects index 1.
                    assistantIndex = 0;
                } else {
                    assistantIndex = 1;
                }
                if (lastEarType == 6 || lastEarType == 20) {
                    moreSetAssistantText.setText(assistantNames[assistantIndex]);
                }
                if (lastEarType == 6 || lastEarType == 22) {
                    moreSetAssistantText.setText(assistantNames[assistantIndex]);
                }
                // Types 6 and 21 read assistantNames and types 11 and 7 read duerNames. Types 20
                // and 22 are covered by the two ifs above. Example: flag false with type 7 shows
                // duerNames[1].
                switch (lastEarType) {
                    case 6:
                    case 21:
                        moreSetAssistantText.setText(assistantNames[assistantIndex]);
                        break;
                    case 11:
                    case 7:
                        moreSetAssistantText.setText(duerNames[assistantIndex]);
                        break;
                }
            }
        });
        // Reads the stored preference, treating -1 as 0. This line follows the request, so
        // whichever of this assignment and the callback runs last decides assistantIndex.
        assistantIndex = (SpUtils.getIntforSearch(getContext(), "search_assistant") == -1) ? 0 : SpUtils.getIntforSearch(getContext(), "search_assistant");
    }

    private void showAssistantDialog(final int searchIndex) {
        // Argument 0 selects assistantNames and any other value selects duerNames. The checked row
        // starts at assistantIndex.
        final String[] currentArrays = searchIndex == 0 ? assistantNames : duerNames;
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.MyDialogStyle);
        builder.setSingleChoiceItems(currentArrays, assistantIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                moreSetAssistantText.setText(currentArrays[which]);
                assistantIndex = which;
                // true -- FiiL; false --- 百度度秘
                FiilManager.getInstance().useFiilSearch(which == 0, null);
                assistantDialog.dismiss();
            }
        });
        // The field is assigned before show() so that the choice listener, which dismisses through
        // this field, closes this dialog.
        assistantDialog = builder.create();
        assistantDialog.show();
    }

    public void setSportMode() {
        if (moreSetFourText == null) {
            return;
        }
        // When connected to the matching type, the text follows getLedMode(). Otherwise the row
        // shows the close text.
        if (FiilManager.getInstance().getDeviceInfo().isGaiaConnect()
                && lastEarType == FiilManager.getInstance().getDeviceInfo().getEarType()) {
            DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
            if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == lastEarType) {
                setSportModeText(deviceInfo.getLedMode());
            }
        } else {
            moreSetTwoText.setText(getString(R.string.close));
        }
    }

    public void setSportColor() {
        DeviceInfo deviceInfo = FiilManager.getInstance().getDeviceInfo();
        // Does nothing unless the connected ear type matches lastEarType. When it matches, both
        // the colour tag and the LED mode text are refreshed.
        if (deviceInfo.isGaiaConnect() && deviceInfo.getEarType() == lastEarType) {
            int ledColor = deviceInfo.getLedColor();
            setLedColorTag(ledColor);
            setSportModeText(deviceInfo.getLedMode());
        }
    }

    private void setLedColorTag(int ledColor) {
        if (moreSetThreeIcon == null) {
            return;
        }
        // The tag is made visible on every call, even for an unknown colour value.
        moreSetThreeIcon.setVisibility(View.VISIBLE);
        switch (ledColor) {
            case 1:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_blue_tag);
                break;
            case 2:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_green_tag);
                break;
            case 3:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_cyan_tag);
                break;
            case 4:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_red_tag);
                break;
            case 5:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_purple_tag);
                break;
            case 6:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_yellow_tag);
                break;
            case 7:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_white_tag);
                break;
            // An unknown colour value falls back to the blue tag, the same image as value 1.
            default:
                moreSetThreeIcon.setImageResource(R.mipmap.fiil_temp_blue_tag);
                break;

        }
    }

    /**
     * 设置当前运动模式
     *
     * @param param 0-无 1-匀速 2-频率 3-跟随音乐 4-跟随心率
     */
    private void setSportModeText(int param) {
        if (moreSetTwoText == null) {
            return;
        }
        // A mode outside 0 to 4 leaves the text unchanged.
        switch (param) {
            case 0:
                moreSetTwoText.setText(getString(R.string.close));
                break;
            case 1:
                moreSetTwoText.setText(getString(R.string.uniform_speed));
                break;
            case 2:
                moreSetTwoText.setText(getString(R.string.step_frequency));
                break;
            case 3:
                moreSetTwoText.setText(getString(R.string.follow_music));
                break;
            case 4:
                moreSetTwoText.setText(getString(R.string.follow_hr));
                break;
        }
    }

    @Override
    public void haveNewUpdate() {
        // Runs the base handling first, then applies the same marker, enabled row and text as
        // setVersion's update branch.
        super.haveNewUpdate();
        if (moreSetFourIcon == null) {
            return;
        }
        moreSetFourIcon.setVisibility(View.VISIBLE);
        moreSetFourRow.setEnabled(true);
        moreSetFourText.setText(getString(R.string.have_updata));
    }

    @Override
    public TextView getUpdataText() {
        // Returns the version row's text so that code in the base type can update it.
        return moreSetFourText;
    }

    @Override
    public ImageView getUpdateTag() {
        // Returns the version row's marker icon for the base type.
        return moreSetFourIcon;
    }

    @Override
    public void onConnectFail(BleDevice bleDevice, BleException exception) {
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
    }

    @Override
    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
        // On disconnect the switches and the version text go back to their unconnected state.
        resetUnconnectedState();
    }

    /**
     * Each update(false) call sets its flag true and enables its icon. The version row then shows
     * the unconnected text. This runs only once the version view is injected.
     */
    void resetUnconnectedState() {
        if (moreSetFourText == null) {
            return;
        }
        updateSimpleMode(false);
        updateLeftSensitivity(false);
        updateRightSensitivity(false);
        updateLowLatency(false);
        moreSetFourText.setText(R.string.T1X_Setting_unconnect);
    }

    @Override
    public void onScanStarted(boolean success) {
    }

    @Override
    public void onScanning(BleDevice result) {
    }

    @Override
    public void onScanFinished(List<BleDevice> scanResultList) {
    }

    @Override
    public void onNotifySuccess() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only for type 22, and only when the page becomes visible. The page is registered as
        // BleConnector's listener each time, so replies reach onCharacteristicChanged.
        if (getUserVisibleHint() && lastEarType == 22) {
            BleConnector.getInstance().setListener(this);
            if (BleConnector.getInstance().connectState == 22) {
                // The three status queries go out at 0, 1000 and 1500 ms, so each request is sent
                // on its own. Their replies update the rows through onCharacteristicChanged.
                // The pager can mark the page visible before its view exists; the text is then
                // still null and is left to setVersion.
                if (moreSetFourText != null) {
                    moreSetFourText.setText(R.string.T1X_Setting_LatestVersion);
                }
                // 获取左/右耳开关状态
                BleConnector.getInstance().sendData("ff0100000234070d");

                // A Handler built without a Looper argument binds to the calling thread's Looper,
                // so both delayed sends run on that thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取简约模式状态
                        BleConnector.getInstance().sendData("ff01000002340710");
                    }
                }, 1000L);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //获取低延迟模式状态
                        BleConnector.getInstance().sendData("ff01000002340721");
                    }
                }, 1500L);
            } else {
                // When BleConnector is not connected, the switches are reset instead of queried.
                resetUnconnectedState();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds ButterKnife to the view the base class returned. The binding is released in
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Assumes onCreateView ran and set unbinder before the view is destroyed.
        unbinder.unbind();
    }
}

/*
 * Shows the battery, mode and settings status of a paired headset and its charging case, and
 * drives scanning, connecting and firmware updates for it. When the view is created, it sizes the
 * three battery gauges, subscribes to scan results and to device data in the shared view model,
 * then starts a scan. Each observed value goes to an update method that redraws one part of the
 * layout. A discovered address is kept so that a scan match can bond the device and a click can
 * pass it to the connection callback; an eight-second timer stops a scan left running. A reported
 * firmware version picks the artwork variant and, unless reminders were declined, queries the
 * update service, downloads the image and offers the OTA screen.
 */
package com.mitenia.main.f040.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.bumptech.glide.Glide;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF40ElectricityBinding;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.main.scanner.viewmodels.ScannerLiveData;
import com.mitenia.main.scanner.viewmodels.ScannerViewModel;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f040.ota.OtaActivity;
import com.mitenia.main.f040.ui.view.F40DialogFragment;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import dagger.hilt.android.AndroidEntryPoint;

import com.mitenia.utils.DensityUtils;
import com.mitenia.utils.DebugLog;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Hilt entry point so the fragment can receive injected dependencies. The connected layout
 * (backScrollView) and the scan layout (layoutScan) are toggled by setPageState, which needs both
 * a connection state and a product id from the observers.
 */
@AndroidEntryPoint
public class F40ElectricityFragment extends F40ElectricityFragmentBase {
    public static final String TAG = "F40ElectricityFragment";
    /**
     * Preference flag set to true by the "不再提醒" dialog button; once set, later firmware version
     * reports no longer trigger an update check.
     */
    private static final String SHOW_OTA_KEY = "F040IsShowOTA";
    private FragmentF40ElectricityBinding binding;
    private SharedViewModel sharedViewModel;
    private ScannerViewModel scannerViewModel;
    /**
     * Created by startCountDown and cancelled on a scan match or a connect click; null until the
     * first countdown starts, hence the null checks before cancel.
     */
    CountDownTimer countDownTimer;
    /**
     * Filled by a successful update query in checkFirmwareUpdate; while null, clickUpdateFirmware
     * reports the firmware as up to date.
     */
    UpdateInfo firmwareInfo;
    /**
     * Last address reported by onDeviceFound; onScanResults compares scan results against it and
     * onBluetoothClick hands it to the callback.
     */
    String deviceAddress="";
    /**
     * Major byte of the firmware version; an even value selects the _leke drawables everywhere.
     * The default 1 is odd, so the standard artwork shows until a version arrives.
     */
    private int firmwareMajor = 1;
    /**
     * Indexed directly by the work mode byte: 0 music, 1 game.
     */
    private final String[] workModeNames = {"音乐模式", "游戏模式"};
    /**
     * Indexed by the multipoint pairing byte: 0 off, 1 on.
     */
    private final String[] multiplePairNames = {"畅连关闭", "畅连开启"};
    /**
     * Receives the address to connect to; when not passed in, it is looked up from the parent
     * fragment on the first click.
     */
    private BluetoothAddressListener callback;
    /**
     * Last non-null connection state; setPageState treats the value 6, together with a matching
     * product id, as connected.
     */
    private Integer connectionState = 0;
    private int productId = 0x00;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; a fragment built
     * this way resolves its callback from the parent.
     */
    public F40ElectricityFragment() {
    }

    /**
     * Supplies the connection callback up front, so onBluetoothClick does not need to query the
     * parent fragment.
     */
    @SuppressLint("ValidFragment")
    public F40ElectricityFragment(int red, BluetoothAddressListener bluetoothCallback) {
        callback = bluetoothCallback;
    }

// <editor-fold defaultstate="collapsed" desc="Fragment 生命周期">

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both view models are scoped to this fragment through ViewModelProvider(this), so their
        // data lives and dies with this fragment instance.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        scannerViewModel = new ViewModelProvider(this).get(ScannerViewModel.class);
        binding = FragmentF40ElectricityBinding.inflate(inflater, container, false);
        // Sizing and observer setup both write into binding, so they must follow the inflate;
        // observers go before startScan so no early result is missed.
        adjustBatteryViewSizes();
        initState();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the gauge animation when the view goes away; binding itself is kept.
        binding.avElc.animationDestory();
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="UI 监听">

    private void initListener() {
        binding.avElc.setOnClickListener(this::onBluetoothClick);
        binding.ivLkGif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resolves the launch intent of another installed app by package name; the
                // confirmation dialog appears only when that app is installed, otherwise the click
                // does nothing.
                Context context = F40ElectricityFragment.this.getContext();
                PackageManager packageManager = context.getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.leoao.fitness");
                LogUtils.d(TAG, "pushApp: "+intent,40);
                if (intent != null) {
                    new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle(null).setMessage("将要跳转乐刻运动App").setPositiveButton(R.string
                            .T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(intent);
                        }
                    }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 订阅扫描结果与设备状态，并开始扫描
     */
    private void initState() {
        // Every observer is tied to the view lifecycle, so callbacks stop after onDestroyView and
        // are registered again when the view is recreated.
        scannerViewModel.getScannerRepository().getScannerResults().observe(getViewLifecycleOwner(), this::onScanResults);
        sharedViewModel.getDevicePID().observe(getViewLifecycleOwner(),  this::showProductId);
        sharedViewModel.getDeviceFirmwareVersion().observe(getViewLifecycleOwner(),  this::showFirmwareVersion);
        sharedViewModel.getDevicePower().observe(getViewLifecycleOwner(), this::onReceiveDevicePower);
        sharedViewModel.getDeviceConnectionState().observe(getViewLifecycleOwner(),  this::onConnectionStateChanged);
        sharedViewModel.getDeviceNightRunning().observe(getViewLifecycleOwner(),  this::updateNightRunning);
        sharedViewModel.getDeviceKeySettings().observe(getViewLifecycleOwner(),  this::updateKeySettings);
        sharedViewModel.getDeviceMultiple().observe(getViewLifecycleOwner(),  this::updateMultiplePair);
        sharedViewModel.getDeviceWorkMode().observe(getViewLifecycleOwner(),  this::updateWorkMode);
        // Started last, because the scan callbacks write deviceAddress and read binding.
        startScan();
    }


// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="View 更新">

    /**
     * 充电盒电量更新
     *
     * @param level
     */
    private void updateCaseBattery(int level) {

        // LiveData or click paths can arrive before inflation or after teardown; the guard keeps
        // the view writes from touching a missing binding.
        if (binding==null){
            return;
        }
        // The gauge never gets a negative value; -1, used for "not connected", is drawn as 0.
        binding.cvElectricityBox.setCurrent(Math.max(level, 0));
        // Picks one of four case images: level above zero chooses the connected art, and an even
        // firmwareMajor swaps in the _leke drawable.
        binding.ivElectricityBox.setImageDrawable(getResources().getDrawable(
                level <= 0 ? (firmwareMajor % 2 == 0 ? R.drawable.ic_f40_box_electricity_connect_leke : R.mipmap.ic_f40_box_electricity) : (firmwareMajor % 2 == 0 ? R
                        .drawable.ic_f40_box_electricity_connect_leke : R.mipmap.ic_f40_box_electricity_connect)));
        binding.ivBoxHeadsetIcon.setImageDrawable(getResources().getDrawable(
                level <= 0 ? R.mipmap.ic_f40_box_electricity_icon : R.mipmap.ic_f40_box_electricity_connect_icon));
        setCaseBatteryText(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, level);
    }

    private void setCaseBatteryText(TextView tv1, TextView tv2, int level) {
        String text1 = "未连接", text2 = "";
        // Case thresholds, high to low: 78+ high with 4 charges, 54–77 medium with 3, 30–53 medium
        // with 2, 5–29 low with 1, 1–4 charge now. For example, 60 falls into medium and, being at
        // least 54, shows 3 charges. Zero or negative keeps "未连接" with an empty second line.
        if (level >= 78) {
            text1 = "电量高";
            text2 = "可充电4次";
        } else if (level >= 30) {
            text1 = "电量中";
            text2 = level >= 54 ? "可充电3次" : "可充电2次";
        } else if (level >= 5) {
            text1 = "电量低";
            text2 = "可充电1次";
        } else if (level > 0) {
            text1 = "请充电";
            text2 = "请充电";
        }
        tv1.setText(text1);
        LogUtils.d(TAG, "充电盒电量:"+level+"%", 2);
        tv2.setText(text2);
    }

    /**
     * 左耳电量更新
     *
     * @param level
     */
    private void updateLeftBattery(int level) {

        if (binding==null){
            return;
        }
        // Same clamping and image selection as the case, using the left-ear drawables.
        binding.cvLeftHeadset.setCurrent(Math.max(level, 0));
        binding.ivLeftHeadset.setImageDrawable(getResources().getDrawable(
                level <= 0 ? (firmwareMajor % 2 == 0 ? R.drawable.ic_f40_left_headset_leke : R.mipmap.ic_f40_left_headset)
                        : (firmwareMajor % 2 == 0 ? R.drawable.ic_f40_left_headset_connect_leke : R.mipmap.ic_f40_left_headset_connect)));
        binding.ivLeftHeadsetIcon.setImageDrawable(getResources().getDrawable(
                level <= 0 ? R.mipmap.ic_f40_left_headset_icon : R.mipmap.ic_f40_left_headset_connect_icon));
        setEarBatteryText(binding.tvLeftHeadsetElect, binding.tvLeftHeadsetUserTime, level);
    }

    /**
     * Ear thresholds map level to estimated music time in half-hour steps. For example, 85 is at
     * least 71, so it is high, and at least 81 but below 91, so about 5.5 hours; 15 is low, and
     * below 21, so about 1 hour. Anything at or below zero shows not connected.
     */
    private void setEarBatteryText(TextView tv1, TextView tv2, int level) {
        String text1 = "未连接", text2 = "";
        if (level >= 71) {
            text1 = "电量高";
            text2 = level >= 91 ? "大约6小时音乐" : level >= 81 ? "大约5.5小时音乐" : "大约5小时音乐";
        } else if (level >= 41) {
            text1 = "电量中";
            text2 = level >= 61 ? "大约4小时音乐" : level >= 51 ? "大约3.5小时音乐" : "大约3小时音乐";
        } else if (level >= 11) {
            text1 = "电量低";
            text2 = level >= 31 ? "大约2.5小时音乐" : level >= 21 ? "大约2小时音乐" : "大约1小时音乐";
        } else if (level > 0) {
            text1 = "请充电";
            text2 = "大约0.5小时音乐";
        }
        tv1.setText(text1);
        LogUtils.d(TAG, "耳机电量:"+level+"%", 2);
        tv2.setText(text2);
    }

    /**
     * 右耳电量更新
     *
     * @param level
     */
    private void updateRightBattery(int level) {

        if (binding==null){
            return;
        }
        // Same clamping and image selection as the left ear, using the right-ear drawables.
        binding.cvRightHeadset.setCurrent(Math.max(level, 0));
        binding.ivRightHeadset.setImageDrawable(getResources().getDrawable(
                level <= 0 ? (firmwareMajor % 2 == 0 ? R.drawable.ic_f40_right_headset_leke : R.mipmap.ic_f40_right_headset)
                        : (firmwareMajor % 2 == 0 ? R.drawable.ic_f40_right_headset_connect_leke : R.mipmap.ic_f40_right_headset_connect)));
        binding.ivRightHeadsetIcon.setImageDrawable(
                getResources().getDrawable(level <= 0 ? R.mipmap.ic_f40_right_headset_icon : R.mipmap.ic_f40_right_headset_connect_icon));
        setEarBatteryText(binding.tvRightHeadsetElect, binding.tvRightHeadsetUserTime, level);
    }

    /**
     * 更新耳机
     *
     * @param earBuds 耳机
     */
    private void updateEarBuds(@NonNull final EarBudsDevice earBuds) {
        // Refreshes all three gauges from one device snapshot, in the same order as
        // onReceiveDevicePower.
        updateLeftBattery(earBuds.getLeftBatteryLevel());
        updateRightBattery(earBuds.getRightBatteryLevel());
        updateCaseBattery(earBuds.getCaseBatteryLevel());
    }

    /**
     * 解析固件版本，未提示过时检查固件更新
     *
     * @param version
     */
    private void showFirmwareVersion(Integer version) {
        // Ignores versions when the parent reports no connection, or when the parent is not
        // F40MainFragment, since isConnect then returns false.
        if (!isConnect()) {
            LogUtils.d(TAG, "showFirmwareVersion: 未连接耳机");
            return;
        }
        if (version != null) {
            int v1 = (version >> 24) & 0xFF;
            int v2 = (version >> 16) & 0xFF;
            int v3 = (version >> 8) & 0xFF;
            int v4 = version & 0xFF;
            // The major byte must be stored before setImage, which reads it to choose drawables.
            firmwareMajor = v1;
            setImage();
            // The update query runs only while reminders have not been turned off; the artwork is
            // refreshed either way.
            if (!SpUtils.getBoolean(FiilApplication.instance, SHOW_OTA_KEY)) {

                StringBuilder sb = new StringBuilder();
                sb.append(v1).append(".").append(v2).append(".").append(v3).append(".").append(v4);
                LogUtils.d(TAG, "showFirmwareVersion: "+sb.toString() + ",40");
                checkFirmwareUpdate(sb.toString());
            }
        }
    }

    /**
     * 记录产品 ID 并刷新页面状态
     *
     * @param pid
     */
    private void showProductId(byte[] pid) {
        // Expects at least three bytes; shorter or null arrays leave productId and the page state
        // unchanged.
        LogUtils.d(TAG, "showPID: " + Arrays.toString(pid));
        if (pid == null) {
            return;
        }
        if (pid.length < 3) {
            return;
        }
        // Byte 1 is widened to int with sign extension, so a byte above 0x7F becomes negative
        // before setPageState compares it with HEADSET_ID.
        productId = pid[1];
        setPageState();
    }


    /**
     * 更新工作模式
     *
     * @param gameMode
     */
    private void updateWorkMode(Byte gameMode) {
        // Null shows "未连接" and leaves the icon as it is. Values 0 and 1 set both the name and the
        // icon: 0 is the music icon, any other index the game icon.
        if (gameMode == null) {
            binding.tvHeadsetMode.setText("未连接");
        } else if (gameMode < workModeNames.length) {
            String name = workModeNames[gameMode];
            binding.tvHeadsetMode.setText(name);
            binding.ivGameMode.setImageDrawable(gameMode == 0 ? getResources().getDrawable(R.mipmap.ic_f040_low_delay_music) : getResources().getDrawable(R.mipmap.ic_f40_game_open));
        }
    }

    /**
     * 更新多点配对
     *
     * @param multipleHeadset
     */
    private void updateMultiplePair(Byte multipleHeadset) {
        LogUtils.d("getDeviceMultiplePair--> value=" + multipleHeadset);
        // Null is treated as off for icon and colour, so a lost connection shows the closed icon
        // in grey, as well as the "未连接" text.
        byte pairState = multipleHeadset == null ? 0 : multipleHeadset;
        if (multipleHeadset == null) {
            binding.tvMultipointConnect.setText("未连接");
        } else if (multipleHeadset < workModeNames.length) {
            binding.tvMultipointConnect.setText(multiplePairNames[multipleHeadset]);
        }
        // Any non-zero state shows the open icon and the orange text colour.
        binding.ivMultipointConnect.setImageDrawable(pairState == 0 ? getResources().getDrawable(R.mipmap.ic_f40_multipoint_close) : getResources().getDrawable(R.mipmap
                .ic_f40_multipoint_open));
        binding.tvMultipointConnect.setTextColor(pairState == 0 ? getResources().getColor(R.color.color_5e5e5e) : getResources().getColor(R.color.color_f9903b));
    }

    /**
     * 更新夜跑模式
     *
     * @param state
     */
    private void updateNightRunning(byte[] state) {
        // Only a first byte equal to 1 counts as on; null, empty or any other value shows the
        // closed icon and grey text.
        binding.ivNightRunning.setImageDrawable(state != null && state.length > 0 && state[0] == 1 ? getResources().getDrawable(R.mipmap.ic_f40_night_running_open) : getResources()
                .getDrawable(R
                        .mipmap.ic_f40_night_running_close));
        binding.tvNightRunning.setTextColor(state != null && state.length > 0 && state[0] == 1 ? getResources().getColor(R.color.color_f9903b) : getResources().getColor(R.color
                .color_5e5e5e));
    }


    /**
     * 更新按键设置
     */
    private void updateKeySettings(Map<Integer, Integer> keySettings) {
        // A null map leaves the control tile unchanged.
        if (keySettings != null) {
            Integer keyOne = keySettings.get(1);
            Integer keyTwo = keySettings.get(2);
            Integer keyFive = keySettings.get(5);
            Integer keySix = keySettings.get(6);
            // A key pair counts as simple only when both keys are present and both are 0; a
            // missing key makes that pair not count.
            boolean firstPairSimple = false;
            if (keyOne != null && keyFive != null) {
                firstPairSimple = keyOne == 0 && keyFive == 0;
            }
            // Either pair (1 and 5, or 2 and 6) being simple gives "简易模式". For example, {1:0, 5:0,
            // 2:3, 6:3} is simple through the first pair; {1:0, 5:2} with 2 and 6 absent falls to
            // "全能操控".
            if ((keyTwo != null && keySix != null && (keyTwo == 0 && keySix == 0)) || firstPairSimple == true) {
                binding.ivAllControl.setImageDrawable(getResources().getDrawable(R.mipmap.ic_f040_jiandan_control));
                binding.tvAllControl.setText("简易模式");
            } else {
                binding.ivAllControl.setImageDrawable(getResources().getDrawable(R.mipmap.ic_f40_all_control_open));
                binding.tvAllControl.setText("全能操控");
            }
        }
    }

    /**
     * 记录发现的设备地址，未连接时开始扫描并倒计时
     */
    private void onDeviceFound(BluetoothDevice btDevice) {
        LogUtils.d(TAG, "run: " + btDevice);
        // Stored before the layout check, so a click can always connect to the latest found
        // address even when no scan starts.
        deviceAddress=btDevice.getAddress();
        // A fresh scan plus countdown starts only while the connected layout is hidden; without
        // location services enabled, it stops after the GPS prompt.
        if(binding.backScrollView.getVisibility()==View.GONE){
            if (!checkGpsEnabled()) {
                return;
            }
            scannerViewModel.getScannerRepository().startScan(40);
            startCountDown();
        }
    }

    /**
     * 设备连接状态变化
     *
     * @param state 设备连接状态
     */
    private void onConnectionStateChanged(Integer state) {
        LogUtils.d("state=" + state);
        if (state != null) {
            // A null state keeps the previous one, but the page is still re-evaluated.
            connectionState = state;
        }
        setPageState();
    }

    /**
     * 按连接状态切换已连接与未连接布局
     */
    public void setPageState() {
        // Connected needs both conditions; if either the state or the product id observer has not
        // yet delivered a matching value, the scan layout stays visible.
        boolean isCon = connectionState == 6 && productId == F40MainFragment.HEADSET_ID;
        if (isCon) {
            LogUtils.d(TAG, getContext().getClass() + "");
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("isLog", "40");
            // Sent on every evaluation that finds the device connected, so repeated state or PID
            // updates each log another analytics event.
            MobclickAgent.onEventValue(getContext(), "38029", hashMap, 0);
        }
        // The two layouts are always set opposite to each other, so exactly one of them is
        // visible.
        binding.layoutScan.setVisibility(isCon ? View.GONE : View.VISIBLE);
        binding.backScrollView.setVisibility(isCon ? View.VISIBLE : View.GONE);
    }

    private void startScan() {
        LogUtils.d(TAG, "startScan: ");
        // Looks for a device only when scan and connect permissions, location permission and
        // Bluetooth are all available; otherwise nothing starts and deviceAddress stays as it was.
        if (ToastHelper.isBluetoothScanAndConnectPermissionsGranted(getContext())
        && ToastHelper.isLocationPermissionsGranted(requireActivity())
        && ToastHelper.isBleEnabled()) {
            BluetoothHelper.newIsContendFiil(getContext(), device->onDeviceFound(device));
        }

    }

    /**
     * 按屏幕宽度调整三个电量视图的尺寸
     */
    private void adjustBatteryViewSizes() {
        // Splits the screen width into three squares after four 12 dp margins and two 9 dp gaps.
        // For example, a 1080 px screen where 12 dp is 36 px and 9 dp is 27 px gives (1080 − 144 −
        // 54) / 3 = 294 px per side.
        int bodyWidth = (DensityUtils.getScreenWidth(requireContext()) - DensityUtils.dp2px(requireContext(), 12) * 4 - DensityUtils.dp2px(requireContext()
                , 9) * 2) / 3;

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.cvLeftHeadset.getLayoutParams();
        lp.width = bodyWidth;
        lp.height = bodyWidth;
        binding.cvLeftHeadset.setLayoutParams(lp);
        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) binding.cvRightHeadset.getLayoutParams();
        lp2.width = bodyWidth;
        lp2.height = bodyWidth;
        binding.cvRightHeadset.setLayoutParams(lp2);
        ConstraintLayout.LayoutParams lp3 = (ConstraintLayout.LayoutParams) binding.cvElectricityBox.getLayoutParams();
        lp3.width = bodyWidth;
        lp3.height = bodyWidth;
        binding.cvElectricityBox.setLayoutParams(lp3);
        binding.tvHeadsetHint.setText("点击连接Nimbus Band");
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="主页数据传递 数据更新">

    /**
     * 设备电量更新，缺少的部分按未连接显示
     */
    public void onReceiveDevicePower(DevicePower power) {
        // A null snapshot changes nothing; a missing component is passed as -1, which shows that
        // gauge as not connected.
        LogUtils.d("onReceiveDevicePower: power" + power);
        if (power == null) {
            return;
        }
        DeviceComponentPower leftPower = power.getLeftSidePower();
        updateLeftBattery(leftPower != null ? leftPower.getPowerLevel() : -1);
        DeviceComponentPower rightPower = power.getRightSidePower();
        updateRightBattery(rightPower != null ? rightPower.getPowerLevel() : -1);
        DeviceComponentPower casePower = power.getCasePower();
        updateCaseBattery(casePower != null ? casePower.getPowerLevel() : -1);
    }

    /**
     * 刷新图片
     */
    public void setImage() {
        LogUtils.d(TAG,"v1:"+firmwareMajor);
        if(binding==null){
            return;
        }
        // An even firmwareMajor selects the _leke case art and shows the animated ivLkGif; an odd
        // value hides it but keeps its space (INVISIBLE, not GONE).
        binding.ivF40Box.setImageDrawable(getResources().getDrawable(firmwareMajor % 2 == 0 ? R.drawable.ic_f40_charging_box_leke : R.drawable.ic_f40_charging_box));
        binding.ivLkGif.setVisibility(firmwareMajor % 2 == 0 ? View.VISIBLE : View.INVISIBLE);
        if (firmwareMajor % 2 == 0) {
            // The GIF is loaded only in the even case, so the hidden view is not given an image.
            Glide.with(requireContext()).asGif().load(R.drawable.leke_icon).into(binding.ivLkGif);
        }
    }

    /**
     * 新连接设备信息,各项都要重新显示
     *
     * @param activeDevice
     */
    public void showActiveDeviceInfo(ABDevice activeDevice) {
        // Null input is ignored; any device that is not an EarBudsDevice resets all three gauges
        // to the not-connected display.
        if (activeDevice == null) {
            return;
        }
        if (activeDevice instanceof EarBudsDevice) {
            LogUtils.d("showActiveDeviceInfo = " + ((EarBudsDevice) activeDevice).getBtDevice() + ", " + activeDevice.getBleName());
            updateEarBuds((EarBudsDevice) activeDevice);
        } else {
            //没连接
            updateLeftBattery(-1);
            updateRightBattery(-1);
            updateCaseBattery(-1);
        }
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="UI事件响应">

    /**
     * 点击后停止倒计时，并交由回调连接设备
     */
    private void onBluetoothClick(View view) {
        // Without location services the click only shows the GPS prompt and connects nothing.
        if (!checkGpsEnabled()) {
            return;
        }
        // Cancels the countdown so it does not stop a scan that the connection attempt may depend
        // on.
        if(countDownTimer!=null){
            countDownTimer.cancel();
        }
        // Looks up the callback from the parent fragment only once; after that the stored
        // reference is reused.
        if (callback == null && getParentFragment() instanceof BluetoothAddressListener) {
            callback = (BluetoothAddressListener) getParentFragment();
        }
        if (callback == null) return;
        // Passes whatever deviceAddress holds at that moment, even if no device has been found
        // yet.
        callback.deviceBluetooth(deviceAddress);
    }

    /**
     * 扫描结果中找到目标地址时停止扫描并绑定设备
     *
     * @param scannerLiveData
     */
    private void onScanResults(ScannerLiveData scannerLiveData) {
        // Bonds the first device whose address equals the last found address; stopping the scan
        // and the timer first means the countdown cannot end the scan afterwards.
        LogUtils.d(TAG, "setupDeviceStatus: " + scannerLiveData.getDevices());
        for (ABDevice device : scannerLiveData.getDevices()) {
            if (deviceAddress.equals(device.getAddress())) {
                scannerViewModel.getScannerRepository().stopScan();
                if(countDownTimer!=null){
                    countDownTimer.cancel();
                }
                sharedViewModel.getDeviceRepository().bondDevice(device);
                // stopScan cleared the list being iterated
                break;
            }
        }
    }
// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="固件获取更新">

    void clickUpdateFirmware() {
        // Does nothing when disconnected or when only one earbud is connected; firmware updates
        // need both ears.
        if (isDisconnectedOrSingle()) {
            return;
        }
        ABDevice leftDevice = sharedViewModel.getActiveDevice().getValue();
        if (leftDevice != null) {
            // A missing query result, an update flag other than 1 and an empty download URL all
            // produce the same "已经是最新固件" toast.
            if(this.firmwareInfo==null){
                ToastHelper.showToast(getContext(),"已经是最新固件");
                LogUtils.d(TAG, "clickUpdateFirmware: 固件网络请求失败,40");
            }else {
                if(this.firmwareInfo.getUpdateFlag()!=1){
                    ToastHelper.showToast(getContext(),"已经是最新固件");
                    LogUtils.d(TAG, "clickUpdateFirmware: updateFlag不为1,40");
                    return;
                }
                if(this.firmwareInfo.getDownloadUrl().length()==0){
                    ToastHelper.showToast(getContext(),"已经是最新固件");
                    LogUtils.d(TAG, "clickUpdateFirmware: url长度为空,40");
                    return;
                }
                // The local file name is the text after the URL's last slash, under the storage
                // root. For example, ".../fw/a.bin" becomes root + "a.bin", the same path
                // downloadFile writes to.
                String path = StorageUtils.getFileRoot() + this.firmwareInfo.getDownloadUrl().substring(this.firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
                File file = new File(path);
                // Opens the OTA screen only for a file that is already downloaded; without it, the
                // click is only logged.
                if (file.exists()) {
                    LogUtils.d(TAG, "clickUpdateFirmware: 文件存在,40" );
                    Intent otaIntent = new Intent(getContext(), OtaActivity.class);
                    otaIntent.putExtra("firmware_path", path);
                    otaIntent.putExtra("description", firmwareInfo.getDescription());
                    otaIntent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                    startActivity(otaIntent);
                }else {
                    LogUtils.d(TAG, "clickUpdateFirmware: 没有文件,40" );
                }
            }
        } else {
            ToastHelper.showToast(getContext(), R.string.ota_device_not_connected);
        }
    }

    private void showUpdateDialog() {

        // The positive button opens the update flow; the negative button turns off future update
        // checks by setting SHOW_OTA_KEY.
        F40DialogFragment dialog = new F40DialogFragment("发现新固件", "Nimbus Band 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");
        dialog.setPositiveButton("查看更新").setNegativeButton("不再提醒");
        dialog.setOnClickListener(new F40DialogFragment.ButtonClickListener() {
            @Override
            public void quedingClick() {
                clickUpdateFirmware();
                dialog.dismiss();
            }

            @Override
            public void cancelClick() {
                SpUtils.setBoolean(FiilApplication.instance, SHOW_OTA_KEY, true);
                dialog.dismiss();
            }
        });
        // Shown through the activity's fragment manager, so the dialog is not tied to this child
        // fragment's own manager.
        dialog.show(getActivity().getSupportFragmentManager(), "ota");
    }

    /**
     * 下载固件
     *
     * @param url
     */
    public void downloadFile(String url) {
        // Null or empty URLs are skipped, so no dialog and no download happen.
        if (url == null || url.length() == 0) {
            LogUtils.d(TAG, "downloadFile: 固件url位空,40");
            return;
        }
        String path = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
        LogUtils.d(TAG, "path: " + path);
        // A local file whose size equals the reported file size counts as complete, so the dialog
        // is shown without downloading again; a partial or missing file is downloaded again.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path),40);
            showUpdateDialog();
            return;
        }
        // mkdirs returns false when the folder already exists, so the logged value only shows
        // whether a folder was created.
        boolean paths = new File(StorageUtils.getFileRoot()).mkdirs();
        LogUtils.d(TAG, "downloadFile: 创建文件: " + paths,40);
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败",40);
            }

            @Override
            public void onResponse(InputStream isy) {
                LogUtils.d(TAG, "onResponse: 固件请求成功",40);
                // The dialog appears only if the stream was written to the file; it is moved to
                // the UI thread because the callback may run on another thread.
                if (HttpUtils.readStream(isy, new File(path))) {
                    ThreadUtils.runOnUiThread(()->{
                        onDownloaded();
                    });
                }
            }

            private void onDownloaded() {
                // Any exception while showing the dialog, for example when the fragment is no
                // longer attached, is printed and dropped.
                try {
                    showUpdateDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取固件最新版本
     */
    void checkFirmwareUpdate(String version) {
        // The dotted version string from showFirmwareVersion is appended as the version parameter;
        // a failed request is only logged and firmwareInfo stays as it was.
        HttpUtils.networkingGet("https://firmware-service.example/headset/firmware/upgrade?headsetModel=F040&language=cn&version=" + version, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败",40);
            }

            @Override
            public void onResponse(String response) {
                // Parsing and UI work go to the UI thread, because handleResponse shows toasts and
                // may open the dialog.
                ThreadUtils.runOnUiThread(() -> handleResponse(response));
            }

            private void handleResponse(String json) {
                try {
                    JSONObject json1 = JSON.parseObject(json);
                    // The service's code field is compared as text; any other code shows the
                    // service message as a toast.
                    if ("200".equals(json1.getString("code"))) {
                        firmwareInfo = JSON.parseObject(json1.getString("data"), UpdateInfo.class);
                        // A download starts only when the update flag is 1; any other flag leaves
                        // firmwareInfo set, but nothing more happens.
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(getContext(), json1.getString("msg"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "服务器忙: 数据异常");
                }
            }
        });
    }

// </editor-fold>

// <editor-fold defaultstate="collapsed" desc="工具方法">

    /**
     * 是否连接了
     */
    public boolean isConnect() {
        // Connection status comes only from an F40MainFragment parent; any other host counts as
        // not connected.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F40MainFragment) {
            return ((F40MainFragment) parentFragment).checkConnect();
        }
        return false;
    }

    /**
     * 是否单耳
     */
    public boolean isSingleConnect() {
        // Also returns false when the parent is not F40MainFragment, so single-ear mode is then
        // never reported.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F40MainFragment) {
            return ((F40MainFragment) parentFragment).isSingleHeader();
        }
        return false;
    }

    private boolean isDisconnectedOrSingle(){
        return !isConnect() || isSingleConnect();
    }

    /**
     * 检测gps是否启用
     */
    boolean checkGpsEnabled() {
        // When location is off, it shows a prompt to open the location settings and returns false
        // at once; the caller must be triggered again after the user enables it.
        if (!StorageUtils.isGPSOpen(getContext())) {
            LogUtils.d(TAG, "未开启gps定位",40);
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle(null).setMessage("搜索蓝牙设备需要开启位置服务").setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent permissionIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(permissionIntent);
                }
            }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 倒计时8秒结束后，手动停止扫描
     */
    void startCountDown() {
        // Runs for 8000 ms and ticks every 1000 ms only to log the remaining seconds; onFinish
        // stops the scan unless onScanResults or a click cancelled the timer first.
        countDownTimer = new CountDownTimer(8 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                DebugLog.d("seconds remaining: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                DebugLog.d("结束");
                scannerViewModel.getScannerRepository().stopScan();
            }
        }.start();
    }

// </editor-fold>
}

/*
 * Shows the battery levels, modes and connection state of a wireless headset, and drives
 * connecting to it and updating its firmware. onCreateView builds the view binding first and then
 * registers observers on SharedViewModel LiveData; each observer feeds a setter that redraws part
 * of the screen. Connecting starts in connectHeadset: it checks Bluetooth support, the adapter and
 * runtime permissions, asks the system for an already connected device, and bonds it through the
 * shared device repository. When the firmware version arrives, an HTTP check stores firmwareInfo,
 * downloads the image, offers a dialog, and finally starts F041OtaActivity with the saved file.
 * setPageState switches between the scan layout and the device page whenever the connection state
 * or product id changes.
 */
package com.mitenia.main.f041.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.turbonet.base.ThreadUtils;
import com.galvozo.devicemanager.f39.request.F39DeviceInfoRequest;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeaconV2;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.application.FiilApplication;
import com.mitenia.f002.MainActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.FragmentF041ElectricityBinding;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.bluetooth.listeners.BluetoothAddressListener;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.main.scanner.viewmodels.ScannerLiveData;
import com.mitenia.main.scanner.viewmodels.ScannerViewModel;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f041.activity.F041OtaActivity;
import com.mitenia.main.f041.dialogfragment.FIILDialogFragment;
import com.mitenia.main.f041.dialogfragment.model.MafModel;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.BluetoothHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.utils.ContextUtil;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hilt-injected fragment that also acts as the EasyPermissions callback, so permission results
 * requested in checkBluetoothPermissions come back to onPermissionsGranted or onPermissionsDenied.
 */
@AndroidEntryPoint
public class F041ElectricityFragment extends BaseFragment2 implements EasyPermissions.PermissionCallbacks {

    /**
     * Log tag used by most LogUtils calls in this fragment.
     */
    public static final String TAG = "F041ElectricityFragment";
    /**
     * View binding set in onCreateView; it is null before that, which is why the battery setters
     * return early when it is missing.
     */
    private FragmentF041ElectricityBinding binding;
    /**
     * Listener that receives the chosen address in onConnectClick; when the no-arg constructor was
     * used it is filled lazily from the parent fragment.
     */
    private BluetoothAddressListener callback;
    /**
     * Last update description parsed by checkFirmwareUpdate; downloadFile and clickUpdateFirmware
     * read it, and null means no update has been found.
     */
    UpdateInfo                 firmwareInfo;
    /**
     * Shared placeholder text used for labels, titles and dialog buttons throughout this class.
     */
    private static final String EMPTY_TEXT         = "";
    /**
     * Labels indexed by the work-mode byte in setWorkMode; its length of two limits which values
     * are shown.
     */
    private final        String[] workModeNames      = {
            EMPTY_TEXT,
            EMPTY_TEXT
    };
    /**
     * Labels indexed by the multipoint byte in setMultipleState; values at or above its length
     * leave the label unchanged.
     */
    private final String[] multipleStateNames = {
            EMPTY_TEXT,
            EMPTY_TEXT
    };
    /**
     * Chooses the half-in-ear headset images in setLeftBattery and setRightBattery; set from the
     * half-in-ear LiveData, where only the value 1 makes it true.
     */
    private boolean halfInEarMode = false;
    /**
     * Taken from the second byte of the PID array in showProductId; setPageState compares it with
     * 41.
     */
    private int productId = 0;
    /**
     * Last non-null connection state; setPageState shows the device page only when it equals 6.
     */
    private Integer          connectionState = 0;
    private SharedViewModel  sharedViewModel;
    private ScannerViewModel scannerViewModel;
    /**
     * Runtime permissions needed for Bluetooth on Android 12 and later; checked and requested in
     * checkBluetoothPermissions.
     */
    String[] permissions         = {
            "android.permission.BLUETOOTH_SCAN",
            "android.permission.BLUETOOTH_CONNECT"
    };
    /**
     * Request code used when asking for permissions; onRequestPermissionsResult forwards only
     * results carrying this code.
     */
    int permissionRequestCode = 10001;
    /**
     * Limits a BLE scan to eight seconds; cancelled when the target is found, when the user taps
     * connect, and in onDestroy.
     */
    CountDownTimer scanTimer;
    /**
     * Address of the device found by onDeviceFound; onScanResults matches scan results against it
     * and onConnectClick reports it, possibly still empty.
     */
    String         deviceAddress = "";

    public F041ElectricityFragment() {
    }

    /**
     * Constructor that stores the address listener directly, so onConnectClick does not need to
     * look it up from the parent fragment.
     */
    @SuppressLint("ValidFragment")
    public F041ElectricityFragment(int productId, BluetoothAddressListener callback) {
        this.callback = callback;
    }

    /**
     * Runs for every scan update; walks the found devices and acts only on the one whose address
     * equals deviceAddress, so an empty address never matches a real device.
     */
    private void onScanResults(ScannerLiveData scannerLiveData) {
        LogUtils.d(TAG, "setupDeviceStatus: " + scannerLiveData.getDevices(), 2);
        for (ABDevice device : scannerLiveData.getDevices()) {
            if (!deviceAddress.equals(device.getAddress())) {
                continue;
            }
            // Scanning and the timeout timer are both stopped before bonding, so onFinish cannot
            // stop a later scan and no further results arrive for this device.
            scannerViewModel.getScannerRepository()
                            .stopScan();
            if (this.scanTimer != null) {
                this.scanTimer.cancel();
            }
            sharedViewModel.getDeviceRepository()
                           .bondDevice(device);
            // stopScan cleared the list being iterated
            break;
        }
    }

    /**
     * Tap handler for the connect view: requires location services, stops any running scan timer,
     * then hands deviceAddress to the listener.
     */
    private void onConnectClick(View v) {
        if (!checkGpsEnabled()) {
            return;
        }
        if (this.scanTimer != null) {
            this.scanTimer.cancel();
        }
        // When no listener was passed in, the parent fragment is used if it implements
        // BluetoothAddressListener; if neither exists the tap does nothing.
        if (callback == null && getParentFragment() instanceof BluetoothAddressListener) {
            callback = (BluetoothAddressListener) getParentFragment();
        }
        if (callback == null) return;
        callback.deviceBluetooth(deviceAddress);
    }

    /**
     * Receives the system's currently connected headset from connectHeadset; a device is bonded
     * through sppConnect, and null means none is connected, so the user is asked to connect it in
     * the system Bluetooth settings.
     */
    private void handleConnectedDevice(BluetoothDevice bluetoothDevice) {
        if (bluetoothDevice != null) {
            LogUtils.d(TAG, "sppAutoConnect: " + "连接: " + bluetoothDevice, 2);
            sppConnect(bluetoothDevice);
        } else {
            // The dialog button opens the system Bluetooth settings; failing to start that screen
            // is caught and only printed, so the dialog never crashes the fragment.
            new AlertDialog.Builder(getContext()).setTitle(EMPTY_TEXT)
                                                 .setMessage("请前往手机蓝牙设置界面, 连接设备")
                                                 .setPositiveButton(
                                                         EMPTY_TEXT, new DialogInterface.OnClickListener() {
                                                             @Override
                                                             public void onClick(DialogInterface dialog, int which) {
                                                                 try {
                                                                     Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                                                                     startActivity(intent);
                                                                 } catch (Exception e) {
                                                                     e.printStackTrace();
                                                                 }
                                                             }
                                                         })
                                                 .create()
                                                 .show();
        }
    }

    /**
     * Handles a device reported by the system Bluetooth lookup; the address is stored first, so a
     * later tap or scan match can use it even when no scan is started.
     */
    private void onDeviceFound(BluetoothDevice bluetoothDevice) {
        LogUtils.d(TAG, "startScan: " + "系统蓝牙的设备: " + bluetoothDevice, 2);
        deviceAddress = bluetoothDevice.getAddress();
        // A visible device page means the headset is already shown as connected, so no scan is
        // started.
        if (binding.backScrollView.getVisibility() != View.GONE) {
            return;
        }
        // BLE scanning on this path needs location services; checkGpsEnabled shows its own dialog
        // and the scan is skipped.
        if (!checkGpsEnabled()) {
            return;
        }
        // Starts the repository scan with 41 and the eight-second timeout; onScanResults stops
        // both once the stored address appears.
        LogUtils.d(TAG, EMPTY_TEXT, 2);
        scannerViewModel.getScannerRepository()
                        .startScan(41);
        startScanTimer();
    }

    /**
     * Maps the noise-control byte to an icon and label: 0 to 4 each pick a drawable, other values
     * keep the current ones, and null returns before any request.
     */
    private void setAncMode(Byte mafState) {
        if (mafState == null) {
            return;
        }
        LogUtils.d(TAG, "mafState: " + mafState);
        switch (mafState) {
            case 0:
                binding.ivNightRunning.setImageResource(R.drawable.f041_maf_off);
                binding.tvNightRunning.setText(EMPTY_TEXT);
                break;
            case 1:
                binding.ivNightRunning.setImageResource(R.drawable.fiil_cc_pro2_noise);
                binding.tvNightRunning.setText(EMPTY_TEXT);
                break;
            case 2:
                binding.ivNightRunning.setImageResource(R.drawable.fiil_cc_pro2_open);
                binding.tvNightRunning.setText(EMPTY_TEXT);
                break;
            case 3:
                binding.ivNightRunning.setImageResource(R.drawable.fiil_cc_pro2_listen);
                binding.tvNightRunning.setText(EMPTY_TEXT);
                break;
            case 4:
                binding.ivNightRunning.setImageResource(R.drawable.fiil_cc_pro2_wind);
                binding.tvNightRunning.setText(EMPTY_TEXT);
                break;
            default:
                break;
        }
        // After a non-null mode, device power is requested again; setLeftBattery and
        // setRightBattery choose their time estimates from the tvNightRunning text, so fresh power
        // values let them pick again with the new label.
        F39DeviceInfoRequest deviceInfoRequest = new F39DeviceInfoRequest();
        deviceInfoRequest.requireDevicePower();
        sharedViewModel.sendRequest(deviceInfoRequest, new ResultCallback() {
            @Override
            public void onComplete(boolean isSuccessful) {
                LogUtils.d(TAG, "onComplete: " + isSuccessful);
            }

            @Override
            public void onTimeout() {

            }
        });
    }



    /**
     * Returns true at once below Android 12, where these runtime permissions do not exist;
     * otherwise it requests the missing ones and returns false, and the answer arrives later
     * through onPermissionsGranted or onPermissionsDenied.
     */
    private Boolean checkBluetoothPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        if (EasyPermissions.hasPermissions(FiilApplication.appContext, permissions)) {
            return true;
        }
        EasyPermissions.requestPermissions(this, "蓝牙通信需要蓝牙权限, 如不授权该权限将无法正常使用", permissionRequestCode, permissions);
        return false;
    }

    /**
     * A null state keeps the previous value, but the page state is still recomputed.
     */
    private void onConnectionStateChanged(Integer state) {
        LogUtils.d(TAG, "onDeviceConnectionStateChanged=" + state);
        if (state != null) {
            connectionState = state;
        }
        setPageState();
    }

    /**
     * Fills the title and music-time hint in ten-point bands: 91 and up gives about 4.5 hours,
     * then 4, 3.5, 3, 2.5, 2, 1.5, 1 and 0.5 hours down to 11. For example 85 passes the 71 test,
     * fails 91, meets 81 and shows about 4 hours; 10 or less, including -1, writes EMPTY_TEXT to
     * both views.
     */
    private void updateBatteryTextWithMusic(TextView tvTitle, TextView tvSubtitle, int percent) {
        if (percent >= 71) {
            tvTitle.setText(EMPTY_TEXT);
            if (percent >= 91) {
                tvSubtitle.setText("大约4.5小时音乐");
            } else if (percent >= 81) {
                tvSubtitle.setText("大约4小时音乐");
            } else {
                tvSubtitle.setText("大约3.5小时音乐");
            }
        } else if (percent >= 41) {
            tvTitle.setText(EMPTY_TEXT);
            if (percent >= 61) {
                tvSubtitle.setText("大约3小时音乐");
            } else if (percent >= 51) {
                tvSubtitle.setText("大约2.5小时音乐");
            } else {
                tvSubtitle.setText("大约2小时音乐");
            }
        } else if (percent >= 11) {
            tvTitle.setText(EMPTY_TEXT);
            if (percent >= 31) {
                tvSubtitle.setText("大约1.5小时音乐");
            } else if (percent >= 21) {
                tvSubtitle.setText("大约1小时音乐");
            } else {
                tvSubtitle.setText("大约0.5小时音乐");
            }
        } else if (percent > 0) {
            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        } else {
            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        }

        LogUtils.d(TAG, percent + "%", 2);
    }

    /**
     * Draws the case battery: the bar gets the percentage as a fraction, so 60 becomes 0.6, and
     * the case image is always the same.
     */
    private void setCaseBattery(int batteryPercentage) {
        if (binding == null) {
            return;
        }
        binding.vElectricityBox.setValue(batteryPercentage / 100d);
        binding.ivElectricityBox.setImageDrawable(getResources().getDrawable(R.mipmap.f041_box));
        updateCaseBatteryText(binding.tvElectricityBoxElectricity, binding.tvElectricityBoxUserTime, batteryPercentage);
    }
    /**
     * Picks a case band at 75, 48, 21 and above 0, or the rest; each band writes EMPTY_TEXT to
     * both views, so only the log shows the percentage.
     */
    private void updateCaseBatteryText(TextView tvTitle, TextView tvSubtitle, int batteryPercentage) {

        if (batteryPercentage >= 75) {
            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        } else if (batteryPercentage >= 48) {

            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        } else if (batteryPercentage >= 21) {

            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        } else if (batteryPercentage > 0) {

            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        } else {

            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        }

        LogUtils.d(TAG, batteryPercentage + "%", 2);

    }

    /**
     * Draws the left bud: the bar fraction, then an image chosen by half-in-ear mode and by
     * whether the level is positive, then the usage text.
     */
    private void setLeftBattery(int batteryPercentage) {
        if (binding == null) {
            return;
        }
        binding.vLeftElectricity.setValue(batteryPercentage / 100d);
        // A level of 0 or below, including the -1 used when the side is missing, selects the
        // disconnected variant of the image.
        if (halfInEarMode) {
            binding.ivLeftHeadset.setImageDrawable(getResources().getDrawable(batteryPercentage <= 0 ? R.mipmap.f041_left_headset_half_disconnect : R.mipmap.f041_left_headset_half));
        } else {
            binding.ivLeftHeadset.setImageDrawable(getResources().getDrawable(batteryPercentage <= 0 ? R.mipmap.f041_left_headset_disconnect : R.mipmap.f041_left_headset));
        }
        // The estimate table depends on the ANC label text: when it equals EMPTY_TEXT the longer
        // estimates of updateBatteryTextAlt are used, otherwise the shorter ones of
        // updateBatteryTextWithMusic.
        if (EMPTY_TEXT.equals(binding.tvNightRunning.getText())) {
            updateBatteryTextAlt(binding.tvLeftHeadsetElect, binding.tvLeftHeadsetUserTime, batteryPercentage);
        } else {
            updateBatteryTextWithMusic(binding.tvLeftHeadsetElect, binding.tvLeftHeadsetUserTime, batteryPercentage);
        }
    }

    /**
     * Updates the multipoint label and icon; null clears the label, and both null and 0 show the
     * closed icon.
     */
    private void setMultipleState(Byte multipleState) {
        LogUtils.d("getDeviceMultiplePair--> value=" + multipleState);
        // Null is treated as 0 for the icon, while the label branch below still checks the
        // original object.
        byte value = multipleState == null ? 0 : multipleState.byteValue();
        if (multipleState == null) {
            binding.tvMultipointConnect.setText(EMPTY_TEXT);
        } else if (multipleState < multipleStateNames.length) {
            binding.tvMultipointConnect.setText(multipleStateNames[multipleState]);
        }
        binding.ivMultipointConnect.setImageDrawable(getResources().getDrawable(value == 0 ? R.mipmap.ic_f041_multipoint_close : R.mipmap.ic_f041_multipoint_open));
    }

    /**
     * Same band layout as updateBatteryTextWithMusic but with longer estimates: 91 and up about
     * 6.5 hours, then 6, 5, 4.5, 4, 3, 2.5, 2 and 1, and 1 to 10 about 0.5 hours. For example 45
     * fails 71, meets 41, fails 51 and shows about 3 hours; 0 or below writes EMPTY_TEXT.
     */
    private void updateBatteryTextAlt(TextView tvTitle, TextView tvSubtitle, int percent) {
        if (percent >= 71) {
            tvTitle.setText(EMPTY_TEXT);
            if (percent >= 91) {
                tvSubtitle.setText("大约6.5小时音乐");
            } else if (percent >= 81) {
                tvSubtitle.setText("大约6小时音乐");
            } else {
                tvSubtitle.setText("大约5小时音乐");
            }
        } else if (percent >= 41) {
            tvTitle.setText(EMPTY_TEXT);
            if (percent >= 61) {
                tvSubtitle.setText("大约4.5小时音乐");
            } else if (percent >= 51) {
                tvSubtitle.setText("大约4小时音乐");
            } else {
                tvSubtitle.setText("大约3小时音乐");
            }
        } else if (percent >= 11) {
            tvTitle.setText(EMPTY_TEXT);
            if (percent >= 31) {
                tvSubtitle.setText("大约2.5小时音乐");
            } else if (percent >= 21) {
                tvSubtitle.setText("大约2小时音乐");
            } else {
                tvSubtitle.setText("大约1小时音乐");
            }
        } else if (percent > 0) {
            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText("大约0.5小时音乐");
        } else {
            tvTitle.setText(EMPTY_TEXT);
            tvSubtitle.setText(EMPTY_TEXT);
        }

        LogUtils.d(TAG, percent + "%", 2);

    }

    /**
     * Mirror of setLeftBattery for the right bud, with the same image and text rules.
     */
    private void setRightBattery(int batteryPercentage) {
        if (binding == null) {
            return;
        }
        binding.vRightElectricity.setValue(batteryPercentage / 100d);
        if (halfInEarMode) {
            binding.ivRightHeadset.setImageDrawable(getResources().getDrawable(batteryPercentage <= 0 ? R.mipmap.f041_right_headset_half_disconnect : R.mipmap.f041_right_headset_half));
        } else {
            binding.ivRightHeadset.setImageDrawable(getResources().getDrawable(batteryPercentage <= 0 ? R.mipmap.f041_right_headset_disconnect : R.mipmap.f041_right_headset));
        }
        if (EMPTY_TEXT.equals(binding.tvNightRunning.getText())) {
            updateBatteryTextAlt(binding.tvRightHeadsetElect, binding.tvRightHeadsetUserTime, batteryPercentage);
        } else {
            updateBatteryTextWithMusic(binding.tvRightHeadsetElect, binding.tvRightHeadsetUserTime, batteryPercentage);
        }
    }
    
    /**
     * Registers every LiveData observer with the view lifecycle owner, so callbacks stop when the
     * view is destroyed and the binding they touch exists while they run; it ends by starting the
     * connection attempt.
     */
    private void observeViewModels() {
        // 搜索结果观察
        scannerViewModel.getScannerRepository()
                        .getScannerResults()
                        .observe(getViewLifecycleOwner(), scannerLiveData -> onScanResults(scannerLiveData));

        // 共享ViewModel 连接状态观察
        sharedViewModel.getDeviceConnectionState()
                       .observe(getViewLifecycleOwner(), state -> onConnectionStateChanged(state));

        // 其他共享ViewModel的观察
        sharedViewModel.getDevicePID()
                       .observe(getViewLifecycleOwner(), pid -> showProductId(pid));

        // Firmware version is observed only while the stored preference flag is false; cancelling
        // the update dialog sets that flag, so later views skip the version check.
        if (!SpUtils.getBoolean(FiilApplication.instance, "")) {
            sharedViewModel.getDeviceFirmwareVersion()
                           .observe(getViewLifecycleOwner(),
                                    version -> showFirmwareVersion(version));
        }
        sharedViewModel.getDevicePower()
                       .observe(getViewLifecycleOwner(), this::onReceiveDevicePower);
        sharedViewModel.getDeviceHalfInEarMode()
                       .observe(getViewLifecycleOwner(), this::onHalfInEarModeChanged);
        sharedViewModel.getDeviceKeySettings()
                       .observe(getViewLifecycleOwner(),
                                map -> onKeySettingsChanged(map));
        sharedViewModel.getDeviceMultiple()
                       .observe(getViewLifecycleOwner(), this::setMultipleState);
        sharedViewModel.getDeviceWorkMode()
                       .observe(getViewLifecycleOwner(), this::setWorkMode);
        sharedViewModel.getDeviceAncMode()
                       .observe(getViewLifecycleOwner(), this::setAncMode);

        // 连接操作
        connectHeadset();
    }

    /**
     * Reads the three battery levels straight from the device object and redraws each part with
     * the same setters used for live power updates.
     */
    private void updateEarBudsBattery(@NonNull EarBudsDevice device) {
        setLeftBattery(device.getLeftBatteryLevel());
        setRightBattery(device.getRightBatteryLevel());
        setCaseBattery(device.getCaseBatteryLevel());
    }

    /**
     * Builds a dotted version string and starts the update check, but only while the parent
     * reports a connection; a null version does nothing.
     */
    private void showFirmwareVersion(Integer softVersion) {
        LogUtils.d(TAG, "showFirmwareVersion: " + softVersion, 41);
        if (!isConnect()) {
            LogUtils.d(TAG, "showFirmwareVersion: 未连接耳机");
            return;
        }
        if (softVersion != null) {

            String softVersionText = ((softVersion >> 24) & 0xff) + "." + ((softVersion >> 16) & 0xff) + "." + ((softVersion >> 8) & 0xff);
            softVersionText = softVersionText + "." + (softVersion & 0xFF);

            LogUtils.d(TAG, "showFirmwareVersion: " + softVersionText, 41);

            ((MainActivity) getActivity()).saveLog("40012", softVersionText);

            checkFirmwareUpdate(softVersionText);
        }
    }

    /**
     * Ignores null or arrays shorter than three bytes; for example {0, 41, 1} sets productId to 41
     * and may switch to the device page.
     */
    private void showProductId(byte[] pid) {
        LogUtils.d(TAG, "showPID: " + Arrays.toString(pid));
        if (pid == null) {
            return;
        }
        if (pid.length < 3) {
            return;
        }
        // The byte is sign-extended, so values above 127 become negative ids.
        productId = pid[1];
        setPageState();
    }

    /**
     * Returns a new array holding bt1 followed by bt2; both must be non-null, and merging two
     * empty arrays gives an empty array.
     */
    public static byte[] bytesMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Starts the system device lookup only when scan and connect permissions, location permission
     * and Bluetooth are all available; any missing one ends the method silently here.
     */
    private void startBluetoothScan() {
        LogUtils.d(TAG, "startScan: 进入搜索方法", 2);

        if (!ToastHelper.isBluetoothScanAndConnectPermissionsGranted(getContext())) {
            return;
        }
        if (!ToastHelper.isLocationPermissionsGranted(requireActivity())) {
            return;
        }
        if (!ToastHelper.isBleEnabled()) {
            return;
        }
        // Each device the helper reports goes to onDeviceFound, which stores its address and may
        // start a BLE scan.
        BluetoothHelper.newIsContendFiil(getContext(), device -> onDeviceFound(device));
    }

    /**
     * Shows the work-mode label and icon; 0 picks the low-delay music icon and 1 the game icon,
     * values of two or more change nothing, and null only clears the label.
     */
    private void setWorkMode(Byte workMode) {
        if (workMode == null) {
            binding.tvHeadsetMode.setText(EMPTY_TEXT);
        } else if (workMode < workModeNames.length) {
            String gameModeText = workModeNames[workMode];
            binding.tvHeadsetMode.setText(gameModeText);
            binding.ivGameMode.setImageDrawable(getResources().getDrawable(workMode == 0 ? R.mipmap.ic_f041_low_delay_music : R.mipmap.ic_f041_game_open));
        }
    }

    /**
     * Only the connect view gets a click handler here.
     */
    private void initListener() {
        binding.avElc.setOnClickListener(v -> {
            onConnectClick(v);
        });
    }

    /**
     * Runs the update flow in order: the headset must be connected and not single-sided, a device
     * must be active, firmwareInfo must exist with updateFlag 1 and a non-empty URL, and the image
     * must already be on disk.
     */
    private void clickUpdateFirmware() {
        if (isNotReady()) {
            return;
        }
        if (sharedViewModel.getActiveDevice()
                           .getValue() == null) {
            ToastUtils.showToast(getContext(), getString(R.string.ota_device_not_connected));
            return;
        }
        if (firmwareInfo == null) {
            ToastUtils.showToast(getContext(), "已经是最新固件");
            LogUtils.d(EMPTY_TEXT);

            return;
        }

        if (firmwareInfo.getUpdateFlag() != 1) {
            ToastUtils.showToast(getContext(), "已经是最新固件");
            LogUtils.d("clickUpdateFirmware: updateFlag不为1,41");
            return;
        }

        if (firmwareInfo.getDownloadUrl()
                        .length() == 0) {
            ToastUtils.showToast(getContext(), "已经是最新固件");
            LogUtils.d("clickUpdateFirmware: url长度为空,41");
            return;
        }
        // The local file name is the last URL segment appended to the storage root, so a URL
        // ending in /a/fw.bin maps to root + fw.bin, the same path downloadFile writes to; a URL
        // without a slash uses the whole URL.
        String filePath = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl()
                                                                   .substring(firmwareInfo.getDownloadUrl()
                                                                                          .lastIndexOf("/") + 1);
        // Only an existing file launches the OTA screen, passing its path, description and latest
        // version; otherwise the tap just logs.
        if (new File(filePath)
                .exists()) {
            LogUtils.d("clickUpdateFirmware: 文件存在,41");
            Intent intent = new Intent(getContext(), F041OtaActivity.class);
            intent.putExtra("firmware_path", filePath);
            intent.putExtra("description", firmwareInfo.getDescription());
            intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
            startActivity(intent);
        } else {
            LogUtils.d("clickUpdateFirmware: 没有文件,41");
        }
    }

    /**
     * Turns the MAC address into beacon bytes and bonds the headset: each colon-separated part is
     * parsed as hex, every byte is XORed, and the result becomes a DeviceBeaconV2 wrapped in an
     * EarBudsDevice.
     */
    private void sppConnect(BluetoothDevice device) {
        byte[] bytes;
        String humanAddress = device.getAddress();
        String[] addressArr = humanAddress.split(":");
        bytes = new byte[addressArr.length];
        for (int i = 0; i < addressArr.length; i++) {
            // For example the part 12 parses to 0x12; a part that is not hex makes parseInt throw
            // NumberFormatException.
            bytes[i] = (byte) (Integer.parseInt(addressArr[i], 16));
        }
        // XOR happens in place on the parsed array, so after this the bytes are no longer the
        // plain address.
        xorAddressBytes(bytes);
        byte[] data = new byte[0];

        data = bytesMerger(data, bytes);
        byte[] bytes2 = new byte[0];

        data = bytesMerger(data, bytes2);
        LogUtils.d(TAG, "sppConnect: " + Arrays.toString(data), 2);
        LogUtils.d(TAG, EMPTY_TEXT, 2);

        // Merging with two empty arrays leaves data equal to the XORed address bytes, so the
        // beacon is built from those six bytes alone.
        DeviceBeaconV2   beacon = new DeviceBeaconV2(data);
        EarBudsDevice    eardBus         = new EarBudsDevice(device, beacon);
        sharedViewModel.getDeviceRepository()
                       .bondDevice(eardBus);
    }

    /**
     * Flips the same bits in every byte in place; for example 0x12 ^ 0xAD = 0xBF, and running it
     * twice restores the input.
     */
    private void xorAddressBytes(byte[] address) {
        for (int i = 0; i < address.length; i++) {
            address[i] ^= (byte) 0xAD;
        }
    }

    /**
     * Offers the downloaded firmware; confirming runs clickUpdateFirmware, which launches the OTA
     * screen if the file exists.
     */
    private void showFirmwareUpdateDialog() {
        FIILDialogFragment dialog = new FIILDialogFragment("", "Acme Earbuds 存在固件更新。\n点击查看更新以检查升级信息或稍后去设置页查看。");

        dialog.setPositiveButton("").setNegativeButton("");

        dialog.setOnClickListener(new FIILDialogFragment.ActionListener() {
            @Override
            public void quedingClick(ArrayList<MafModel> models) {
                clickUpdateFirmware();
                dialog.dismiss();
            }

            // Cancelling stores the flag that observeViewModels reads, which stops future
            // firmware-version observation and therefore future checks.
            @Override
            public void cancelClick() {
                SpUtils.setBoolean(FiilApplication.instance, "", true);
                dialog.dismiss();
            }
        });

        // 显示 Dialog
        dialog.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Returns false when location services are off, after showing a non-blocking dialog whose
     * positive button opens location settings and whose cancel button does nothing; callers abort
     * their scan or connect step on false.
     */
    private boolean checkGpsEnabled() {
        if (!StorageUtils.isGPSOpen(getContext())) {
            LogUtils.d(TAG, EMPTY_TEXT, 41);
            new AlertDialog.Builder(getContext(), R.style.MyDialogStyle).setTitle(null)
                                                                        .setMessage("搜索蓝牙设备需要开启位置服务")
                                                                        .setPositiveButton(EMPTY_TEXT, new DialogInterface.OnClickListener() {
                                                                            @Override
                                                                            public void onClick(DialogInterface dialog, int which) {
                                                                                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                                                                                startActivity(intent);
                                                                            }
                                                                        })
                                                                        .setNegativeButton(
                                                                                R.string.T1X_MoreSetting_cancel,
                                                                                new DialogInterface.OnClickListener() {
                                                                                    @Override
                                                                                    public void onClick(DialogInterface dialog, int which) {}
                                                                                })
                                                                        .show();
            return false;
        }

        return true;
    }

    /**
     * Stores the half-in-ear flag and requests device power; the flag is read only when a battery
     * setter runs, so the images change when new power values arrive.
     */
    private void onHalfInEarModeChanged(Byte mode) {
        LogUtils.d(TAG, "halfInEarMode: " + mode);
        if (mode != null) {
            halfInEarMode = mode == 1;
            F39DeviceInfoRequest deviceInfoRequest = new F39DeviceInfoRequest();
            deviceInfoRequest.requireDevicePower();
            sharedViewModel.sendRequest(deviceInfoRequest, new ResultCallback() {
                @Override
                public void onComplete(boolean isSuccessful) {
                    LogUtils.d(TAG, "onComplete: " + isSuccessful);
                }

                @Override
                public void onTimeout() {

                }
            });
        }
    }

    private void resetStatusText() {
        binding.tvHeadsetHint.setText(EMPTY_TEXT);
    }

    /**
     * True when the parent reports no connection, or only one bud connected; either case blocks
     * the update flow.
     */
    private boolean isNotReady() {
        return !isConnect() || isSingleConnect();
    }

    /**
     * Reads the key settings map for keys 1, 2, 5 and 6; for example {1:0, 5:0, 2:3, 6:1} counts
     * as simple control because the left pair is all zero, while a missing key makes its side
     * fail.
     */
    private void onKeySettingsChanged(Map<Integer, Integer> data) {
        if (data == null)
            return;

        Integer leftDoubleTap     = data.get(1);
        Integer rightDoubleTap    = data.get(2);
        Integer leftDoubleClick   = data.get(5);
        Integer rightDoubleClick  = data.get(6);
        // Simple control when both keys of either side (1 and 5, or 2 and 6) are set to 0
        boolean isCompatibleModel = (leftDoubleTap != null && leftDoubleClick != null && leftDoubleTap == 0 && leftDoubleClick == 0)
                || (rightDoubleTap != null && rightDoubleClick != null && rightDoubleTap == 0 && rightDoubleClick == 0);
        // Icon chooses between the simple-control and full-control drawables; the label gets
        // EMPTY_TEXT in both cases.
        binding.ivAllControl.setImageDrawable(getResources().getDrawable(isCompatibleModel ? R.mipmap.ic_f041_jiandan_control : R.mipmap.ic_f041_all_control_open));
        binding.tvAllControl.setText(isCompatibleModel ? EMPTY_TEXT : EMPTY_TEXT);
    }

    /**
     * Sends the version string as a query parameter; only the response path does anything, and a
     * network failure is just logged.
     */
    void checkFirmwareUpdate(String softVersionText) {
        String url = "https://newservice.vendor.example/headset/firmware/upgrade?headsetModel=F041&language=cn&version=" + softVersionText;
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, EMPTY_TEXT, 41);
            }

            @Override
            public void onResponse(String json) {
                // Parsing and UI work run on the UI thread because the HTTP callback may not; any
                // exception inside, including a malformed body or a null field, becomes a toast
                // and a log line.
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(json);
                        String     code       = jsonObject.getString("code");
                        if ("200".equals(code)) {
                            // The parsed info is kept in firmwareInfo before downloading, because
                            // downloadFile compares its file size and clickUpdateFirmware reads
                            // its URL and flags later.
                            firmwareInfo = JSON.parseObject(jsonObject.getString("data"), UpdateInfo.class);
                            if (firmwareInfo.getUpdateFlag() == 1) {
                                downloadFile(firmwareInfo.getDownloadUrl());
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showToast(getContext(), msg);
                        }

                    } catch (Exception e) {
                        ToastUtils.showToast(getContext(), EMPTY_TEXT);
                        LogUtils.d(TAG, "onResponse: " + e.getMessage(), 2);
                    }
                });
            }
        });
    }

    /**
     * Entry point for connecting, called at the end of observeViewModels and again after
     * permissions are granted; it stops at the first unmet need: no Bluetooth hardware, adapter
     * off, or permissions still pending.
     */
    void connectHeadset() {
        LogUtils.d(TAG, "sppAutoConnect: ", 2);
        if (!BluetoothHelper.isExist()) {
            ToastUtils.showToast(getContext(), "手机不支持蓝牙");
            return;
        }
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            BluetoothHelper.openBlue(getContext());
            return;
        }
        // A false result means a request is in flight; onPermissionsGranted calls this method
        // again.
        if (checkBluetoothPermissions()) {
            if (isConnect()) {
                return;
            }
            BluetoothHelper.getConnectedFiil(getContext(), bluetoothDevice -> {
                handleConnectedDevice(bluetoothDevice);
            });
        }
    }

    /**
     * Downloads the firmware image into the storage root unless a file of the expected size is
     * already there; firmwareInfo must be set before calling, as checkFirmwareUpdate does.
     */
    public void downloadFile(String url) {
        if (url == null || url.length() == 0) {
            LogUtils.d("downloadFile: 固件url位空,41");
            return;
        }
        String filePath = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
        LogUtils.d(TAG, "path: " + filePath);

        // A file whose size equals the reported size is taken as complete, so the dialog is shown
        // without downloading again; any other size triggers a fresh download.
        if (FileUtils.getFileSize(filePath) == firmwareInfo.getFileSize()) {

            LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(filePath), 41);
            showFirmwareUpdateDialog();
            return;
        }

        // Creates the storage folder before the download writes into it; the log shows whether
        // mkdirs created it.
        LogUtils.d(TAG, "downloadFile: 创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(), 41);
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            private void showDialogAfterDownload() {
                try {
                    showFirmwareUpdateDialog();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d(TAG, "", 40);
            }

            @Override
            public void onResponse(InputStream is) {
                LogUtils.d(TAG, "onResponse: 固件请求成功", 40);
                // The dialog appears only if the stream was fully written to the file, and it is
                // posted to the UI thread because this callback may run elsewhere.
                if (HttpUtils.readStream(is, new File(filePath))) {
                    ThreadUtils.runOnUiThread(() -> {
                        showDialogAfterDownload();
                    });
                }
            }
        });
    }

    /**
     * Connection status comes from the parent F041MainFragment; under any other parent it is
     * always false.
     */
    public boolean isConnect() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F041MainFragment) {
            return ((F041MainFragment) parentFragment).checkConnect();
        }
        return false;
    }

    /**
     * Same delegation as isConnect for the single-bud state, defaulting to false.
     */
    public boolean isSingleConnect() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof F041MainFragment) {
            return ((F041MainFragment) parentFragment).isSingleHeader();
        }
        return false;
    }

    /**
     * Connects a given device without the system lookup; it returns quietly if Bluetooth is off or
     * already connected, and shows a progress dialog that setPageState dismisses once the device
     * page appears.
     */
    void connectDevice(BluetoothDevice device) {
        LogUtils.d(TAG, "sppAutoConnect: ", 2);
        if (!BluetoothHelper.checkBluetoothStateEnable()) {
            return;
        }
        if (isConnect()) {
            return;
        }
        if (checkBluetoothPermissions()) {
            ProgressDialogFragment.showProgress(getActivity());
            sppConnect(device);
        }

    }

    /**
     * Stops the BLE scan after 8000 ms, ticking every 1000 ms only to log the seconds left; cancel
     * prevents onFinish from running.
     */
    void startScanTimer() {
        scanTimer = new CountDownTimer(8000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                LogUtils.d(TAG, "onTick: " + Thread.currentThread()
                                                   .getName());
                LogUtils.d("seconds remaining: " + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                LogUtils.d(TAG, "", 3);
                scannerViewModel.getScannerRepository()
                                .stopScan();
            }
        }.start();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Both view models are scoped to this fragment by ViewModelProvider(this), and they must
        // exist before observeViewModels runs.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        scannerViewModel = new ViewModelProvider(this).get(ScannerViewModel.class);
        binding = FragmentF041ElectricityBinding.inflate(inflater, container, false);

        // The binding is inflated first because each of these calls writes to its views;
        // observeViewModels also starts the connection attempt.
        setPageState();
        resetStatusText();
        observeViewModels();
        initListener();
        return binding.getRoot();
    }

    /**
     * Cancels a pending scan timer so its onFinish cannot run after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.scanTimer != null) {
            this.scanTimer.cancel();
        }
    }

    /**
     * Calls animationDestory on the connect view when the view is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.avElc.animationDestory();
    }

    /**
     * Only a permanent denial shows the dialog, because the system will no longer prompt; its
     * button opens this app's details settings screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        LogUtils.d(TAG, "", 2);
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AlertDialog.Builder(getContext()).setTitle(EMPTY_TEXT)
                                                 .setMessage("当前系统版本需要获取\"发现并连接附近的设备权限\"后才能连接蓝牙产品, 请前往打开")
                                                 .setPositiveButton(
                                                         EMPTY_TEXT, new DialogInterface.OnClickListener() {
                                                             @Override
                                                             public void onClick(DialogInterface dialog, int which) {
                                                                 try {
                                                                     Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                                                     intent.setData(Uri.fromParts("package", ContextUtil.getPackageName(), null));
                                                                     startActivity(intent);
                                                                 } catch (Exception e) {
                                                                     e.printStackTrace();
                                                                 }
                                                             }
                                                         })
                                                 .create()
                                                 .show();
        }

    }

    /**
     * Retries the whole connect flow now that the Bluetooth permissions are available.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        LogUtils.d(TAG, "onPermissionsGranted: 权限申请成功", 2);
        connectHeadset();
    }

    /**
     * Splits a power report into left, right and case; a missing part is drawn as -1, which the
     * setters show as disconnected with empty text, and a null report changes nothing.
     */
    public void onReceiveDevicePower(DevicePower devicePower) {
        LogUtils.d("onReceiveDevicePower: power" + devicePower);
        if (devicePower == null) {
            return;
        }
        DeviceComponentPower left = devicePower.getLeftSidePower();
        if (left != null) {
            setLeftBattery(left.getPowerLevel());
        } else {
            // -1 also sets the bar to -0.01 and selects the disconnected headset image.
            setLeftBattery(-1);
        }
        DeviceComponentPower right = devicePower.getRightSidePower();
        if (right != null) {
            setRightBattery(right.getPowerLevel());
        } else {
            setRightBattery(-1);
        }
        DeviceComponentPower box = devicePower.getCasePower();
        if (box != null) {
            setCaseBattery(box.getPowerLevel());
        } else {
            setCaseBattery(-1);
        }
    }

    /**
     * Results are forwarded to EasyPermissions only for this fragment's own request code, which
     * then calls onPermissionsGranted or onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            // 将结果传递给 EasyPermissions
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
    }

    /**
     * Shows the device page only when the connection state is 6 and the product id is 41,
     * otherwise the scan layout; showing it also dismisses the progress dialog and logs an
     * analytics event.
     */
    public void setPageState() {
        boolean isNotifyUI = this.connectionState == 6 && productId == 41;
        binding.layoutScan.setVisibility(isNotifyUI ? View.GONE : View.VISIBLE);
        binding.backScrollView.setVisibility(isNotifyUI ? View.VISIBLE : View.GONE);

        if (isNotifyUI) {
            ProgressDialogFragment.myDismiss();
            Map<String, String> map = new HashMap<>();
            map.put("isLog", "41");
            MobclickAgent.onEventValue(getContext(), "38029", map, 0);
        }
    }

    /**
     * Redraws the battery parts from an active device: an EarBudsDevice supplies its own levels,
     * any other type is drawn as all -1, and null leaves the screen unchanged.
     */
    public void showActiveDeviceInfo(ABDevice activeDevice) {
        if (activeDevice == null) {
            return;
        }
        // 根据激活的设备类型和信息，更新UI
        if (activeDevice instanceof EarBudsDevice) {
            LogUtils.d("showActiveDeviceInfo = " + ((EarBudsDevice) activeDevice).getBtDevice() + ", " + activeDevice.getBleName());
            updateEarBudsBattery((EarBudsDevice) activeDevice);
        } else {
            setLeftBattery(-1);
            setRightBattery(-1);
            setCaseBattery(-1);
        }
    }
}

/*
 * Drives a firmware update of connected earbuds over a device link. onCreate reads the firmware
 * path from the intent, creates an OtaManager with this activity as both its request delegate and
 * its event listener, and registers that manager's callbacks with the shared DeviceCommManager.
 * When the view model reports a firmware version, the file is loaded into the OtaManager and
 * prepared. OtaManager callbacks then enable the update button and report progress, ending in
 * either a success dialog or an error message; each outcome is posted to a server. Leaving is
 * blocked while an update runs, and a dialog ends the screen if the device drops during an update.
 */
package com.mitenia.main.f053.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.galvozo.devicemanager.DeviceCommManager;
import com.galvozo.devicemanager.cmd.Request;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeaconV2;
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.mitenia.utils.FileUtils;
import com.galvozo.utils.HexUtils;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF053BluetoothOtaBinding;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import com.mitenia.utils.DebugLog;

@AndroidEntryPoint
public final class F053OtaActivity extends BaseOtaActivity implements OtaManager.RequestDelegate, OtaManager.EventListener {

    public static final String LOG_TAG = "F053OtaActivity";

    /**
     * Byte offset 56 in the firmware file, where loadOtaFile reads the four checksum bytes.
     */
    public static final int CHECKSUM_OFFSET = 0x38;

    /**
     * Static, so it reflects whichever instance last ran onResume or onPause; it is true only
     * between those two calls.
     */
    public static boolean isForeground = false;

    private SharedViewModel sharedViewModel;

    private ActivityF053BluetoothOtaBinding binding;

    private DeviceCommManager commManager;
    private OtaManager otaManager;

    /**
     * Set by loadOtaFile; stays null when the file is shorter than 60 bytes.
     */
    private byte[] checksumBytes = null;    // 当前升级包文件对应的 Checksum
    /**
     * Replaced only when the view model delivers exactly four bytes; any other value keeps the
     * previous one.
     */
    private byte[] firmwareChecksum = null; // 当前固件的checksum

    private TextView statusText;
    private Button updateButton;

    private ViewGroup progressContainer;
    private ProgressBar progressBar;
    private TextView progressText;

    private BlueToothConnectReceiverUtil bluetoothReceiver;     //蓝牙广播接收者

    private AlertDialog quitDialog;

    /**
     * True only while the last connection state seen was 6; decides whether onDestroy disconnects.
     */
    private boolean isConnected = false;

    /**
     * Kept after connectSpp so that the Bluetooth receiver can bond the same device again.
     */
    private ABDevice bondingDevice;
    private ABDevice activeDevice;

    /**
     * Set from the "firmware_path" extra in onCreate; loadOtaFile reads it once a firmware version
     * arrives.
     */
    private String firmwarePath = "";


    /**
     * Called from onCreate after otaManager exists, because the back handler queries
     * otaManager.isUpdating on every tap.
     */
    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otaManager.isUpdating()) { // 更新过程中无法退出
                    Toast.makeText(F053OtaActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        // startUpdate does nothing unless OtaManager reports that it is ready.
        updateButton.setOnClickListener(view -> startUpdate(view));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Follows the same rule as the toolbar back button: system back is swallowed with a toast
        // while an update runs.
        if (otaManager.isUpdating()) { // 更新过程中无法退出
            Toast.makeText(F053OtaActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // observeViewModel fetches this again; ViewModelProvider returns the same instance for the
        // same owner and class.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = ActivityF053BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        LogUtils.d(LOG_TAG, "onCreate: ", 3);

        firmwarePath = getIntent().getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));
        // The "lastVersion" extra shown here is also what reportUpdateResult sends as
        // firmwareVersion.
        binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));

        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;

        // Observers are attached before otaManager and commManager are assigned below, so no
        // observer path that reaches them may run before onCreate finishes. The connectSpp call
        // made inside observeViewModel uses neither of them.
        observeViewModel();
        this.otaManager = new OtaManager(this, this);
        // The OtaManager sends its requests through this shared manager and receives the
        // notification and response types registered next.
        this.commManager = sharedViewModel.getDeviceRepository().getDeviceCommManager();
        // These byte codes must match the ones unregistered in onDestroy, or the callbacks outlive
        // the activity.
        this.commManager.registerNotificationCallback((byte) -93, OtaStateNotificationCallable.class, this.otaManager);
        this.commManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);

        binding.navigation.tvConnFill.setText("");

        initListener();


        // Window-wide flag, separate from the per-view toggling done in setScreenKeepOn.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(LOG_TAG, "onDestroy: ", 3);
        // Unregisters with the same byte codes used in onCreate, before the OtaManager is reset
        // and dropped.
        this.commManager.unregisterResponseCallable((byte) -96);
        this.commManager.unregisterNotificationCallback((byte) -93);

        if (otaManager != null) {
            otaManager.reset();
            otaManager = null;
        }

        if (quitDialog != null) {
            quitDialog.dismiss();
        }

        // Non-null only if registerBluetoothReceiver ran, so only a receiver that was registered
        // gets unregistered.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }

        // Disconnects only when the last state seen was 6; any other state leaves the link as it
        // is.
        disconnectIfConnected();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(LOG_TAG, "onPause: ", 3);
        isForeground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(LOG_TAG, "onResume: ", 3);
        isForeground = true;
    }

    /**
     * 视图模型更改数据
     */
    void observeViewModel() {
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        sharedViewModel.getDeviceConnectionState().observe(this, state -> onConnectionStateChanged(state));
        sharedViewModel.getActiveDevice().observe(this, device -> onActiveDeviceChanged(device));
        // Each non-null version triggers loadOtaFile, which starts preparing the update.
        sharedViewModel.getDeviceFirmwareVersion().observe(this, version -> showFirmwareVersion(version));
        sharedViewModel.getDeviceFWChecksum().observe(this, checksum -> storeFirmwareChecksum(checksum));
        sharedViewModel.getDeviceIsTws().observe(this, isTws -> onTwsChanged(isTws));
        sharedViewModel.getDeviceTwsConnected().observe(this, connected -> onTwsConnectionChanged(connected));

        // 已有蓝牙设备时直接绑定
        if (null != BluetoothConnector.getInstance().device) {
            connectSpp(BluetoothConnector.getInstance().device);
        }
    }

    /**
     * 连接状态改变
     *
     * @param state 状态
     */
    private void onConnectionStateChanged(final Integer state) {
        LogUtils.d(LOG_TAG, "onDeviceConnectionStateChanged-->state = " + state);
        // Only state 6 counts as connected. State 3 shows the progress dialog, 5 and any unlisted
        // state dismiss it, and 4 and 6 leave it as it is.
        isConnected = state == 6;

        /**
         *根据状态切换页面
         */
        if (state == 3) {
            ProgressDialogFragment.showProgress("",F053OtaActivity.this);
        } else if (state == 4) {
            // 已连接，无需处理
        } else if (state == 5) {
            ProgressDialogFragment.myDismiss();
        } else if (state == 6) {
            // 已绑定，无需处理
        }else {
            ProgressDialogFragment.myDismiss();
        }
    }

    /**
     * Both TWS callbacks recheck readiness, so losing the partner earbud during an update brings
     * up the quit dialog.
     */
    private void onTwsChanged(final Boolean isTws) {
        //异常情况处理
        showQuitDialogIfUpdating();
    }

    private void onTwsConnectionChanged(final Boolean connected) {
        showQuitDialogIfUpdating();
    }

    /**
     * 显示异常退出弹窗
     */
    private void showQuitDialogIfUpdating() {
        Boolean isTws = sharedViewModel.getDeviceIsTws().getValue();
        Boolean twsConnected = sharedViewModel.getDeviceTwsConnected().getValue();

        if (isTws != null && isTws && twsConnected != null) {
            twsConnected.booleanValue();
        }

        // The dialog appears only while an update runs and isDeviceReady fails. Each qualifying
        // change builds a new dialog and overwrites quitDialog, so onDestroy dismisses only the
        // latest one.
        if (otaManager.isUpdating() && !isDeviceReady()) { // 没有完成 OTA

            quitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.ota_alert_quit)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // Confirming closes the dialog and ends the screen; nothing here resumes
                        // the update.
                        quitDialog.dismiss();
                        finish();
                    })
                    .show();
        }
    }

    /**
     * 检查设备是否准备好
     */
    private boolean isDeviceReady() {
        ABDevice device = sharedViewModel.getActiveDevice().getValue();
        Boolean isTws = sharedViewModel.getDeviceIsTws().getValue();
        Boolean twsConnected = sharedViewModel.getDeviceTwsConnected().getValue();

        // Ready means an active device exists and, when it is TWS, its partner link is up. For
        // example, a device with isTws null gives true; a device with isTws true and twsConnected
        // null gives false; no device gives false.
        boolean result = false;
        if (null != device) {
            if (isTws != null && isTws) {
                result = twsConnected != null && twsConnected;
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * 当活动设备更改时
     */
    private void onActiveDeviceChanged(final ABDevice device) {
        LogUtils.d(LOG_TAG, "onActiveDeviceChanged: " + device);

        if (device != null) {
            // 设备已连接
            this.activeDevice = device;
            statusText.setText(R.string.ota_device_connected);
        } else {
            // 设备尚未连接
            statusText.setText(R.string.ota_device_disconnected);
            setScreenKeepOn(false);
        }
        // Rebuilds the options menu so it reflects the new connection status.
        invalidateOptionsMenu(); // 刷新操作菜单
    }

    @Override
    public void onOtaAllowUpdate(boolean allowed) {
        if (allowed) {
            // Packet size follows the link's current maximum payload, and is set before the button
            // is enabled.
            otaManager.setPacketSize(commManager.getMaxPayloadSize());
            statusText.setText(R.string.ota_ready_to_update);
            updateButton.setEnabled(true);
            updateButton.setVisibility(View.VISIBLE);
            invalidateOptionsMenu(); // 更新菜单状态
        } else {
            // On refusal the button is left as it was, so this path does not enable the update.
            ToastHelper.showToast(F053OtaActivity.this,R.string.ota_device_refused_the_update);
            statusText.setText(R.string.ota_device_refused_the_update);
        }
    }

    @Override
    public void sendRequest(@NonNull Request request) {
        // OtaManager calls both delegate methods to send its requests; each forwards them
        // unchanged to commManager.
        this.commManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback requestCallback) {
        this.commManager.sendRequest(request, requestCallback);
    }

    @Override
    public void onOtaContinue() {
        statusText.setText(R.string.ota_updating);
    }

    @Override
    public void onOtaError(int error) {
        // showOtaError also reports the failure and updates the log before the screen flag and
        // button style change.
        showOtaError(error);
        setScreenKeepOn(false);
        // Gives the button the red error background; onOtaStart and onOtaFinish set the grey one.
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));

        invalidateOptionsMenu(); // 更新菜单状态
    }

    @Override
    public void onOtaFinish() {
        // Reports success as "1" with an empty remark before the success dialog appears.
        reportUpdateResult("1", "");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
        showUpgradeSuccess();
    }

    @Override
    public void onOtaPause() {
        statusText.setText(R.string.ota_update_pause);
    }

    @Override
    public void onOtaProgress(int progress) {
        // The value goes straight to the progress bar and to the text as a percentage, e.g. 42
        // becomes "42%".
        updateProgress(progress);
    }

    @Override
    public void onOtaStart() {
        statusText.setText(R.string.ota_updating);
        progressContainer.setVisibility(View.VISIBLE);
        setScreenKeepOn(true);
        // Disabled once the update starts; only onOtaAllowUpdate(true) enables it again.
        updateButton.setEnabled(false);
        invalidateOptionsMenu(); // 更新菜单状态
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    private void setScreenKeepOn(boolean on) {

        // Keep-screen-on is tied to the progress bar view, so it holds only while that view is
        // shown.
        progressBar.setKeepScreenOn(on);
    }

    /**
     * Known codes map to their messages; any other code falls back to the unknown-error text with
     * the number appended, e.g. 7 gives that text followed by "7". The result is wrapped in the
     * alert format, shown, reported as "-1" with the message as remark, and followed by a log
     * update.
     */
    private void showOtaError(int error) {
        String s;
        switch (error) {
            case 1:
                s = getString(R.string.ota_error_same_firmware);
                break;
            case 2:
                s = getString(R.string.ota_error_key_mismatch);
                break;
            case 11:
                s = getString(R.string.ota_error_crc_error);
                break;
            case 64:
                s = getString(R.string.ota_error_wrong_seq_num);
                break;
            case 65:
                s = getString(R.string.ota_error_wrong_data_len);
                break;
            case 128:
                s = getString(R.string.ota_error_tws_disconnected);
                break;
            default:
                s = getString(R.string.ota_error_unknown) + error;
                break;
        }
        s = getString(R.string.ota_error_alert, s);
        statusText.setText(s);
        reportUpdateResult("-1", s);
        LogUtils.updateLog(F053OtaActivity.this, false);
    }

    private void storeFirmwareChecksum(@Nullable byte[] checksum) {
        // Null, or any length other than four, is ignored.
        if (checksum != null && checksum.length == 4) {
            firmwareChecksum = checksum;
            DebugLog.d("Current FW Checksum：%s", HexUtils.bytesToHex(checksum));
        }
    }

    /**
     * 显示固件的版本
     */
    private void showFirmwareVersion(@Nullable Integer version) {
        LogUtils.d(LOG_TAG, "showFirmwareVersion: " + version);

        if (version != null) {
            int wearType = ((version >> 24) & 0xFF);
            int major = (version >> 16) & 0xFF;
            int minor = (version >> 8) & 0xFF;
            int build = (version & 0xFF);

            DebugLog.d("", getString(R.string.ota_current_firmware_version, wearType, major, minor, build));

            String firmwareVersion = String.valueOf(wearType)
                    + '.' + major
                    + '.' + minor
                    + '.' + build;
            binding.tvFirmwareWarnDetail1.setText(firmwareVersion);
            //读取ota文件
            loadOtaFile(firmwarePath);
        }
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(String.format(Locale.getDefault(), "%d%%", progress));
    }

    /**
     * 显示升级成功弹窗
     */
    private void showUpgradeSuccess() {
        try {
            // Any exception while building or showing the dialog is printed, and the screen stays
            // open.
            new AlertDialog.Builder(this,R.style.MyF042DialogStyle).setTitle("升级成功，请将耳机放回充电仓内5秒后取出耳机即可完成。")
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 读取文件中的数据
     */
    private void loadOtaFile(String filePath) {

        byte[] bytes;
        try {
            // If reading fails or setOtaData throws, the error shows in the status text and the
            // method returns before the checksum and preparation steps.
            bytes = FileUtils.readFile(filePath);
            otaManager.setOtaData(bytes);
        } catch (Exception e) {
            String error = getString(R.string.ota_read_file_error);
            LogUtils.d(LOG_TAG, "readOtaFile: " + error + e.getMessage(), 3);
            statusText.setText(error);
            return;
        }

        // Cleared first so that a short file leaves no checksum from an earlier load.
        checksumBytes = null;
        // Needs at least 60 bytes (offset 56 plus 4). The bytes are stored in reverse order: file
        // bytes 11 22 33 44 at offsets 56 to 59 become checksumBytes 44 33 22 11.
        if (bytes.length >= CHECKSUM_OFFSET + 4) {
            int offset = CHECKSUM_OFFSET;
            checksumBytes = new byte[4];
            checksumBytes[3] = bytes[0 + offset];
            checksumBytes[2] = bytes[1 + offset];
            checksumBytes[1] = bytes[2 + offset];
            checksumBytes[0] = bytes[3 + offset];
            DebugLog.d("Current File Checksum：%s", HexUtils.bytesToHex(checksumBytes));
        }

        otaManager.setFirmwareVersion(-1);
        // Preparation comes after setOtaData, so OtaManager prepares with this file's bytes.
        otaManager.prepareToUpdate();
    }

    private void startUpdate(View view) {
        // Taps made before OtaManager is ready are ignored without any message.
        if (otaManager.isReadyToUpdate()) {

            otaManager.startOTA();
        }
    }

    private void connectSpp(BluetoothDevice bluetoothDevice) {
        // Each colon-separated pair is parsed as hex, so "0A:1B" gives bytes 10 and 27; a pair
        // that is not hex throws NumberFormatException.
        final String[] mac = bluetoothDevice.getAddress().split(":");
        byte[] macHex = new byte[mac.length];
        for (int i = 0; i < mac.length; i++) {
            macHex[i] = (byte) Integer.parseInt(mac[i], 16);
        }
        // The parsed address is changed in place before it becomes the beacon preamble.
        xorBtAddress(macHex);
        byte[] preamble = bytesMerger(bytesMerger(new byte[]{}, macHex), new byte[]{});
        LogUtils.d(LOG_TAG, "sppConnect: " + Arrays.toString(preamble), 2);
        LogUtils.d(LOG_TAG, "", 2);
        DeviceBeaconV2 beacon = new DeviceBeaconV2(preamble);
        // Stored so that the receiver set up in registerBluetoothReceiver can bond the same device
        // again.
        bondingDevice = new EarBudsDevice(bluetoothDevice, beacon);
        sharedViewModel.getDeviceRepository().bondDevice(bondingDevice);
    }

    private void xorBtAddress(byte[] macHex) {
        for (int i = 0; i < macHex.length; i++) {
            // Compound assignment narrows the result back to byte, so only the constant's lowest
            // byte alters each value.
            macHex[i] ^= 0xFFFFFFAD;
        }
    }

    private void disconnectIfConnected() {
        if (isConnected) {
            LogUtils.d(LOG_TAG, "onDestroy: abmate sdk断开", 3);
            sharedViewModel.getDeviceRepository().disconnect(); // 断开连接
        }
    }

    /**
     * Concatenates two arrays into a new one, e.g. {1,2} and {3} give {1,2,3}. An empty input adds
     * nothing, and a null input throws.
     */
    public static byte[] bytesMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Returns the app's versionName, or null when the package lookup fails.
     */
    public static String packageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 上报升级结果
     */
    void reportUpdateResult(String installResult, String remark) {
        // deviceUuid joins the device model and ANDROID_ID with a space between them.
        String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d(LOG_TAG, "deviceUuid: " + androidId, 3);
        LogUtils.d(LOG_TAG, "installResult: " + installResult);
        LogUtils.d(LOG_TAG, "firmwareVersion: " + binding.tvFirmwareWarnDetail1.getText(), 3);
        HashMap params = new HashMap<>();
        params.put("headsetModel", "");
        // Sends the "lastVersion" extra shown in tvFirmwareWarnDetail2, while the log above prints
        // the device's current version from tvFirmwareWarnDetail1.
        params.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        params.put("deviceUuid", Build.MODEL + " " + androidId);
        params.put("platform", "2");
        params.put("appVersion", packageName(this));
        params.put("installResult", installResult);
        params.put("remark", remark);
        HttpUtils.networkingPost("https://service.example/headset/firmware/update", params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(LOG_TAG, "", 40);
            }

            @Override
            public void onResponse(String response) {
                // The response is handled on the UI thread; JSON that cannot be parsed is caught
                // and printed.
                F053OtaActivity.this.runOnUiThread(() -> {
                    try {
                        "200".equals(JSON.parseObject(response).getString("code"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * @see #onDestroy()
     */
    private void registerBluetoothReceiver() {
        // One receiver serves both ACL actions; on connect it bonds bondingDevice again when one
        // is set.
        bluetoothReceiver = new BlueToothConnectReceiverUtil();

        final IntentFilter filterConnected = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);

       registerReceiver(bluetoothReceiver,filterConnected);

        final IntentFilter filterDisconnected = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        registerReceiver(bluetoothReceiver,filterDisconnected);

        bluetoothReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice bluetoothDevice) {
                LogUtils.d(LOG_TAG, "------------onConnect: "+bluetoothDevice);
                LogUtils.d(LOG_TAG, "onConnect: " + bluetoothDevice.getAddress().startsWith(""));
                if(bluetoothDevice.getAddress().startsWith("") && bondingDevice!=null){
                    sharedViewModel.getDeviceRepository().bondDevice(bondingDevice);
                }
            }
            @Override
            public void onDisConnect(BluetoothDevice bluetoothDevice) {
                LogUtils.d(LOG_TAG, "");
            }
        });
    }
}

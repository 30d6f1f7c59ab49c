/*
 * Drives an over-the-air firmware update of a Bluetooth device and reports the outcome. onCreate
 * reads the firmware path and version texts from the intent, observes the shared view model and
 * bonds the device held by BluetoothConnector. It creates an OtaManager with this activity as both
 * request delegate and event listener, and routes the device comm manager's 0xA3 notifications and
 * 0xA0 responses to it. When a firmware version arrives, the file is loaded and the manager is
 * prepared. The manager's callbacks then enable the update button, track progress and report
 * success or errors, and each result is posted to a web service.
 */
package com.mitenia.main.f051.activity;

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
import com.mitenia.f002.databinding.ActivityF051BluetoothOtaBinding;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.bluetooth.BluetoothConnector;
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

/**
 * OTA升级界面
 */
@AndroidEntryPoint
public final class F051OtaActivity extends F051HiltBaseActivity implements OtaManager.RequestDelegate, OtaManager.EventListener {

    public static final String TAG = "F051OtaActivity";

    /**
     * Offset of the four checksum bytes inside the firmware file. A file shorter than
     * CHECKSUM_OFFSET + 4 (60) bytes gets no file checksum.
     */
    public static final int CHECKSUM_OFFSET = 0x38;

    private TextView statusText;
    private Button updateButton;
    private ViewGroup progressContainer;
    private ProgressBar progressBar;

    /**
     * fileChecksum is set by loadFirmwareFile from the file; firmwareChecksum comes from the
     * device through storeFirmwareChecksum.
     */
    private byte[] fileChecksum = null;
    private byte[] firmwareChecksum = null;

    private AlertDialog quitDialog;

    /**
     * Taken from the firmware_path extra in onCreate and read each time a firmware version is
     * observed.
     */
    private String firmwarePath = "";

    /**
     * Mirrors the latest connection state and is true only for state 6. disconnectIfConnected
     * relies on it in onDestroy.
     */
    private boolean connected = false;

    private DeviceCommManager deviceCommManager;

    private OtaManager otaManager;
    /**
     * Device built from the masked address in connectSppDevice and handed to the repository for
     * bonding.
     */
    private ABDevice pendingDevice;

    private SharedViewModel viewModel;


    private BlueToothConnectReceiverUtil bleConnectReceiver;
    private TextView progressText;
    private ABDevice activeDevice;


    /**
     * Besides updating connected, state 3 shows the progress dialog, states 4 and 6 leave the
     * dialog as it is, and any other state dismisses it.
     */
    private void onConnectionStateChanged(Integer connectionState) {
        LogUtils.d(TAG, "onDeviceConnectionStateChanged-->state = " + connectionState);
        connected = 6 == connectionState;
        if (connectionState == 3) {
            ProgressDialogFragment.showProgress("", this);
        } else if (connectionState != 4 && connectionState != 6) {
            ProgressDialogFragment.myDismiss();
        }
    }


    /**
     * Hands the file to the OTA manager, extracts the file checksum, then asks the manager to
     * prepare. If reading the file or setOtaData fails, the error text is shown and the method
     * returns before any preparation.
     */
    private void loadFirmwareFile(String path) {
        byte[] bytes = null;
        try {
            bytes = FileUtils.readFile(path);
            otaManager.setOtaData(bytes);
        } catch (Exception e) {
            String s = getString(R.string.ota_read_file_error);
            LogUtils.d(TAG, "readOtaFile: " + s + e.getMessage(), 3);
            statusText.setText(s);
            return;
        }
        fileChecksum = null;
        // The checksum bytes are stored reversed: file bytes 0x38..0x3B holding a,b,c,d give
        // {d,c,b,a}.
        if (bytes.length >= CHECKSUM_OFFSET + 4) {
            fileChecksum = new byte[]{bytes[CHECKSUM_OFFSET + 3], bytes[CHECKSUM_OFFSET + 2], bytes[CHECKSUM_OFFSET + 1], bytes[CHECKSUM_OFFSET]};
            DebugLog.d("Current File Checksum：%s", HexUtils.bytesToHex(fileChecksum));
        }
        otaManager.setFirmwareVersion(-1);
        otaManager.prepareToUpdate();
    }

    private void setKeepScreenOn(boolean keepScreenOn) {
        progressBar.setKeepScreenOn(keepScreenOn);
    }

    /**
     * Maps the OTA manager's error codes to message resources, wraps the message in the alert
     * format, shows it and reports a failed result ("-1") with the message as remark. An unlisted
     * code keeps the unknown text with the code appended; for example, code 7 gives the unknown
     * message followed by 7.
     */
    private void showOtaError(int errorCode) {
        String log = getString(R.string.ota_error_unknown);
        switch (errorCode) {
            case 1:
                log = getString(R.string.ota_error_same_firmware);
                break;
            case 65:
                log = getString(R.string.ota_error_wrong_data_len);
                break;
            case 64:
                log = getString(R.string.ota_error_wrong_seq_num);
                break;
            case 2:
                log = getString(R.string.ota_error_key_mismatch);
                break;
            case 11:
                log = getString(R.string.ota_error_crc_error);
                break;
            case 128:
                log = getString(R.string.ota_error_tws_disconnected);
                break;
            default:
                log += errorCode;
                break;
        }
        log = getString(R.string.ota_error_alert, log);
        statusText.setText(log);
        uploadUpdateResult("-1", log);
        LogUtils.updateLog(this, false);
    }

    /**
     * Only a four-byte checksum is kept; null or any other length leaves the previous value.
     */
    private void storeFirmwareChecksum(byte[] checksum) {
        if (checksum == null || checksum.length != 4) {
            return;
        }
        this.firmwareChecksum = checksum;
        DebugLog.d("Current FW Checksum：%s", HexUtils.bytesToHex(checksum));
    }

    private void showFirmwareVersion(Integer version) {
        LogUtils.d(TAG, "showFirmwareVersion: " + version);

        // keep 8-31
        if (version != null) {
            int main = (version >> 24) & 0xFF;
            int sub = (version >> 16) & 0xFF;
            int temp = (version >> 8) & 0xFF;
            int test = (version) & 0xFF;
            String log = getString(R.string.ota_current_firmware_version, main, sub, temp, test);
            DebugLog.d("", log);

            String res =  main + "." + sub + "." + temp + "." + test;
            binding.firmwareWarnDetail1Text.setText(res);

            loadFirmwareFile(firmwarePath);
        }
    }

    private ActivityF051BluetoothOtaBinding binding;
    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(String.format(Locale.getDefault(),
                "", progress));
    }

    /**
     * Confirming finishes the activity. Any exception from building or showing the dialog is only
     * printed.
     */
    private void showUpgradeSuccessDialog(){
        try {
            new AlertDialog.Builder(this, R.style.MyF042DialogStyle)
                    .setTitle("升级成功，请将耳机放回充电仓内5秒后取出耳机即可完成。")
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
     * Returns a new array holding bt1 followed by bt2. A null argument throws
     * NullPointerException.
     */
    public static byte[] bytesMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Ready means an active device exists and, when the device is flagged as TWS, the TWS pair is
     * reported connected. A missing TWS flag counts as not TWS, and a missing TWS connection value
     * counts as not connected.
     */
    private boolean isDeviceReady() {
        ABDevice activeDevice = viewModel.getActiveDevice().getValue();
        Boolean deviceIsTws = viewModel.getDeviceIsTws().getValue();
        Boolean connected = viewModel.getDeviceTwsConnected().getValue();
        if (activeDevice != null) {
            if (deviceIsTws != null && deviceIsTws) {
                return connected != null && connected;
            }
            return true;
        }
        return false;
    }

    /**
     * The click does nothing unless the manager reports that it is ready to update.
     */
    private void onUpdateClicked(View view) {
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    /**
     * Parses the colon-separated hex address into bytes, masks them, wraps the result in a beacon
     * and asks the repository to bond the resulting device. For example, address 12:34 parses to
     * 0x12,0x34 and masks to 0xBF,0x99.
     */
    private void connectSppDevice(BluetoothDevice device) {
        String address = device.getAddress();
        String[] split = address.split(":");
        byte[] addBt = new byte[split.length];
        for (int i = 0; i < split.length; i++) {
            addBt[i] = (byte) Integer.parseInt(split[i], 16);
        }
        xorAddressBytes(addBt);
        byte[] profile = new byte[]{};
        byte[] suffix = new byte[]{};

        // Both other arrays are empty, so the profile equals the masked address bytes.
        profile = bytesMerger(profile, addBt);
        profile = bytesMerger(profile, suffix);
        LogUtils.d(TAG, "sppConnect: " + Arrays.toString(profile), 2);
        LogUtils.d(TAG, "", 2);
        DeviceBeaconV2 beacon = new DeviceBeaconV2(profile);
        pendingDevice = new EarBudsDevice(device, beacon);
        viewModel.getDeviceRepository().bondDevice(pendingDevice);
    }

    // Masks every address byte with 0xAD
    private void xorAddressBytes(byte[] addBt) {
        for (int i = 0; i < addBt.length; i++) {
            addBt[i] = (byte) (addBt[i] ^ (-83));
        }
    }

    private void disconnectIfConnected() {
        if (connected) {
            LogUtils.d(TAG, "onDestroy: abmate sdk断开", 3);
            viewModel.getDeviceRepository().disconnect();
        }
    }

    /**
     * Shows a quit dialog only while an update is running and isDeviceReady is false. For example,
     * an update in progress with TWS flagged and the pair disconnected shows the dialog, while an
     * idle manager returns at once.
     */
    private void promptQuitIfUpdating() {
        Boolean deviceIsTws = viewModel.getDeviceIsTws().getValue();
        Boolean connected = viewModel.getDeviceTwsConnected().getValue();
        if (deviceIsTws != null && deviceIsTws && connected != null) {
            if (!connected) {
                // tws disconnected
            }
        }

        if (!otaManager.isUpdating() || isDeviceReady()) {
            return;
        }
        // Kept in a field so that the confirm button and onDestroy can dismiss it.
        quitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.ota_alert_quit)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    quitDialog.dismiss();
                    finish();
                })
                .show();
    }


    /**
     * Returns the versionName of this app's package, or null when the lookup throws
     * NameNotFoundException.
     */
    public static String packageName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }


    private void registerBleReceiver() {
        bleConnectReceiver = new BlueToothConnectReceiverUtil();
        //动态注册广播接收器
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bleConnectReceiver, intentFilter);

        IntentFilter intentFilter2 = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bleConnectReceiver, intentFilter2);

        bleConnectReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice device) {
                LogUtils.d(TAG, "------------onConnect: " + device);
                LogUtils.d(TAG, "onConnect: " + device.getAddress().startsWith(""));
                if (device.getAddress().startsWith("")) {
                    if (pendingDevice != null) {
                        viewModel.getDeviceRepository().bondDevice(pendingDevice);
                    }
                }
            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
                LogUtils.d(TAG, "");
            }
        });
    }

    /**
     * Any change of the TWS flag or the TWS connection rechecks whether the running update has to
     * be abandoned.
     */
    private void onTwsStateChanged(final Boolean isTws) {
        promptQuitIfUpdating();
    }

    private void onTwsConnectedChanged(final Boolean connected) {
        promptQuitIfUpdating();
    }

    /**
     * A non-null device is remembered in activeDevice. Null shows the disconnected text and clears
     * the progress bar's keep-screen-on flag.
     */
    private void onActiveDeviceChanged(@Nullable final ABDevice device) {
        LogUtils.d(TAG, "onActiveDeviceChanged: " + device);
        if (device != null) {
            this.activeDevice = device;
            statusText.setText(R.string.ota_device_connected);
        } else {
            statusText.setText(R.string.ota_device_disconnected);
            setKeepScreenOn(false);
        }
        invalidateOptionsMenu();
    }

    /**
     * The back arrow follows the same rule as onBackPressed: while an update runs, it only shows a
     * toast.
     */
    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otaManager.isUpdating()) {
                    Toast.makeText(F051OtaActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });

        updateButton.setOnClickListener(this::onUpdateClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The system back action is blocked while otaManager reports an update in progress.
        if (otaManager.isUpdating()) {
            Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained through the factory wrapped by the base class. observeViewModel fetches the
        // same instance from the provider again.
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = ActivityF051BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LogUtils.d(TAG, "onCreate: ", 3);

        Intent intent = getIntent();
        firmwarePath = intent.getStringExtra("firmware_path");
        binding.firmwareDetailText.setText(intent.getStringExtra("description"));
        binding.firmwareWarnDetail2Text.setText(intent.getStringExtra("lastVersion"));

        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;
        // LiveData delivers values to these observers only once the activity is started.
        // otaManager, created on the next line, therefore exists before showFirmwareVersion or the
        // TWS callbacks use it.
        observeViewModel();
        otaManager = new OtaManager(this, this);
        deviceCommManager = viewModel.getDeviceRepository().getDeviceCommManager();
        // Notifications with code 0xA3 go to otaManager, and responses with code 0xA0 are parsed
        // by OtaInfoResponseCallable. onDestroy unregisters both codes.
        deviceCommManager.registerNotificationCallback((byte) 0xA3, OtaStateNotificationCallable.class, otaManager);
        deviceCommManager.registerResponseCallable((byte) 0xA0, OtaInfoResponseCallable.class);
        binding.navigation.tvConnFill.setText("");

        initListener();
        // Keeps the whole window awake for the activity's lifetime, separately from
        // setKeepScreenOn, which only toggles the progress bar's flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //状态栏设置白色,同时字体为黑色
        getWindow().setStatusBarColor(getColor(R.color.white));
        View decor = getWindow().getDecorView();
        decor.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ", 3);
        deviceCommManager.unregisterResponseCallable((byte) 0xA0);
        deviceCommManager.unregisterNotificationCallback((byte) 0xA3);
        // The manager is reset and released before the link is dropped. The receiver is
        // unregistered only if registerBleReceiver created it, and the disconnect happens only if
        // the last connection state was 6.
        if (otaManager != null) {
            otaManager.reset();
            otaManager = null;
        }
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        if (bleConnectReceiver != null) {
            unregisterReceiver(bleConnectReceiver);
        }
        disconnectIfConnected();
    }

    @Override
    public void onOtaAllowUpdate(boolean allow) {
        // On allow, the packet size is set to the comm manager's maximum payload before the button
        // is enabled. On refusal, the button stays as it was.
        if (allow) {
            otaManager.setPacketSize(deviceCommManager.getMaxPayloadSize());
            statusText.setText(R.string.ota_ready_to_update);
            updateButton.setEnabled(true);
            updateButton.setVisibility(View.VISIBLE);

            invalidateOptionsMenu();
        } else {
            ToastHelper.showToast(this, R.string.ota_device_refused_the_update);
            statusText.setText(R.string.ota_device_refused_the_update);
        }
    }

    @Override
    public void onOtaContinue() {
        statusText.setText(R.string.ota_updating);
    }

    @Override
    public void onOtaError(int errorCode) {
        // Reports the error and its upload, stops keeping the screen on and switches the button to
        // its error background.
        showOtaError(errorCode);
        setKeepScreenOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    @Override
    public void onOtaFinish() {
        // Reports success ("1" with an empty remark) before showing the dialog, whose confirm
        // button finishes the activity.
        uploadUpdateResult("1", "");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setKeepScreenOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
        showUpgradeSuccessDialog();
    }

    @Override
    public void onOtaPause() {
        statusText.setText(R.string.ota_update_pause);
    }

    @Override
    public void onOtaProgress(int progress) {
        updateProgress(progress);
    }

    @Override
    public void onOtaStart() {
        statusText.setText(R.string.ota_updating);
        // Shows the progress area, keeps the screen on and disables the update button for the
        // duration of the transfer.
        progressContainer.setVisibility(View.VISIBLE);
        setKeepScreenOn(true);
        updateButton.setEnabled(false);
        invalidateOptionsMenu();
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    @Override
    public void sendRequest(@NonNull Request request) {
        deviceCommManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback callback) {
        deviceCommManager.sendRequest(request, callback);
    }

    /**
     * Static, so it is shared by all instances and readable without a reference. It is true
     * between onResume and onPause.
     */
    public static boolean isResumed;

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.d(TAG, "onPause: ", 3);
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ", 3);
        isResumed = true;
    }

    void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        viewModel.getDeviceConnectionState().observe(this, this::onConnectionStateChanged);
        viewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        viewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
        viewModel.getDeviceFWChecksum().observe(this, this::storeFirmwareChecksum);
        viewModel.getDeviceIsTws().observe(this, this::onTwsStateChanged);
        viewModel.getDeviceTwsConnected().observe(this, this::onTwsConnectedChanged);


        // If BluetoothConnector already holds a device, bonding starts right away, during
        // onCreate.
        BluetoothDevice device = BluetoothConnector.getInstance().device;
        if (device != null) {
            BluetoothDevice bluetoothDevice = device;
            connectSppDevice(bluetoothDevice);
        }
    }

    /**
     * Posts the result as a map of fields. installResult is "1" on success or "-1" on error,
     * firmwareVersion is the lastVersion text from the second warning field, and deviceUuid joins
     * the device model with the ANDROID_ID. The log line above records the current version text
     * instead.
     */
    void uploadUpdateResult(String installResult, String remark) {
        String deviceUuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d(TAG, "deviceUuid: " + deviceUuid, 3);
        LogUtils.d(TAG, "installResult: " + installResult);
        LogUtils.d(TAG, "firmwareVersion: " + binding.firmwareWarnDetail1Text.getText(), 3);

        HashMap<String, String> map = new HashMap<>();
        map.put("headsetModel", "");
        map.put("firmwareVersion", binding.firmwareWarnDetail2Text.getText().toString());
        map.put("deviceUuid", Build.MODEL + " " + deviceUuid);
        map.put("platform", "2");
        map.put("appVersion", packageName(this));
        map.put("installResult", installResult);
        map.put("remark", remark);
        HttpUtils.networkingPost("https://api.example/headset/firmware/update", map,
                new HttpUtils.StringCallback() {
                    @Override
                    public void onFailure() {
                        // A failed request is only logged.
                        LogUtils.d(TAG, "", 40);
                    }

                    @Override
                    public void onResponse(String responseStr) {
                        // The response is parsed on the UI thread, and JSON errors are printed.
                        runOnUiThread(() -> {
                            try {
                                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(responseStr);
                                "200".equals(jsonObject.getString("code"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    }
                });
    }


}

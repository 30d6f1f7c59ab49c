/*
 * Runs a firmware update of a connected earbud. LiveData from a shared view model drives the
 * screen, and an OtaManager sends its requests through the repository's DeviceCommManager and
 * reports back through the RequestDelegate and EventListener callbacks. When the device reports
 * its firmware version, the file named by the firmware_path extra is read into the manager and
 * prepared. The device's allow answer then enables the update button, which starts the transfer.
 * Progress, finish and error callbacks update the UI, finish or error posts the result over HTTP,
 * and destroy unregisters the callbacks, resets the manager and schedules a reconnect check.
 */
package com.mitenia.main.f045.activity;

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
import com.mitenia.f002.databinding.ActivityF045BluetoothOtaBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f045.fragment.F045MainFragment;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.mitenia.utils.DebugLog;

/**
 * Injection is done by F045OtaActivityBase once a context is available, so injected members are
 * usable from onCreate onward.
 */
@AndroidEntryPoint
public final class F045OtaActivity extends F045OtaActivityBase
        implements OtaManager.RequestDelegate, OtaManager.EventListener {

    public static final String TAG = "F048otaActivity";

    private ActivityF045BluetoothOtaBinding binding;
    private SharedViewModel viewModel;

    private TextView statusText;
    private Button updateButton;
    private ViewGroup progressContainer;
    private ProgressBar progressBar;
    private TextView progressText;


    private DeviceCommManager deviceCommManager;
    private OtaManager otaManager;

    private BlueToothConnectReceiverUtil bleConnectReceiver;

    private AlertDialog quitDialog;
    /**
     * Static, so one value is shared by every instance; onResume sets it true and onPause sets it
     * false.
     */
    public static boolean isForeground = false;
    public static final int otaDelayMs = 56;

    /**
     * Holds the last non-null device seen by onActiveDeviceChanged; a null update leaves the old
     * device here.
     */
    private ABDevice activeDevice;


    /**
     * Four bytes taken from the loaded file, or null when the file is shorter than 60 bytes.
     */
    private byte[] fileChecksum = null;
    /**
     * Checksum reported by the device; setFirmwareChecksum only stores a value of exactly four
     * bytes.
     */
    private byte[] firmwareChecksum = null;
    private String firmwarePath = "";
    /**
     * Device built by bondDevice2 and kept so bonding can be asked for again with the same object.
     */
    private ABDevice pendingDevice;


    /**
     * Observer for the connection-state LiveData. Only state 6 counts as connected, and that flag
     * later decides whether releaseOtaConnection disconnects. State 3 shows the progress dialog, 5
     * and any unlisted state dismiss it, and 4 and 6 leave the dialog as it is.
     */
    private void onDeviceConnectionStateChanged(Integer state) {
        LogUtils.debugTag(TAG, "onDeviceConnectionStateChanged-->" + "state = " + state);
        isDeviceConnected = 6 == state;
        if (state == 3) {
            ProgressDialogFragment.showProgress("", this);
        } else if (state == 4) {

        } else if (state == 5) {
            ProgressDialogFragment.myDismiss();
        } else if (state == 6) {

        } else {
            ProgressDialogFragment.myDismiss();
        }
    }

    /**
     * Both TWS observers re-check whether a running update has lost its device and must be
     * abandoned.
     */
    private void onTwsFlagChanged(final Boolean isTws) {
        showQuitDialogIfUpdating();
    }

    private void onTwsConnectedChanged(final Boolean connected) {
        showQuitDialogIfUpdating();
    }

    /**
     * Written only by onDeviceConnectionStateChanged and read by releaseOtaConnection.
     */
    private boolean isDeviceConnected = false;
    //读取ota升级包文件
    private void loadOtaFile(String otaFilePath) {
        // On a read or setOtaData failure the error goes to the status text and the method returns
        // early, so prepareToUpdate is not called for that file.
        byte[] bu = null;
        try {
            bu = FileUtils.readFile(otaFilePath);
            otaManager.setOtaData(bu);
        } catch (Exception e) {
            String error = getString(R.string.ota_read_file_error);
            LogUtils.debugWithType(TAG, "readOtaFile: " + error + e.getMessage(), 3);
            statusText.setText(error);
            return;
        }

        //显示待升级固件的Checksum
        fileChecksum = null;
        // The checksum is the four bytes at offsets 56 to 59 in reverse order: if bytes 56..59 are
        // 0A 0B 0C 0D, fileChecksum becomes 0D 0C 0B 0A.
        if (bu.length >= 60) {
            fileChecksum = new byte[]{bu[59], bu[58], bu[57], bu[56]};
            DebugLog.d("Current File Checksum：%s", HexUtils.bytesToHex(fileChecksum));
        }


        //设置目标版本号
        otaManager.setFirmwareVersion(-1);
        //准备升级
        otaManager.prepareToUpdate();

    }


    private void setScreenKeepOn(boolean keepOn) {
        progressBar.setKeepScreenOn(keepOn);
    }

    /**
     * Maps the OtaManager error code to a message resource; an unlisted code, for example 7, gives
     * the unknown-error text followed by 7. The message is then wrapped in the alert template,
     * shown, posted as result -1 with the message as remark, and LogUtils.updateLog is called with
     * false.
     */
    private void showOtaError(int error) {
        String errorMsg;
        switch (error) {
            case 65:
                errorMsg = getString(R.string.ota_error_wrong_data_len);
                break;
            case 64:
                errorMsg = getString(R.string.ota_error_wrong_seq_num);
                break;
            case 11:
                errorMsg = getString(R.string.ota_error_crc_error);
                break;
            case 128:
                errorMsg = getString(R.string.ota_error_tws_disconnected);
                break;
            case 2:
                errorMsg = getString(R.string.ota_error_key_mismatch);
                break;
            case 1:
                errorMsg = getString(R.string.ota_error_same_firmware);
                break;
            default:
                errorMsg = getString(R.string.ota_error_unknown) + error;
                break;
        }

        errorMsg = getString(R.string.ota_error_alert, errorMsg);

        statusText.setText(errorMsg);
        uploadUpdateResult("-1", errorMsg);
        LogUtils.updateLog(this, false);
    }

    /**
     * Null input or any length other than four is ignored, so the previous checksum stays in
     * place.
     */
    private void setFirmwareChecksum(byte[] checksum) {
        if (checksum == null || checksum.length != 4)
            return;

        firmwareChecksum = checksum;
        DebugLog.d("Current FW Checksum：%s", HexUtils.bytesToHex(checksum));
    }

    //显示当前固件版本号
    private void showFirmwareVersion(Integer version) {
        LogUtils.debugTag(TAG, "showFirmwareVersion: " + version);
        // The packed version holds one field per byte, high byte first: 0x01020304 shows as
        // 1.2.3.4. Every non-null emission also calls loadOtaFile, so the file is read and
        // prepared again each time the version LiveData emits.
        if (version != null) {
            int major = (version >> 24) & 0xFF;
            int minor = (version >> 16) & 0xFF;
            int build = (version >> 8) & 0xFF;
            int feature = version & 0xFF;
            DebugLog.d("", getString(R.string.ota_current_firmware_version, major, minor, build, feature));

            String s = "" + major + "." + minor + "." + build + "." + feature;
            binding.tvFirmwareWarnDetail1.setText(s);
            loadOtaFile(firmwarePath);
        }
    }


    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(String.format(Locale.getDefault(), "", progress));

    }

    /**
     * Shown on finish; its only button closes the activity. Any exception while building or
     * showing the dialog is printed and ignored.
     */
    private void showUpgradeSuccessDialog() {
        try {
            new AlertDialog.Builder(this, R.style.MyF042DialogStyle)
                    .setTitle("升级成功, 设备将会重启")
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
     * Returns a new array holding bt1 followed by bt2 without changing either input; a null
     * argument throws on its length.
     */
    public static byte[] bytesMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }


    /**
     * Ready means an active device exists and, when the TWS flag is true, the TWS link is reported
     * connected. A null TWS flag counts as not TWS, but a null link state on a TWS device counts
     * as disconnected.
     */
    private boolean isActiveDeviceReady() {
        ABDevice activeDevice = viewModel.getActiveDevice().getValue();
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean twsConnected = viewModel.getDeviceTwsConnected().getValue();
        if (activeDevice == null)
            return false;
        else if (isTws != null && isTws && (twsConnected == null || !twsConnected))
            return false;
        return true;
    }

    /**
     * Clicks are ignored unless the manager reports it is ready to update.
     */
    private void onUpdateClick(View view) {
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }



    /**
     * Parses the colon-separated hex address into one byte per group, then bonds an EarBudsDevice
     * whose beacon is built from those bytes.
     */
    private void bondDevice2(BluetoothDevice device) {
        String[] hexAddress = device.getAddress().split(":");
        byte[] address = new byte[hexAddress.length];
        for (int i = 0; i < hexAddress.length; i++) {
            address[i] = (byte) Integer.parseInt(hexAddress[i], 16);
        }
        // Each byte is XORed with 0xAD: an address starting AA:01 gives 0x07, 0xAC.
        unmaskAddress(address);
        byte[] beaconData = bytesMerger(bytesMerger(new byte[]{},
                address), new byte[]{});

        LogUtils.debugWithType(TAG, "sppConnect: " + Arrays.toString(beaconData), 2);
        LogUtils.debugWithType(TAG, "", 2);
        DeviceBeaconV2 beacon = new DeviceBeaconV2(beaconData);
        pendingDevice = new EarBudsDevice(device, beacon);
        viewModel.getDeviceRepository().bondDevice(pendingDevice);

    }

    /**
     * Works in place on the caller's array; applying it twice restores the original bytes.
     */
    private void unmaskAddress(byte[] address) {
        for (int i = 0; i < address.length; i++) {
            address[i] = (byte) (address[i] ^ 0xAD);
        }
    }


    /**
     * Disconnects the repository link only if the last state was connected. After one second a
     * Timer thread hops to the UI thread and, if BluetoothConnector is not connected, asks
     * F045MainFragment.instance to connect, so that static must still be set by then.
     */
    private void releaseOtaConnection() {
        if (isDeviceConnected) {
            LogUtils.debugWithType(TAG, "onDestroy: abmate sdk断开", 3);
            viewModel.getDeviceRepository().disconnect();
        }
        // This is called from onDestroy, so the scheduled task runs after the activity has already
        // been destroyed.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.debugWithType(TAG, "" + Thread.currentThread().getName(), 3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debugWithType(TAG, "acmeBluetoothConnect: " + BluetoothConnector.connected, 3);
                        if (!BluetoothConnector.connected) {
                            LogUtils.debugWithType(TAG, "onDestroy: acme蓝牙未连接, 发起连接", 3);
                            F045MainFragment.instance.deviceBluetooth(null);
                        }
                    }
                });
            }
        }, 1000);
    }

    /**
     * If an update is running and isActiveDeviceReady fails, a dialog with only an OK button is
     * shown, and OK closes the activity.
     */
    private void showQuitDialogIfUpdating() {
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean twsConnected = viewModel.getDeviceTwsConnected().getValue();
        if (isTws != null && isTws && twsConnected != null && !twsConnected) {
        }

        if (otaManager.isUpdating() && !isActiveDeviceReady()) {
            quitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.ota_alert_quit)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        // The lambda reads the quitDialog field, which is assigned by the show()
                        // result before any click can arrive.
                        quitDialog.dismiss();
                        finish();
                    }).show();
        }
    }

    /**
     * RequestDelegate methods: OtaManager's outgoing requests go straight to the repository's
     * DeviceCommManager, with or without a response callback.
     */
    @Override
    public void sendRequest(@NonNull Request request) {
        deviceCommManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback callback) {
        deviceCommManager.sendRequest(request, callback);
    }


    private void registerBleReceiver() {
        bleConnectReceiver = new BlueToothConnectReceiverUtil();
        IntentFilter connect = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bleConnectReceiver, connect);
        IntentFilter disconnect = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bleConnectReceiver, disconnect);
        bleConnectReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice device) {
                LogUtils.debugTag(TAG, "------------onConnect: " + device);
                LogUtils.debugTag(TAG, "onConnect: " + device.getAddress().startsWith(""));
                if (device.getAddress().startsWith("") && pendingDevice != null) {
                    viewModel.getDeviceRepository().bondDevice(pendingDevice);
                }
            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
                LogUtils.debugTag(TAG, "");
            }
        });

    }

    /**
     * Returns the app's versionName, or null when the lookup throws; uploadUpdateResult sends it
     * as appVersion.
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
     * A null device only changes the status text and clears keep-screen-on. Either way the options
     * menu is rebuilt.
     */
    private void onActiveDeviceChanged(final ABDevice device) {
        LogUtils.debugTag(TAG, "onActiveDeviceChanged: " + device);
        if (device != null) {
            this.activeDevice = device;
            statusText.setText(R.string.ota_device_connected);
        } else {
            statusText.setText(R.string.ota_device_disconnected);
            setScreenKeepOn(false);
        }
        invalidateOptionsMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The toolbar back button behaves like onBackPressed: while an update runs it only shows a
     * toast instead of closing.
     */
    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otaManager.isUpdating())
                    Toast.makeText(F045OtaActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                else
                    finish();
            }
        });
        updateButton.setOnClickListener((view) -> onUpdateClick(view));
    }

    /**
     * Back is blocked for as long as the manager reports an update in progress.
     */
    @Override
    public void onBackPressed() {
        if (otaManager.isUpdating()) {
            Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
        } else
            super.onBackPressed();
    }

    /**
     * Views are bound before observeViewModel because the observers write to them. LiveData
     * delivers to these observers only once the activity is started, by which time otaManager and
     * deviceCommManager below are already set.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        binding = ActivityF045BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LogUtils.debugWithType(TAG, "onCreate: ", 3);

        // The path is read later, when the first firmware version reaches showFirmwareVersion.
        firmwarePath = getIntent().getStringExtra("firmware_path");

        binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));



        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;

        observeViewModel();

        otaManager = new OtaManager(this, this);

        deviceCommManager = viewModel.getDeviceRepository().getDeviceCommManager();
        // Notifications with command byte -93 go to the OtaManager, and responses with -96 are
        // parsed by the info callable. onDestroy unregisters both bytes, so the two places must
        // stay in step.
        deviceCommManager.registerNotificationCallback((byte) -93,
                OtaStateNotificationCallable.class, otaManager);
        deviceCommManager.registerResponseCallable((byte) -96,
                OtaInfoResponseCallable.class);

        binding.navigation.tvConnFill.setText("");

        initListener();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }


    /**
     * The callables are unregistered before otaManager is reset and cleared, so no late
     * notification reaches a reset manager through this registration.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        LogUtils.debugWithType(TAG, "onDestroy: ", 3);

        deviceCommManager.unregisterResponseCallable((byte) -96);
        deviceCommManager.unregisterNotificationCallback((byte) -93);
        if (otaManager != null) {
            otaManager.reset();
            otaManager = null;
        }

        if (quitDialog != null)
            quitDialog.dismiss();
        if (bleConnectReceiver != null)
            unregisterReceiver(bleConnectReceiver);

        releaseOtaConnection();


    }

    @Override
    public void onOtaAllowUpdate(boolean allow) {
        // The packet size is set from the link's maximum payload before the button is enabled, so
        // the transfer's packets fit the current link.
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

    /**
     * Error handling leaves the update button as it is apart from its background and stops keeping
     * the screen on.
     */
    @Override
    public void onOtaError(int error) {
        showOtaError(error);
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    /**
     * Result 1 with an empty remark is posted before the success dialog appears.
     */
    @Override
    public void onOtaFinish() {
        uploadUpdateResult("1", "");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setScreenKeepOn(false);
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

    /**
     * Shows the progress area and disables the button; keep-screen-on stays set until finish,
     * error or device loss clears it.
     */
    @Override
    public void onOtaStart() {
        statusText.setText(R.string.ota_updating);
        progressContainer.setVisibility(View.VISIBLE);
        setScreenKeepOn(true);
        updateButton.setEnabled(false);
        invalidateOptionsMenu();
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debugWithType(TAG, "onPause: ", 3);
        isForeground = false;

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debugWithType(TAG, "onResume: ", 3);
        isForeground = true;

    }


    /**
     * All six observers use this activity as lifecycle owner, so they are removed on destroy. If
     * BluetoothConnector already holds a device, bonding starts right away.
     */
    void observeViewModel() {
        viewModel = new ViewModelProvider(this)
                .get(SharedViewModel.class);

        viewModel.getDeviceConnectionState().observe(this, this::onDeviceConnectionStateChanged);
        viewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        viewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
        viewModel.getDeviceFWChecksum().observe(this, this::setFirmwareChecksum);
        viewModel.getDeviceIsTws().observe(this, this::onTwsFlagChanged);
        viewModel.getDeviceTwsConnected().observe(this, this::onTwsConnectedChanged);

        if (BluetoothConnector.getInstance().device != null) {
            bondDevice2(BluetoothConnector.getInstance().device);
        }

    }


    /**
     * installResult is "1" on finish and "-1" on error. The firmwareVersion field sends the
     * lastVersion extra shown in tvFirmwareWarnDetail2, while the device version in
     * tvFirmwareWarnDetail1 is only logged. deviceUuid joins Build.MODEL and ANDROID_ID with a
     * space.
     */
    void uploadUpdateResult(String installResult, String remark) {
        String DEVICE_ID = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        LogUtils.debugWithType(TAG, "deviceUuid: " + DEVICE_ID, 3);
        LogUtils.debugTag(TAG, "installResult: " + installResult);
        LogUtils.debugWithType(TAG, "firmwareVersion: " + binding.tvFirmwareWarnDetail1.getText(), 3);
        HashMap<String, String> data = new HashMap<>();
        data.put("headsetModel", "");
        data.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        data.put("deviceUuid", Build.MODEL + " " + DEVICE_ID);
        data.put("platform", "2");
        data.put("appVersion", packageName(this));
        data.put("installResult", installResult);
        data.put("remark", remark);

        HttpUtils.networkingPost("https://newservice.acme.example/headset/firmware/update", data, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "", 40);
            }

            @Override
            public void onResponse(String response) {
                // The response is parsed on the UI thread, and a body that fails to parse as JSON
                // is printed and ignored.
                runOnUiThread(() -> {
                    try {
                        if ("200".equals(JSON.parseObject(response).getString("code"))) {

                        } else {

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

}

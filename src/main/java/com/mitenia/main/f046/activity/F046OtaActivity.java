/*
 * Runs a firmware update on a connected earbud device over Bluetooth. OtaManager does the
 * transfer, and this activity is both its request channel and its event listener. onCreate sets up
 * SharedViewModel observers, creates the OtaManager and registers its notification and response
 * handlers with the DeviceCommManager. When the device reports its firmware version, the file
 * named by the intent is read, handed to OtaManager and followed by prepareToUpdate.
 * onOtaAllowUpdate then enables the update button, and its click starts the transfer. Progress,
 * error and finish callbacks drive the UI, and error and finish each post an install result to a
 * web service.
 */
package com.mitenia.main.f046.activity;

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
import com.alibaba.fastjson.JSONObject;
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
import com.mitenia.f002.databinding.ActivityF046BluetoothOtaBinding;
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

@AndroidEntryPoint
public final class F046OtaActivity extends HiltActivityBase implements OtaManager.RequestDelegate, OtaManager.EventListener {
    public static final String TAG = "F045OtaActivity";
    /**
     * Static, so other code can see whether this screen is in the foreground; onResume sets it and
     * onPause clears it.
     */
    public static boolean isVisible = false;
    /**
     * 0x38 is byte offset 56, so the checksum occupies bytes 56 to 59 of the firmware file.
     */
    public static final int CHECKSUM_OFFSET = 0x38;
    /**
     * Despite the name, this holds only the four reversed checksum bytes from the file; the full
     * file content goes straight to otaManager.
     */
    private byte[] otaData = null;
    /**
     * Four-byte checksum reported by the device through the view model; values of any other length
     * are ignored.
     */
    private byte[] firmwareChecksum = null;
    private SharedViewModel sharedViewModel;
    private DeviceCommManager deviceCommManager;
    private OtaManager otaManager;
    private TextView statusText;
    private Button updateButton;
    private ViewGroup progressContainer;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * True only while the last connection state seen was 6; onDestroy disconnects the repository
     * only in that case.
     */
    private boolean connected = false;
    private AlertDialog alertDialog;
    /**
     * pendingDevice is built from the Bluetooth connector's device and bonded again whenever an
     * ACL connect broadcast arrives.
     */
    private ABDevice activeDevice, pendingDevice;
    /**
     * Path from the "firmware_path" intent extra; it is read only once the device's firmware
     * version arrives.
     */
    private String firmwarePath = "";
    private ActivityF046BluetoothOtaBinding binding;
    private BlueToothConnectReceiverUtil bluetoothReceiver;

    // Device connection state listener
    private void onConnectionStateChanged(Integer state) {
        LogUtils.debugTag(TAG, "onDeviceConnectionStateChanged-->state = " + state);
        // Only state 6 counts as connected; states 3 and 5 show and dismiss the progress dialog, 4
        // and 6 leave it as is, and any other value dismisses it.
        connected = (6 == state);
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

    private void onTwsStateChanged(final Boolean isTws) {
        checkQuitDialog();
    }

    private void onTwsConnectedChanged(final Boolean connected) {
        checkQuitDialog();
    }

    /**
     * 读取文件
     */
    private void loadFirmware(String filePath) {
        // Reads the file and gives it to otaManager; if reading or setting the data throws, it
        // shows the error text and returns before prepareToUpdate, so no update is prepared.
        byte[] fileContent = null;
        try {
            fileContent = FileUtils.readFile(filePath);
            otaManager.setOtaData(fileContent);
        } catch (Exception e) {
            final String title = getString(R.string.ota_read_file_error);
            LogUtils.debugWithType(TAG, "readOtaFile: " + title + e.getMessage(), 3);
            statusText.setText(title);
            return;
        }

        // Cleared first so that a file shorter than 60 bytes leaves no checksum from an earlier
        // load.
        this.otaData = null;
        // 倒序读取第56-59字节，作为固件文件的校验和
        if (fileContent.length >= CHECKSUM_OFFSET + 4) {
            // Bytes are stored in reverse order: for file bytes 56..59 = 0A 0B 0C 0D, otaData
            // becomes 0D 0C 0B 0A.
            this.otaData = new byte[]{fileContent[CHECKSUM_OFFSET + 3], fileContent[CHECKSUM_OFFSET + 2], fileContent[CHECKSUM_OFFSET + 1], fileContent[CHECKSUM_OFFSET]};
            DebugLog.d("Current File Checksum：%s", HexUtils.bytesToHex(this.otaData));
        }

        // 设置固件版本号
        otaManager.setFirmwareVersion(-1);

        // 发送OTA升级准备命令
        otaManager.prepareToUpdate();
    }

    private void setScreenKeepOn(boolean keepOn) {
        // 设置屏幕在OTA的过程中一直为亮
        progressBar.setKeepScreenOn(keepOn);
    }

    /**
     * Codes without a case fall to the default, which appends the number, so code 7 gives the
     * unknown-error text followed by "7". The message is then wrapped in the alert format, shown,
     * and reported with result "-1".
     */
    private void showOtaError(int errorCode) {
        String errorMessage = "";
        switch (errorCode) {
            case 2:
                errorMessage = getString(R.string.ota_error_key_mismatch);
                break;
            case 1:
                errorMessage = getString(R.string.ota_error_same_firmware);
                break;
            case 128:
                errorMessage = getString(R.string.ota_error_tws_disconnected);
                break;
            case 11:
                errorMessage = getString(R.string.ota_error_crc_error);
                break;
            case 64:
                errorMessage = getString(R.string.ota_error_wrong_seq_num);
                break;
            case 65:
                errorMessage = getString(R.string.ota_error_wrong_data_len);
                break;
            default:
                errorMessage = getString(R.string.ota_error_unknown) + errorCode;
                break;
        }
        errorMessage = getString(R.string.ota_error_alert, errorMessage);
        statusText.setText(errorMessage);
        reportInstallResult("-1", errorMessage);

        // 更新日志
        LogUtils.updateLog(this, false);
    }

    private void storeFirmwareChecksum(byte[] checksum) {
        // Only an exactly four-byte array replaces the stored value; null or other lengths keep
        // the previous one.
        if (checksum != null && checksum.length == 4) {
            this.firmwareChecksum = checksum;
            DebugLog.d("Current FW Checksum：%s", HexUtils.bytesToHex(checksum));
        }
    }

    private void showFirmwareVersion(Integer version) {
        LogUtils.debugTag(TAG, "showFirmwareVersion: " + version);
        if (version != null) {
            int major = (version >> 24) & 0xFF;
            int minor = (version >> 16) & 0xFF;
            int revision = (version >> 8) & 0xFF;
            int build = version & 0xFF;
            DebugLog.d("", getString(R.string.ota_current_firmware_version, major, minor, revision, build));
            String firmWareVersion = major + "." + minor + "." + revision + "." + build;
            binding.tvFirmwareWarnDetail1.setText(firmWareVersion);

            // Every non-null version delivery reloads the firmware file and sends prepareToUpdate
            // again.
            loadFirmware(firmwarePath);
        }
    }

    private void updateProgress(int progress) {
        // The progress value is passed to the bar as is, so the bar's maximum sets the scale.
        progressBar.setProgress(progress);
        progressText.setText(String.format(Locale.getDefault(), "", progress));
    }

    private void showUpgradeSuccessDialog() {
        try {
            // Pressing confirm closes the activity; an exception while building or showing the
            // dialog is caught and printed.
            AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyF042DialogStyle).setTitle("升级成功, 设备将会重启").setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] bytesMerger(byte[] bt1, byte[] bt2) {
        // Copies bt1 and then bt2 into a new array, so lengths 2 and 3 give 5 bytes; a null
        // argument throws NullPointerException.
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    private boolean isDeviceReady() {
        ABDevice device = sharedViewModel.getActiveDevice().getValue();
        Boolean tws = sharedViewModel.getDeviceIsTws().getValue();
        Boolean twsConnected = sharedViewModel.getDeviceTwsConnected().getValue();
        // Ready means an active device exists and, if it is TWS, its pair is connected; a null TWS
        // flag counts as not TWS.
        return (device != null && ((tws != null && tws) ? (twsConnected != null && twsConnected) : true));
    }

    private void onUpdateClicked(View v) {
        // Clicks before otaManager reports it is ready to update do nothing.
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    private void connectSppDevice(BluetoothDevice device) {
        String addr_str = device.getAddress();
        // Splits the colon-separated MAC text and parses each part as hex, so "0A" becomes 10; a
        // part that is not hex throws NumberFormatException.
        String[] split = addr_str.split(":");
        byte[] addr_bytes = new byte[split.length];
        for (int i = 0; i < split.length; i++) {
            addr_bytes[i] = (byte) (Integer.parseInt(split[i], 16));
        }
        // XORs the address bytes in place before they are built into the beacon.
        decodeAddress(addr_bytes);

        byte[] bytes = bytesMerger(new byte[]{}, addr_bytes);
        final byte[] byteResult = bytesMerger(bytes, new byte[]{});

        LogUtils.debugWithType(TAG, "sppConnect: " + Arrays.toString(byteResult), 2);
        LogUtils.debugWithType(TAG, "", 2);

        // The beacon is built from the XORed address bytes, not the raw ones.
        DeviceBeaconV2 beaconV2 = new DeviceBeaconV2(byteResult);

        pendingDevice = new EarBudsDevice(device, beaconV2);
        // Stored in pendingDevice so the ACL connect listener can bond it again.
        sharedViewModel.getDeviceRepository().bondDevice(pendingDevice);
    }

    private void decodeAddress(byte[] bArr) {
        for (int i = 0; i < bArr.length; i++) {
            // Each byte is masked to 0..255 and XORed with 0xAD, so 0x0A becomes 0xA7; applying it
            // twice gives back the input.
            bArr[i] = (byte) ((bArr[i] & 255) ^ 0xAD);
        }
    }

    private void disconnectSdk() {
        // Skipped unless state 6 was the last one seen, so a device that never connected is not
        // disconnected.
        if (connected) {
            LogUtils.debugWithType(TAG, "onDestroy: abmate sdk断开", 3);
            sharedViewModel.getDeviceRepository().disconnect();
        }
    }

    private void checkQuitDialog() {
        Boolean tws = sharedViewModel.getDeviceIsTws().getValue();
        Boolean isConnected = sharedViewModel.getDeviceTwsConnected().getValue();
        if ((tws != null && tws) ? (isConnected != null && isConnected) : true) {
        }
        // Offers to quit only while an update is running and isDeviceReady is false; confirming
        // dismisses the dialog and closes the activity.
        if (otaManager.isUpdating() && !isDeviceReady()) {
            alertDialog = new AlertDialog.Builder(this).setTitle(R.string.ota_alert_quit).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    alertDialog.dismiss();
                    finish();
                }
            }).show();
        }
    }

    /**
     * 获取本地软件版本号名称
     */
    public static String packageName(Context context) {
        // Returns the app's versionName, or null if the package lookup throws
        // NameNotFoundException.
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

    private void registerBluetoothReceiver() {
        // 注册广播
        bluetoothReceiver = new BlueToothConnectReceiverUtil();
        IntentFilter conectintent = new IntentFilter("android.bluetooth.device.action.ACL_CONNECTED");
        registerReceiver(bluetoothReceiver, conectintent);
        IntentFilter disconectintent = new IntentFilter("android.bluetooth.device.action.ACL_DISCONNECTED");
        registerReceiver(bluetoothReceiver, disconectintent);
        bluetoothReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice device) {
                LogUtils.debugTag(TAG, "------------onConnect: " + device);
                LogUtils.debugTag(TAG, "onConnect: " + (device.getAddress().startsWith("")));
                // Bonds pendingDevice again when a Bluetooth link comes up; nothing happens while
                // pendingDevice is null.
                if (device.getAddress().startsWith("") && pendingDevice != null) {
                    sharedViewModel.getDeviceRepository().bondDevice(pendingDevice);
                }
            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
                LogUtils.debugTag(TAG, "");
            }
        });
    }

    private void onActiveDeviceChanged(final ABDevice device) {
        LogUtils.debugTag(TAG, "onActiveDeviceChanged: " + device);
        // A non-null device is kept as activeDevice; null marks a disconnect and releases the
        // progress bar's keep-screen-on.
        if (device != null) {
            // 当前连接上的设备
            activeDevice = device;
            // 连接时更新提示信息
            statusText.setText(R.string.ota_device_connected);
        } else {
            // 当前没有活动设备
            statusText.setText(R.string.ota_device_disconnected);
            setScreenKeepOn(false);
        }
        // 更新菜单
        invalidateOptionsMenu();
    }

    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is blocked with a toast while an update runs, so the transfer is not cut
                // off by leaving the screen.
                if (otaManager.isUpdating()) {
                    Toast.makeText(F046OtaActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        // Updating the firmware needs a click here after onOtaAllowUpdate enables the button.
        updateButton.setOnClickListener(this::onUpdateClicked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Matches the toolbar back button: system back is refused while otaManager reports an
        // update in progress.
        if (otaManager.isUpdating()) {
            Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = ActivityF046BluetoothOtaBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        LogUtils.debugWithType(TAG, "onCreate: ", 3);
        // Intent extras: the firmware file path plus the description and latest-version texts; the
        // latest version is also sent with the install report.
        firmwarePath = getIntent().getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));
        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;
        // Observers are registered before otaManager exists; LiveData delivers values only once
        // the lifecycle has started, which happens after onCreate returns.
        observeViewModel();
        // Passing this twice makes the activity both the RequestDelegate and the EventListener of
        // the manager.
        otaManager = new OtaManager(this, this);
        // The command bytes registered below must match the ones unregistered in onDestroy, or the
        // handlers stay attached to the shared manager.
        deviceCommManager = sharedViewModel.getDeviceRepository().getDeviceCommManager();
        // 注册通知回调，接收设备主动上报的命令，例如：升级进度、错误码等
        deviceCommManager.registerNotificationCallback((byte) -93, OtaStateNotificationCallable.class, otaManager);
        // 注册应答回调，接收设备返回应答结果
        deviceCommManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);
        binding.navigation.tvConnFill.setText("");

        initListener();

        // The window flag keeps the screen on for the whole activity, apart from the progress
        // bar's own keep-screen-on switch.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.getWindow().setStatusBarColor(this.getColor(R.color.white));
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏文字为黑色
    }


    @Override
    protected void onDestroy() {
        // Handlers are removed before otaManager is reset and dropped, so late device messages are
        // not delivered to it.
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        // 注销OTA应答回调
        deviceCommManager.unregisterResponseCallable((byte) -96);
        // 注销OTA通知回调
        deviceCommManager.unregisterNotificationCallback((byte) -93);
        if (otaManager != null) {
            otaManager.reset();
            otaManager = null;
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        // Disconnecting comes last, after the update handlers and the receiver are gone.
        disconnectSdk();
    }

    /**
     * 此方法用来与SDK通信，发送请求
     */
    @Override
    public void sendRequest(@NonNull Request request) {
        // OtaManager sends each update command through here to the shared DeviceCommManager.
        deviceCommManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback callback) {
        deviceCommManager.sendRequest(request, callback);
    }

    /**
     * 此方法用来更新回OTA升级UI
     *
     * @param allow 是否允许更新
     */
    @Override
    public void onOtaAllowUpdate(boolean allow) {
        if (allow) {
            // 设备接收OTA升级，包长设为设备当前最大包长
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

    /**
     * 此方法用来更新OTA升级进度UI
     */
    @Override
    public void onOtaContinue() {
        statusText.setText(R.string.ota_updating);
    }

    /**
     * 此方法为升级错误回调
     *
     * @param errorCode error code
     */
    @Override
    public void onOtaError(int errorCode) {
        // 处理异常，可额外在UI上显示错误提示
        showOtaError(errorCode);
        // After an error the screen may turn off again, and the button turns to the error
        // background.
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    /**
     * 此方法为升级结束回调
     */
    @Override
    public void onOtaFinish() {
        // Result "1" with an empty remark marks success in the install report; errors send "-1".
        reportInstallResult("1", "");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);

        // 恢复屏幕
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
        showUpgradeSuccessDialog();
    }

    @Override
    public void onOtaPause() {
        statusText.setText(R.string.ota_update_pause);
    }

    /**
     * 此方法用来更新OTA升级进度
     *
     * @param progress 升级进度
     */
    @Override
    public void onOtaProgress(int progress) {
        // Progress updates from otaManager go straight to the bar and label.
        updateProgress(progress);
    }

    /**
     * 此方法用来更新OTA升级UI
     */
    @Override
    public void onOtaStart() {
        statusText.setText(R.string.ota_updating);
        // Shows the progress area, keeps the screen on and disables the button so a second start
        // cannot be triggered.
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
        // Cleared here and set in onResume, so the flag follows foreground visibility.
        isVisible = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debugWithType(TAG, "onResume: ", 3);
        isVisible = true;
    }

    void observeViewModel() {
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        // Each LiveData feeds one handler; the version observer starts the firmware load and the
        // TWS observers may raise the quit dialog.
        sharedViewModel.getDeviceConnectionState().observe(this, this::onConnectionStateChanged);
        sharedViewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        sharedViewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
        sharedViewModel.getDeviceFWChecksum().observe(this, this::storeFirmwareChecksum);
        sharedViewModel.getDeviceIsTws().observe(this, this::onTwsStateChanged);
        sharedViewModel.getDeviceTwsConnected().observe(this, this::onTwsConnectedChanged);
        // When the Bluetooth connector already holds a device, it is turned into pendingDevice and
        // bonded at once.
        if (BluetoothConnector.getInstance().device != null) {
            connectSppDevice(BluetoothConnector.getInstance().device);
        }

    }

    void reportInstallResult(String value1, String value2) {
        // Builds the report parameters, posts them, and parses the reply; installResult is "1" or
        // "-1" and remark carries the error text.
        String deviceUuid = android.provider.Settings.Secure.getString(this.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        LogUtils.debugWithType(TAG, "deviceUuid: " + deviceUuid, 3);
        LogUtils.debugTag(TAG, "installResult: " + value1);
        LogUtils.debugWithType(TAG, "firmwareVersion: " + binding.tvFirmwareWarnDetail1.getText(), 3);
        HashMap<String, String> params = new HashMap<>();
        params.put("headsetModel", "");
        // The firmware version sent is the "lastVersion" text from the intent, not the device's
        // current version shown in tvFirmwareWarnDetail1.
        params.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        // Identifies the phone by its model name followed by the Settings.Secure ANDROID_ID.
        params.put("deviceUuid", Build.MODEL + " " + deviceUuid);
        params.put("platform", "2");
        params.put("appVersion", packageName(this));
        params.put("installResult", value1);
        params.put("remark", value2);
        HttpUtils.networkingPost("https://newservice.example/headset/firmware/update", params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "", 40);
            }

            @Override
            public void onResponse(String response) {
                // The reply is handled on the UI thread, and a reply that is not valid JSON is
                // caught and printed.
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (!("200".equals(jsonObject.getString("code")))) {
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

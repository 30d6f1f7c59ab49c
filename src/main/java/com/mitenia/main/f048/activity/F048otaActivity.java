/*
 * Drives a firmware update of a Bluetooth earbud over the device link. It observes the shared view
 * model for connection state, active device, TWS and firmware-version changes, and when a version
 * arrives it reads the firmware file named in the intent, hands the bytes to the OTA manager and
 * asks it to prepare. The manager reports back through the onOta callbacks, which switch the
 * status text, update button and progress bar, and it sends its commands through sendRequest,
 * which forwards them to the device communication manager. onCreate must register the OTA
 * notification and response callables before any update can run, and onDestroy unregisters them,
 * resets the manager and may start a reconnect after one second. Success and failure results are
 * posted to a web endpoint together with device and app details.
 */
package com.mitenia.main.f048.activity;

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
import android.view.Window;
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
import com.mitenia.f002.databinding.ActivityF48BluetoothOtaBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f048.fragment.F048MainFragment;
import com.mitenia.main.bluetooth.BluetoothConnector;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.HttpUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import com.mitenia.utils.DebugLog;

@AndroidEntryPoint
public final class F048otaActivity extends HiltOtaBaseActivity implements OtaManager.RequestDelegate, OtaManager.EventListener {

    /**
     * Offset of a four-byte checksum inside the firmware file. readOtaFile logs bytes 0x38 to 0x3B
     * in reverse order, so a file must be at least 60 bytes long before anything is logged.
     */
    public static final int CHECKSUM_OFFSET = 0x38;
    public static final String TAG = "F048otaActivity";

    private ActivityF48BluetoothOtaBinding binding;
    private BlueToothConnectReceiverUtil bluetoothReceiver;

    private DeviceCommManager deviceCommManager;
    private OtaManager otaManager;
    private TextView statusText;
    private Button updateButton;
    private ViewGroup progressContainer;
    private ProgressBar progressBar;
    private TextView progressText;
    private SharedViewModel sharedViewModel;

    private AlertDialog alertDialog;
    private String firmwarePath = "";
    /**
     * Static so other classes can read it without an instance. onResume sets it to true and
     * onPause sets it to false.
     */
    public static boolean isForeground = false;

    /**
     * True only while the last connection state reported by the view model was 6.
     * disconnectOnDestroy checks it to decide whether to disconnect the repository.
     */
    private boolean isConnected = false;

    /**
     * Earbud device built in bondBluetoothDevice from the transformed address bytes. It is kept so
     * the ACL-connected receiver can ask the repository to bond it again.
     */
    private ABDevice pendingDevice;

    /**
     * Despite its name, this returns the app's versionName, or null when the package lookup
     * throws. reportUpdateResult sends the result as appVersion.
     */
    public static String packageName(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * A null device means the link is gone, so the screen-on flag is dropped as well. The options
     * menu is rebuilt in both cases.
     */
    private void onActiveDeviceChanged(final ABDevice device) {
        LogUtils.debugTag(TAG, "onActiveDeviceChanged: " + device);
        if (device != null) {
            statusText.setText(R.string.ota_device_connected);
        } else {
            statusText.setText(R.string.ota_device_disconnected);
            setKeepScreenOn(false);
        }
        invalidateOptionsMenu();
    }

    private void onDeviceConnectionStateChanged(Integer state) {
        LogUtils.debugTag(TAG, "onDeviceConnectionStateChanged-->state = " + state);
        // The connected flag is recomputed on every state change, so any value other than 6 clears
        // it.
        isConnected = 6 == state;

        // Only state 3 shows the progress dialog. States 4 and 6 leave it as it is, and 5 and
        // every other value dismiss it.
        if (state == 3) {
            ProgressDialogFragment.showProgress("", F048otaActivity.this);
        } else if (state == 4) {

        } else if (state == 5) {
            ProgressDialogFragment.myDismiss();
        } else if (state == 6) {

        } else {
            ProgressDialogFragment.myDismiss();
        }
    }

    /**
     * Both TWS observers ignore the value they receive and re-check readiness instead, so a TWS
     * change during an update can raise the quit dialog.
     */
    private void onTwsChanged(final Boolean connected) {
        showQuitDialogIfUpdating();
    }

    private void onTwsConnectedChanged(final Boolean connected) {
        showQuitDialogIfUpdating();
    }

    /**
     * 读取文件并设置升级文件
     */
    private void readOtaFile(String fileName) {
        // If reading the file or handing the bytes to the manager throws, the error text is shown
        // and the method returns before prepareToUpdate. The update button then never becomes
        // visible.
        byte[] data;
        try {
            data = FileUtils.readFile(fileName);
            otaManager.setOtaData(data);
        } catch (Exception e) {
            String errorMessage = getString(R.string.ota_read_file_error);
            String logMessage = "readOtaFile: " + errorMessage + e.getMessage();
            LogUtils.debugWithType(TAG, logMessage, 3);
            statusText.setText(errorMessage);
            return;
        }
        // The four checksum bytes are logged only when the file is long enough, and they are
        // logged in reverse order: file bytes 11 22 33 44 at the offset are printed as 44, 33, 22,
        // 11.
        if (data.length >= CHECKSUM_OFFSET + 4) {
            DebugLog.d("Current File Checksum：%s", HexUtils.bytesToHex(new byte[]{data[CHECKSUM_OFFSET + 3], data[CHECKSUM_OFFSET + 2], data[CHECKSUM_OFFSET + 1], data[CHECKSUM_OFFSET]}));
        }
        // Sets -1 as the firmware version before asking the manager to prepare. The manager
        // answers through onOtaAllowUpdate, which decides whether the update button is shown.
        otaManager.setFirmwareVersion(-1);
        otaManager.prepareToUpdate();

    }

    /**
     * Toggles keep-screen-on through the progress bar view. onOtaStart turns it on, while finish,
     * error and device loss turn it off.
     */
    private void setKeepScreenOn(boolean keep) {
        progressBar.setKeepScreenOn(keep);
    }

    /**
     * Maps the error codes from the OTA manager to string resources. An unlisted code such as 7
     * gives the unknown-error text with 7 appended. The message is then wrapped in the alert
     * format, shown, reported to the server with state -1 and passed to the update log.
     */
    private void showOtaError(int error) {
        String errorMessage;
        switch (error) {
            case 2:
                errorMessage = getString(R.string.ota_error_key_mismatch);
                break;
            case 1:
                errorMessage = getString(R.string.ota_error_same_firmware);
                break;
            case 11:
                errorMessage = getString(R.string.ota_error_crc_error);
                break;
            case 128:
                errorMessage = getString(R.string.ota_error_tws_disconnected);
                break;
            case 64:
                errorMessage = getString(R.string.ota_error_wrong_seq_num);
                break;
            case 65:
                errorMessage = getString(R.string.ota_error_wrong_data_len);
                break;
            default:
                errorMessage = getString(R.string.ota_error_unknown) + error;
        }

        errorMessage = getString(R.string.ota_error_alert, errorMessage);

        statusText.setText(errorMessage);
        reportUpdateResult("-1", errorMessage);
        LogUtils.updateLog(this, false);
    }

    private void showFirmwareChecksum(byte[] checksum) {
        if (checksum == null || checksum.length != 4) return;
        DebugLog.d("Current FW Checksum：%s", HexUtils.bytesToHex(checksum));
    }

    /**
     * Runs whenever the view model publishes a firmware version. Only a non-null value starts
     * reading the OTA file, so the file is read again on every new version.
     */
    private void showFirmwareVersion(Integer version) {
        LogUtils.debugTag(TAG, "showFirmwareVersion: " + version);
        if (version != null) {
            // Splits the packed int into four bytes, high byte first: 0x01020304 becomes 1.2.3.4.
            // That text is stored in tvFirmwareWarnDetail1, which reportUpdateResult later logs.
            int major = (version >> 24) & 0xFF;
            int minor = (version >> 16) & 0xFF;
            int revision = (version >> 8) & 0xFF;
            int build = version & 0xFF;
            String text = getString(R.string.ota_current_firmware_version, major, minor, revision,
                build);
            DebugLog.d("", text);
            String currentVersion = "" + major + "." + minor + "." + revision + "." + build;
            binding.tvFirmwareWarnDetail1.setText(currentVersion);

            // 开始读取文件
            readOtaFile(firmwarePath);
        }
    }

    private void updateProgress(int percentage) {
        progressBar.setProgress(percentage);
        progressText.setText(String.format(Locale.getDefault(), "", percentage));
    }

    /**
     * Confirming the dialog closes the activity. An exception while showing it is caught and
     * printed, and in that case the activity stays open.
     */
    private void showUpdateSuccessDialog() {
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
     * 合并两个数组
     *
     * @param a 需要合并的第一个数组
     * @param b 需要合并的第二个数组
     * @return byte[] 合并后的数组
     */
    public static byte[] bytesMerger(byte[] a, byte[] b) {
        // The result length is a.length plus b.length, with a's bytes first and b's after. Neither
        // argument may be null.
        byte[] c = new byte[a.length + b.length];
        System.arraycopy(a, 0, c, 0, a.length);
        System.arraycopy(b, 0, c, a.length, b.length);
        return c;
    }


    /**
     * Ready means an active device exists and the TWS link is not missing. A null or false TWS
     * flag counts as ready. When the TWS flag is true, a null TWS-connected value counts as not
     * connected.
     */
    private boolean isDeviceReady() {
        ABDevice device = sharedViewModel.getActiveDevice().getValue();
        Boolean tws = sharedViewModel.getDeviceIsTws().getValue();
        Boolean twsConn = sharedViewModel.getDeviceTwsConnected().getValue();

        boolean twsConnected = (tws == null) || !tws || (twsConn != null && twsConn);

        return (device != null && twsConnected);
    }

    /**
     * Does nothing unless the manager reports it is ready. Progress then arrives through
     * onOtaStart and onOtaProgress.
     */
    private void onUpdateClick(View view) {
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    /**
     * Parses the colon-separated address text into one byte per part and transforms those bytes in
     * place with xorBtAddress. It then builds a beacon from the merged bytes and asks the
     * repository to bond an earbud device that wraps the Bluetooth device and the beacon.
     */
    private void bondBluetoothDevice(BluetoothDevice device) {
        String address = device.getAddress();
        String[] split = address.split(":");
        byte[] bytes = new byte[split.length];
        for (int i = 0; i < split.length; i++) {
            // Each part is read as hex, so "FF" gives 255, which the cast stores as the byte -1. A
            // part that is not hex throws NumberFormatException.
            bytes[i] = (byte) Integer.parseInt(split[i], 16);
        }
        xorBtAddress(bytes);
        byte[] front = new byte[]{};
        byte[] tail = new byte[]{};
        byte[] merge = bytesMerger(bytesMerger(front, bytes), tail);
        LogUtils.debugWithType(TAG, "sppConnect: " + Arrays.toString(merge), 2);
        LogUtils.debugWithType(TAG, "", 2);
        DeviceBeaconV2 beacon = new DeviceBeaconV2(merge);
        pendingDevice = new EarBudsDevice(device, beacon);

        sharedViewModel.getDeviceRepository().bondDevice(pendingDevice);
    }


    /**
     * XORs every byte in place. Because the compound assignment narrows back to byte, only the
     * constant's low eight bits affect the result, and applying the method twice restores the
     * input.
     */
    private void xorBtAddress(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] ^= 0xFFFFFFAD;
        }
    }

    /**
     * Disconnects the repository only when the last reported state was connected. After one second
     * it checks the connector's static connected flag and, if that flag is false, asks the main
     * fragment's static instance to connect.
     */
    private void disconnectOnDestroy() {
        if (isConnected) {
            String msg = "onDestroy: abmate sdk断开";
            LogUtils.debugWithType(TAG, msg, 3);
            sharedViewModel.getDeviceRepository().disconnect();
        }

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogUtils.debugWithType(TAG, "" + Thread.currentThread().getName(), 3);
                // Moves back to the main thread, because the TimerTask runs on the timer's own
                // thread and the fragment call touches UI state.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debugWithType(TAG, "acmeBluetoothConnect: " + BluetoothConnector.connected, 3);
                        if (!BluetoothConnector.connected) {
                            LogUtils.debugWithType(TAG, "onDestroy: acme蓝牙未连接, 发起连接", 3);
                            F048MainFragment.instance.deviceBluetooth(null);
                        }
                    }
                });
            }
        }, 1000L);
    }

    /**
     * The quit dialog appears only while an update runs and the device is no longer ready. Each
     * call builds a new dialog and overwrites the alertDialog reference, and its OK button
     * finishes the activity.
     */
    private void showQuitDialogIfUpdating() {
        if (otaManager.isUpdating() && !isDeviceReady()) {
            alertDialog = new AlertDialog.Builder(this).setTitle(R.string.ota_alert_quit)
                    .setPositiveButton(R.string.ok, (dialog, which) -> this.onQuitConfirmed(dialog, which))
                    .show();
        }
    }

    /**
     * One receiver instance is registered under two filters, for ACL connect and disconnect
     * broadcasts. onDestroy unregisters it once if it exists.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BlueToothConnectReceiverUtil();
        IntentFilter connectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bluetoothReceiver, connectFilter);

        IntentFilter disConnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothReceiver, disConnectFilter);

        bluetoothReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {

            @Override
            public void onConnect(BluetoothDevice device) {
                LogUtils.debugTag(TAG, "------------onConnect: " + device);
                LogUtils.debugTag(TAG, "onConnect: " + device.getAddress().startsWith(""));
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

    /**
     * Dismisses the dialog held in alertDialog, which is the one shown most recently, and then
     * closes the activity.
     */
    private void onQuitConfirmed(DialogInterface dialog, int which) {
        alertDialog.dismiss();
        finish();
    }

    /**
     * The back arrow, like the system back key, refuses to leave while an update is running and
     * shows a toast instead.
     */
    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otaManager.isUpdating()) {
                    Toast.makeText(F048otaActivity.this, R.string.ota_toast_updating,
                        Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        updateButton.setOnClickListener(this::onUpdateClick);
    }

    /**
     * The observers use this activity as lifecycle owner, so they fire only once the activity is
     * started and stop at destroy. A LiveData that already holds a firmware version delivers it at
     * start, which calls readOtaFile straight away.
     */
    void initViewModel() {
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        // 监听设备连接状态变化
        sharedViewModel.getDeviceConnectionState().observe(this, this::onDeviceConnectionStateChanged);
        sharedViewModel.getActiveDevice().observe(this, this::onActiveDeviceChanged);
        sharedViewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
        sharedViewModel.getDeviceFWChecksum().observe(this, this::showFirmwareChecksum);
        sharedViewModel.getDeviceIsTws().observe(this, this::onTwsChanged);
        sharedViewModel.getDeviceTwsConnected().observe(this, this::onTwsConnectedChanged);

        // Runs from onCreate before otaManager exists. Bonding only needs the view model's
        // repository, and the observers that use the manager do not fire until the activity has
        // started.
        if (BluetoothConnector.getInstance().device != null) {
            bondBluetoothDevice(BluetoothConnector.getInstance().device);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (otaManager.isUpdating()) {
            Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViewModel asks for the view model again. ViewModelProvider returns the same instance
        // for the same activity, so both references point to one object.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = ActivityF48BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LogUtils.debugWithType(TAG, "onCreate: ", 3);
        Intent intent = getIntent();
        // firmware_path is used by readOtaFile once a firmware version is observed. The
        // lastVersion text set below is what reportUpdateResult sends as firmwareVersion.
        firmwarePath = intent.getStringExtra("firmware_path");
        String description = intent.getStringExtra("description");
        String lastVersion = intent.getStringExtra("lastVersion");
        binding.tvFirmwareDetail.setText(description);
        binding.tvFirmwareWarnDetail2.setText(lastVersion);

        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;

        initViewModel();

        // The activity passes itself as both request delegate and event listener. The manager
        // therefore sends commands through sendRequest and reports its state to the onOta
        // callbacks.
        otaManager = new OtaManager(this, this);
        deviceCommManager = sharedViewModel.getDeviceRepository().getDeviceCommManager();
        // 注册消息回调，并将回调设置到OTA manager
        deviceCommManager.registerNotificationCallback((byte) -93, OtaStateNotificationCallable.class, otaManager);
        // 注册响应消息，供OTA manager回调时发送命令用
        deviceCommManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);
        binding.navigation.tvConnFill.setText("");
        initListener();


        // Window-level keep-screen-on for the whole life of the screen. It is separate from the
        // per-view flag that setKeepScreenOn toggles.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Window window = getWindow();
        window.setStatusBarColor((getColor(R.color.white)));

        View decor = window.getDecorView();
        // Dark status bar icons, so they stay visible on the white status bar color set above.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        // 反注册设备通信回调
        deviceCommManager.unregisterResponseCallable((byte) -96);

        // Both callables are unregistered by the same command bytes used for registration in
        // onCreate, -96 and -93.
        deviceCommManager.unregisterNotificationCallback((byte) -93);
        // 清理OTA manager资源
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
        disconnectOnDestroy();
    }

    @Override
    public void onOtaAllowUpdate(boolean allowed) {
        // When the device allows the update, the packet size is taken from the link's maximum
        // payload. This happens before the button is enabled, so a click can never start sending
        // with the old size.
        if (allowed) {
            // 获取设备支持的最大包长度，并设置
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
        showOtaError(errorCode);
        //升级失败
        setKeepScreenOn(false);
        // On failure the button switches to the error background. It stays disabled if onOtaStart
        // has already disabled it.
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    /**
     * Reports success to the server as state 1 before updating the texts and showing the dialog
     * that finishes the activity.
     */
    @Override
    public void onOtaFinish() {
        //升级成功
        reportUpdateResult("1", "");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setKeepScreenOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
        showUpdateSuccessDialog();
    }

    @Override
    public void onOtaPause() {
        //升级暂停
        statusText.setText(R.string.ota_update_pause);
    }

    @Override
    public void onOtaProgress(int progress) {
        // 显示进度
        updateProgress(progress);
    }

    @Override
    public void onOtaStart() {
        // 开始刷写并显示进度
        statusText.setText(R.string.ota_updating);
        progressContainer.setVisibility(View.VISIBLE);
        setKeepScreenOn(true);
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
     * Forwards the OTA manager's request unchanged to the device link. The two-argument overload
     * at the end of the class does the same and also passes a response callback.
     */
    @Override
    public void sendRequest(@NonNull Request request) {
        deviceCommManager.sendRequest(request);
    }

    /**
     * Posts one update result. state is "1" from onOtaFinish and "-1" from showOtaError, and
     * errorMsg is the message that was shown. deviceUuid joins the build model and
     * Settings.Secure.ANDROID_ID, and firmwareVersion is taken from the target version text rather
     * than the current one.
     */
    void reportUpdateResult(String state, String errorMsg) {
        String deviceUuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.debugWithType(TAG, "deviceUuid: " + deviceUuid, 3);
        LogUtils.debugTag(TAG, "installResult: " + state);

        LogUtils.debugWithType(TAG, "firmwareVersion: " + binding.tvFirmwareWarnDetail1.getText(), 3);
        String headsetModel = "";


        HashMap<String, String> params = new HashMap<>();
        params.put("headsetModel", headsetModel);
        params.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        params.put("deviceUuid", Build.MODEL + " " + deviceUuid);
        params.put("platform", "2");
        params.put("appVersion", packageName(this));// app版本号
        params.put("installResult", state);// 结果(1=成功，-1=失败)
        params.put("remark", errorMsg);// 升级失败原因以字符串形式返回
        String url = "https://newservice.acme.example/headset/firmware/update";
        // Responses arrive from the HTTP helper's callback, so the body is parsed as JSON on the
        // UI thread and its code field is read. A parse failure is caught and printed.
        HttpUtils.networkingPost(url, params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "", 40);
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> {
                    //获取根结点
                    try {
                        JSONObject json = JSON.parseObject(response);
                        String s = json.getString("code");
                        if ("200".equals(s)) {
                        } else {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Overload the OTA manager uses when it needs the reply. The callback is passed through to the
     * device communication manager.
     */
    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback responseCallback) {
        deviceCommManager.sendRequest(request, responseCallback);
    }
}

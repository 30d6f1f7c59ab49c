/*
 * Runs a firmware-over-the-air update for a connected headset, using a firmware file whose path
 * comes from the launching Intent. Device state reaches the screen as SharedViewModel LiveData:
 * connection state, active device, TWS flags, firmware checksum and firmware version. When a
 * non-null firmware version arrives, the file is read into OtaManager and prepareToUpdate is
 * called. OtaManager then answers through the EventListener callbacks here: it enables the update
 * button when the device allows the update, then reports start, progress, pause, finish or error.
 * OTA requests go out, and OTA notifications come in, through the repository's DeviceCommManager,
 * with callables registered in onCreate and removed in onDestroy. The finish and error paths post
 * their outcome to a remote endpoint through reportUpdateResult.
 */
package com.mitenia.main.f049.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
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
import com.mitenia.f002.databinding.ActivityF049BluetoothOtaBinding;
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

import timber.log.Timber;

/**
 * Serves OtaManager in two roles: as its request delegate it forwards requests to the device link,
 * and as its event listener it turns OTA events into UI state. The Hilt base class injects it once
 * a context exists.
 */
@AndroidEntryPoint public final class F049OtaActivity extends
        HiltInjectedActivity implements OtaManager.RequestDelegate, OtaManager.EventListener
{
    public static final String TAG   = "F049OtaActivity";
    /**
     * Offset into the OTA file of a four-byte checksum field; the file must be at least 0x38 + 4 =
     * 60 bytes for the field to be read.
     */
    public static final    int    CHECKSUM_OFFSET = 0x38;


    private SharedViewModel       viewModel;
    private ActivityF049BluetoothOtaBinding binding;
    private TextView              statusText;
    private      Button                     updateButton;
    private ViewGroup progressContainer;
    private ProgressBar           progressBar;
    private TextView              progressText;
    private DeviceCommManager commManager;
    private OtaManager otaManager;
    private BlueToothConnectReceiverUtil bluetoothReceiver;
    private ABDevice activeDevice;
    private AlertDialog quitDialog;
    private ABDevice   pendingDevice;

    /**
     * Checksum read from the OTA file and stored byte-reversed; it stays null when the file is
     * shorter than 60 bytes or could not be read.
     */
    private byte[] currentChecksum = null;
    /**
     * Checksum reported by the device through the view model; it is replaced only by a value of
     * exactly four bytes.
     */
    private byte[] firmwareChecksum   = null;

    /**
     * Path of the firmware file, taken from the "firmware_path" extra; it is null if the launching
     * Intent lacks that extra.
     */
    private String firmwarePath  =  "";

    /**
     * True only while the last connection state seen was 6; it decides whether onDestroy
     * disconnects the device.
     */
    private boolean connected = false;

    /**
     * Static flag set true in onResume and false in onPause; it is shared across instances, so it
     * holds whichever of those calls came last.
     */
    public static boolean resumed = false;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = ActivityF049BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        LogUtils.debugWithType(TAG,"onCreate: ",Log.DEBUG);
        // Intent extras feed the screen: the firmware path for loading, the description text, and
        // the target version text that the result report later sends as firmwareVersion.
        firmwarePath = getIntent().getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));
        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;

        // LiveData observers registered here receive values only once the activity is started, so
        // otaManager, assigned just below, exists before showFirmwareVersion can call into it.
        observeViewModel();
        // The activity passes itself twice: once as the RequestDelegate that sends OTA packets and
        // once as the EventListener that receives OTA progress.
        otaManager = new OtaManager(this, this);

        // sendRequest uses this same comm manager, so OTA traffic shares the repository's device
        // link.
        commManager = viewModel.getDeviceRepository().getDeviceCommManager();

        // Notifications carrying this command byte are routed to otaManager; onDestroy removes the
        // registration by the same byte, so the two values must stay in step.
        commManager.registerNotificationCallback((byte) -93,
                                                 OtaStateNotificationCallable.class, otaManager
        );
        // Registers the response callable for this command byte; onDestroy removes it by the same
        // byte.
        commManager.registerResponseCallable((byte) -96,
                                             OtaInfoResponseCallable.class
        );

        binding.navigation.tvConnFill.setText("");

        initListener();
        // Keeps the screen on for the whole activity lifetime, separately from the keep-screen-on
        // toggling on the progress bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG,"onDestroy: ",Log.DEBUG);
        // Removes exactly the two command bytes registered in onCreate.
        commManager.unregisterResponseCallable((byte) -96);
        commManager.unregisterNotificationCallback((byte) -93);
        // Resets the OTA manager and clears the field so this activity no longer holds it.
        if (otaManager != null) {
            otaManager.reset();
            otaManager = null;
        }
        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        // The receiver is non-null only if registerBluetoothReceiver ran; unregisterReceiver
        // throws for a receiver that was never registered, which this guard avoids.
        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
        // Disconnects the device only if the last connection state seen was 6.
        disconnectOnDestroy();
    }

    /**
     * Maps the integer connection state onto the progress dialog: 3 shows it; 5, and any value
     * other than 3, 4 or 6, dismiss it; 4 and 6 leave it as it is.
     */
    private void handleConnectionState(Integer connectionState) {
        LogUtils.debug(TAG,"onDeviceConnectionStateChanged-->state = "+connectionState);
        connected = (6 == connectionState);
        if(connectionState == 3){
            ProgressDialogFragment.showProgress("", this);
        }
        else if(connectionState == 4){
        }
        else if(connectionState == 5){
            ProgressDialogFragment.myDismiss();
        }
        else if(connectionState == 6){
        }
        else{
            ProgressDialogFragment.myDismiss();
        }
    }

    /**
     * Both TWS observers ignore the value passed in and re-run the quit check, which reads the
     * current values from the view model instead.
     */
    private void onTwsStateChanged(final Boolean isTws) {
        showQuitConfirmDialog();
    }

    private void onTwsConnectedChanged(final Boolean connected) {
        showQuitConfirmDialog();
    }

    /**
     * Reads the whole OTA file into OtaManager, extracts its checksum, then asks OtaManager to
     * prepare. If the read fails, it shows the error text and returns before prepareToUpdate, so
     * no preparation happens.
     */
    private void loadOtaFile(String file) {
        byte[] otaData;
        try {
            otaData = FileUtils.readFile(file);
            otaManager.setOtaData(otaData);
        } catch (Exception e) {
            String msg = getString(R.string.ota_read_file_error);
            LogUtils.debugWithType(TAG,"readOtaFile: " + msg + e.getMessage(),Log.DEBUG);
            statusText.setText(msg);
            return;
        }
        currentChecksum = null;
        if(otaData.length >=  CHECKSUM_OFFSET + 4) {
            // The four checksum bytes are stored in reverse order: file bytes 0A 0B 0C 0D at
            // offsets 0x38 to 0x3B become {0D, 0C, 0B, 0A}.
            currentChecksum = new byte[] {otaData[CHECKSUM_OFFSET + 3], otaData[CHECKSUM_OFFSET + 2], otaData[CHECKSUM_OFFSET + 1],
                    otaData[CHECKSUM_OFFSET]
            };
            Timber.d("Current File Checksum：%s", HexUtils.bytesToHex(currentChecksum));
        }
        otaManager.setFirmwareVersion(-1);
        otaManager.prepareToUpdate();
    }

    /**
     * Keep-screen-on is set on the progress bar view, on top of the window-wide flag added in
     * onCreate.
     */
    private void setScreenKeepOn(boolean enable) {
        progressBar.setKeepScreenOn(enable);
    }

    /**
     * Turns an OtaManager error code into a localized message; a code without its own string falls
     * back to the unknown-error text with the number appended (for example, 7 gives that text
     * followed by 7). It then wraps the message in the alert template, shows it, reports result
     * "-1" with the message as remark, and calls LogUtils.updateLog.
     */
    private void showErrorAlert(int error) {
        String message;
        switch (error) {
        case 11:
            message = getString(R.string.ota_error_crc_error);
            break;
        case 64:
            message = getString(R.string.ota_error_wrong_seq_num);
            break;
        case 65:
            message = getString(R.string.ota_error_wrong_data_len);
            break;
        case 128:
            message = getString(R.string.ota_error_tws_disconnected);
            break;
        case 2:
            message = getString(R.string.ota_error_key_mismatch);
            break;
        case 1:
            message = getString(R.string.ota_error_same_firmware);
            break;
        default:
            message = getString(R.string.ota_error_unknown) + error;
            break;
        }
        message = getString(R.string.ota_error_alert, message);

        statusText.setText(message);
        reportUpdateResult("-1", message);
        LogUtils.updateLog(this, false);
    }

    /**
     * Accepts only a non-null checksum of four bytes; any other value leaves the previous checksum
     * in place.
     */
    private void setFirmwareChecksum(byte[] checksum) {
        if((checksum != null) && (checksum.length ==  4)) {
            firmwareChecksum = checksum;
            Timber.d("Current FW Checksum：%s", HexUtils.bytesToHex(firmwareChecksum));
        }
    }
    /**
     * Builds a beacon from the device's Bluetooth address and bonds it through the repository.
     * Each colon-separated hex pair becomes one byte, every byte is XORed with 0xAD, and the
     * result is wrapped in DeviceBeaconV2 and EarBudsDevice. A part that is not hex makes parseInt
     * throw NumberFormatException.
     */
    private void connectSppDevice(BluetoothDevice sppDevice) {
        String[] split = sppDevice.getAddress().split(":");
        byte[] beaconData = new byte[split.length];
        for (int i = 0; i < split.length; i++) {
            beaconData[i] = (byte) Integer.parseInt(split[i], 16);
        }
        xorBtAddress(beaconData);
        byte[] temp = new byte[] {};
        beaconData = bytesMerger(temp, beaconData);
        beaconData = bytesMerger(beaconData, temp);
        LogUtils.debugWithType(TAG, "sppConnect: " + Arrays.toString(beaconData),Log.VERBOSE);
        LogUtils.debugWithType("F049OtaActivity", "",Log.VERBOSE);
        DeviceBeaconV2 deviceBeaconV2 = new DeviceBeaconV2(beaconData);
        // Kept so that a later ACL connect event can bond the same device again.
        pendingDevice = new EarBudsDevice(sppDevice, deviceBeaconV2);
        viewModel.getDeviceRepository().bondDevice(pendingDevice);
    }

    private void showFirmwareVersion(Integer firmwareVersion) {
        LogUtils.debug(TAG,"showFirmwareVersion: " + firmwareVersion);
        if(firmwareVersion != null) {
            int vmajor = (firmwareVersion >>  24) & 0xff;
            int vminor = (firmwareVersion >>  16) & 0xff;
            int vbuild = (firmwareVersion >>  8) & 0xff;
            int vextra = firmwareVersion & 0xff;
            String version = getString(R.string.ota_current_firmware_version, vmajor, vminor,
                                       vbuild, vextra
            );
            Timber.d("", version);
            String errVersion = vmajor + "." + vminor + "." + vbuild + "." + vextra;
            binding.tvFirmwareWarnDetail1.setText(errVersion);
            loadOtaFile(firmwarePath);
        }
    }

    /**
     * The navigation bar's back button refuses to close the screen during an update, matching
     * onBackPressed.
     */
    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otaManager.isUpdating()) {
                    Toast.makeText(F049OtaActivity.this, R.string.ota_toast_updating,
                                   Toast.LENGTH_SHORT
                    ).show();
                } else {
                    finish();
                }
            }
        });
        updateButton.setOnClickListener(this::onUpdateClick);
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(String.format(Locale.getDefault(), "",
                                           progress
        ));
    }

    /**
     * Shows a confirmation dialog whose button finishes the activity; any exception from building
     * or showing the dialog is caught and only printed.
     */
    private void showUpgradeSuccessDialog() {
        try {
            new AlertDialog.Builder(this, R.style.MyF042DialogStyle
            )
                    .setTitle("升级成功, 设备将会重启")
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm,
                                       new DialogInterface.OnClickListener() {
                                           @Override public void onClick(DialogInterface dialog,
                                                                         int which
                                           ) {
                                               finish();
                                           }
                                       }
                    )
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates two arrays: lengths 2 and 3 give a new 5-byte array with the first array's
     * bytes first. Neither input is changed, and a null input throws NullPointerException.
     */
    public static byte[] bytesMerger(byte[] bytes1, byte[] bytes2) {
        byte[] bytes3 = new byte[bytes1.length + bytes2.length];
        System.arraycopy(bytes1, 0, bytes3, 0, bytes1.length);
        System.arraycopy(bytes2, 0, bytes3, bytes1.length, bytes2.length);
        return bytes3;
    }

    /**
     * Ready means an active device exists and, if the device is TWS, its partner is reported
     * connected. A null or false TWS flag counts as not TWS, while a null TWS-connected value
     * counts as not connected; for example, TWS true with connected null gives false.
     */
    private boolean isDeviceReady() {
        ABDevice activeDevice = viewModel.getActiveDevice().getValue();
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean connected = viewModel.getDeviceTwsConnected().getValue();
        return activeDevice != null &&
               ((isTws == null || !isTws) || connected != null && connected);
    }

    /**
     * Starts the update only when OtaManager reports it is ready; otherwise the click does
     * nothing.
     */
    private void onUpdateClick(View view) {
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    /**
     * XORs each byte in place with the fixed mask; applying it twice restores the original bytes.
     */
    private void xorBtAddress(byte[] addr) {
        for(int i = 0; i < addr.length; i++) {
            addr[i] ^= 0xAD;
        }
    }

    private void disconnectOnDestroy() {
        if (connected) {
            LogUtils.debugWithType(TAG,"onDestroy: abmate sdk断开",Log.DEBUG);
            viewModel.getDeviceRepository().disconnect();
        }
    }

    /**
     * Offers a quit dialog only while an update is running and isDeviceReady is false; the
     * dialog's button dismisses it and finishes the activity.
     */
    private void showQuitConfirmDialog() {
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean isTwsConnected = viewModel.getDeviceTwsConnected().getValue();
        if ((isTws != null && isTws) &&
            (isTwsConnected != null && isTwsConnected)) {

        }

        if (otaManager.isUpdating() && !isDeviceReady()) {
            // The dialog is kept in quitDialog so onDestroy can dismiss it; a later call replaces
            // the reference.
            quitDialog = new AlertDialog.Builder(this).setTitle(R.string.ota_alert_quit)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            quitDialog.dismiss();
                            finish();
                        }
                    })
                    .show();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.debugWithType(TAG,"onPause: ",Log.DEBUG);
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.debugWithType(TAG,"onResume: ",Log.DEBUG);
        resumed = true;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode,
                                              @Nullable Intent data
    ) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returns the app's versionName, or null if the package lookup throws NameNotFoundException;
     * reportUpdateResult sends it as appVersion.
     */
    public static String packageName(Context context) {
        String versionname = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            versionname = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionname;
    }

    /**
     * System back is blocked with a toast while OtaManager reports an update in progress.
     */
    @Override public void onBackPressed() {
        if(otaManager.isUpdating()) {
            Toast.makeText(F049OtaActivity.this, R.string.ota_toast_updating,
                           Toast.LENGTH_SHORT
            ).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Listens for ACL connect and disconnect broadcasts with one receiver registered under two
     * filters. On connect, if connectSppDevice has built a pending device, that device is bonded
     * again. onDestroy unregisters the receiver.
     */
    private void registerBluetoothReceiver() {
        bluetoothReceiver = new BlueToothConnectReceiverUtil();
        // 注冊廣播監聽
        IntentFilter filterConnect = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bluetoothReceiver, filterConnect);
        IntentFilter filterDisConnect = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothReceiver, filterDisConnect);

        bluetoothReceiver.setOnBleConnectListener(
                new BlueToothConnectReceiverUtil.BleConnectListener() {
                    @Override public void onConnect(BluetoothDevice bluetoothDevice) {
                        LogUtils.debug(TAG,"------------onConnect: " + bluetoothDevice);
                        LogUtils.debug(TAG,"onConnect: " +
                                                   bluetoothDevice.getAddress().startsWith(
                                                           ""));
                        if(bluetoothDevice.getAddress().startsWith("") &&
                           pendingDevice != null) {
                            viewModel.getDeviceRepository().bondDevice(pendingDevice);
                        }
                    }

                    @Override public void onDisConnect(BluetoothDevice bluetoothDevice) {
                        LogUtils.debug(TAG, "");
                    }
                }
        );
    }


    /**
     * Remembers the latest non-null device and updates the status text; a null device means
     * disconnected, so keep-screen-on on the progress bar is dropped.
     */
    private void onActiveDeviceChanged(final ABDevice activeDevice) {
        LogUtils.debug(TAG,"onActiveDeviceChanged: " + activeDevice);
        if(activeDevice != null) {
            this.activeDevice = activeDevice;
            statusText.setText(R.string.ota_device_connected);
        } else {
            statusText.setText(R.string.ota_device_disconnected);
            setScreenKeepOn(false);
        }
        invalidateOptionsMenu();
    }

    /**
     * Each observer forwards its LiveData value to a handler. If BluetoothConnector already holds
     * a device, connecting starts at once, synchronously inside onCreate.
     */
    void observeViewModel() {
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        viewModel.getDeviceConnectionState().observe(this,
                                                     integer -> handleConnectionState(integer)
        );
        viewModel.getActiveDevice().observe(this,
                                            device -> onActiveDeviceChanged(device)
        );
        viewModel.getDeviceFirmwareVersion().observe(this,
                                                     integer -> showFirmwareVersion(integer)
        );
        viewModel.getDeviceFWChecksum().observe(this,
                                                bytes -> setFirmwareChecksum(bytes)
        );
        viewModel.getDeviceIsTws().observe(this,
                                           aBoolean -> onTwsStateChanged(aBoolean)
        );
        viewModel.getDeviceTwsConnected().observe(this,
                                                  aBoolean -> onTwsConnectedChanged(aBoolean)
        );

        if(BluetoothConnector.getInstance().device != null) {
            connectSppDevice(BluetoothConnector.getInstance().device);
        }
    }

    /**
     * Switches the UI into updating mode: it shows the progress area, disables the button so
     * startOTA cannot be triggered again, and swaps the button background.
     */
    @Override public void onOtaStart() {
        statusText.setText(R.string.ota_updating);
        progressContainer.setVisibility(View.VISIBLE);
        setScreenKeepOn(true);
        updateButton.setEnabled(false);
        invalidateOptionsMenu();
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    @Override public void onOtaProgress(int progress) {
        updateProgress(progress);
    }

    @Override public void onOtaPause() {
        statusText.setText(R.string.ota_update_pause);
    }

    @Override public void onOtaContinue() {
        statusText.setText(R.string.ota_updating);
    }

    /**
     * Reports result "1" with an empty remark, then shows the success dialog whose button closes
     * the activity.
     */
    @Override public void onOtaFinish() {
        reportUpdateResult("1", "");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
        showUpgradeSuccessDialog();
    }

    /**
     * On the error path, showErrorAlert reports result "-1"; the button gets the error background
     * but keeps its enabled state.
     */
    @Override public void onOtaError(int error) {
        showErrorAlert(error);
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    /**
     * Called by OtaManager after prepareToUpdate. The packet size is set from the link's maximum
     * payload before the button is enabled, so it is in place before startOTA can run.
     */
    @Override public void onOtaAllowUpdate(boolean allowed) {
        if(allowed) {
            otaManager.setPacketSize(commManager.getMaxPayloadSize());
            statusText.setText(R.string.ota_ready_to_update);
            updateButton.setEnabled(true);
            updateButton.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
        } else {
            ToastHelper.showToast(this,R.string.ota_device_refused_the_update);
            statusText.setText(R.string.ota_device_refused_the_update);
        }
    }

    /**
     * The RequestDelegate methods pass OTA requests straight to the shared DeviceCommManager, with
     * or without a response callback.
     */
    @Override public void sendRequest(@NonNull Request request) {
        commManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback responseHandler) {
        commManager.sendRequest(request, responseHandler);
    }

    /**
     * Posts the outcome as form parameters: installResult ("1" on finish, "-1" on error), remark,
     * the target version text from the "lastVersion" extra as firmwareVersion, platform "2", the
     * app version, and a device id made of Build.MODEL plus ANDROID_ID. A network failure is only
     * logged.
     */
    void reportUpdateResult(String updateResult, String errorLog) {
        String url = "https://api.vendor.example/headset/firmware/update";
        String android_id = Settings.Secure.getString(getContentResolver(),
                                                      Settings.Secure.ANDROID_ID
        );
        LogUtils.debugWithType(TAG,"deviceUuid: " + android_id, Log.DEBUG);
        LogUtils.debug(TAG,"installResult: " + updateResult);
        LogUtils.debugWithType(TAG,
                               "firmwareVersion: " +
                                                                   binding.tvFirmwareWarnDetail1.getText()
                , Log.DEBUG);
        HashMap<String, String> params = new HashMap<>();
        params.put("headsetModel", "");
        params.put("firmwareVersion",
                   binding.tvFirmwareWarnDetail2.getText().toString()
        );
        params.put("deviceUuid", Build.MODEL + " " + android_id);
        params.put("platform", "2");
        params.put("appVersion", packageName(this));
        params.put("installResult", updateResult);
        params.put("remark", errorLog);
        HttpUtils.networkingPost(url, params, new HttpUtils.StringCallback() {
            @Override public void onFailure() {
                LogUtils.debugWithType(TAG,
                                       "", 40);
            }

            @Override public void onResponse(String response) {
                // The response is parsed on the UI thread; malformed JSON throws inside the try
                // block and is only printed.
                runOnUiThread(() -> {
                    try {
                        JSONObject obj = JSON.parseObject(response);
                        String code = obj.getString("code"); //取值
                        "200".equals(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }
}

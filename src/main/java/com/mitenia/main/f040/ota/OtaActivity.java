/*
 * Drives a firmware update for a connected Bluetooth headset from one screen. onCreate reads the
 * firmware path and display texts from the launching Intent, observes SharedViewModel LiveData,
 * and creates an OtaManager that sends requests through the repository's DeviceCommManager and
 * reports events back to this activity. It then loads the file and asks the manager to prepare;
 * onOtaAllowUpdate enables the button that starts the transfer, and the progress, finish and error
 * callbacks update the screen and post the result to a web service. While isUpdating() is true,
 * back navigation is refused, and a lost device or TWS link raises a quit dialog.
 */
package com.mitenia.main.f040.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.galvozo.fota.OtaManager;
import com.galvozo.fota.cmd.notification.OtaStateNotificationCallable;
import com.galvozo.fota.cmd.response.OtaInfoResponseCallable;
import com.mitenia.utils.FileUtils;
import com.galvozo.utils.HexUtils;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityBluetoothOtaBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.HttpUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Locale;

import com.mitenia.utils.DebugLog;

/**
 * Passed as both constructor arguments of OtaManager: the manager sends its requests through
 * sendRequest and reports its progress through the onOta callbacks.
 */
@AndroidEntryPoint
public final class OtaActivity extends OtaHiltBaseActivity implements OtaManager.RequestDelegate, OtaManager.EventListener {
    public static final int REQUEST_CODE = 56;
    public static final String TAG = "OtaActivity";

    private Button updateButton;
    private ViewGroup progressLayout;
    private ProgressBar progressBar;
    private TextView progressText;
    private AlertDialog quitDialog;
    private OtaManager otaManager;
    private SharedViewModel viewModel;
    /**
     * Last non-null device seen; it is kept when the device goes away so the ACL connect listener
     * can bond it again.
     */
    private ABDevice activeDevice;

    private DeviceCommManager deviceCommManager;
    private TextView statusText;
    /**
     * Bytes 56 to 59 of the loaded file in reversed order, or null when the file is shorter than
     * 60 bytes.
     */
    private byte[] fileChecksum = null;
    /**
     * Set only from 4-byte values delivered by the view model; any other value leaves the previous
     * one in place.
     */
    private byte[] firmwareChecksum = null;

    /**
     * Replaced in onCreate by the "firmware_path" Intent extra.
     */
    private String firmwarePath = "";


    private BlueToothConnectReceiverUtil connectReceiver;


    private ActivityBluetoothOtaBinding binding;


    /**
     * 展示固件版本
     * @param firmwareVersion
     */
    private void showFirmwareVersion(Integer firmwareVersion) {
        Log.d(TAG, "showFirmwareVersion: " + firmwareVersion);
        if (firmwareVersion != null) {
            int major = (firmwareVersion >> 24) & 0xff;
            int minor = (firmwareVersion >> 16) & 0xff;
            int patch = (firmwareVersion >> 8) & 0xff;
            int build = firmwareVersion & 0xff;
            DebugLog.d("Current FW Ver：%s", getString(R.string.ota_current_firmware_version, major, minor, patch, build));
            String str = major + "." + minor + "." + patch + "." + build;
            binding.tvFirmwareWarnDetail1.setText(str);
        }
    }

    private void updateProgress(int percent) {
        progressBar.setProgress(percent);
        // E.g. 42 is shown as "42%".
        progressText.setText(String.format(Locale.getDefault(), "%d%%", percent));
    }

    private boolean isDeviceReady() {
        ABDevice activeDevice = viewModel.getActiveDevice().getValue();
        Boolean deviceIsTws = viewModel.getDeviceIsTws().getValue();
        Boolean deviceTwsConnected = viewModel.getDeviceTwsConnected().getValue();
        // False when there is no active device, or when the device reports TWS true and the TWS
        // link is not known to be up; e.g. isTws=true with twsConnected=null gives false, while
        // isTws=null counts as non-TWS and gives true.
        return activeDevice != null
                && (deviceIsTws == null || !deviceIsTws || (deviceTwsConnected != null && deviceTwsConnected));
    }

    private void startOtaUpdate(View v) {
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    private void refreshConnectionState() {
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean twsConnected = viewModel.getDeviceTwsConnected().getValue();
        boolean twsOK = (isTws == null || !isTws || (twsConnected != null && twsConnected));
        // Makes onPrepareOptionsMenu run again so the select item follows the new readiness.
        invalidateOptionsMenu();
        // The quit dialog appears only when the link drops during an update; it is stored in
        // quitDialog so that onDestroy can dismiss it.
        if (otaManager.isUpdating() && !isDeviceReady()) {
            quitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.ota_alert_quit)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            quitDialog.dismiss();
                            // Finishing leads to onDestroy, which resets the OtaManager and
                            // removes the handlers.
                            OtaActivity.this.finish();
                        }
                    }).show();
        }
    }

    /**
     * @return 版本名称
     */
    public static String packageName(Context context) {
        // Returns the app's versionName, or "" when the package lookup throws.
        PackageManager manager = context.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    private void onActiveDeviceChanged(ABDevice device) {
        Log.d(TAG, "onActiveDeviceChanged: " + device);
        if (device != null) {
            activeDevice = device;
            // activeDevice is replaced only by non-null values, so the last device stays available
            // for rebonding.
            statusText.setText(R.string.ota_device_connected);
        } else {
            statusText.setText(R.string.ota_device_disconnected);
            // Clears the keep-screen-on flag that onOtaStart sets.
            setScreenKeepOn(false);
        }
        invalidateOptionsMenu();
    }

    private void onTwsChanged(Boolean isTws) {
        // Both TWS observers re-run the same check, because readiness depends on both values
        // together.
        refreshConnectionState();
    }

    private void onTwsConnectedChanged(Boolean connected) {
        refreshConnectionState();
    }

    private void loadFirmwareFile(String filePath) {
        int errMsgId;
        byte[] firmwareData;
        try {
            firmwareData = FileUtils.readFile(filePath);
            // If reading the file or handing it to the manager throws, the read error is shown and
            // the method returns before prepareToUpdate, so the manager is not asked to prepare.
            otaManager.setOtaData(firmwareData);
        } catch (Exception e) {
            errMsgId = R.string.ota_read_file_error;
            DebugLog.e(e);
            statusText.setText(errMsgId);
            return;
        }
        fileChecksum = null;
        // Files shorter than 60 bytes leave fileChecksum null.
        if (firmwareData.length >= 60) {
            fileChecksum = new byte[]{firmwareData[59], firmwareData[58], firmwareData[57], firmwareData[56]};
            DebugLog.d("Current File Checksum：%s", HexUtils.bytesToHex(fileChecksum));
        }
        otaManager.setFirmwareVersion(-1);
        otaManager.prepareToUpdate();
    }

    private void setScreenKeepOn(boolean keepScreenOn) {
        progressBar.setKeepScreenOn(keepScreenOn);
    }

    private void showOtaError(int errorCode) {
        String errMsg;
        // Listed codes map to specific messages; any other code gets the unknown-error text with
        // the number appended, e.g. 7 gives that text followed by "7".
        switch (errorCode) {
            case 64:
                errMsg = getString(R.string.ota_error_wrong_seq_num);
                break;
            case 65:
                errMsg = getString(R.string.ota_error_wrong_data_len);
                break;
            case 2:
                errMsg = getString(R.string.ota_error_key_mismatch);
                break;
            case 1:
                errMsg = getString(R.string.ota_error_same_firmware);
                break;
            case 11:
                errMsg = getString(R.string.ota_error_crc_error);
                break;
            case 128:
                errMsg = getString(R.string.ota_error_tws_disconnected);
                break;
            default:
                errMsg = getString(R.string.ota_error_unknown) + errorCode;
                break;
        }
        String msg = getString(R.string.ota_error_alert, errMsg);

        statusText.setText(msg);
        // Every error is reported with result "-1" and the same message the user sees.
        reportUpdateResult("-1", msg);
        LogUtils.updateLog(this, false);
    }

    private void setFirmwareChecksum(byte[] checksum) {
        if (checksum != null && checksum.length == 4) {
            firmwareChecksum = checksum;
            DebugLog.d("Current FW Checksum：%s", HexUtils.bytesToHex(firmwareChecksum));
        }
    }

    void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors onBackPressed, so the navigation back button cannot leave the screen
                // during an update either.
                if (otaManager.isUpdating()) {
                    Toast.makeText(OtaActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });
        binding.navigation.btnConnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // register bluetooth connect receiver
        connectReceiver = new BlueToothConnectReceiverUtil();
        // The same receiver is registered for both ACL actions; the single unregisterReceiver call
        // in onDestroy removes both registrations.
        IntentFilter intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        OtaActivity.this.registerReceiver(connectReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        OtaActivity.this.registerReceiver(connectReceiver, intentFilter1);
        connectReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice device) {
                LogUtils.d(TAG, "------------onConnect: " + device);
                LogUtils.d(TAG, "onConnect: " + device.getAddress().startsWith("B0:F1:A3"));
                // Rebonds only when the connecting address starts with this prefix and a device
                // has already been seen; disconnects are only logged.
                if (device.getAddress().startsWith("B0:F1:A3") && activeDevice != null) {
                    viewModel.getDeviceRepository().bondDevice(activeDevice);
                }
            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
                LogUtils.d(TAG, "------------onDisConnect: ");
            }
        });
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
        // The view model comes from the Hilt-aware default factory that OtaHiltBaseActivity
        // supplies.
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);
        binding = ActivityBluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Intent m_intent = getIntent();
        // "description" and "lastVersion" are only displayed here; the lastVersion text is later
        // sent as firmwareVersion in reportUpdateResult.
        firmwarePath = m_intent.getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(m_intent.getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(m_intent.getStringExtra("lastVersion"));

        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressLayout = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;

        updateButton.setOnClickListener((v) -> startOtaUpdate(v));
        // LiveData delivers values only once the activity is started, so otaManager, assigned
        // later in this method, exists before any of these observers run refreshConnectionState.
        viewModel.getActiveDevice().observe(this, (ABDevice abDevice) -> onActiveDeviceChanged(abDevice));
        viewModel.getDeviceFirmwareVersion().observe(this, (version) -> showFirmwareVersion(version));
        viewModel.getDeviceFWChecksum().observe(this, (b) -> setFirmwareChecksum(b));
        viewModel.getDeviceIsTws().observe(this, (aBoolean) -> onTwsChanged(aBoolean));
        viewModel.getDeviceTwsConnected().observe(this, (aBoolean) -> onTwsConnectedChanged(aBoolean));
        // The manager must exist before the registration below, which passes it as the
        // notification target.
        otaManager = new OtaManager(this, this);
        deviceCommManager = viewModel.getDeviceRepository().getDeviceCommManager();
        // Handlers are registered before loadFirmwareFile starts preparation; the byte codes must
        // match the ones removed in onDestroy.
        deviceCommManager.registerNotificationCallback((byte) -93, OtaStateNotificationCallable.class, otaManager);
        deviceCommManager.registerResponseCallable((byte) -96, OtaInfoResponseCallable.class);
        loadFirmwareFile(this.firmwarePath);
        binding.navigation.tvConnFill.setText("固件升级");
        initListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ota, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the handlers by the same byte codes used in onCreate.
        deviceCommManager.unregisterResponseCallable((byte) -96);
        deviceCommManager.unregisterNotificationCallback((byte) -93);
        if (otaManager != null) {
            // reset() runs before the reference is dropped, so the manager's own state is cleared
            // as well.
            otaManager.reset();
            otaManager = null;
        }

        if (quitDialog != null) {
            quitDialog.dismiss();
        }
        // Removes the receiver registered in initListener.
        unregisterReceiver(connectReceiver);

    }

    @Override
    public void onOtaAllowUpdate(boolean allowed) {
        if (allowed) {
            // The packet size is taken from the comm manager's maximum payload before the button
            // is enabled, so startOTA runs with it already set.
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
        setScreenKeepOn(false);
        // Swaps the button background; onOtaStart and onOtaFinish set the other drawable.
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    @Override
    public void onOtaFinish() {
        // Success is reported with result "1".
        reportUpdateResult("1", "OTA升级成功");

        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setScreenKeepOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    @Override
    public void onOtaPause() {
        statusText.setText(R.string.ota_update_pause);
    }

    @Override
    public void onOtaProgress(int percent) {
        updateProgress(percent);
    }

    @Override
    public void onOtaStart() {
        statusText.setText(R.string.ota_updating);
        progressLayout.setVisibility(View.VISIBLE);
        setScreenKeepOn(true);
        // In this class only onOtaAllowUpdate enables the button again.
        updateButton.setEnabled(false);
        invalidateOptionsMenu();
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.d("onPause");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem selectItem = menu.findItem(R.id.select);
        if (selectItem != null) {
            // Select is enabled only when isDeviceReady() holds and no update is running;
            // invalidateOptionsMenu calls elsewhere re-run this check.
            selectItem.setEnabled(isDeviceReady() && !otaManager.isUpdating());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.d("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.d("onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.d("onStop");
    }

    /**
     * 上报升级结果
     *
     * @param installResult 升级结果
     * @param remark        备注信息
     */
    void reportUpdateResult(String installResult, String remark) {
        // The secure ANDROID_ID is sent as deviceUuid.
        String MF_TOKEN = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d(TAG, "deviceUuid: " + MF_TOKEN, 0x28);
        LogUtils.d(TAG, "installResult: " + installResult);
        // The log shows the device's current version from tvFirmwareWarnDetail1, while the
        // firmwareVersion parameter below uses the "lastVersion" text in tvFirmwareWarnDetail2.
        LogUtils.d(TAG, "firmwareVersion: " + binding.tvFirmwareWarnDetail1.getText(), 0x28);
        HashMap<String, String> params = new HashMap<>();
        params.put("headsetModel", "F040");
        /**
         * 固件版本
         */
        params.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        params.put("deviceUuid", MF_TOKEN);
        params.put("platform", "2");
        params.put("appVersion", packageName(OtaActivity.this));
        /**
         *升级结果
         */
        params.put("installResult", installResult);
        params.put("remark", remark);
        // onFailure only logs; toasts are shown only for responses that arrive.
        HttpUtils.networkingPost("https://newservice.vendor.example/headset/firmware/update", params, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 0x28);
            }

            @Override
            public void onResponse(String response) {
                // The callback thread is not assumed to be the UI thread, so the toasts are posted
                // through runOnUiThread.
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String code = jsonObject.getString("code");
                        // A "code" of "200" counts as success; any other code shows the server's
                        // "msg", and a response that fails to parse falls into the catch block
                        // with a fixed message.
                        if ("200".equals(code)) {
                            ToastUtils.showToast(OtaActivity.this, "数据上报成功");
                        } else {
                            String msg = jsonObject.getString("msg");
                            ToastUtils.showToast(OtaActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 服务器解析异常的时候，msg字段
                        String msg = "服务器忙: 数据异常";
                        ToastUtils.showToast(OtaActivity.this, msg);
                    }
                });
            }
        });

    }

    @Override
    public void sendRequest(@NonNull Request request) {
        // OtaManager sends its requests through this delegate, which forwards them to the device
        // comm manager.
        deviceCommManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback requestCallback) {
        deviceCommManager.sendRequest(request, requestCallback);
    }
}

/*
 * Runs a firmware update for an F041 headset through the shared device repository's communication
 * manager. onCreate reads the firmware path and display texts from the launching Intent, observes
 * device state in SharedViewModel, creates an OtaManager with this activity as both request sender
 * and event listener, and registers OTA callbacks with the communication manager. It then loads
 * the file, after which onOtaAllowUpdate reports whether the update may start. OtaManager's
 * callbacks drive the status text, progress bar, button and keep-screen-on flag; finish and error
 * post the outcome to a remote service, and onDestroy undoes the registrations.
 */
package com.mitenia.main.f041.activity;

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
import com.mitenia.f002.databinding.ActivityF041BluetoothOtaBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.HttpUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Locale;

import timber.log.Timber;

@AndroidEntryPoint
public final class F041OtaActivity extends OtaActivityBase implements OtaManager.RequestDelegate, OtaManager.EventListener {

    public static final String TAG = "F041OtaActivity";

    /**
     * Byte offset of the checksum in the firmware file: 0x38 is 56, so loadFirmwareFile reads
     * bytes 56 to 59 and needs a file of at least 60 bytes.
     */
    public static final int CHECKSUM_OFFSET = 0x38;

    private SharedViewModel viewModel;
    private TextView statusText;
    private Button updateButton;
    private ViewGroup progressContainer;
    private ProgressBar progressBar;

    private TextView progressText;

    private DeviceCommManager commManager;

    private OtaManager otaManager;
    private AlertDialog quitDialog;

    private ActivityF041BluetoothOtaBinding binding;

    /**
     * Holds the last non-null device from onActiveDeviceChanged; it is not cleared on disconnect,
     * so the ACL-connect handler can still bond it.
     */
    private ABDevice activeDevice;

    // 文件第 56~59 字节倒序组成的 4 字节校验和
    private byte[] fileChecksum = null;

    /**
     * Changed only by setFirmwareChecksum and only with a 4-byte array; a null or wrong-length
     * value keeps the previous one.
     */
    private byte[] firmwareChecksum = null;

    private BlueToothConnectReceiverUtil connectReceiver;

    private String firmwarePath = "";

    private void showFirmwareVersion(Integer firmwareVersion) {
        LogUtils.d(TAG,"showFirmwareVersion: "+firmwareVersion);
        // The version is packed one byte per part, most significant first: 0x01020304 shows as
        // 1.2.3.4. A null value leaves the displayed text unchanged.
        if (firmwareVersion != null) {
            int major = (firmwareVersion >> 24) & 0xFF;
            int minor = (firmwareVersion >> 16) & 0xFF;
            int mega = (firmwareVersion >> 8) & 0xFF;
            int minir = firmwareVersion & 0xFF;

            Timber.d("Current FW Ver：%s", getString(R.string.ota_current_firmware_version,
                major, minor, mega, minir));
            String version = major+"."+minor+"."+mega+"."+minir;
            // reportUpdateResult logs this text, but sends the Intent's lastVersion text as the
            // firmware version.
            binding.tvFirmwareWarnDetail1.setText(version);
        }
    }

    private void updateProgress(int percent) {
        progressBar.setProgress(percent);
        // Formats with the default locale, so 42 shows as 42%.
        progressText.setText(String.format(Locale.getDefault(), "%d%%", percent));
    }

    private boolean isDeviceReady() {
        ABDevice activeDevice = viewModel.getActiveDevice().getValue();
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean isTwsConnected = viewModel.getDeviceTwsConnected().getValue();

        // Needs an active device, and if the device is reported as TWS, that its TWS link is
        // reported connected. A null TWS flag counts as not TWS, a null connection flag as not
        // connected: device present, isTws true, isTwsConnected null gives false.
        if (activeDevice != null) {
            return (isTws == null || !isTws) || (isTwsConnected != null && isTwsConnected);
        }
        return false;
    }

    private void onUpdateButtonClick(View view) {
        // Clicks are ignored unless the manager reports it is ready to update.
        if (otaManager.isReadyToUpdate()) {
            otaManager.startOTA();
        }
    }

    private void showQuitDialogIfUpdating() {
        Boolean isTws = viewModel.getDeviceIsTws().getValue();
        Boolean isTwsConnected = viewModel.getDeviceTwsConnected().getValue();

        if (isTws != null && isTws && isTwsConnected != null) {
            isTwsConnected.booleanValue();
        }

        // Refreshed on each TWS change because the select item's enabled state depends on
        // isDeviceReady().
        invalidateOptionsMenu();

        if (otaManager.isUpdating()) {
            // Only a running update that loses readiness shows the dialog; its OK button closes
            // the activity. Each such call builds a new dialog and replaces quitDialog, which
            // onDestroy dismisses.
            if (!isDeviceReady()) {
                quitDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.ota_alert_quit)
                    .setPositiveButton(R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                quitDialog.dismiss();
                                finish();
                            }
                        })
                    .show();
            }
        }
    }
    //获取版本号
    public static String packageName(Context context) {
        // Returns the app's versionName, or null when the package lookup fails; reportUpdateResult
        // sends it as appVersion.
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

    private void onActiveDeviceChanged(final ABDevice device) {
        LogUtils.d(TAG,"onActiveDeviceChanged: "+device);
        // A null device means disconnection: the status text changes and the screen may sleep
        // again, but activeDevice keeps the last device.
        if (device != null) {
            activeDevice = device;
            statusText.setText(R.string.ota_device_connected);
        } else {
            statusText.setText(R.string.ota_device_disconnected);
            setKeepScreenOn(false);
        }
        invalidateOptionsMenu();
    }

    private void onTwsChanged(final Boolean isTws) {
        // Both TWS observers ignore their argument and re-read the current values from the
        // ViewModel.
        showQuitDialogIfUpdating();
    }

    private void onTwsConnectedChanged(final Boolean isTwsConnected) {
        showQuitDialogIfUpdating();
    }

    /**
     * 加载升级文件并准备升级
     */

    private void loadFirmwareFile(String path) {
        byte[] file;
        try {
            //读取全部字节数组
            file = FileUtils.readFile(path);
            // Any exception from reading or from handing the bytes to the manager ends the load
            // here with a read-error status, so no checksum is taken and prepareToUpdate is not
            // called.
            otaManager.setOtaData(file);
        } catch (Exception e) {
            String errMsg = getString(R.string.ota_read_file_error);
            Timber.e(e);
            statusText.setText(errMsg);
            return;
        }

        //读取文件第 56~59 字节（倒序）作为校验和
        fileChecksum = null;

        // The reset above stops a short file from keeping an earlier load's checksum; with exactly
        // 60 bytes, 60 >= 56 + 4 holds and indexes 56 to 59 are in range.
        if (file.length >= CHECKSUM_OFFSET + 4) {
            // File bytes 0A 0B 0C 0D at 56 to 59 become {0D, 0C, 0B, 0A}.
            fileChecksum = new byte[]{file[CHECKSUM_OFFSET + 3], file[CHECKSUM_OFFSET + 2], file[CHECKSUM_OFFSET + 1], file[CHECKSUM_OFFSET]};
            Timber.d("Current File Checksum：%s", HexUtils.bytesToHex(fileChecksum));
        }
        otaManager.setFirmwareVersion(-1);
        // Called last, once the data and version are set on the manager.
        otaManager.prepareToUpdate();
    }

    private void setKeepScreenOn(boolean enable) {
        // The flag is set on the progress bar's view, so it keeps the screen on only while that
        // view is shown in the window.
        progressBar.setKeepScreenOn(enable);
    }

    private void handleOtaError(int errorCode) {
        int resId;
        String reason = null;
        // Known codes map to specific messages. Any other code uses the unknown-error text with
        // the number appended (7 gives that text followed by 7), and resId -1 marks that reason is
        // already built.
        switch (errorCode) {
            case 1:
                resId = R.string.ota_error_same_firmware;
                break;
            case 2:
                resId = R.string.ota_error_key_mismatch;
                break;
            case 11:
                resId = R.string.ota_error_crc_error;
                break;
            case 128:
                resId = R.string.ota_error_tws_disconnected;
                break;
            case 64:
                resId = R.string.ota_error_wrong_seq_num;
                break;
            case 65:
                resId = R.string.ota_error_wrong_data_len;
                break;
            default:
                reason = getString(R.string.ota_error_unknown) + errorCode;
                resId = -1;
                break;
        }
        if (resId != -1) {
            reason = getString(resId);
        }
        // The final message is shown, reported with result "-1" and passed to LogUtils.updateLog
        // with false.
        String message = getString(R.string.ota_error_alert, reason);
        statusText.setText(message);
        reportUpdateResult("-1",message);
        LogUtils.updateLog(F041OtaActivity.this,false);
    }

    private void setFirmwareChecksum(byte[] checksum) {
        if (checksum != null && checksum.length == 4) {
            firmwareChecksum = checksum;
            Timber.d("Current FW Checksum：%s",HexUtils.bytesToHex(checksum));
        }
    }

    /**
     * Called once from onCreate after the layout is bound; the back button blocks leaving during
     * an update the same way onBackPressed does.
     */
    void initListener(){
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(otaManager.isUpdating()){
                    Toast.makeText(F041OtaActivity.this
                        , R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                }else {
                    finish();
                }

            }
        });

        binding.navigation.btnConnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // One receiver instance is registered for both ACL connect and disconnect, and the single
        // unregisterReceiver in onDestroy removes both filters.
        connectReceiver = new BlueToothConnectReceiverUtil();
        IntentFilter connectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(connectReceiver, connectFilter);
        IntentFilter disconnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(connectReceiver, disconnectFilter);

        connectReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice device) {
                LogUtils.d(TAG,"------------onConnect: "+device);
                LogUtils.d(TAG,"onConnect: "+device.getAddress().startsWith("B0:F1:A3"));
                // When a device whose address starts with the fixed prefix connects, and a device
                // has been seen before, the repository bonds the last active device rather than
                // the connecting one.
                if(device.getAddress().startsWith("B0:F1:A3")&&activeDevice!=null){
                    viewModel.getDeviceRepository().bondDevice(activeDevice);
                }

            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
                LogUtils.d(TAG,"------------onDisConnect: ");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While updating, back only shows a toast and the activity stays open.
        if(otaManager.isUpdating()){
            Toast.makeText(this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Goes through OtaActivityBase's Hilt factory and is scoped to this activity's ViewModel
        // store.
        viewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        binding = ActivityF041BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra yields null; TextView.setText(null) shows empty text.
        firmwarePath = getIntent().getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));

        statusText = binding.statusTextView;
        updateButton = binding.updateButton;
        progressContainer = binding.progressView;
        progressBar = binding.progressBar;
        progressText = binding.progressTextView;

        updateButton.setOnClickListener(F041OtaActivity.this::onUpdateButtonClick);

        // Observers follow this activity's lifecycle and deliver only while it is at least
        // started; a value already set may arrive right away.
        viewModel.getActiveDevice().observe(F041OtaActivity.this,
            this::onActiveDeviceChanged);
        viewModel.getDeviceFirmwareVersion().observe(F041OtaActivity.this,
            this::showFirmwareVersion);
        viewModel.getDeviceFWChecksum().observe(F041OtaActivity.this,
            this::setFirmwareChecksum);
        viewModel.getDeviceIsTws().observe(F041OtaActivity.this,
            this::onTwsChanged);
        viewModel.getDeviceTwsConnected().observe(F041OtaActivity.this,
            this::onTwsConnectedChanged);

        // Created before the callbacks are registered, because it is passed as the notification
        // handler.
        otaManager = new OtaManager(this, this);

        commManager = viewModel.getDeviceRepository().getDeviceCommManager();

        // These byte codes must match the ones unregistered in onDestroy, or the callbacks stay
        // registered.
        commManager.registerNotificationCallback((byte) -93,
            OtaStateNotificationCallable.class, otaManager);
        commManager.registerResponseCallable((byte) -96,
            OtaInfoResponseCallable.class);

        // Runs after the manager and callbacks exist, since it hands the file to otaManager and
        // starts preparation.
        loadFirmwareFile(firmwarePath);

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
        // commManager is used without a null check, so this relies on onCreate having completed;
        // the manager is reset and dropped after its callbacks are removed.
        super.onDestroy();

        commManager.unregisterResponseCallable((byte) -96);
        commManager.unregisterNotificationCallback((byte) -93);

        if (otaManager != null) {
            otaManager.reset();
            otaManager = null;
        }

        if (quitDialog != null) {
            quitDialog.dismiss();
        }

        unregisterReceiver(connectReceiver);
    }

    @Override
    public void onOtaAllowUpdate(boolean requestOK) {
        if (requestOK) {
            // The packet size is taken from the link's current max payload only once the device
            // allows the update, before the button becomes usable.
            otaManager.setPacketSize(commManager.getMaxPayloadSize());
            statusText.setText(R.string.ota_ready_to_update);
            updateButton.setEnabled(true);
            updateButton.setVisibility(View.VISIBLE);
            invalidateOptionsMenu();
        } else {
            ToastHelper.showToast(F041OtaActivity.this, R.string.ota_device_refused_the_update);
            statusText.setText(R.string.ota_device_refused_the_update);
        }
    }

    @Override
    public void onOtaContinue() {
        statusText.setText(R.string.ota_updating);
    }

    @Override
    public void onOtaError(int errorCode) {
        handleOtaError(errorCode);
        setKeepScreenOn(false);
        // An error gives the button a different background drawable from the one start and finish
        // set.
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_sound_bg_ff0000_8));
        invalidateOptionsMenu();
    }

    @Override
    public void onOtaFinish() {
        // Success is reported with result "1"; errors use "-1" from handleOtaError.
        reportUpdateResult("1","OTA升级成功");
        progressText.setText(R.string.ota_update_finished);
        statusText.setText(R.string.ota_update_finished);
        setKeepScreenOn(false);
        updateButton.setBackground(getDrawable(R.drawable.shape_f40_ota_bg_f5f5f5_8));
    }

    @Override
    public void onOtaPause() {
        statusText.setText(R.string.ota_update_pause);
    }

    @Override
    public void onOtaProgress(int percent) {
        //这里添加百分比
        updateProgress(percent);
    }

    @Override
    public void onOtaStart() {
        // The button is disabled and the menu refreshed, so onPrepareOptionsMenu sees isUpdating()
        // and neither can start another update.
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
        Timber.d("onPause");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.select);
        if (menuItem != null) {
            // Enabled only when isDeviceReady() holds and no update runs; each
            // invalidateOptionsMenu() call in this class re-runs this check.
            menuItem.setEnabled(isDeviceReady() && !otaManager.isUpdating());
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Timber.d("onStart");

    }

    @Override
    protected void onStop() {
        super.onStop();
        Timber.d("onStop");
    }


    void reportUpdateResult(String installResult, String remark){
        // The device id sent is the build model, a space, then ANDROID_ID.
        String deviceUuid = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d(TAG,"deviceUuid: "+deviceUuid,41);
        LogUtils.d(TAG,"installResult: "+installResult);
        LogUtils.d(TAG,"firmwareVersion: "+binding.tvFirmwareWarnDetail1.getText(),41);

        // 上报升级结果
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("headsetModel", "F041");
        paramsMap.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        paramsMap.put("deviceUuid", Build.MODEL+" "+deviceUuid);
        paramsMap.put("platform","2");
        paramsMap.put("appVersion",packageName(this));
        paramsMap.put("installResult",installResult);
        paramsMap.put("remark",remark);
        HttpUtils.networkingPost("https://newservice.vendor.example/headset/firmware/update", paramsMap, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG,"onFailure: 固件接口请求失败",40);
            }

            @Override
            public void onResponse(String response) {

                // The response is parsed on the UI thread and any parse exception is caught and
                // printed, so a bad body does not crash the activity.
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        String success = jsonObject.getString("code");
                        "200".equals(success);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                });
            }
        });
    }

    /**
     * OtaManager.RequestDelegate methods: the manager's outgoing requests go unchanged to the
     * device communication manager.
     */
    @Override
    public void sendRequest(@NonNull Request request) {
        commManager.sendRequest(request);
    }

    @Override
    public void sendRequest(@NonNull Request request, @NonNull DeviceCommManager.RequestCallback callback) {
        commManager.sendRequest(request, callback);
    }

}

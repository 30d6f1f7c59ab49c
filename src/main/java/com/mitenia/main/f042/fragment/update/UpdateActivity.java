/*
 * Drives an over-the-air firmware update of a Bluetooth headset from one screen. onCreate reads
 * the firmware path and display text from the launching intent, wires the buttons and an ACL
 * connect/disconnect receiver, and asks the SDK for device info. A successful info read starts
 * FirmwareInfoThread, which fetches and shows the current firmware version. The update button runs
 * startFirmwareTransfer on a worker thread, and the SDK reports progress and status through
 * fotaStatusListener, which onResume registers. The updating flag runs from transfer start until a
 * success, cancel, low-battery, failure or reboot status, and while it is true the screen cannot
 * be left and a second transfer cannot start.
 */
package com.mitenia.main.f042.fragment.update;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.lorvevel.sdk.LorvevelSDK;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.ota.LorvevelFOTAControl;
import com.lorvevel.sdk.api.ota.FotaInfo;
import com.lorvevel.sdk.api.ota.FotaSettings;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ChipType;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF042BluetoothOtaBinding;
import com.mitenia.main.f041.activity.F041OtaActivity;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import java.util.HashMap;
import java.util.LinkedList;

public class UpdateActivity extends AppCompatActivity {
    private static final String TAG = "UpdateActivity";
    public static final String OTA_AGENT_ONLY_FLAG = "FOTA_ONLY_OTA_AGENT";
    /**
     * Written by FirmwareInfoThread on a worker thread and read on the UI thread; stays null if no
     * DFU info arrives or if the device type matches none of its branches.
     */
    private FotaInfo fotaInfo;
    /**
     * Comes from the "firmware_path" intent extra; when null, startFirmwareTransfer returns early
     * with a toast.
     */
    private String firmwarePath;
    private AlertDialog rebootDialog;
    private AlertDialog successDialog;
    private ActivityF042BluetoothOtaBinding binding;
    private BlueToothConnectReceiverUtil bluetoothReceiver;
    /**
     * Nothing in this class reassigns deviceType or chipType. With these defaults,
     * startFirmwareTransfer picks a Single target and FirmwareInfoThread requests Single-target
     * info.
     */
    private DeviceType deviceType = DeviceType.HEADSET;
    private ChipType chipType = ChipType.AB157x;
    /**
     * Checked by both back routes, the update button, onResume and every terminal status branch,
     * which return early when it is already false.
     */
    private boolean updating = false;
    private boolean rebootPending = false;
    /**
     * The same threshold goes into FotaSettings when the transfer starts and into applyNewFirmware
     * when the new firmware is committed.
     */
    private int batteryLevelThreshold = 20;

    /**
     * Receives the SDK's progress and status callbacks. Status handling is posted to the UI thread
     * before it touches any views.
     */
    LorvevelFOTAControl.LorvevelFOTAStatusListener fotaStatusListener = new LorvevelFOTAControl.LorvevelFOTAStatusListener() {
        // Sleeps delayMillis on a new thread so the caller is not held up, then calls
        // applyNewFirmware on the UI thread.
        void delayedCommit(int delayMillis) {
            Log.d(TAG, "delayedCommit: " + delayMillis);
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        Thread.sleep(delayMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LorvevelSDK.getInst().getLorvevelFotaControl().applyNewFirmware(batteryLevelThreshold);
                        }
                    });

                }
            }).start();
        }

        @Override
        public void onFotaProgressChanged(int i) {
            // Forwarded to updateProgress, which posts to the UI thread, so this callback may
            // arrive on any thread.
            updateProgress(i);
        }

        @Override
        public void onFotaStatusChanged(FotaStatus fotaStatus) {
            LogUtils.d(TAG, "onFotaStatusChanged: newStatus= " + fotaStatus.getName(), 2);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    switch (fotaStatus) {
                        case STATUS_STARTED: {
                            msg.setMsgContent("FOTA Started");
                            binding.statusTextView.setText(getString(R.string.ota_updating));
                            LogUtils.d(TAG, "run: FOTA Started", 2);
                            ToastUtils.showToast(UpdateActivity.this,"FOTA Started");
                        }
                        break;
                        // Waits half a second, then calls handleRebootRequest. That method commits
                        // the firmware only if a transfer was running, so a repeated reboot status
                        // changes nothing.
                        case STATUS_REBOOT: {
                            new LorvevelBaseMsg().setMsgContent("FOTA Reboot");
                            binding.statusTextView.setText(getString(R.string.f042_set30));
                            ToastUtils.showToast(UpdateActivity.this, "FOTA Reboot");
                            LogUtils.d(TAG, "run: FOTA Reboot", 2);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handleRebootRequest();
                        }
                        break;
                        // Clears both flags, closes any reboot dialog and reports result "1". It
                        // then starts a new FirmwareInfoThread so the version label is read again,
                        // and opens a dialog whose button closes the screen.
                        case STATUS_SUCCEED: {
                            msg.setMsgContent("FOTA Succeed");
                            binding.statusTextView.setText(getString(R.string.updata_success));
                            ToastUtils.showToast(UpdateActivity.this, "FOTA Succeed");
                            setUpdating(false);
                            setRebootPending(false);
                            dismissRebootDialog();
                            reportOtaResult("1", "OTA升级成功");
                            new FirmwareInfoThread().start();
                            showSuccessDialog();
                            LogUtils.d(TAG, "run: 升级成功", 2);
                        }
                        break;
                        // The label and toast always change. The flag reset and the return of the
                        // update button run only when this screen had an update running; otherwise
                        // the return leaves the Runnable early.
                        case USER_CANCELED:
                            msg.setMsgContent("FOTA Cancelled");
                            binding.statusTextView.setText("取消升级");
                            ToastUtils.showToast(UpdateActivity.this, "FOTA Cancelled");
                            if (!updating) {
                                return;
                            }
                            setUpdating(false);
                            setRebootPending(false);
                            binding.updateButton.setVisibility(View.VISIBLE);
                            LogUtils.d(TAG, "run: 取消升级", 2);
                            break;
                        // Handled like a cancel: nothing is sent to the server.
                        case BATTERY_LEVEL_LOW:
                            msg.setMsgContent("FOTA Battery Low");
                            binding.statusTextView.setText("电量低");
                            ToastUtils.showToast(UpdateActivity.this, "FOTA Battery Low");
                            if (!updating) {
                                return;
                            }
                            setUpdating(false);
                            setRebootPending(false);
                            binding.updateButton.setVisibility(View.VISIBLE);
                            LogUtils.d(TAG, "run: 电量低", 2);
                            break;
                        // Any other status counts as a failure. It reports "-1" with the status
                        // name and calls LogUtils.updateLog; unlike the cancel branches,
                        // rebootPending is not reset here.
                        default:
                            msg.setMsgContent("FOTA Fail");
                            binding.statusTextView.setText(getString(R.string.updata_fail) + ": " + fotaStatus.getName());
                            ToastUtils.showToast(UpdateActivity.this, "FOTA Fail");
                            if (!updating) {
                                return;
                            }
                            setUpdating(false);
                            binding.updateButton.setVisibility(View.VISIBLE);
                            reportOtaResult("-1", "OTA升级失败：" + fotaStatus.getName());
                            LogUtils.updateLog(UpdateActivity.this, false);
                            LogUtils.d(TAG, "run: 升级失败: " + fotaStatus.getName(), 2);
                            break;
                    }
                }
            });

        }
    };

    /**
     * The confirm button only closes the dialog. The reference is kept so that success handling
     * and onDestroy can dismiss it, and any exception while showing it is printed and swallowed.
     */
    private void showRebootDialog() {
        try {
            rebootDialog = new AlertDialog.Builder(UpdateActivity.this, R.style.MyF042DialogStyle
            ).setTitle(getString(R.string.f042_set30)
            ).setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirming finishes the activity; the reference is kept so onDestroy can dismiss the dialog.
     */
    private void showSuccessDialog() {
        try {
            successDialog = new AlertDialog.Builder(UpdateActivity.this, R.style.MyF042DialogStyle
            ).setTitle(getString(R.string.updata_success)
            ).setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds FotaSettings and starts the transfer off the UI thread. The target is Dual for an
     * AB158x_DUAL chip or an EARBUDS device, and Single otherwise. Any exception is turned into a
     * toast posted to the UI thread.
     */
    private void startFirmwareTransfer() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FotaSettings.FotaTypeEnum type = FotaSettings.FotaTypeEnum.Typical;
                    FotaSettings.FotaTargetEnum target = FotaSettings.FotaTargetEnum.Single;

                    //set target
                    if (chipType == ChipType.AB158x_DUAL) {
                        target = FotaSettings.FotaTargetEnum.Dual;
                    } else {
                        if (deviceType != DeviceType.HEADSET) {
                            if (deviceType == DeviceType.EARBUDS) {
                                target = FotaSettings.FotaTargetEnum.Dual;
                            }
                        }
                    }
                    //setup FW bin file path, FOTA will use the bin file to do the upgrade
                    if (firmwarePath == null) {
                        new LorvevelBaseMsg().setMsgContent("FW bin file path is invalid");
                        ToastUtils.showToast(UpdateActivity.this, "FW bin file path is invalid");
                        LogUtils.d(TAG, "run: FW bin file path is invalid", 2);
                        return;
                    }
                    // The same firmwarePath fills both path arguments.
                    FotaSettings fotaSettings = new FotaSettings(type, target, firmwarePath, firmwarePath);
                    fotaSettings.setFotaMode(FotaSettings.FotaModeEnum.Adaptive);
                    Log.d(TAG, "fota_mode= " + fotaSettings.getFotaMode());
                    fotaSettings.setBatteryLevelThrd(batteryLevelThreshold);
                    LorvevelSDK.getInst().getLorvevelFotaControl().startDataTransfer(fotaSettings, null);
                    // Set only after startDataTransfer returns without throwing.
                    setUpdating(true);
                } catch (Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            new LorvevelBaseMsg().setMsgContent(e.getMessage());
                            LogUtils.d(TAG, "run: " + e.getMessage(), 2);
                            ToastUtils.showToast(UpdateActivity.this, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Both back routes refuse to leave while updating. The update button resets the bar to 0 and
     * starts a transfer only when idle, then hides itself until a terminal status or onResume
     * shows it again.
     */
    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (updating) {
                    Toast.makeText(UpdateActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProgress(0);
                if (!updating) {
                    startFirmwareTransfer();
                    binding.updateButton.setVisibility(View.GONE);
                }
            }
        });

        // One receiver is registered twice, once for each ACL action; the single
        // unregisterReceiver call in onDestroy removes both registrations.
        bluetoothReceiver = new BlueToothConnectReceiverUtil();
        IntentFilter bluetoothConnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bluetoothReceiver, bluetoothConnectFilter);
        IntentFilter bluetoothDisConnectFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bluetoothReceiver, bluetoothDisConnectFilter);
        bluetoothReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice mDevice) {
                LogUtils.d(TAG, "------------onConnect: " + mDevice);
                LogUtils.d(TAG, "onConnect: " + mDevice.getAddress().startsWith("B0:F1:A3"));
                // Only devices whose classic address starts with this prefix are reconnected over
                // BLE.
                if (mDevice.getAddress().startsWith("B0:F1:A3")) {
                    try {
                        // String.replace changes every "B0" in the address, not just the first.
                        // For example, B0:F1:A3:12:34:B0 becomes FF:F1:A3:12:34:FF.
                        String bleMac = mDevice.getAddress().replace("B0", "FF");
                        LorvevelDevice dev = new LorvevelDevice();
                        dev.setApiStrategy(new TestDeviceStrategy());
                        dev.setTargetAddr(bleMac);
                        dev.setDeviceName(mDevice.getName());
                        dev.setPreferredProtocol(ConnectionProtocol.PROTOCOL_BLE);
                        // The reopen flag is turned on here and in onResume, and turned off in
                        // onPause.
                        LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(true);
                        LorvevelSDK.getInst().getLorvevelDeviceConnector().connect(dev);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onDisConnect(BluetoothDevice mDevice) {
                LogUtils.d(TAG, "------------onDisConnect: ");
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (updating) {
            ToastUtils.showToast(UpdateActivity.this, getString(R.string.ota_toast_updating));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Acts only while updating. It commits the firmware, marks the reboot as pending, shows the
     * reboot dialog and clears updating, so later reboot statuses fall through.
     */
    private void handleRebootRequest() {
        if (updating) {
            LorvevelSDK.getInst().getLorvevelFotaControl().applyNewFirmware(batteryLevelThreshold);
            setRebootPending(true);
            showRebootDialog();
            setUpdating(false);
        }
    }

    private void dismissRebootDialog() {
        AppCompatDialog dialog = rebootDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A missing extra gives null, and the matching text field then shows as empty. The
     * "lastVersion" text is what reportOtaResult later sends as firmwareVersion.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();

        firmwarePath = intent.getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(intent.getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(intent.getStringExtra("lastVersion"));
    }

    /**
     * LIGHT_STATUS_BAR switches to dark status-bar icons so they stay visible on the white bar.
     */
    private void initViews() {
        binding.navigation.tvConnFill.setText(getString(R.string.f042_set28));
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void setRebootPending(boolean set) {
        rebootPending = set;
    }

    private void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Callable from any thread, because the view updates are posted to the UI thread. For example,
     * 42 sets the bar to 42 with animation and shows "42%".
     */
    private void updateProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final String progressText = progress + "%";
                Log.d(TAG, "run: " + progressText);
                binding.progressBar.setProgress(progress, true);
                binding.progressTextView.setText(progressText);
            }
        });
    }

    /**
     * readIntentExtras and initListener must run after inflation because both use binding. The
     * device-info request comes last, and a successful reply starts FirmwareInfoThread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF042BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();

        readIntentExtras();

        //setup listener
        initListener();

        //request the device information
        try {
            LorvevelSDK.getInst().getLorvevelDeviceControl().getDeviceInfo(new DeviceInfoListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only onRead does any work. On success the message content is treated as a list of devices:
     * with a partner present, index 1 is chosen and both vids are logged; otherwise index 0 is
     * chosen. The real effect is starting FirmwareInfoThread. A list that is too short throws, and
     * the catch swallows it.
     */
    class DeviceInfoListener implements LorvevelDeviceListener {
        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }

        @Override
        public final void onRead(final LorvevelStatusCode status, final LorvevelBaseMsg deviceInfoMsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (status == LorvevelStatusCode.STATUS_SUCCESS) {
                            LinkedList<LorvevelDevice> info = (LinkedList<LorvevelDevice>) ((LorvevelDeviceInfoMsg) deviceInfoMsg).getMsgContent();
                            LorvevelDevice mDevice;
                            //get remote device info
                            if (LorvevelSDK.getInst().isPartnerExisting()) {
                                mDevice = info.get(1);
                                LorvevelDevice mDevice1 = info.get(0);
                                Log.d(TAG, "run: " + String.format("%s, %s", mDevice1.getDeviceVid(), mDevice.getDeviceVid()));
                            } else {
                                //get this device info
                                mDevice = info.get(0);
                                Log.d(TAG, "run: ");
                            }

                            new FirmwareInfoThread().start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Requests DFU info on a worker thread: Dual for the listed dual chip types or EARBUDS, Single
     * for HEADSET or SPEAKER. For any other type, fotaInfo keeps its previous value.
     */
    class FirmwareInfoThread extends Thread {

        @Override
        public final void run() {
            try {
                //Request the FW information
                LorvevelFOTAControl aot = LorvevelSDK.getInst().getLorvevelFotaControl();
                Log.d(TAG, "variable = ChipType: " + chipType.getName());
                if (chipType == ChipType.AB158x_DUAL ||
                        chipType == ChipType.AB157x_DUAL ||
                        chipType == ChipType.AB1565_DUAL ||
                        chipType == ChipType.AB1565_DUAL_V3 ||
                        chipType == ChipType.AB1568_DUAL ||
                        chipType == ChipType.AB1568_DUAL_V3) {
                    fotaInfo = aot.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);
                } else {
                    if (deviceType == DeviceType.HEADSET || deviceType == DeviceType.SPEAKER) {
                        fotaInfo = aot.requestDFUInfo(FotaSettings.FotaTargetEnum.Single);
                    } else if (deviceType == DeviceType.EARBUDS) {
                        fotaInfo = aot.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checks up to three times and sleeps one second after each miss, so a
                        // missing version costs about three seconds before the null check below.
                        for (int i = 0; i < 3; i++) {
                            if (fotaInfo != null && fotaInfo.getFwVersion() != null) {
                                Log.d(TAG, "FwVersion= " + fotaInfo.getFwVersion());
                                binding.tvFirmwareWarnDetail1.setText(fotaInfo.getFwVersion());
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // A null fotaInfo shows a toast that joins STATUS_FAIL with the message
                        // object's string form.
                        if (fotaInfo == null) {
                            Log.e(TAG, "mFotaInfo == null");
                            LorvevelBaseMsg msg = new LorvevelBaseMsg();
                            msg.setMsgContent("Failed in Request DFU");
                            ToastUtils.showToast(UpdateActivity.this, "" + LorvevelStatusCode.STATUS_FAIL + msg);
                        }


                    }
                });
            } catch (Exception e) {

            }
        }
    }

    /**
     * Dismisses any dialogs still open and unregisters the receiver that initListener registered.
     * The receiver null check covers the case where initListener never ran.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppCompatDialog dialog = rebootDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        AppCompatDialog succDialog = successDialog;
        if (succDialog != null) {
            succDialog.dismiss();
        }

        if (bluetoothReceiver != null) {
            unregisterReceiver(bluetoothReceiver);
        }
    }

    /**
     * Turns off the SDK reopen flag while the screen is hidden; onResume turns it back on when
     * idle.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also runs right after onCreate, which makes it the first registration of the status
     * listener. During an update it skips everything, so the update button stays hidden.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        if (!updating) {
            registerFotaStatusListener();

            try {
                LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //reactivate the ota button
            binding.updateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips registration when the SDK returns no FOTA control.
     */
    final void registerFotaStatusListener() {
        if (LorvevelSDK.getInst().getLorvevelFotaControl() != null) {
            Log.d(TAG, "addAllListener");
            LorvevelSDK.getInst().getLorvevelFotaControl().registerOTAStatusListener(fotaStatusListener);
        }
    }

    /**
     * Posts one form with the result code ("1" for success, "-1" for failure) and the remark. It
     * adds the version text from the "lastVersion" extra, the device model joined with ANDROID_ID,
     * and fixed model and platform values. A network failure is only logged.
     */
    void reportOtaResult(String installResult, String remark) {
        String deviceUuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtils.d(TAG, "deviceUuid: " + deviceUuid, 3);
        LogUtils.d(TAG, "installResult: " + installResult);
        LogUtils.d(TAG, "firmwareVersion: " + binding.tvFirmwareWarnDetail1.getText(), 3);
        HashMap<String, String> map = new HashMap<>();
        map.put("headsetModel", "F042");
        map.put("firmwareVersion", binding.tvFirmwareWarnDetail2.getText().toString());
        map.put("deviceUuid", android.os.Build.MODEL + " " + deviceUuid);
        map.put("platform", "2");
        map.put("appVersion", F041OtaActivity.packageName(this));
        map.put("installResult", installResult);
        map.put("remark", remark);
        HttpUtils.networkingPost("https://api.example/headset/firmware/update", map, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 40);
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> {
                    try {
                        JSONObject jsonObject = JSON.parseObject(response);
                        "200".equals(jsonObject.getString("code"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }
}

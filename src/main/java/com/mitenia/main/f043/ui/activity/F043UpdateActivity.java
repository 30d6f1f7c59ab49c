/*
 * Runs a firmware-over-the-air update for a Bluetooth audio device through the Lorvevel SDK and
 * shows its progress. Three lifecycle steps lead up to the button press. onCreate shows a loading
 * dialog, reads the firmware path and descriptive text from the intent, and asks for device info.
 * onResume registers the status listener while no update runs. The updating flag is shared by the
 * button, back navigation, onResume, handleReboot and the status branches, and it decides which of
 * them act. Status callbacks arrive off the UI thread and are posted to it before any view is
 * touched.
 */
package com.mitenia.main.f043.ui.activity;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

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
import com.lorvevel.sdk.api.utils.DeviceType;
import com.lorvevel.sdk.api.utils.FotaStatus;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF043BluetoothOtaBinding;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import java.util.LinkedList;

/**
 * Firmware update screen driven by the Lorvevel SDK. onCreate requests device info, which starts
 * RequestDfuInfoThread to show the current firmware version. The update button starts the data
 * transfer, and fotaStatusListener turns each status into UI changes.
 */
public class F043UpdateActivity extends AppCompatActivity {

    private static final String TAG = "F043UpdateActivity";


    public static final String OTA_AGENT_KEY = "FOTA_ONLY_OTA_AGENT";
    /**
     * Written by RequestDfuInfoThread on its worker thread and read on the UI thread. It stays
     * null until a request returns info, and also when deviceType matches none of that thread's
     * branches.
     */
    private FotaInfo dfuInfo;
    /**
     * Comes from the "firmware_path" intent extra. startFota stops when it is null and otherwise
     * passes it as both file arguments of FotaSettings.
     */
    private String firmwarePath;
    /**
     * Nothing in this class changes chipType or deviceType. With AB157x and EARBUDS, both
     * startFota and RequestDfuInfoThread end up choosing the Dual target through the earbuds
     * branch.
     */
    private ChipType chipType = ChipType.AB157x;
    private DeviceType deviceType = DeviceType.EARBUDS;
    private ActivityF043BluetoothOtaBinding binding;

    /**
     * True from the moment startDataTransfer returns until a reboot, success, cancel, low-battery
     * or failure status clears it. While it is true, back is blocked, the button cannot start a
     * second transfer, and onResume does nothing.
     */
    private boolean updating = false;
    private boolean reconnecting = false;
    /**
     * Both dialogs are kept in fields so that the success branch and onDestroy can dismiss them.
     */
    private AlertDialog rebootDialog;
    private AlertDialog successDialog;

    private BlueToothConnectReceiverUtil bleReceiver;


    /**
     * The same value goes to FotaSettings.setBatteryLevelThrd and to every applyNewFirmware call.
     */
    private int batteryThreshold = 20; // Battery level threshold (%) for FOTA

    /**
     * The confirm button closes the activity. If building or showing the dialog throws, the
     * exception is caught and only printed, so the status text stays the only sign of success.
     */
    private void showSuccessDialog() {
        try {
            successDialog = new AlertDialog.Builder(this, R.style.MyF042DialogStyle).setTitle("升级成功")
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
     * Sleeps delayMillis on a new thread and then calls applyNewFirmware back on the UI thread, so
     * the caller is not held up by the wait. If the sleep throws, the exception is printed and the
     * apply still runs.
     */
    void delayCommit(final int delayMillis) {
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
                        LorvevelSDK.getInst().getLorvevelFotaControl().applyNewFirmware(batteryThreshold);
                    }
                });
            }
        }).start();
    }
    /**
     * Registered in registerFotaListener. Progress goes straight to updateProgress, which posts to
     * the UI thread itself, while each status change is wrapped in its own runOnUiThread here.
     */
    LorvevelFOTAControl.LorvevelFOTAStatusListener fotaStatusListener = new LorvevelFOTAControl.LorvevelFOTAStatusListener() {
       @Override
        public void onFotaProgressChanged(final int progress) {
            updateProgress(progress);
        }

        @Override
        public void onFotaStatusChanged(final FotaStatus status) {

            LogUtils.debugWithType(TAG, "onFotaStatusChanged: newStatus= " + status.getName(), 2);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                    switch (status) {
                        case STATUS_STARTED:
                            lorvevelBaseMsg.setMsgContent("FOTA Started");
                            binding.statusTextView.setText("正在升级...");
                            LogUtils.debugWithType(TAG, "run: FOTA Started", 2);
                            ToastUtils.showToast(F043UpdateActivity.this, "FOTA Started");
                            break;
                        // Waits half a second before handleReboot. handleReboot acts only if
                        // updating is still true, so a repeated reboot status does nothing.
                        case STATUS_REBOOT:
                            LorvevelBaseMsg rebootMsg = new LorvevelBaseMsg();
                            rebootMsg.setMsgContent("FOTA Reboot");
                            binding.statusTextView.setText("设备将会重启, 等待重连");
                            ToastUtils.showToast(F043UpdateActivity.this, "FOTA Reboot");
                            LogUtils.debugWithType(TAG, "run: FOTA Reboot", 2);
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            handleReboot();
                            break;
                        // Clears both flags and closes the reboot dialog. It then starts a new
                        // info request so that the version field shows the firmware now on the
                        // device, and the success dialog's confirm button closes the screen.
                        case STATUS_SUCCEED:
                            lorvevelBaseMsg.setMsgContent("FOTA Succeed");
                            binding.statusTextView.setText("升级成功");
                            ToastUtils.showToast(F043UpdateActivity.this, "FOTA Succeed");
                            setUpdating(false);
                            setReconnecting(false);
                            dismissRebootDialog();
                            RequestDfuInfoThread requestDFUInfo  = new RequestDfuInfoThread();
                            requestDFUInfo.start();

                            showSuccessDialog();
                            LogUtils.debugWithType(TAG, "run: 升级成功", 2);

                            break;
                        case USER_CANCELED:
                            lorvevelBaseMsg.setMsgContent("FOTA Cancelled");
                            binding.statusTextView.setText("取消升级");
                            ToastUtils.showToast(F043UpdateActivity.this, "FOTA Cancelled");
                            // Cancel, low battery and the default branch always update the text
                            // and toast. They reset the flags and show the button only when
                            // updating is true.
                            if (!updating)
                                break;
                            setUpdating(false);
                            setReconnecting(false);
                            binding.updateButton.setVisibility(View.VISIBLE);
                            LogUtils.debugWithType(TAG, "run: 取消升级", 2);

                            break;
                        case BATTERY_LEVEL_LOW:
                            lorvevelBaseMsg.setMsgContent("FOTA Battery Low");
                            binding.statusTextView.setText("电量低");
                            ToastUtils.showToast(F043UpdateActivity.this, "FOTA Battery Low");
                            if (!updating)
                                break;
                            setUpdating(false);
                            setReconnecting(false);
                            binding.updateButton.setVisibility(View.VISIBLE);
                            LogUtils.debugWithType(TAG, "run: 电量低", 2);
                            break;
                        // Any status not matched above is treated as a failure. Unlike cancel and
                        // low battery, this branch leaves reconnecting unchanged.
                        default:
                            lorvevelBaseMsg.setMsgContent("FOTA Fail");
                            binding.statusTextView.setText("升级失败: " + status.getName());
                            ToastUtils.showToast(F043UpdateActivity.this, "FOTA Fail");
                            if (!updating)
                                break;
                            setUpdating(false);
                            binding.updateButton.setVisibility(View.VISIBLE);
                            LogUtils.debugWithType(TAG, "run: 升级失败: "+status.getName(), 2);

                            break;
                    }

                }
            });
        }
    };


    /**
     * Runs on a new thread. The target defaults to Single; a dual AB158x chip or an EARBUDS device
     * switches it to Dual, and HEADSET keeps Single through the empty branch.
     */
    private void startFota() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FotaSettings.FotaTypeEnum fotaType = FotaSettings.FotaTypeEnum.Typical;
                    FotaSettings.FotaTargetEnum fotaTarget = FotaSettings.FotaTargetEnum.Single;
                    if (chipType == ChipType.AB158x_DUAL) {
                        fotaTarget = FotaSettings.FotaTargetEnum.Dual;
                    } else if (deviceType == DeviceType.HEADSET) {
                    } else if (deviceType == DeviceType.EARBUDS) {
                        fotaTarget = FotaSettings.FotaTargetEnum.Dual;
                    }

                    // A null path returns before any SDK call, so updating stays false. The
                    // button, already hidden by the click handler, stays hidden until onResume
                    // shows it again.
                    if (firmwarePath == null) {
                        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                        lorvevelBaseMsg.setMsgContent("FW bin file path is invalid");
                        ToastUtils.showToast(F043UpdateActivity.this, "FW bin file path is invalid");
                        LogUtils.debugWithType(TAG, "run: FW bin file path is invalid", 2);
                        return;
                    }

                    FotaSettings fotaSettings = new FotaSettings(fotaType, fotaTarget, firmwarePath, firmwarePath);
                    fotaSettings.setFotaMode(FotaSettings.FotaModeEnum.Adaptive);
                    Log.d(TAG, "fota_mode= " + fotaSettings.getFotaMode());
                    fotaSettings.setBatteryLevelThrd(batteryThreshold);
                    // Passes null as the second argument. This class follows the transfer only
                    // through fotaStatusListener.
                    LorvevelSDK.getInst().getLorvevelFotaControl().startDataTransfer(fotaSettings, null);

                    // Reached only if startDataTransfer did not throw. On an exception, the catch
                    // posts a toast with the exception message, and String.valueOf turns a null
                    // message into "null"; updating stays false.
                    setUpdating(true);
                } catch (Exception ex) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                            lorvevelBaseMsg.setMsgContent(ex.getMessage());
                            LogUtils.debugWithType(TAG, "run: "+ex.getMessage(), 2);
                            ToastUtils.showToast(F043UpdateActivity.this, String.valueOf(ex.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Wires the toolbar back button, the update button and a receiver for ACL connect and
     * disconnect broadcasts. The receiver object is registered twice with different filters, and
     * the single unregisterReceiver call in onDestroy removes both registrations.
     */
    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Uses the same guard as onBackPressed, so toolbar back and system back behave
                // alike during an update.
                if(updating) {
                    Toast.makeText(F043UpdateActivity.this, R.string.ota_toast_updating, Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
            }
        });

        binding.updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the progress to 0 on every click, even when an update is running and the
                // click starts nothing.
                updateProgress(0);
                if (updating == false) {
                    startFota();
                    // Hidden as soon as the worker thread starts, not once the transfer is
                    // accepted. The cancel, low-battery and failure branches make it visible
                    // again.
                    binding.updateButton.setVisibility(View.GONE);
                }
            }
        });
        bleReceiver = new BlueToothConnectReceiverUtil();
        IntentFilter intentFilter1 = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        registerReceiver(bleReceiver, intentFilter1);
        IntentFilter intentFilter2 = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        registerReceiver(bleReceiver, intentFilter2);

        // Both callbacks only log the event; the connect branch's condition has an empty body.
        bleReceiver.setOnBleConnectListener(new BlueToothConnectReceiverUtil.BleConnectListener() {
            @Override
            public void onConnect(BluetoothDevice device) {

                LogUtils.debugTag(TAG,"------------onConnect: " + device);
                LogUtils.debugTag(TAG,"onConnect: " + device.getAddress().startsWith("B0:F1:A3"));
                if(device.getAddress().startsWith("B0:F1:A3")) {
                }
            }

            @Override
            public void onDisConnect(BluetoothDevice device) {
                LogUtils.debugTag(TAG,"------------onDisConnect: " );
            }
        });

    }

    /**
     * Asks the SDK to apply the new image, marks reconnecting and shows the reboot dialog. It then
     * clears updating, which unblocks back navigation while the device restarts.
     */
    private void handleReboot() {
        if (updating) {
            LorvevelSDK.getInst().getLorvevelFotaControl().applyNewFirmware(batteryThreshold);
            setReconnecting(true);
            showRebootDialog();
            setUpdating(false);
        }
    }

    /**
     * The confirm handler is empty, so pressing the button only closes the dialog through the
     * AlertDialog default. The success branch or onDestroy can also dismiss it.
     */
    private void showRebootDialog() {
        try {
            rebootDialog = new AlertDialog.Builder(this, R.style.MyF042DialogStyle)
                    .setTitle("设备将会重启, 等待重新连接")
                    .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rebootDialog exists only after a reboot status has been handled.
     */
    private void dismissRebootDialog() {
        if (rebootDialog != null) {
            rebootDialog.dismiss();
        }
    }

    /**
     * A missing extra yields null. A null firmwarePath later blocks startFota, and setText(null)
     * leaves the view empty.
     */
    private void loadIntentExtras() {
        // Firmware path and info passed by the caller.
        firmwarePath = getIntent().getStringExtra("firmware_path");
        binding.tvFirmwareDetail.setText(getIntent().getStringExtra("description"));
        binding.tvFirmwareWarnDetail2.setText(getIntent().getStringExtra("lastVersion"));
    }

    /**
     * The loading dialog shown here is closed by RequestDfuInfoThread on both of its paths. It is
     * also closed by DeviceInfoListener on failure or by the catch in onCreate.
     */
    private void setupView() {
        binding.navigation.tvConnFill.setText("固件升级");
        ProgressDialogFragment.showProgress( "加载中", this);
        // Status bar color
        getWindow().setStatusBarColor(getColor(R.color.white));
        // Dark status bar icons
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    @Override
    public void onBackPressed() {
        if (updating) {
            // Block back navigation while updating.
            ToastUtils.showToast(this, getString(R.string.ota_toast_updating));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupView, loadIntentExtras and initListener touch its
        // views.
        binding = ActivityF043BluetoothOtaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupView();
        loadIntentExtras();
        initListener();

        try {
            // Starts the chain that fills in the current firmware version. If this call throws,
            // the loading dialog shown in setupView is dismissed.
            LorvevelSDK.getInst().getLorvevelDeviceControl().getDeviceInfo(new F043UpdateActivity.DeviceInfoListener());
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialogFragment.myDismiss();
        }

    }

    /**
     * Dismisses dialogs that are still open so that they do not outlive the window. It also
     * unregisters the ACL receiver registered in initListener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rebootDialog != null) {
            rebootDialog.dismiss();
        }
        if (successDialog != null) {
            successDialog.dismiss();
        }
        if(bleReceiver!=null) {
            unregisterReceiver(bleReceiver);
        }
    }

    /**
     * Clears the SDK reopen flag while the screen is in the background. onResume sets it again
     * only when no update is running.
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

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // While an update runs, resuming changes nothing. The button stays hidden and the reopen
        // flag stays cleared.
        if (updating == false) {

            registerFotaListener();
            try {
                LorvevelSDK.getInst().getLorvevelDeviceConnector().setReopenFlag(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            binding.updateButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Skips registration when the SDK returns no FOTA control. The same listener instance is
     * passed on every resume that passes the guard.
     */
    final void registerFotaListener() {
        LorvevelFOTAControl fotaControl = LorvevelSDK.getInst().getLorvevelFotaControl();
        if (fotaControl != null) {
            Log.d(TAG, "addAllListener");
            LorvevelSDK.getInst().getLorvevelFotaControl().registerOTAStatusListener(fotaStatusListener);
        }
    }

    private void setReconnecting(boolean reconnecting) {
        this.reconnecting = reconnecting;
    }

    private void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /**
     * Can be called from any thread because it posts to the UI thread. For example, 42 becomes
     * "42%" and the bar animates to 42.
     */
    private void updateProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String text = progress + "%";
                Log.d(TAG, "run: " + text);
                binding.progressBar.setProgress(progress, true);
                binding.progressTextView.setText(text);
            }
        });
    }


    /**
     * Picks the DFU target from the chip type first. Any dual chip variant gets Dual. Otherwise
     * headset or speaker gets Single and earbuds get Dual, and any other device type leaves
     * dfuInfo as it was. Exceptions are caught, the loading dialog is dismissed and a toast is
     * shown.
     */
    class RequestDfuInfoThread extends Thread {
        @Override
        public final void run() {
            LorvevelFOTAControl fotaControl;
            try {
                fotaControl = LorvevelSDK.getInst().getLorvevelFotaControl();

                Log.d(TAG, "variable = ChipType: " + chipType.getName());
                if (chipType == ChipType.AB158x_DUAL
                        || chipType == ChipType.AB157x_DUAL
                        || chipType == ChipType.AB1565_DUAL
                        || chipType == ChipType.AB1565_DUAL_V3
                        || chipType == ChipType.AB1568_DUAL
                        || chipType == ChipType.AB1568_DUAL_V3) {
                    // The request runs on this worker thread and its return value is assigned
                    // directly to dfuInfo.
                    dfuInfo = fotaControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);
                } else {

                    if (deviceType == DeviceType.HEADSET || deviceType == DeviceType.SPEAKER)
                        dfuInfo = fotaControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Single);
                    else if (deviceType == DeviceType.EARBUDS)
                        dfuInfo = fotaControl.requestDFUInfo(FotaSettings.FotaTargetEnum.Dual);

                }
                // The dialog dismissal and the version text are posted back to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogFragment.myDismiss();
                        // Checks at most three times, sleeping one second between checks. The
                        // first non-null firmware version is written to the view and ends the
                        // loop.
                        for (int i = 0; i < 3; ++i) {
                            if (dfuInfo != null && dfuInfo.getFwVersion() != null) {
                                Log.d(TAG, "FwVersion= " + dfuInfo.getFwVersion());
                                binding.tvFirmwareWarnDetail1.
                                        setText(dfuInfo.getFwVersion());
                                break;
                            }
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // A null dfuInfo, for example when deviceType matched no branch, ends in a
                        // failure toast. A dfuInfo with a null version shows nothing.
                        if (dfuInfo == null) {
                            // Failed
                            Log.e(TAG, "mFotaInfo == null");
                            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                            lorvevelBaseMsg.setMsgContent("Failed in Request DFU");
                            ToastUtils.showToast(F043UpdateActivity.this, LorvevelStatusCode.STATUS_FAIL + "" + lorvevelBaseMsg);
                        }
                    }
                   });
            }
            catch (Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogFragment.myDismiss();
                        ToastUtils.showToast(F043UpdateActivity.this, "Failed in Request DFU");
                    }
                });
            }
        }
    }

    /**
     * Receives the reply to the getDeviceInfo request made in onCreate; only onRead acts on it.
     */
    class DeviceInfoListener implements LorvevelDeviceListener {
        public DeviceInfoListener() {
        }

        @Override
        public void onRead(final LorvevelStatusCode airohastatuscode, final LorvevelBaseMsg airohabasemsg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // On success, the content is cast to a list. Its first entry is logged,
                        // together with the second entry's vendor id when the SDK reports a
                        // partner. Then RequestDfuInfoThread starts and takes over dismissing the
                        // loading dialog.
                        if (airohastatuscode == LorvevelStatusCode.STATUS_SUCCESS) {
                            LinkedList linkedlist = (LinkedList)((LorvevelDeviceInfoMsg)airohabasemsg).getMsgContent();
                            LorvevelDevice airohadevice = (LorvevelDevice)linkedlist.get(0);
                            if(LorvevelSDK.getInst().isPartnerExisting()) {
                                LorvevelDevice airohadevice1 = (LorvevelDevice)linkedlist.get(1);
                                Log.d(TAG, "run: " + String.format("%s, %s", new Object[]{airohadevice.getDeviceVid(), airohadevice1.getDeviceVid()}));
                            } else {
                                Log.d(TAG, "run: ");
                            }

                            RequestDfuInfoThread requestDFUInfo  = new RequestDfuInfoThread();
                            requestDFUInfo.start();
                        } else {
                            // Any other status closes the loading dialog and starts no info
                            // request, so the version field stays empty.
                            ProgressDialogFragment.myDismiss();
                        }
                    } catch (Exception e) {
                        // A failed cast, or a partner reported without a second list entry, lands
                        // here and closes the loading dialog.
                        e.printStackTrace();
                        ProgressDialogFragment.myDismiss();
                    }
                }
            });
        }


        @Override
        public void onChanged(LorvevelStatusCode lorvevelStatusCode, LorvevelBaseMsg lorvevelBaseMsg) {

        }
    }


}

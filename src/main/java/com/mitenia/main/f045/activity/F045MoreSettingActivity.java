/*
 * Shows the earbuds' more-settings screen: on every resume it asks the device for its firmware
 * version through the command singleton, displays it, and sends it to an HTTP upgrade endpoint.
 * When the server answers with code "200" and update flag 1, the returned UpdateInfo is kept in
 * firmwareInfo and its file is downloaded into the storage root, unless a file of the expected
 * size is already there. Tapping the firmware row then opens F045OtaActivity with that file path,
 * but only after several checks pass. A broadcast with type "5" restarts the same version lookup
 * using the broadcast's status string, and the reset row asks for confirmation before sending a
 * reset command.
 */
package com.mitenia.main.f045.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceBeaconV2;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF45MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.bluetooth.device.model.EarBudsDevice;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f045.fragment.F045MainFragment;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

public class F045MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F045MoreSettingActivity";
    private ActivityF45MoreSettingBinding binding;
    private SharedViewModel sharedViewModel;
    private BlueToothConnectReceiverUtil receiverUtil;
    /**
     * Assigned only in sppConnect, which wraps the Bluetooth device in an EarBudsDevice before
     * bonding it.
     */
    private ABDevice device;
    /**
     * Starts true, so clickUpdateFirmware can open the OTA screen before any connection-state
     * update arrives; onConnectionStateChanged overwrites it.
     */
    private boolean connected = true;

    /**
     * Logs every result but shows a toast only when the result is true; timeouts do nothing.
     */
    private final ResultCallback callback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            LogUtils.d("result--->" + result);
            if (result) {
                ToastUtils.showToast(F045MoreSettingActivity.this, "");
            }
        }

        @Override
        public void onTimeout() {

        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy; for type "5" the status extra is used
     * as a version string, exactly as readFirmwareVersion uses the version it reads.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                String status = intent.getStringExtra("status");
                LogUtils.d(TAG, "Type: " + type + ", Status: " + status, 3);
                if ("5".equals(type)) {
                    binding.tvFirmwareDetail.setText("" + status);
                    binding.tvRound.setVisibility(View.GONE);
                    // Clearing firmwareInfo before the new lookup means taps made while the
                    // request is pending report the firmware as current instead of using stale
                    // data.
                    firmwareInfo = null;
                    requestUpgradeInfo(status);
                }
            }
        }
    };

    /**
     * Concatenates bt1 followed by bt2, e.g. {1,2} and {3} give {1,2,3}; a null argument throws
     * NullPointerException when its length is read.
     */
    public static byte[] bytesMerger(byte[] bt1, byte[] bt2) {
        byte[] bt3 = new byte[bt1.length + bt2.length];
        System.arraycopy(bt1, 0, bt3, 0, bt1.length);
        System.arraycopy(bt2, 0, bt3, bt1.length, bt2.length);
        return bt3;
    }

    /**
     * Null until parseResponse stores server data; every firmware-row tap treats null as no update
     * available.
     */
    UpdateInfo firmwareInfo;
    /**
     * Keeps a second download from starting while one runs; it is cleared inside the download
     * callbacks, which hand UI work back through runOnUiThread.
     */
    private volatile boolean downloading = false;

    //固件更新
    private void clickUpdateFirmware() {
        // The checks run in this order: no update data, not paired, update flag not 1, empty
        // download URL; each stops with a toast.
        if (null == firmwareInfo) {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.d(TAG, "");
            return;
        }

        if (!F045MainFragment.pairFlag) {
            ToastUtils.showToast(ContextUtil.getContext(), "未连接不允许操作");
            return;
        }

        if (firmwareInfo.getUpdateFlag() != 1) {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.d(TAG, "clickUpdateFirmware: updateFlag不为1,3");
            return;
        }

        if (firmwareInfo.getDownloadUrl().length() == 0) {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.d(TAG, "clickUpdateFirmware: url长度为空,3");
            return;
        }

        // File name is the part of the URL after its last slash, e.g. ".../fw/a.bin" gives root +
        // "a.bin"; with no slash, lastIndexOf returns -1 and the whole URL is used.
        String path = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
        File file = new File(path);
        // A file whose size equals the server's fileSize counts as complete; otherwise only a log
        // line is written, because downloads are started from parseResponse, not from this tap.
        if (file.exists() && FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.d(TAG, "clickUpdateFirmware: 文件存在,3");
            if (connected) {
                Intent intent = new Intent(ContextUtil.getContext(), F045OtaActivity.class);
                intent.putExtra("firmware_path", path);
                intent.putExtra("description", firmwareInfo.getDescription());
                intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                startActivity(intent);
            }
        } else {
            LogUtils.d(TAG, "clickUpdateFirmware: 没有文件,3");

        }
    }

    /**
     * Parses each colon-separated hex pair of the MAC address into a byte, e.g. "AA:0F" becomes
     * {0xAA, 0x0F}, masks the bytes in place, and passes them to DeviceBeaconV2 before bonding
     * through the shared view model's repository.
     */
    private void sppConnect(BluetoothDevice bluetoothDevice) {
        String str = bluetoothDevice.getAddress();
        String[] parts = str.split(":");
        byte[] address = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            int d = Integer.parseInt(parts[i], 16);
            address[i] = (byte) d;
        }
        encodeAddress(address);
        byte[] eifConfig = new byte[]{};
        // Both surrounding arrays are empty, so result holds just the masked address bytes.
        byte[] result = bytesMerger(bytesMerger(eifConfig, address), new byte[]{});
        LogUtils.d(TAG, "sppConnect: " + Arrays.toString(result), 2);
        LogUtils.d(TAG, "", 2);
        DeviceBeaconV2 beaconV2 = new DeviceBeaconV2(result);
        device = new EarBudsDevice(bluetoothDevice, beaconV2);
        sharedViewModel.getDeviceRepository().bondDevice(device);
    }

    /**
     * XORs each byte in place with 0xAD, e.g. 0xAA becomes 0x07; applying it twice restores the
     * original bytes.
     */
    private void encodeAddress(byte[] address) {
        int maskValue = 0xad;
        for (int i = 0; i < address.length; i++) {
            address[i] ^= maskValue;
        }
    }

    private void readFirmwareVersion() {

        Fiilf045Command.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), 3);
                if (buff.length >= 4) {
                    // Masking with 0xFF reads each byte as unsigned, so 0xFF prints as 255 rather
                    // than -1.
                    String firmwareVersion = (buff[3] & 0xFF) + "." + (buff[2] & 0xFF) + "." + (buff[1] & 0xFF) + "." + (buff[0] & 0xFF);
                    LogUtils.d(TAG, "showFirmwareVersion: " + firmwareVersion, 3);
                    //更新界面显示
                    binding.tvFirmwareDetail.setText("" + firmwareVersion);
                    binding.tvRound.setVisibility(View.GONE);
                    firmwareInfo = null;
                    requestUpgradeInfo(firmwareVersion);
                }
            }
        });

    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.example.ACTION_TYPE_STATUS");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching statusReceiver.
        ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void initListener() {

        binding.navigation.btnConnBack.setOnClickListener(F045MoreSettingActivity.this::onBackClick);
        binding.layoutMoreSetting.setOnClickListener(F045MoreSettingActivity.this::onResetClick);

        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickUpdateFirmware();
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onResetClick(View view) {
        showResetDialog();
    }

    /**
     * Sends the reset command and only logs the hex of whatever the device answers; nothing in the
     * UI changes.
     */
    private void resetDevice(DialogInterface dialog, int which) {

        Fiilf045Command.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.d(TAG, "" + HexUtil.formatHexString(buff), 3);
            }
        });


    }

    /**
     * connected is true only for state 6; state 3 shows the progress dialog, 5 and any unlisted
     * value dismiss it, and 4 and 6 leave it as it is.
     */
    private void onConnectionStateChanged(Integer state) {
        LogUtils.d(TAG, "onDeviceConnectionStateChanged-->state = " + state);
        connected = 6 == state;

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

    private void showResetDialog() {
        // Only the positive button calls resetDevice; the negative button just closes the dialog.
        new AlertDialog.Builder(this, R.style.MyF043DialogStyle)
                .setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, (dialog, which) -> resetDevice(dialog, which))
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {
                    // 取消按钮的点击事件处理
                })
                .show();

    }

    /**
     * Requires firmwareInfo to be set, since its fileSize is read below; parseResponse calls this
     * right after assigning it.
     */
    public void downloadFile(String url) {
        if (null == url || url.length() == 0) {
            LogUtils.d(TAG, "downloadFile: 固件url位空,40");
            return;
        }
        String path = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
        LogUtils.d(TAG, "path: " + path);
        // When a file of the expected size already exists, the round marker is shown and no
        // request is made.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 40);
            binding.tvFirmwareDetail.setText("");
            binding.tvRound.setVisibility(View.VISIBLE);
            return;
        }
        // Checked after the size check, so a finished file still updates the UI while a download
        // is running.
        if (downloading) {
            return;
        }
        downloading = true;

        // mkdirs also returns false when the directory already exists, so a logged false does not
        // by itself mean the folder is missing.
        boolean success = new File(StorageUtils.getFileRoot()).mkdirs();
        LogUtils.d(TAG, "downloadFile: 创建文件: " + success, 3);
        long startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "startTime=" + startTime + ",3");

        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                downloading = false;
                LogUtils.d(TAG, "", 3);
            }

            @Override
            public void onResponse(InputStream is) {
                LogUtils.d(TAG, "onResponse: 固件请求成功", 3);
                File file = new File(path);
                // downloading is cleared whether or not the stream was written; the UI marker is
                // shown only on success.
                boolean ok = HttpUtils.readStream(is, file);
                downloading = false;
                if (ok) {
                    F045MoreSettingActivity.this.runOnUiThread(this::updateDownloadUi);
                }
            }

            private void updateDownloadUi() {
                // Exceptions from these view updates are printed and swallowed.
                try {
                    binding.tvFirmwareDetail.setText("");
                    binding.tvRound.setVisibility(View.VISIBLE);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The version is appended to the query string as given, without encoding; network failures are
     * only logged, leaving firmwareInfo null.
     */
    void requestUpgradeInfo(String version) {
        String url = "https://api.vendor.example/headset/firmware/upgrade?headsetModel=F045&language=cn&version=" + version;
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "", 43);
            }

            @Override
            public void onResponse(String response) {
                // Parsing runs on the UI thread because it writes firmwareInfo, shows toasts and
                // may start downloadFile, which touches views.
                F045MoreSettingActivity.this.runOnUiThread(() -> parseResponse(response));

            }


            private void parseResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // Any other code shows the server's msg; any exception while parsing or
                    // reading the fields is caught and shows a toast.
                    if ("200".equals(jsonObject.getString("code"))) {
                        firmwareInfo = jsonObject.getObject("data", UpdateInfo.class);
                        // firmwareInfo is kept even when the flag is not 1, and
                        // clickUpdateFirmware then refuses the update.
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(F045MoreSettingActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(F045MoreSettingActivity.this, "");
                }
            }
        });
    }

    //----------------------|生命周期|------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated before initListener, since every listener is attached to
        // its views.
        binding = ActivityF45MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.navigation;
        setContentView(binding.getRoot());

        navigation.tvConnFill.setText("");

        Window window = this.getWindow();
        window.setStatusBarColor(getColor(R.color.white));
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        initListener();
        // Registered here so it pairs with the unregisterReceiver call in onDestroy.
        registerStatusReceiver();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ", 3);
        unregisterReceiver(statusReceiver);
        // receiverUtil is unregistered only when it is set, since this screen never registers it
        // itself.
        if (receiverUtil != null) {
            unregisterReceiver(receiverUtil);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading the version on every resume refreshes the display and the update lookup after
        // returning from the OTA screen.
        readFirmwareVersion();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

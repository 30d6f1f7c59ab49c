/*
 * Runs the more-settings screen for an F053 earphone: it offers a device reset, shows the firmware
 * version, and opens the OTA screen when a newer firmware file has already been downloaded. Each
 * onResume asks for the version over Bluetooth, and a local broadcast of type "5" can also supply
 * it. Both paths clear firmwareInfo and call checkOtaUpdate, which queries the server and stores
 * the returned UpdateInfo. When updateFlag is 1, downloadFile saves the file into the storage root
 * unless a file of the expected size is already there. A tap on the firmware row passes that file
 * to F053OtaActivity once the single-ear and connection checks pass.
 */
package com.mitenia.main.f053.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvozo.devicemanager.models.ABDevice;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF53MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.bluetooth2.BluetoothCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f053.fragment.F053MainFragment;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.FileUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.InputStream;

import com.mitenia.utils.OtaApi;

public class F053MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F053MoreSettingActivity";
    private ActivityF53MoreSettingBinding binding;
    private ABDevice device = null;
    public static boolean isForeground;
    private SharedViewModel viewModel;

    private final ResultCallback firmwareCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            LogUtils.debug("result--->" + result);
            if (result) {
                ToastUtils.showToast(F053MoreSettingActivity.this, "设置成功");
            }
        }

        @Override
        public void onTimeout() {
        }
    };
    /**
     * Only broadcasts with this action and type "5" are handled. Their status extra is shown as
     * the firmware version and used to recheck for an update, just as the Bluetooth query result
     * is.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                String status = intent.getStringExtra("status");
                LogUtils.debugWithType(TAG, "Type: " + type + ", Status: " + status, 3);
                if ("5".equals(type)) {
                    binding.f53MoreSettingTvFirmwareDetail.setText("固件版本:" + status);
                    binding.f53MoreSettingTvRound.setVisibility(View.GONE);
                    // firmwareInfo is cleared before the new check, so until the server answers, a
                    // tap on the firmware row gets the latest-firmware toast instead of acting on
                    // older data.
                    firmwareInfo = null;
                    checkOtaUpdate(status);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF53MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.f53MoreSettingNavigation;
        setContentView(binding.getRoot());
        navigation.tvConnFill.setText("更多设置");

        // 获取并设置状态栏颜色
        int statusBarColor = getColor(R.color.white); // 从资源文件中获取颜色
        getWindow().setStatusBarColor(statusBarColor);

        // 设置状态栏图标颜色为黑色
        View decorView = getWindow().getDecorView();
        // The light-status-bar flag makes the status bar icons dark, so they stay visible on the
        // white bar set just above.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initListener();
        // The receiver is registered here and unregistered in onDestroy, which keeps the pair
        // balanced over the activity's life.
        registerStatusReceiver();
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.example.ACTION_TYPE_STATUS");
        // From Android 13 (TIRAMISU), registerReceiver needs an export flag. RECEIVER_NOT_EXPORTED
        // limits delivery to broadcasts sent from inside this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(statusReceiver, filter);
        }
    }

    private void onBackClick(View view) {
        this.finish();
    }

    private void initListener() {
        binding.f53MoreSettingNavigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.f53MoreSettingLayoutMoreSetting.setOnClickListener(this::onResetClick);
        binding.f53MoreSettingLayoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                startFirmwareUpdate();
            }
        });
    }

    private void onResetClick(View view) {
        showResetDialog();
    }

    /**
     * The device's reply is only logged as hex, and nothing on screen changes after a reset.
     */
    private void resetDevice(DialogInterface dialog, int which) {
        BluetoothCommands.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 默认设置: " + HexUtil.formatHexString(buff), 3);
            }
        });
    }

    private void showResetDialog() {
        // Only the positive button sends the reset; the negative handler is empty, so cancel just
        // closes the dialog.
        new AlertDialog.Builder(this, R.style.MyF043DialogStyle).setTitle(R.string.T1X_MoreSetting_remind).setMessage(R.string.T1X_MoreSetting_remind_detail).setPositiveButton(R.string.T1X_MoreSetting_confirm, (dialog, which) -> {
            resetDevice(dialog, which);
        }).setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {

        }).show();
    }

    /**
     * The local name is the URL part after the last '/', so ".../fw/a.bin" is saved as storage
     * root + "a.bin".
     */
    public void downloadFile(String url) {
        if (url == null || url.isEmpty()) {
            LogUtils.debugTag(TAG, "downloadFile: 固件url位空,40");
            return;
        }
        String path = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
        LogUtils.debugTag(TAG, "path: " + path);
        // A file whose size equals the server's fileSize counts as fully downloaded and is reused,
        // which marks the row as updatable. A file of any other size, or no file, triggers a new
        // download unless one is already running.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 40);
            binding.f53MoreSettingTvFirmwareDetail.setText("可更新固件");
            binding.f53MoreSettingTvRound.setVisibility(View.VISIBLE);
        } else if (!downloading) {
            // The flag is set before the request and cleared in both callbacks, so the checks
            // repeated on every resume do not start parallel downloads of the same file.
            downloading = true;
            // The mkdirs result is only logged; it is false when the folder already exists.
            LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(), 3);
            LogUtils.debugTag(TAG, "startTime=" + System.currentTimeMillis() + ",3");
            HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
                @Override
                public void onFailure() {
                    downloading = false;
                    LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
                }

                @Override
                public void onResponse(InputStream inputStream) {
                    LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 3);
                    // The stream is written to the file inside the callback, and only the label
                    // change is posted to the UI thread, which happens just when writing
                    // succeeded.
                    boolean isOk = HttpUtils.readStream(inputStream, new File(path));
                    downloading = false;
                    if (isOk) {
                        runOnUiThread(() -> showUpdatable());
                    }
                }

                private void showUpdatable() {
                    try {
                        binding.f53MoreSettingTvFirmwareDetail.setText("可更新固件");
                        binding.f53MoreSettingTvRound.setVisibility(View.VISIBLE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the shared singleEarMode flag and shows the toast only when isToast is true, so
     * callers can test the mode silently.
     */
    public boolean isSingleHeader(boolean isToast) {
        if (F053MainFragment.singleEarMode && isToast) {
            ToastUtils.showToast(ContextUtil.getContext(), "单耳不允许操作");
        }
        return F053MainFragment.singleEarMode;
    }

    UpdateInfo firmwareInfo;
    /**
     * Marked volatile because it is written in the download callbacks and read in downloadFile,
     * which can run on other threads.
     */
    private volatile boolean downloading = false;

    /**
     * The query uses the fixed model "F053" and the given version string. The reply is handled on
     * the UI thread because it sets firmwareInfo and may call downloadFile, which updates views.
     */
    void checkOtaUpdate(String ver) {
        HttpUtils.networkingGet(OtaApi.getOTA("F053", ver), new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 43);
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> parseResponse(response));
            }

            private void parseResponse(String response) {
                try {
                    JSONObject json = JSON.parseObject(response);
                    // The code field is compared as the string "200", and any other code shows the
                    // server's msg. A parse failure, including missing data that makes
                    // firmwareInfo null, shows the server-busy toast instead.
                    if ("200".equals(json.getString("code"))) {
                        firmwareInfo = json.getObject("data", UpdateInfo.class);
                        // Any flag other than 1 keeps firmwareInfo without downloading, so a later
                        // tap reports that the firmware is already the latest.
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(F053MoreSettingActivity.this, json.getString("msg"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(F053MoreSettingActivity.this, "服务器忙: 数据异常");
                }
            }
        });
    }


    /**
     * Checks run in a fixed order: missing update info, single-ear mode, no connection, flag not
     * 1, empty URL. Each one stops with a toast. Only a file that exists with the expected size
     * opens the OTA screen; otherwise the tap is only logged, for example while the download is
     * still running.
     */
    private void startFirmwareUpdate() {
        if (firmwareInfo != null) {
            if (isSingleHeader(true)) {
                return;
            }
            if (!F053MainFragment.earphoneConnected) {
                ToastUtils.showToast(ContextUtil.getContext(), "未连接不允许操作");
                return;
            }
            if (firmwareInfo.getUpdateFlag() != 1) {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.debugTag(TAG, "clickUpdateFirmware: updateFlag不为1,3");
                return;
            }
            if (firmwareInfo.getDownloadUrl().length() == 0) {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.debugTag(TAG, "clickUpdateFirmware: url长度为空,3");
                return;
            }
            // The path is built exactly as in downloadFile, so both methods refer to the same
            // file.
            String absolutePath = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
            File file = new File(absolutePath);
            if (file.exists() && FileUtils.getFileSize(absolutePath) == firmwareInfo.getFileSize()) {
                LogUtils.debugTag(TAG, "clickUpdateFirmware: 文件存在,3");
                // 启动OTA升级界面
                Intent intent = new Intent(ContextUtil.getContext(), F053OtaActivity.class);
                // The OTA screen receives the file path, the update description and the server's
                // lastVersion as extras.
                intent.putExtra("firmware_path", absolutePath);
                intent.putExtra("description", firmwareInfo.getDescription());
                intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                startActivity(intent);
            } else {
                LogUtils.debugTag(TAG, "clickUpdateFirmware: 没有文件,3");
            }
        } else {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.debugTag(TAG, "clickUpdateFirmware: 固件网络请求失败,3");
        }
    }

    // 查询耳机固件版本
    private void queryFirmwareVersion() {
        BluetoothCommands.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), 3);
                // A reply shorter than 4 bytes is ignored, and the label keeps its previous text.
                if (buff.length < 4) {
                    return;
                }
                String version = (buff[3] & 0xff) + "." + (buff[2] & 0xff) + "." + (buff[1] & 0xff) + "." + (buff[0] & 0xff);
                LogUtils.debugWithType(TAG, "showFirmwareVersion: " + version, 3);
                binding.f53MoreSettingTvFirmwareDetail.setText("固件版本:" + version);
                binding.f53MoreSettingTvRound.setVisibility(View.GONE);
                firmwareInfo = null;
                checkOtaUpdate(version);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version query runs on every resume, so coming back from the OTA screen refreshes
        // both the shown version and the update state.
        queryFirmwareVersion();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", 3);
        // When the earphone is not connected, a progress dialog is shown and deviceBluetooth(null)
        // is called on the static F053MainFragment.instance.
        if (!F053MainFragment.earphoneConnected) {
            ProgressDialogFragment.showProgress(this);
            F053MainFragment.instance.deviceBluetooth(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

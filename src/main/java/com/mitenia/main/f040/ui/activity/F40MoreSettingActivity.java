/*
 * Shows the headset firmware version, checks the server for an update, and downloads the firmware
 * file into the storage root. The firmware row launches OtaActivity only when the local file's
 * size matches the server's size. Connection state and per-side power are tracked from
 * SharedViewModel to block the firmware action when the headset is disconnected or only one side
 * is powered. The first row opens a confirmation dialog that sends a factory reset. Each delivered
 * firmware version clears the old update result and starts a new check.
 */
package com.mitenia.main.f040.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvozo.devicemanager.models.ABDevice;
import com.galvozo.devicemanager.models.DeviceComponentPower;
import com.galvozo.devicemanager.models.DevicePower;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF40MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.eq.chart.DebouncedClickListener;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f040.ota.OtaActivity;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.InputStream;

/**
 * @Description: 更多设置界面
 */
@AndroidEntryPoint
public class F40MoreSettingActivity extends F40MoreSettingBaseActivity {
    private static final String TAG = "F40MoreSettingActivity";
    private ActivityF40MoreSettingBinding binding;
    private ActivityHeadBlackBinding headerBinding;

    private SharedViewModel sharedViewModel;
    // 状态
    private boolean isConnected = false;
    /**
     * Server reply for the current firmware version. It is reset to null whenever a new version
     * arrives and set only by a reply with code "200"; null makes the firmware button report the
     * firmware as current.
     */
    UpdateInfo updateInfo;
    /**
     * True when either side's power level is 0 or below; it stays false until a power update
     * arrives.
     */
    private boolean isSingleEar = false;

    /**
     * Used by the factory reset: success shows a toast, failure is only logged, and a timeout does
     * nothing.
     */
    private final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean success) {
            LogUtils.d("result--->" + success);
            if (success) {
                ToastUtils.showToast(F40MoreSettingActivity.this, "设置成功");
            }
        }
        @Override
        public void onTimeout() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the observers below, which all read from it.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        binding = ActivityF40MoreSettingBinding.inflate(getLayoutInflater());
        headerBinding = binding.navigation;
        setContentView(binding.getRoot());

        headerBinding.tvConnFill.setText("更多设置");

        // observe viewmodel
        sharedViewModel.getDeviceConnectionState().observe(this, this::onConnectionStateChanged);
        sharedViewModel.getDevicePower().observe(this, power -> onPowerChanged(power));
        sharedViewModel.getDeviceInEarStatus().observe(this, v -> onEarStatusChanged(v));

        // bind clicks
        headerBinding.btnConnBack.setOnClickListener(this::onCloseClicked);
        binding.layoutMoreSetting.setOnClickListener(this::onResetMenuClicked);
        // Debounced so that rapid taps trigger one action. The connection check short-circuits, so
        // a disconnected headset shows only the not-connected toast and skips the single-ear
        // check.
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (shouldBlockAction()) return;
                onUpdateFirmwareClicked();
            }
        });

        // Each delivered version restarts the update check in showFirmwareVersion.
        sharedViewModel.getDeviceFirmwareVersion().observe(this,this::showFirmwareVersion);

    }

    private void onUpdateFirmwareClicked() {
        // The active device is checked separately from isConnected, which the click handler has
        // already required.
        ABDevice device = sharedViewModel.getActiveDevice().getValue();
        if (device == null) {
            ToastHelper.showToast(this, R.string.ota_device_not_connected);
            return;
        }

        // A null value covers both a failed request and one not yet answered.
        if (updateInfo == null) {
            ToastHelper.showToast(this, "已经是最新固件");
            LogUtils.d("clickUpdateFirmware: 固件网络请求失败,40");
            return;
        }

        if (updateInfo.getDownloadUrl().length() == 0) {
            ToastHelper.showToast(this, "已经是最新固件");
            LogUtils.d("clickUpdateFirmware: url长度为空,40");
            return;
        }

        // The local file name is the URL's last path segment under the storage root; for example,
        // a URL ending in /fw/F040.bin maps to root + "F040.bin". downloadFile uses the same rule,
        // so both agree on the path.
        String filePath = StorageUtils.getFileRoot()
                + updateInfo.getDownloadUrl().substring(updateInfo.getDownloadUrl().lastIndexOf("/") + 1);

        // An exact size match with the server's fileSize is the only sign of a finished download.
        // A partial or missing file only logs here; nothing is downloaded from this path.
        if (FileUtils.getFileSize(filePath) == updateInfo.getFileSize()) {
            LogUtils.d("clickUpdateFirmware: 文件存在,40");
            Intent intent = new Intent(this, OtaActivity.class);
            intent.putExtra("firmware_path", filePath);
            intent.putExtra("description", updateInfo.getDescription());
            intent.putExtra("lastVersion", updateInfo.getLastVersion());
            startActivity(intent);
        } else {
            LogUtils.d("clickUpdateFirmware: 没有文件,40");
        }
    }

    private void onEarStatusChanged(Boolean status) {
        LogUtils.d("earStatus--->status=" + status);
    }

    // 通用检查
    private boolean shouldBlockAction() {
        // Both checks show their own toast when they fail.
        return !checkConnect() || isSingleHeader();
    }

    // 关闭
    private void onCloseClicked(View v) {
        finish();
    }

    // 重置菜单项
    private void onResetMenuClicked(View v) {
        showResetDialog();
    }

    private void onConnectionStateChanged(Integer state) {
        LogUtils.d("onDeviceConnectionStateChanged-->state = " + state);
        if (state != null) {
            // Only state 6 counts as connected; a null state keeps the previous value.
            isConnected = 6 == state;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean checkConnect() {
        // Shows a toast as a side effect when disconnected, so call it only where that message is
        // wanted.
        if (!isConnected) {
            ToastUtils.showToast(this, "未连接耳机");
        }
        return isConnected;
    }

    void checkFirmwareUpdate(String firmwareVersion) {
        HttpUtils.networkingGet("https://newservice.example/headset/firmware/upgrade?headsetModel=F040&language=cn&version=" + firmwareVersion, new HttpUtils.StringCallback() {
            @Override
            public void onResponse(String response) {
                // The reply is handled on the UI thread because it sets updateInfo, touches views
                // and shows toasts.
                runOnUiThread(() -> {
                    try {
                        JSONObject object = JSON.parseObject(response);
                        if ("200".equals(object.getString("code"))) {
                            updateInfo = JSON.parseObject(object.getString("data"), UpdateInfo.class);
                            // Only updateFlag 1 starts a download. Any other flag still keeps
                            // updateInfo, so the firmware button can launch OTA if a matching file
                            // already exists.
                            if (updateInfo.getUpdateFlag() == 1) {
                                downloadFile(updateInfo.getDownloadUrl());
                            }

                        } else {
                            ToastUtils.showToast(F40MoreSettingActivity.this, object.getString("msg"));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.showToast(F40MoreSettingActivity.this, "服务器忙: 数据异常");
                    }
                });
            }

            @Override
            public void onFailure() {
                // A request failure is only logged, and updateInfo stays null.
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 40);
            }
        });
    }

    public void downloadFile(String fileUrl) {
        // Precondition: updateInfo is non-null, since its fileSize is compared below;
        // checkFirmwareUpdate calls this only after setting it.
        if (fileUrl == null || fileUrl.length() == 0) {
            LogUtils.d(TAG, "downloadFile: 固件url位空,40");
            return;
        }
        String path = StorageUtils.getFileRoot() + fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        LogUtils.d(TAG, "path: " + path);

        // If the file is already fully downloaded, the update hint is shown and the network is
        // skipped.
        if (FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
            LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 40);
            binding.tvFirmwareDetail.setText("可更新固件");
            binding.tvRound.setVisibility(View.VISIBLE);
            return;
        }
        // 创建目录
        LogUtils.d(TAG, "downloadFile: 创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(), 40);
        LogUtils.d(TAG, "startTime=" + System.currentTimeMillis() + ",40");
        // The response body is streamed straight into the target file. The hint appears only if
        // readStream reports success, and the views are touched on the UI thread.
        HttpUtils.networkingDownload(fileUrl, new HttpUtils.DownloadCallback() {
            @Override
            public void onResponse(InputStream inputStream) {
                LogUtils.d(TAG, "onResponse: 固件请求成功", 40);
                if (HttpUtils.readStream(inputStream, new File(path))) {
                    F40MoreSettingActivity.this.runOnUiThread(() -> showDownloaded());
                }
            }

            private void showDownloaded() {
                try {
                    binding.tvFirmwareDetail.setText("可更新固件");
                    binding.tvRound.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 40);
            }
        });
    }

    public boolean isSingleHeader() {

        LogUtils.d("isSingleHeader:" + isSingleEar);
        // Shows a toast as a side effect whenever one side is off.
        if (isSingleEar) {
            ToastUtils.showToast(this, "单耳不允许操作");
        }
        return isSingleEar;
    }

    private void onPowerChanged(@Nullable DevicePower devicePower) {
        LogUtils.d("MainFragment---> onReceiveDevicePower: " + "power=" + devicePower);
        if (devicePower != null) {
            DeviceComponentPower leftPower = devicePower.getLeftSidePower();
            DeviceComponentPower rightPower = devicePower.getRightSidePower();
            // For example, left 80 and right 0 gives true and blocks firmware actions; both above
            // 0 gives false.
            isSingleEar = leftPower.getPowerLevel() <= 0 || rightPower.getPowerLevel() <= 0;
        }
    }

    void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        builder.setTitle(R.string.T1X_MoreSetting_remind);
        builder.setMessage(R.string.T1X_MoreSetting_remind_detail);
        builder.setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                // Confirm sends the factory reset; cancel does nothing beyond the dialog closing.
                sharedViewModel.doFactoryReset(resultCallback);
            }
        });
        builder.setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
            }
        });
        builder.show();
    }

    private void showFirmwareVersion(Integer firmwareVersion) {
        LogUtils.d("showFirmwareVersion: " + firmwareVersion + ",40");
        if (firmwareVersion == null){
            return;
        }
        String version = "";
        int major = (firmwareVersion >> 24) & 0xFF;
        int minor = (firmwareVersion >> 16) & 0xFF;
        int patch = (firmwareVersion >> 8) & 0xFF;
        int build = firmwareVersion & 0xFF;
        version =  major + "." + minor + "." + patch + "." + build;
        LogUtils.d("showFirmwareVersion: " + version + ",40");
        binding.tvFirmwareDetail.setText("固件版本:" + version);
        // Clearing the hint and updateInfo first keeps a previous version's result from being used
        // while the new check runs.
        binding.tvRound.setVisibility(View.GONE);
        updateInfo = null;
        checkFirmwareUpdate(version);

    }

}

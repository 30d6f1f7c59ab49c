/*
 * Shows a settings screen for a connected headset, with a confirmed factory reset and an entry
 * point for firmware updates. The shared view model feeds it the connection state, per-side
 * battery levels, in-ear status and firmware version. When a version arrives it is formatted as
 * four dotted bytes and sent to a remote update service. If the service reports update flag 1, the
 * result is kept in firmwareInfo and the image is downloaded into local storage. Tapping the
 * firmware row later relies on that chain: it opens F041OtaActivity only when a device is active
 * and the local file already has the expected size.
 */
package com.mitenia.main.f041.activity;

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
import com.mitenia.f002.databinding.ActivityF041MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.main.eq.chart.DebouncedClickListener;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.io.InputStream;

@AndroidEntryPoint
public class F041MoreSettingActivity extends MoreSettingActivityBase {
    private static final String TAG = "F041MoreSettingActivity";

    private ActivityF041MoreSettingBinding binding;
    private ActivityHeadBlackBinding headBinding;
    /**
     * Holds the update-service result for the version shown now. It is null until a successful
     * response is parsed, and it is reset to null each time a new version arrives.
     */
    UpdateInfo firmwareInfo;
    private SharedViewModel sharedViewModel;
    /**
     * Updated only by the connection-state observer and read by checkConnect. It stays false until
     * the first non-null state is delivered.
     */
    private boolean connected = false;
    /**
     * True when either earbud reports a power level of zero or below. It blocks the firmware
     * action while only one side is usable.
     */
    private boolean singleHeader = false;

    /**
     * Passed to the view model's factory reset. A success shows a toast, while a failure or a
     * timeout gives the user no feedback.
     */
    private final ResultCallback factoryResetCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean success) {
            LogUtils.debug("result--->" + success);
            if (success) {
                ToastUtils.showToast(F041MoreSettingActivity.this, "设置成功");
            }
        }

        @Override
        public void onTimeout() {
            // Do nothing
        }
    };

    private void initListener() {

        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.layoutMoreSetting.setOnClickListener(this::onFactoryResetClick);
        // The debounced listener stops quick repeat taps from running the checks, with their
        // toasts, several times.
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isBlocked()) {
                    return;
                }
                clickUpdateFirmware();
            }
        });
    }

    /**
     * Every early return here shows the same up-to-date toast. This covers a missing service
     * result, a flag other than 1 and an empty URL, which are told apart only in the logs.
     */
    private void clickUpdateFirmware() {
        ABDevice device = sharedViewModel.getActiveDevice().getValue();
        if (device == null) {
            ToastHelper.showToast(this, R.string.ota_device_not_connected);
            return;
        }

        if (null == firmwareInfo) {
            ToastHelper.showToast(this, "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败", 41);
            return;
        }

        if (firmwareInfo.getUpdateFlag() != 1 ) {
            ToastHelper.showToast(this, "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: updateFlag不为1", 41);
            return;
        }

        String downloadUrl = firmwareInfo.getDownloadUrl();
        if (downloadUrl.length() == 0) {
            ToastHelper.showToast(this, "已经是最新固件");
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: url长度为空", 41);
            return;
        }

        long fileSize = firmwareInfo.getFileSize();
        // The local file name is the part of the URL after the last slash, so ".../fw/a.bin"
        // becomes root + "a.bin". Without a slash, lastIndexOf gives -1, +1 gives 0, and the whole
        // URL is used as the name.
        String path = StorageUtils.getFileRoot() + downloadUrl.substring(
                downloadUrl.lastIndexOf("/") + 1);
        // The file counts as fully downloaded only when its size equals the size the service
        // reported. A partial or stale file just logs and leaves the OTA screen closed, and no new
        // download starts here.
        if (FileUtils.getFileSize(path) == fileSize) {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 文件存在", 41);
            Intent intent = new Intent(this, F041OtaActivity.class);
            intent.putExtra("firmware_path", path);
            intent.putExtra("description", firmwareInfo.getDescription());
            intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
            startActivity(intent);
        } else {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 没有文件", 41);
        }
    }

    private void onEarStatusChanged(Boolean inEarStatus) {
        LogUtils.debug("earStatus--->status=" + inEarStatus);
    }

    /**
     * The check short-circuits, so when the device is disconnected only the disconnected toast
     * appears and isSingleHeader is never called.
     */
    private boolean isBlocked() {
        return !checkConnect() || isSingleHeader();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onFactoryResetClick(View view) {
        showFactoryResetDialog();
    }

    private void onDeviceConnectionStateChanged(Integer connectionState) {
        LogUtils.debug("onDeviceConnectionStateChanged-->state = " + connectionState);
        if (connectionState != null) {
            // state 6 is treated as connected
            connected = 6 == connectionState;
        }
    }

    private void onReceiveDevicePower(@Nullable DevicePower devicePower) {
        LogUtils.debug("MainFragment---> onReceiveDevicePower: power=" + devicePower);
        if (devicePower != null) {
            DeviceComponentPower leftSidePower = devicePower.getLeftSidePower();
            DeviceComponentPower rightSidePower = devicePower.getRightSidePower();
            // For example, left 80 and right 0 makes singleHeader true. A null devicePower leaves
            // the previous value in place.
            singleHeader = leftSidePower.getPowerLevel() <= 0 || rightSidePower.getPowerLevel() <= 0;
        }
    }

    /**
     * All observers are tied to this activity's lifecycle. The firmware-version observer is the
     * one that starts the update check and download chain.
     */
    private void observeViewModel() {
        sharedViewModel.getDeviceConnectionState().observe(this, this::onDeviceConnectionStateChanged);
        sharedViewModel.getDevicePower().observe(this, this::onReceiveDevicePower);
        sharedViewModel.getDeviceInEarStatus().observe(this, this::onEarStatusChanged);
        sharedViewModel.getDeviceFirmwareVersion().observe(this, this::showFirmwareVersion);
    }

    private void showFirmwareVersion(Integer intVersion) {
        LogUtils.debug("showFirmwareVersion: " + intVersion + ",40");
        if (intVersion != null) {
            int major = (intVersion >> 24) & 0xFF;
            int minor = (intVersion >> 16) & 0xFF;
            int revision = (intVersion >> 8) & 0xFF;
            int release = (intVersion) & 0xFF;
            String strVersion = major + "." + minor + "." + revision + "." + release;
            LogUtils.debug("showFirmwareVersion: " + strVersion + ",40");
            binding.tvFirmwareDetail.setText("固件版本:" + strVersion);
            binding.tvCircle.setVisibility(View.GONE);
            // Clearing the old result before the new request means that a tap during the request,
            // or after it fails, is treated as already up to date rather than acting on stale
            // data.
            firmwareInfo = null;
            checkFirmwareUpdate(strVersion);
        }
    }


    /**
     * Only the positive button logs an event and asks the view model to reset the device. Cancel
     * simply closes the dialog.
     */
    void showFactoryResetDialog() {
        new AlertDialog.Builder(this, R.style.MyDialogStyle)
                .setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        saveLog("40011", "");
                        sharedViewModel.doFactoryReset(factoryResetCallback);
                    }
                }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).show();
    }


    /**
     * Also shows a toast when disconnected, so callers should call it only when the user should
     * see that message.
     */
    public boolean checkConnect() {

        if (!connected) {
            ToastUtils.showToast(F041MoreSettingActivity.this, "未连接耳机");
        }
        return connected;
    }

    /**
     * Expects firmwareInfo to have been set already, since the expected size is read from it. In
     * this file it is called only from checkFirmwareUpdate, just after firmwareInfo is assigned.
     */
    public void downloadFile(String downloadUrl) {
        if (null == downloadUrl || downloadUrl.length() == 0) {
            LogUtils.debug("downloadFile: 固件url位空,41");
            return;
        }
        String path = StorageUtils.getFileRoot() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        LogUtils.debug(TAG , "path: " + path);
        long fileSize = firmwareInfo.getFileSize();
        // If a complete file already exists, the update-available state is shown at once and the
        // network is skipped.
        if (FileUtils.getFileSize(path) == fileSize) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 41);
            binding.tvFirmwareDetail.setText("可更新固件");
            binding.tvCircle.setVisibility(View.VISIBLE);
            return;
        }

        File parentFolder = new File(StorageUtils.getFileRoot());
        boolean result = parentFolder.mkdirs();
        LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + result, 41);

        long startTime = System.currentTimeMillis();
        LogUtils.debug("startTime=" + startTime + ",41");
        // The stream is written to the file on the callback's thread. Only the view changes are
        // posted to the UI thread, and only when readStream reports success. A failed download
        // only logs.
        HttpUtils.networkingDownload(downloadUrl, new HttpUtils.DownloadCallback() {

            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 40);
            }

            @Override
            public void onResponse(InputStream inputStream) {
                LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 40);
                boolean result = HttpUtils.readStream(inputStream, new File(path));
                if (result) {
                    runOnUiThread(() -> {
                        try {
                            binding.tvFirmwareDetail.setText("可更新固件");
                            binding.tvCircle.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        });
    }

    /**
     * Like checkConnect, this shows a toast whenever it returns true.
     */
    public boolean isSingleHeader() {
        LogUtils.debug("isSingleHeader:" + singleHeader);
        if (singleHeader) {
            ToastUtils.showToast(this, "单耳不允许操作");
        }
        return singleHeader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model must be created before observeViewModel, and the binding before
        // initListener, because both use these fields.
        sharedViewModel = new ViewModelProvider(this).get(SharedViewModel.class);

        binding = ActivityF041MoreSettingBinding.inflate(getLayoutInflater());
        headBinding = binding.navigation;

        setContentView(binding.getRoot());

        headBinding.tvConnFill.setText("更多设置");
        initListener();
        observeViewModel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The device's dotted version string is appended as the version query parameter. The service
     * compares it and decides whether an update exists.
     */
    void checkFirmwareUpdate(String strVersion) {
        String url = "https://newservice.example/headset/firmware/upgrade?headsetModel=F041&language=cn&version=" + strVersion;
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 41);
            }

            @Override
            public void onResponse(String response) {
                // Parsing and the assignment to firmwareInfo happen on the UI thread, so
                // clickUpdateFirmware, which also runs there, never sees a half-built value.
                runOnUiThread(() -> {
                    try {
                        JSONObject jSONObject = JSON.parseObject(response);
                        // Code "200" counts as success, and the data field is then mapped onto
                        // UpdateInfo. Any other code shows the service's msg text as a toast.
                        if ("200".equals(jSONObject.getString("code"))) {
                            firmwareInfo = JSON.parseObject(jSONObject.getString("data"), UpdateInfo.class);
                            if (firmwareInfo.getUpdateFlag() == 1) {
                                downloadFile(firmwareInfo.getDownloadUrl());
                            }
                        } else {
                            ToastUtils.showToast(F041MoreSettingActivity.this, jSONObject.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(F041MoreSettingActivity.this, "服务器忙: 数据异常");
                    }
                });
            }
        });
    }

}

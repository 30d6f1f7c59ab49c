/*
 * Runs the headset's "more settings" screen: a factory-reset confirmation and a firmware row that
 * reports the version and offers updates. The version comes from a headset read on every resume or
 * from an in-app broadcast of type "5". Both paths show it, clear firmwareInfo and ask the OTA
 * server about that version. A code "200" reply with update flag 1 downloads the image into the
 * storage root, and a complete file turns on the round marker. Tapping the firmware row opens
 * F051OtaActivity only when that file is on disk with the server's size.
 */
package com.mitenia.main.f051.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galvozo.devicemanager.models.ABDevice;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF51MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f051.fragment.F051MainFragment;
import com.mitenia.main.bluetooth2.HeadsetCommands4;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.FileUtils;
import com.umeng.socialize.utils.ContextUtil;

import com.mitenia.utils.OtaApi;

import java.io.File;
import java.io.InputStream;

public class F051MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F051MoreSettingActivity";
    private ActivityF51MoreSettingBinding binding;
    private SharedViewModel viewModel;
    public static boolean updatePending = false;
    private ABDevice device;
    /**
     * Server update record for the version last reported; null until a "200" reply is parsed, and
     * reset to null each time a new version arrives, so a tap during the lookup is answered as
     * "already latest" instead of acting on stale data.
     */
    UpdateInfo firmwareInfo;
    /**
     * Set while a download is in flight so a second version report does not start a parallel
     * download; volatile because the download callbacks clear it, and those callbacks post UI work
     * through runOnUiThread, so they may run off the main thread.
     */
    private volatile boolean downloading = false;


    private final ResultCallback resetCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean isOk) {
            LogUtils.debug("result--->" + isOk);
            if (isOk){
                ToastUtils.showToast(F051MoreSettingActivity.this, "设置成功");
            }
        }

        @Override
        public void onTimeout() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF51MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding head = binding.f51MoreSettingNavigation;
        setContentView(binding.getRoot());
        head.tvConnFill.setText("更多设置");
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initListener();
        // Registered here and unregistered in onDestroy, so version broadcasts are handled for the
        // whole life of the screen, not only while it is visible.
        registerStatusReceiver();
    }
    // 定义 BroadcastReceiver
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is handled; for type "5" the status extra carries a firmware
            // version string, which then takes the same path as a version read from the headset.
            if ("com.example.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                String status = intent.getStringExtra("status");
                LogUtils.debugWithType(TAG, "Type: " + type + ", Status: " + status,3);
                if ("5".equals(type))
                {
                    binding.f51MoreSettingTvFirmwareDetail.setText("固件版本:"+status);
                    binding.f51MoreSettingTvRound.setVisibility(View.GONE);
                    firmwareInfo = null;
                    fetchOtaInfo(status);
                }

            }
        }
    };
    // 注册广播接收器
    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.example.ACTION_TYPE_STATUS");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
        ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        if (this.statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume refreshes the version, and with it the OTA lookup, each time the
        // screen comes back to the front, for example after returning from the OTA screen.
        queryFirmwareVersion();
    }

    private void queryFirmwareVersion() {
        HeadsetCommands4.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), 3);
                // Replies shorter than four bytes are ignored and leave the shown version and
                // firmwareInfo unchanged.
                if (buff.length >= 4) {
                    String fVersion = (buff[3] & 0xff) + "." +
                            (buff[2] & 0xff) + "." +
                            (buff[1] & 0xff) + "." +
                            (buff[0] & 0xff);
                    LogUtils.debugWithType(TAG, "showFirmwareVersion: " + fVersion, 3);
                    binding.f51MoreSettingTvFirmwareDetail.setText("固件版本:"+fVersion);
                    binding.f51MoreSettingTvRound.setVisibility(View.GONE);
                    firmwareInfo = null;
                    fetchOtaInfo(fVersion);
                }
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG, "onStart: ", 3);
        // Relies on the static F051MainFragment.instance being set; when the headset is not
        // connected a progress dialog is shown and deviceBluetooth(null) is called on that
        // instance.
        if (!F051MainFragment.isConnected) {
            ProgressDialogFragment.showProgress(this);
            F051MainFragment.instance.deviceBluetooth(null);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void initListener() {
        binding.f51MoreSettingNavigation.btnConnBack.setOnClickListener(this::onBackClicked);
        binding.f51MoreSettingLayoutMoreSetting.setOnClickListener(this::onMoreClicked);
        binding.f51MoreSettingLayoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkAndUpdateFirmware();
            }
        });
    }

    private void onBackClicked(View View) {
        finish();
    }

    private void onMoreClicked(View View) {
        showResetConfirmDialog();
    }

    private void showResetConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyF043DialogStyle);
        builder.setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, this::resetDevice)
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {
                })
                .show();
    }

    private void resetDevice(DialogInterface dialog, int which) {


        // The headset's reply is only logged; no result is shown to the user from here.
        HeadsetCommands4.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 默认设置: " + HexUtil.formatHexString(buff), 3);
            }
        });

    }

    private void checkAndUpdateFirmware() {
        // Checks run in this order: no update record, single-ear mode, disconnected headset,
        // update flag other than 1, empty download URL; each one stops with a toast, and three of
        // them report "already latest".
        if (firmwareInfo != null) {
            if (isSingleHeader(true)) return;
            if (!F051MainFragment.isConnected) {
                ToastUtils.showToast(ContextUtil.getContext(), "未连接不允许操作");
                return;
            }
        } else {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.debugTag(TAG, "clickUpdateFirmware: 固件网络请求失败,3");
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

        // Same local path rule as downloadFile: storage root plus the URL's last path segment,
        // e.g. ".../fw/f051.bin" gives root + "f051.bin"; a URL without '/' uses the whole URL as
        // the file name.
        final String saveFile = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
        // The file counts as ready only if its size equals the size from the server, so a partial
        // download is not handed to the OTA screen.
        boolean exists = new File(saveFile).exists() && FileUtils.getFileSize(saveFile) == firmwareInfo.getFileSize();
        if (exists) {
            LogUtils.debugTag(TAG, "clickUpdateFirmware: 文件存在,3");
            Intent intent = new Intent(ContextUtil.getContext(), F051OtaActivity.class);
            intent.putExtra("firmware_path", saveFile);
            intent.putExtra("description", firmwareInfo.getDescription());
            intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
            startActivity(intent);
        } else {
            // A missing or incomplete file starts nothing here; downloads are begun only from
            // parseOtaResponse.
            LogUtils.debugTag(TAG, "clickUpdateFirmware: 没有文件,3");
        }
    }

    /**
     * Returns the single-ear flag whatever the argument is; the argument only decides whether the
     * refusal toast is shown.
     */
    public boolean isSingleHeader(boolean flag) {
        if (F051MainFragment.singleHeader && flag) {
            ToastUtils.showToast(ContextUtil.getContext(), "单耳不允许操作");
        }
        return F051MainFragment.singleHeader;
    }

    public void downloadFile(String downloadUrl) {
        if (downloadUrl == null || downloadUrl.isEmpty()) {
            LogUtils.debugTag(TAG, "downloadFile: 固件url位空,40");
            return;
        }

        final String saveFile = StorageUtils.getFileRoot() + downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        String file = saveFile;
        LogUtils.debugTag(TAG, "path: " + file);
        // A file whose size already matches the server's size is treated as downloaded, so the
        // marker is shown without fetching it again.
        boolean isOk = FileUtils.getFileSize(file) == firmwareInfo.getFileSize();
        if (isOk) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(file), 40);
            binding.f51MoreSettingTvFirmwareDetail.setText("可更新固件");
            binding.f51MoreSettingTvRound.setVisibility(View.VISIBLE);
            return;
        }

        File folder = new File(StorageUtils.getFileRoot());
        // mkdirs returns false when the folder already exists, so a logged false does not by
        // itself mean the folder is missing.
        boolean creSuc = folder.mkdirs();
        LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + creSuc, 3);

        // This check comes after the size check, so a file that is already complete is still
        // reported while another download runs.
        if (downloading) {
            return;
        }
        downloading = true;
        LogUtils.debugTag(TAG, "startTime=" + System.currentTimeMillis() + ",3");
        HttpUtils.networkingDownload(downloadUrl, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                downloading = false;
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
            }

            @Override
            public void onResponse(InputStream is) {
                LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 3);
                boolean isOk;
                // The finally clears the flag even if writing the stream throws, so a failed write
                // does not block later downloads.
                try {
                    isOk = HttpUtils.readStream(is, new File(saveFile));
                } finally {
                    downloading = false;
                }
                if (isOk) {
                    // The marker is switched on the UI thread, and only when readStream reports
                    // the whole stream was written.
                    runOnUiThread(() -> showDownloaded());
                }
            }

        });
    }

    /**
     * Shows the same "update available" text and round marker as the already-downloaded branch of
     * downloadFile.
     */
    private void showDownloaded() {
        try {
            binding.f51MoreSettingTvFirmwareDetail.setText("可更新固件");
            binding.f51MoreSettingTvRound.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void fetchOtaInfo(String version) {
        // The model is fixed as "F051"; a failed request is only logged and leaves firmwareInfo
        // null, so a later tap reports "already latest".
        HttpUtils.networkingGet(OtaApi.getOTA("F051", version), new HttpUtils.StringCallback() {
            @Override
            public void onResponse(String result) {
                // Parsing is posted to the UI thread because it can change views and start a
                // download.
                runOnUiThread(() -> parseOtaResponse(result));
            }

            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 43);
            }


        });
    }

    private void parseOtaResponse(String result) {
        try {
            JSONObject json = JSON.parseObject(result);
            // Any code other than "200" shows the server's msg text and leaves firmwareInfo null;
            // a malformed body or a missing data object ends in the catch with a generic
            // server-busy toast.
            if ("200".equals(json.getString("code"))) {
                firmwareInfo = json.getObject("data", UpdateInfo.class);
                // Only flag 1 starts the download; with other flags the record is kept, and a tap
                // then reports "already latest".
                if (firmwareInfo.getUpdateFlag() == 1) {
                    downloadFile(firmwareInfo.getDownloadUrl());
                }
            } else {
                ToastUtils.showToast(F051MoreSettingActivity.this, json.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(F051MoreSettingActivity.this, "服务器忙: 数据异常");
        }
    }
}

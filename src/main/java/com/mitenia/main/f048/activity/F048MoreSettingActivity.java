/*
 * Shows the headset's firmware version, checks a web service for newer firmware, downloads it and
 * opens the OTA screen, and offers a factory reset and a wipe of the recordings stored on the
 * headset. The version comes from the headset on each resume, on a connect event, or from a status
 * broadcast. Each path clears updateInfo and calls fetchUpdateInfo. When the server reports an
 * update, downloadFile saves the file under StorageUtils.getFileRoot(). The firmware row's label
 * and dot then show that an update is ready. Tapping the row starts F048otaActivity only when the
 * local file's size equals the size the server reported.
 */
package com.mitenia.main.f048.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF48MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f048.fragment.F048MainFragment;
import com.mitenia.main.recording.view.RecordingMarker;
import com.mitenia.main.recording.view.RecordingPlaceholder;
import com.mitenia.main.bluetooth2.HeadsetCommands2;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.NewBlueToothUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class F048MoreSettingActivity extends FiilBaseActivity {

    private static final String TAG = "F48MoreSettingActivity";
    private ActivityF48MoreSettingBinding binding;
    /**
     * Gates the OTA launch in clickUpdateFirmware; being private, it is never changed by the code
     * shown, so the launch is always allowed.
     */
    private boolean otaEnabled = true;
    /**
     * Volatile because it is read on the UI thread and cleared on the download callback's thread;
     * it keeps a second download from starting while one is running.
     */
    private volatile boolean downloading = false;
    /**
     * Null until a server reply is parsed, and reset to null whenever a new version is read, so a
     * tap made during a fetch is treated as having no update.
     */
    UpdateInfo updateInfo;

    /**
     * Shows a toast and returns early when there is no server data, no connection, no update flag
     * or no URL; otherwise it derives the same local path that downloadFile writes.
     */
    private void clickUpdateFirmware() {
        // 当updateInfo为null,即未请求到服务器数据
        if (updateInfo != null) {
            if (!F048MainFragment.connected) {
                ToastUtils.showToast(ContextUtil.getContext(), "未连接不允许操作");
                return;
            }
            // 当updateFlag != 1,为无新固件--->直接跳过所有流程
            if (updateInfo.getUpdateFlag() != 1) {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.debugTag(TAG, "clickUpdateFirmware: updateFlag不为1,3");
                return;
            }
            if (updateInfo.getDownloadUrl().length() == 0) {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.debugTag(TAG, "clickUpdateFirmware: url长度为空,3");
                return;
            }
            // 本地固件文件路径, 文件名取自下载地址
            String path = StorageUtils.getFileRoot() + updateInfo.getDownloadUrl().
                    substring(updateInfo.getDownloadUrl().lastIndexOf("/") + 1);

            // A size match is the only completeness check: a partial or stale file differs in size
            // and falls to the else branch.
            if (FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
                LogUtils.debugTag(TAG, "clickUpdateFirmware: 文件存在,3");
                if (otaEnabled) {
                    Intent intent = new Intent(ContextUtil.getContext(), F048otaActivity.class);
                    intent.putExtra("firmware_path", path);
                    intent.putExtra("description", updateInfo.getDescription());
                    intent.putExtra("lastVersion", updateInfo.getLastVersion());
                    startActivity(intent);
                }
            } else {
                // Nothing is started from here; the download only begins from fetchUpdateInfo, so
                // the tap just does nothing until that finishes.
                LogUtils.debugTag(TAG, "clickUpdateFirmware: 没有文件,3");
            }
        } else {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.debugTag(TAG, "clickUpdateFirmware: 固件网络请求失败,3");
        }
    }

    // 对每个字节按0xAD异或
    private void xorBytes(byte[] data) {
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ 0xAD);
        }
    }

    /**
     * Registered in onCreate; its handling of type "1" mirrors onVersionRead and takes the version
     * text straight from the "status" extra.
     */
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 检查是否是我们期望接收的 action
            if ("com.example.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                // 获取type和status的值
                String type = intent.getStringExtra("type");
                String status = intent.getStringExtra("status");
                LogUtils.debugWithType(TAG, "Type: " + type + ", Status: " + status, 3);
                if ("1".equals(type)) {
                    binding.tvFirmwareDetail.setText("固件版本:" + status);
                    binding.tvRound.setVisibility(View.GONE);
                    // 清空旧的更新信息, 按新版本重新检测更新
                    updateInfo = null;
                    fetchUpdateInfo(status);
                }
            }
        }
    };

    /**
     * Callback for getAudioState; reads byte 0 as the left channel and byte 1 as the right, each
     * masked to 0–255.
     */
    private void handleAudioState(byte[] audioState) {
        LogUtils.debugWithType(TAG, "耳机录音状态: " + Arrays.toString(audioState) + ", --->" +
                NewBlueToothUtils.getInstance().byteToHexStr(audioState), 4);
        // Replies shorter than two bytes are dropped with no toast and no delete.
        if (audioState.length >= 2) {
            // 当前左右耳录音通道状态字节数组
            int leftChannelState = audioState[0] & 0xFF; // 左耳状态#
            int rightChannelState = audioState[1] & 0xFF; // 右耳状态#

            LogUtils.debugWithType(TAG, "耳机状态：左耳状态=" + leftChannelState + ", 右耳状态=" +
                            rightChannelState,
                    4);
            // 状态值为0x81表示正在录音,此时不允许删除
            if (leftChannelState == 0x81 || rightChannelState == 0x81) {
                ToastUtils.showToast(this, "耳机正在录音，暂时不能清除内存");
                return;
            }
            // 否则删除耳机中的录音文件
            HeadsetCommands2.getInstance().deleteAudioFile(this::onFilesDeleted);
        }
    }

    /**
     * The reply arrives in onVersionRead, which starts the update check.
     */
    private void requestVersion() {
        HeadsetCommands2.getInstance().getVersion(this::onVersionRead);
    }

    // 注册广播, 接收固件状态变化
    private void registerStatusReceiver() {
        // 创建一个 IntentFilter 并添加 action
        IntentFilter filter = new IntentFilter("com.example.ACTION_TYPE_STATUS");
        // 注册 receiver
        registerReceiver(statusReceiver, filter);
    }

    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClicked);
        binding.layoutMoreSetting.setOnClickListener(this::onResetClicked);
        // Debounced so a quick double tap cannot launch the OTA screen twice.
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickUpdateFirmware();
            }
        });
        binding.tvReset.setOnClickListener(this::onAudioStateClicked);
    }

    /**
     * Posts RecordingPlaceholder so other listeners on the event bus can react to the cleared
     * recordings.
     */
    private void onFilesDeleted(byte[] data) {
        LogUtils.debugWithType(TAG, "onRead: 删除所有文件--->" + Arrays.toString(data), 4);
        ToastUtils.showToast(this, "清除成功");
        EventBusHelper.getInstance().post(new RecordingPlaceholder());
    }

    private void onVersionRead(byte[] data) {
        LogUtils.debugWithType(TAG,
                "onRead: 获取固件版本: " + HexUtil.formatHexString(data), 3);
        // Shorter replies leave the label and updateInfo untouched.
        if (data.length >= 4) {
            // 解析固件版本 备注:逆序排列
            String versionStr = ((data[3] & 0xFF)) + "." +
                    ((data[2] & 0xFF)) + "." +
                    ((data[1] & 0xFF)) + "." +
                    ((data[0] & 0xFF));

            LogUtils.debugWithType(TAG, "showFirmwareVersion: " + versionStr, 3);
            binding.tvFirmwareDetail.setText("固件版本:" + versionStr);
            binding.tvRound.setVisibility(View.GONE);
            // 清空旧的更新信息, 按新版本重新检测更新
            updateInfo = null;
            fetchUpdateInfo(versionStr);
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onResetClicked(View view) {
        showResetDialog();
    }


    /**
     * When disconnected the tap is silently ignored; no toast is shown.
     */
    private void onAudioStateClicked(View view) {
        if (F048MainFragment.connected) {
            HeadsetCommands2.getInstance().getAudioState(this::handleAudioState);
        }

    }

    /**
     * Runs only from the dialog's positive button; the headset's reply is logged and nothing in
     * the UI changes.
     */
    private void resetToDefault(DialogInterface dialogInterface, int which) {
        HeadsetCommands2.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] data) {
                LogUtils.debugWithType(TAG, "onRead: 默认设置: " + HexUtil.formatHexString(data), 3);
            }
        });
    }

    private void showResetDialog() {
        new AlertDialog.Builder(this, R.style.MyF043DialogStyle).setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, this::resetToDefault)
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {
                }).show();
    }

    /**
     * Runs on the main thread because it touches binding through onVersionRead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void earConnectSuccess(RecordingMarker baseEvent) {
        // 监听到耳机连接成功,则发送版本信息请求
        requestVersion();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding header = binding.navigation;
        setContentView(binding.getRoot());
        // Paired with the unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        header.tvConnFill.setText("更多设置");

        getWindow().setStatusBarColor(getColor(R.color.white));
        // 设置状态栏字体为深色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initListener();
        registerStatusReceiver();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the version every time the screen returns to the front, which also repeats the
        // server check.
        requestVersion();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The version string is appended to the query unencoded; failures are only logged, leaving
     * updateInfo null.
     */
    void fetchUpdateInfo(String firmwareVersion) {
        String url = "https://service.vendor.example/headset/firmware/upgrade?headsetModel=F048&language=cn&version=" + firmwareVersion;

        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 43);
            }

            @Override
            public void onResponse(String firmwareMsg) {
                // 确保UI操作在主线程
                runOnUiThread(() -> {
                    try {
                        // fastjson解析
                        JSONObject fullJson = JSON.parseObject(firmwareMsg);

                        // 检查code是否是"200"
                        if ("200".equals(fullJson.getString("code"))) {
                            // 解析data字段为UpdateInfo对象
                            updateInfo = fullJson.getObject("data", UpdateInfo.class);
                            // Only flag 1 triggers a download; any other value keeps the parsed
                            // info, and clickUpdateFirmware reports it as up to date.
                            if (updateInfo.getUpdateFlag() == 1) {
                                downloadFile(updateInfo.getDownloadUrl());
                            }
                        } else {
                            // A code other than "200" shows the server's own "msg" text.
                            ToastUtils.showToast(F048MoreSettingActivity.this, fullJson.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showToast(F048MoreSettingActivity.this, "服务器忙: 数据异常");
                    }
                });
            }
        });
    }

    /**
     * Requires updateInfo to be set, since its file size is compared; fetchUpdateInfo assigns it
     * before calling here.
     */
    public void downloadFile(String httpUrl) {
        if (httpUrl == null || httpUrl.length() == 0) {
            LogUtils.debugTag(TAG, "downloadFile: 固件url位空,40");
            return;
        }
        // The file name is everything after the last "/", e.g. ".../fw/a.bin" becomes root +
        // "a.bin"; a URL with no "/" uses the whole string.
        String path = StorageUtils.getFileRoot() + httpUrl.
                substring(httpUrl.lastIndexOf("/") + 1);
        LogUtils.debugTag(TAG, "path: " + path);
        // A complete file from an earlier run skips the download and only turns on the "update
        // available" display.
        if (FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" +
                    FileUtils.getFileSize(path), 40);
            binding.tvFirmwareDetail.setText("可更新固件");
            // 存在更新的情况下,显示小圆点
            binding.tvRound.setVisibility(View.VISIBLE);
            return;
        }

        if (downloading) {
            return;
        }
        downloading = true;

        // 先创建下载目录
        boolean mkdirs = new File(StorageUtils.getFileRoot()).mkdirs();
        LogUtils.debugWithType(TAG, "downloadFile: 创建文件: " + mkdirs, 3);

        // 记录开始下载的时间
        LogUtils.debugTag(TAG, "startTime=" + System.currentTimeMillis() + ",3");
        HttpUtils.networkingDownload(httpUrl, new HttpUtils.DownloadCallback() {
            @Override
            public void onFailure() {
                downloading = false;
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 3);
            }

            @Override
            public void onResponse(InputStream inputStream) {
                LogUtils.debugWithType(TAG, "onResponse: 固件请求成功", 3);
                // The stream is written on the callback's thread; the flag is cleared whether or
                // not the write worked, so a later check can retry.
                boolean ok = HttpUtils.readStream(inputStream, new File(path));
                downloading = false;
                if (ok) {
                    // The UI is updated only on a successful write; on failure the label keeps
                    // showing the version.
                    runOnUiThread(this::updateUiDownloaded);
                }
            }

            private void updateUiDownloaded() {
                try {
                    // 下载完成后,设置点击跳到OTA的地方的显示文字为 "可更新固件"
                    binding.tvFirmwareDetail.setText("可更新固件");
                    // 存在更新的情况下,显示小圆点
                    binding.tvRound.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


}

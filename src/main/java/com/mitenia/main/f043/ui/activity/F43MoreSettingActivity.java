/*
 * Extra headset settings screen with a factory-reset prompt and a firmware row that shows the
 * headset's version and prepares an update when the server offers one. On creation it reads the
 * connection and single-earbud state from the shared BluetoothCommandManager. showFirmwareVersion
 * then builds a four-part version string, checkFirmwareUpdate queries the upgrade service,
 * parseResponse stores the answer in updateInfo, and downloadFile caches the file under
 * StorageUtils.getFileRoot(). A later tap on the firmware row checks that the cached file matches
 * the reported size before it starts F043UpdateActivity with its path. Every action is gated by
 * isOperationBlocked, which also toasts why it was refused.
 */
package com.mitenia.main.f043.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF43MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.bluetooth.BluetoothCommandManager;
import com.mitenia.utils.bluetooth.SdpScannerRepository;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public class F43MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F40MoreSettingActivity";
    private ActivityF43MoreSettingBinding binding;
    /**
     * Latest server answer. It is null until a request succeeds and is reset to null before each
     * new check, so a tap during a pending request gets the up-to-date toast.
     */
    UpdateInfo updateInfo;
    private SdpScannerRepository repository;
    /**
     * Both flags start in the blocking state (not connected, single earbud), so if the repository
     * is null every gated action stays refused.
     */
    private boolean isConnected = false;
    private boolean isSingleHead = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF43MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.navigation;
        setContentView(binding.getRoot());
        navigation.tvConnFill.setText("更多设置");

        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.layoutMoreSetting.setOnClickListener(this::onResetClick);
        // Only the firmware row is debounced, because a tap can start an activity launch.
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isOperationBlocked()) {
                    return;
                }
                clickUpdateFirmware();
            }
        });
        // The repository must be assigned before refreshHeadsetState runs, since that method
        // returns early on null and would leave the firmware row untouched.
        repository = BluetoothCommandManager.getInstance().getRepository();
        refreshHeadsetState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void clickUpdateFirmware() {
        if (isOperationBlocked()) {
            return;
        }
        if (updateInfo != null) {
            if (updateInfo.getUpdateFlag() == 1) {
                // A flag of 1 with an empty URL is still reported as already up to date.
                if (updateInfo.getDownloadUrl().length() == 0) {
                    ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                    LogUtils.d(TAG, "clickUpdateFirmware: url长度为空,40");
                } else {
                    // The local name is the URL's last path segment appended to the storage root,
                    // the same rule downloadFile uses. For example, a URL ending in /x/fw.bin maps
                    // to root + "fw.bin".
                    String path = StorageUtils.getFileRoot() + updateInfo.getDownloadUrl().substring(updateInfo.getDownloadUrl().lastIndexOf("/") + 1);
                    File file = new File(path);
                    // Size equality is the only completeness check. A partial download fails it,
                    // and nothing is launched.
                    if (file.exists() && FileUtils.getFileSize(path) == updateInfo.getFileSize()) {
                        LogUtils.d(TAG, "clickUpdateFirmware: 文件存在,40");
                        Intent intent = new Intent(ContextUtil.getContext(), F043UpdateActivity.class);
                        intent.putExtra("firmware_path", path);
                        intent.putExtra("description", updateInfo.getDescription());
                        intent.putExtra("lastVersion", updateInfo.getLastVersion());
                        startActivity(intent);
                    } else {
                        LogUtils.d(TAG, "clickUpdateFirmware: 没有文件,40");
                    }
                }
            } else {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.d(TAG, "clickUpdateFirmware: updateFlag不为1,40");
            }
        } else {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.d(TAG, "clickUpdateFirmware: 固件网络请求失败,40");
        }
    }

    private void refreshHeadsetState() {
        if (repository == null) return;
        isConnected = repository.getIsConnect();
        isSingleHead = BluetoothCommandManager.getInstance().getIsSingleHeader();
        showFirmwareVersion();
    }

    private boolean isOperationBlocked() {
        // checkConnect runs first, and short-circuiting means the single-earbud toast appears only
        // when connected, so at most one reason is shown.
        return !checkConnect() || isSingleHeader();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onResetClick(View view) {
        showRemindDialog();
    }

    private void showRemindDialog() {
        new AlertDialog
                .Builder(this, R.style.MyF043DialogStyle)
                .setTitle(R.string.T1X_MoreSetting_remind)//设置对话框标题
                .setMessage(R.string.T1X_MoreSetting_remind_detail)//设置显示的内容
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, (dialog, which) -> onResetConfirm(dialog, which))//添加确定按钮
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {}).show();//添加返回按钮
    }

    private void onResetConfirm(DialogInterface dialog, int which) {
        if (repository != null) {
            BluetoothCommandManager.getInstance().setRecoverRequest(() -> {
            });
        }
    }

    private void showFirmwareVersion() {
        if (isOperationBlocked()) {
            LogUtils.d(TAG, "showFirmwareVersion: 未连接耳机");
            return;
        }
        List<Integer> data = BluetoothCommandManager.getInstance().getVersionData();
        if (data == null || data.size() != 4) {
            return;
        }
        String version = data.get(0) + "." + data.get(1) + "." + data.get(2) + "." + data.get(3);
        LogUtils.d("showFirmwareVersion: " + version + ",40");
        binding.tvFirmwareDetail.setText("固件版本:" + version);
        // The update dot is hidden and updateInfo cleared before the new request, so a stale
        // result cannot drive a tap.
        binding.tvRound.setVisibility(View.GONE);
        updateInfo = null;
        checkFirmwareUpdate(version);
    }

    public boolean checkConnect() {
        // Showing the toast is a side effect of every call, including the gating in
        // isOperationBlocked.
        if (!isConnected) {
            ToastUtils.showToast(this, "未连接耳机");
        }
        return isConnected;
    }

    public void downloadFile(String url) {
        if (url == null || url.length() == 0) {
            LogUtils.d(TAG, "downloadFile: 固件url位空,40");
            return;
        }
        // With no slash, lastIndexOf returns -1 and the whole URL becomes the file name.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        String path = StorageUtils.getFileRoot() + fileName;
        LogUtils.d(TAG, "path: " + path);
        File file = new File(path);
        long fileSize = FileUtils.getFileSize(path);
        // A cached file that already matches the reported size skips the download and marks the
        // row as updatable straight away.
        if (fileSize == updateInfo.getFileSize()) {
            LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 40);
            binding.tvFirmwareDetail.setText("可更新固件");
            binding.tvRound.setVisibility(View.VISIBLE);
            return;
        }
        File fileRoot = new File(StorageUtils.getFileRoot());
        // mkdirs returns false when the folder already exists, so the logged value alone does not
        // signal failure.
        boolean mkdirs = fileRoot.mkdirs();
        LogUtils.d(TAG, "downloadFile: 创建文件: " + mkdirs, 40);
        long startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "startTime=" + startTime + ",40");
        HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {

            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 40);
            }

            @Override
            public void onResponse(InputStream in) {
                LogUtils.d(TAG, "onResponse: 固件请求成功", 40);
                boolean readStream = HttpUtils.readStream(in, file);
                // Only a successful write marks the row as updatable; a failed write leaves the
                // version text in place.
                if (readStream) {
                    runOnUiThread(() -> updateUi());
                }
            }

            private void updateUi() {
                try {
                    binding.tvFirmwareDetail.setText("可更新固件");
                    binding.tvRound.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //检查固件更新联网请求
    void checkFirmwareUpdate(String fm) {
        // The query carries model, language and the dotted version, and the server decides whether
        // an update applies.
        String url = "https://newservice.vendor.example/headset/firmware/upgrade?headsetModel=F043&language=cn&version=" + fm;
        HttpUtils.networkingGet(url, new HttpUtils.StringCallback() {
            @Override
            public void onResponse(String response) {
                // Parsing is posted to the UI thread because it touches views and updateInfo,
                // which the click handlers read.
                runOnUiThread(() -> parseResponse(response));
            }

            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 43);
            }

            private void parseResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The code is compared as a string. Any other value shows the server's msg
                    // text instead.
                    if ("200".equals(jsonObject.getString("code"))) {
                        updateInfo = JSON.parseObject(jsonObject.getString("data"), UpdateInfo.class);
                        // Only flag 1 starts a download. Other flags leave updateInfo set, so a
                        // tap then reports the firmware as up to date.
                        if (updateInfo.getUpdateFlag() == 1) {
                            downloadFile(updateInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(F43MoreSettingActivity.this, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(F43MoreSettingActivity.this, "服务器忙: 数据异常");
                }
            }
        });
    }

    public boolean isSingleHeader() {
        // Like checkConnect, this method toasts whenever it returns true.
        if (isSingleHead) {
            ToastUtils.showToast(this, "单耳不允许操作");
        }
        return isSingleHead;
    }

}

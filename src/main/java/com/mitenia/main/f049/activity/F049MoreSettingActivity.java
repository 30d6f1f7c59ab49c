/*
 * Shows the F049 headset's more-settings screen. It reads the firmware version from the device on
 * every resume, asks the OTA server whether a newer build exists, and downloads that build in the
 * background, so that a tap on the firmware row can open F049OtaActivity with the local file. The
 * version arrives either from the getVersion read callback or from an app-local
 * "com.example.ACTION_TYPE_STATUS" broadcast of type "5". Both paths clear firmwareInfo and call
 * checkOnlineVersion, whose parsed answer is shared by updateFirmware and downloadFile. The static
 * otaPending flag, set just before OTA starts, makes onStart show progress and call
 * F049MainFragment.instance.deviceBluetooth(null) once on return.
 */
package com.mitenia.main.f049.activity;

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
import com.mitenia.f002.databinding.ActivityF49MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f049.fragment.F049MainFragment;
import com.mitenia.main.bluetooth2.HeadsetCommands3;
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

public class F049MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F049MoreSettingActivity";
    private ActivityF49MoreSettingBinding binding;//布局
    /**
     * Null until a server answer with code "200" is parsed, and cleared on each new version read,
     * so a tap never acts on the answer for an older version.
     */
    UpdateInfo firmwareInfo;//检查固件更新
    /**
     * Volatile because the download callback clears it while the UI thread sets and reads it;
     * while true, further downloadFile calls start nothing.
     */
    private volatile boolean downloading = false;
    private boolean resetEnabled = true;
    private SharedViewModel sharedViewModel;
    private ABDevice bluetoothDevice;
    /**
     * Static so the flag outlives this instance; it is set in updateFirmware and consumed and
     * cleared in onStart.
     */
    public static boolean otaPending;//是否去OTA

    private final ResultCallback resultCallback = new ResultCallback() {
        @Override
        public void onComplete(boolean result) {
            // Only a true result shows a toast; false and timeout show nothing.
            LogUtils.debug("result--->"+result);
            if (result){
                ToastUtils.showToast(F049MoreSettingActivity.this,"设置成功");
            }
        }

        @Override
        public void onTimeout() {

        }
    };

    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same action string as the filter in registerStatusReceiver.
            if ("com.example.ACTION_TYPE_STATUS".equals(intent.getAction())) {
                // 从Intent中获取Type和Status
                String type = intent.getStringExtra("type");
                String status = intent.getStringExtra("status");

                LogUtils.debugWithType(TAG,"Type: " + type + ", Status: " + status,3);

                // Type "5" carries the firmware version in status; any other type is only logged.
                if ("5".equals(type)){
                    binding.firmwareDetail.setText("固件版本:" + status);
                    binding.round.setVisibility(View.GONE);
                    firmwareInfo = null;
                    checkOnlineVersion(status);
                }
            }
        }
    };

    //更新固件
    private void updateFirmware() {
        // Null covers both "no answer yet" and a failed or non-200 request, and all of these toast
        // "已经是最新固件".
        if (firmwareInfo != null) {
            if (!F049MainFragment.isConnected){
                ToastUtils.showToast(ContextUtil.getContext(),"未连接不允许操作");
                return;
            }
            // isSingleHeader(true) shows its own toast before this returns.
            if (isSingleHeader(true)){
                return;
            }
            //1表示需要升级
            if (firmwareInfo.getUpdateFlag() != 1) {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.debug(TAG,"clickUpdateFirmware: updateFlag不为1,3");
                return;
            }

            // An empty link is treated the same as being up to date.
            if (firmwareInfo.getDownloadUrl().length() == 0) {
                ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
                LogUtils.debug(TAG,"clickUpdateFirmware: url长度为空,3");
                return;
            }

            // The local name is the storage root plus the last URL segment. For example,
            // ".../fw/a.bin" becomes root + "a.bin", the same path downloadFile writes to.
            String fileName = StorageUtils.getFileRoot() +  firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);

            File file = new File(fileName);
            // Size equal to the server's fileSize is the only completeness check. A missing or
            // partial file only logs here, because the download is started from
            // checkOnlineVersion, not from this tap.
            if (file.exists() && FileUtils.getFileSize(fileName) == firmwareInfo.getFileSize()){
                LogUtils.debug(TAG,"clickUpdateFirmware: 文件存在,3");
                // Set before startActivity so onStart sees it when this screen comes back.
                otaPending = true;//去OTA
                Intent intent = new Intent(ContextUtil.getContext(), F049OtaActivity.class);
                intent.putExtra("firmware_path", fileName);
                intent.putExtra("description", firmwareInfo.getDescription());
                intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
                startActivity(intent);
            } else {
                LogUtils.debug(TAG,"clickUpdateFirmware: 没有文件,3");
            }
        } else {
            ToastHelper.showToast(ContextUtil.getContext(), "已经是最新固件");
            LogUtils.debug(TAG,"clickUpdateFirmware: 固件网络请求失败,3");
        }
    }

    private void readFirmwareVersion() {
        // Reattached on every resume, since readFirmwareVersion runs from onResume.
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                updateFirmware();
            }
        });

        HeadsetCommands3.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG,"onRead: 获取固件版本: " + HexUtil.formatHexString(buff),3);
                if (buff.length >= 4) {
                    String version = (buff[3] & 0xFF) + "." + (buff[2] & 0xFF) + "." + (buff[1] & 0xFF) + "." + (buff[0] & 0xFF);

                    LogUtils.debugWithType(TAG,"showFirmwareVersion: " + version,3);
                    binding.firmwareDetail.setText("固件版本:" + version);
                    // Hides the update dot until downloadFile decides a ready file exists.
                    binding.round.setVisibility(View.GONE);
                    firmwareInfo = null;
                    checkOnlineVersion(version);
                }
            }
        });
    }

    private void registerStatusReceiver() {
        IntentFilter filter = new IntentFilter("com.example.ACTION_TYPE_STATUS");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app; onDestroy unregisters
        // it.
        ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void onBackClick(View view) {
        finish();
    }
    private void onResetClick(View view) {
        showResetDialog();
    }
    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.layoutMoreSetting.setOnClickListener(this::onResetClick);
    }

    /**
     * dialog and which are unused and exist only to match the button listener signature; the reset
     * reply is only logged.
     */
    private void resetDevice(DialogInterface dialog, int which) {
        HeadsetCommands3.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG,"onRead: 默认设置: " + HexUtil.formatHexString(buff),3);
            }
        });
    }
    //恢复设置弹窗
    private void showResetDialog() {
        new AlertDialog.Builder(F049MoreSettingActivity.this,R.style.MyF043DialogStyle)
                .setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, this::resetDevice)
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog,which) -> {

                })
                .show();
    }

    //下载固件到本地
    public void downloadFile(String firmwareLink) {
        if (null != firmwareLink && !firmwareLink.isEmpty()) {
            // Same path rule as updateFirmware, so a finished download is the file updateFirmware
            // looks for.
            String path = StorageUtils.getFileRoot() + firmwareLink.substring(firmwareLink.lastIndexOf("/") + 1);
            LogUtils.debug(TAG,"path: " + path);
            // Reads firmwareInfo, which parseResponse sets just before calling this. A file
            // already matching the server size skips the download and shows the update hint at
            // once.
            if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
                LogUtils.debugWithType(TAG,"downloadFile: 文件存在, 并已经下载完成" +  FileUtils.getFileSize(path),40);
                binding.firmwareDetail.setText("可更新固件");
                binding.round.setVisibility(View.VISIBLE);
            } else if (!downloading) {
                downloading = true;
                File file = new File(StorageUtils.getFileRoot());
                // mkdirs returns false when the directory already exists, so a false here is only
                // logged.
                LogUtils.debugWithType(TAG,"downloadFile: 创建文件: " + file.mkdirs(),3);
                LogUtils.debug(TAG,"startTime=" + System.currentTimeMillis()+",3");
                HttpUtils.networkingDownload(firmwareLink, new HttpUtils.DownloadCallback() {
                    private void updateUi() {
                        try {
                            binding.firmwareDetail.setText("可更新固件");
                            binding.round.setVisibility(View.VISIBLE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {
                        downloading = false;
                        LogUtils.debugWithType(TAG,"onFailure: 固件接口请求失败",3);
                    }

                    @Override
                    public void onResponse(InputStream inputStream) {
                        LogUtils.debugWithType(TAG,"onResponse: 固件请求成功",3);
                        // The stream is written to path, and the flag is cleared whether or not
                        // that succeeded, so a later check can retry. The view update is posted to
                        // the UI thread, and only after a successful write.
                        boolean isOk = HttpUtils.readStream(inputStream,new File(path));
                        downloading = false;
                        if (isOk) {
                            runOnUiThread(() -> updateUi());
                        }
                    }
                });
            }
        } else {
            LogUtils.debug(TAG,"downloadFile: 固件url位空,40");
        }
    }

    public boolean isSingleHeader( boolean toast){
        // Returns the main fragment's static flag whatever toast is; toast only decides whether
        // the refusal message appears.
        if (F049MainFragment.singleHeader && toast){
            ToastUtils.showToast(ContextUtil.getContext(),"单耳不允许操作");
        }
        return F049MainFragment.singleHeader;
    }

    void checkOnlineVersion(String currentVersion) {
        // The query is built from the fixed model "F049" and the version just read from the
        // device.
        HttpUtils.networkingGet(OtaApi.getOTA("F049", currentVersion), new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG,"onFailure: 固件接口请求失败",43);
            }

            @Override
            public void onResponse(String response) {
                // Parsing runs on the UI thread because it sets firmwareInfo, which the click
                // handler reads, and may show toasts.
                runOnUiThread(() -> parseResponse(response));
            }

            private void parseResponse(String response) {
                try {
                    JSONObject responseJO = JSON.parseObject(response);
                    // The code field is compared as the string "200"; any other code toasts the
                    // server's msg and leaves firmwareInfo null.
                    if ("200".equals(responseJO.getString("code"))) {
                        firmwareInfo =  responseJO.getObject("data", UpdateInfo.class);
                        // Any other flag value leaves firmwareInfo set without downloading, so a
                        // tap toasts "已经是最新固件".
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(F049MoreSettingActivity.this,responseJO.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(F049MoreSettingActivity.this,"服务器忙: 数据异常");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF49MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.navigation;//头部
        setContentView(binding.getRoot());
        navigation.tvConnFill.setText("更多设置");
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initListener();
        // Registered once per instance here and unregistered in onDestroy, keeping the pair
        // balanced.
        registerStatusReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG,"onDestroy: ",3);
        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from OTA or the background re-reads the version and
        // re-queries the server.
        readFirmwareVersion();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.debugWithType(TAG,"onStart: ",3);
        //去OTA
        if (otaPending){
            ProgressDialogFragment.showProgress(F049MoreSettingActivity.this);
            // Relies on the main fragment's static instance having been set before this screen is
            // shown.
            F049MainFragment.instance.deviceBluetooth(null);
            otaPending=false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

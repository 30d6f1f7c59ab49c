/*
 * Shows the connected device's firmware version, asks the OTA server whether a newer build exists,
 * downloads that build in the background and hands the file to F046OtaActivity. The version
 * arrives two ways: a direct read through HeadsetCommands on every onResume, and a local broadcast
 * of type "5". Both write the label, clear firmwareInfo and call checkOtaVersion. parseOtaResponse
 * stores the server answer in firmwareInfo and, when an update is flagged, calls downloadFile.
 * Tapping the firmware row opens the OTA screen only once the downloaded file's size matches;
 * pendingOta then makes onStart reconnect on return.
 */
package com.mitenia.main.f046.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.WebActivity;
import com.mitenia.f002.databinding.ActivityF46MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.device.ui.DebouncedClickListener;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.f046.fragment.F046MainFragment;
import com.mitenia.main.bluetooth2.HeadsetCommands;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.utils.ToastHelper;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.OtaApi;
import com.umeng.socialize.utils.ContextUtil;

import java.io.File;
import java.io.InputStream;

public class F046MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F046MoreSettingActivity";

     private ActivityF46MoreSettingBinding binding;

      /**
       * Set just before launching the OTA screen; onStart consumes it once, so the reconnect runs
       * only on the return from that screen.
       */
      private boolean pendingOta =false;
    /**
     * Stops a second download from starting while one is running; it is reset inside the download
     * callbacks whether the download succeeds or fails.
     */
    private volatile boolean downloading = false;

    /**
     * Last OTA server answer; null means no answer yet or the version just changed, which
     * clickUpdateFirmware reports as already up to date.
     */
    UpdateInfo firmwareInfo;

    private BroadcastReceiver statusReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取传递的数据
            String action = intent.getAction();
            // Only type "5" is handled; its status extra is taken as the firmware version string
            // and fed into the same path as requestFirmwareVersion.
            if ("com.example.ACTION_TYPE_STATUS".equals(action)) {
                String type = intent.getStringExtra("type");
                String status = intent.getStringExtra("status");

                LogUtils.d(TAG, "Type: " + type + ", Status: " + status,Log.DEBUG);

                if ("5".equals(type)) {
                        binding.tvFirmwareDetail.setText("固件版本:" + status);
                        binding.tvRound.setVisibility(View.GONE);

                        // Cleared before the new check so a result fetched for the previous
                        // version cannot enable the update tap.
                        firmwareInfo = null;

                        checkOtaVersion(status);



                }
            }
        }
    };

    /**
     * Checks run in order: a server answer exists, F046MainFragment.isShowing is true, an update
     * is flagged, the URL is non-empty, and the local file is complete. Any failed check stops
     * with a toast or a log.
     */
    private void clickUpdateFirmware() {
        if (firmwareInfo!=null){

            if(!F046MainFragment.isShowing){
                ToastUtils.showToast(ContextUtil.getContext(), "未连接不允许操作");
                return;
            }

            if (firmwareInfo.getUpdateFlag()!=1){
                ToastHelper.showToast(ContextUtil.getContext(),"已经是最新固件");
                LogUtils.d(TAG, "clickUpdateFirmware: updateFlag不为1,"+3);
                return;
            }
            if (firmwareInfo.getDownloadUrl().length()==0){
                ToastHelper.showToast(ContextUtil.getContext(),"已经是最新固件");
                LogUtils.d(TAG, "clickUpdateFirmware: url长度为空,"+3);
                return;
            }
            // 下载文件的位置
            String filePath = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);

            // 检查文件是否存在
            if (FileUtils.getFileSize(filePath) == firmwareInfo.getFileSize()) {
                LogUtils.d(TAG, "clickUpdateFirmware: 文件存在,"+Log.DEBUG);
                pendingOta =true;

                Intent intent = new Intent(ContextUtil.getContext(), F046OtaActivity.class);
                intent.putExtra("firmware_path", filePath); // 固件文件的本地路径
                intent.putExtra("description", firmwareInfo.getDescription()); // 升级内容描述
                intent.putExtra("lastVersion",firmwareInfo.getLastVersion());
                startActivity(intent);
            }else {
                LogUtils.d(TAG, "clickUpdateFirmware: 没有文件,"+Log.DEBUG);
            }

        }else {
            ToastHelper.showToast(ContextUtil.getContext(),"已经是最新固件");
            LogUtils.d(TAG, "clickUpdateFirmware: 固件网络请求失败,"+Log.DEBUG);

        }
    }


    private void requestFirmwareVersion() {
        HeadsetCommands.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] b) {
                LogUtils.d(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(b),Log.DEBUG);

                // Replies shorter than four bytes are ignored and leave the label unchanged.
                if (b.length >= 4) {
                    String v1 = (b[3] & 0xff) + "." + (b[2] & 0xff) + "." + (b[1] & 0xff) + "." + (b[0] & 0xff);
                    LogUtils.d(TAG, "showFirmwareVersion: " + v1,Log.DEBUG);
                    binding.tvFirmwareDetail.setText("固件版本:" + v1);
                    binding.tvRound.setVisibility(View.GONE);
                    firmwareInfo=null;
                    checkOtaVersion(v1);
                }
            }
        });
    }



    private void registerStatusReceiver(){
        IntentFilter filter = new IntentFilter("com.example.ACTION_TYPE_STATUS");
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(this, statusReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void onBackClick(View v) {
        finish();
    }

    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.layoutMoreSetting.setOnClickListener(this::onResetClick);
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickUpdateFirmware();
            }
        });
        binding.clInstructions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "onClick: 操作说明", Log.DEBUG);
                String instructionsUrl = SpUtils.getString(ContextUtil.getContext(), "shou_hou_Operating_cn");
                Intent intent = new Intent(F046MoreSettingActivity.this, WebActivity.class);
                // Falls back to a fixed page when no instructions URL has been saved.
                intent.putExtra("html", TextUtils.isEmpty(instructionsUrl) ? "www.headphones.example" : instructionsUrl);
                intent.putExtra("title", getString(R.string.serve_name_operation));
                startActivity(intent);
            }
        });

    }

    private void onResetClick(View v) {
        showResetDialog();
    }

    /**
     * Runs from the dialog's positive button; the device's reply is only logged and nothing on
     * screen changes.
     */
    private void performReset(DialogInterface dialog, int which) {
        HeadsetCommands.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] b) {
                LogUtils.d(TAG, "onRead: 默认设置: " + HexUtil.formatHexString(b), Log.DEBUG);
            }
        });
    }

    private void showResetDialog() {
        new AlertDialog.Builder(this, R.style.MyF043DialogStyle)
                .setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, this::performReset)
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {
                })
                .show();
    }



    public void downloadFile(String url) {
        if (url != null && url.length() != 0) {
            String filePath = StorageUtils.getFileRoot() + url.substring(url.lastIndexOf("/") + 1);
            LogUtils.d(TAG, "path: " + filePath);

            // 检查文件是否存在并校验大小
            if (FileUtils.getFileSize(filePath) == this.firmwareInfo.getFileSize()) {
                LogUtils.d(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(filePath), 40);
                // 更新UI逻辑
                binding.tvFirmwareDetail.setText("可更新固件");
                binding.tvRound.setVisibility(View.VISIBLE);
                return;
            }
            // This check comes after the size check, so a finished file still updates the UI while
            // a flag is set.
            if (downloading) {
                return;
            }
            downloading = true;

            // 创建父文件夹
            File parentFile = new File(StorageUtils.getFileRoot());
            // mkdirs returns false when the folder already exists; the result is only logged.
            LogUtils.d(TAG, "downloadFile: 创建文件: " + parentFile.mkdirs(), Log.DEBUG);

            long startTime = System.currentTimeMillis();
            LogUtils.d(TAG, "startTime=" + startTime + "," + Log.DEBUG);
            HttpUtils.networkingDownload(url, new HttpUtils.DownloadCallback() {
                @Override
                public void onFailure() {
                    downloading = false;
                    LogUtils.d(TAG, "onFailure: 固件接口请求失败", Log.DEBUG);
                }

                @Override
                public void onResponse(InputStream inputStream) {
                    LogUtils.d(TAG, "onResponse: 固件请求成功", Log.DEBUG);
                    boolean ok = HttpUtils.readStream(inputStream, new File(filePath));
                    // Cleared even when writing fails, so the next version check can try the
                    // download again.
                    downloading = false;
                    if (ok) {
                        // Views are changed only on the UI thread, and only after the file was
                        // written.
                        runOnUiThread(() -> updateFirmwareView());
                    }
                }
            });
        } else {
            LogUtils.d(TAG, "downloadFile: 固件url位空" + ",40");
        }
    }

    private void updateFirmwareView() {
        try {
            binding.tvFirmwareDetail.setText("可更新固件");
            binding.tvRound.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the model code "F046" and the reported version to the OTA endpoint; the reply is
     * parsed on the UI thread because parsing touches views and firmwareInfo.
     */
    void checkOtaVersion(String str) {
        HttpUtils.networkingGet(OtaApi.getOTA("F046", str), new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.d(TAG, "onFailure: 固件接口请求失败", 43);
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> parseOtaResponse(response));
            }
        });
    }

    private void parseOtaResponse(String response) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if ("200".equals(jsonObject.getString("code"))) {
                F046MoreSettingActivity.this.firmwareInfo = jsonObject.getObject("data", UpdateInfo.class);
                // Any updateFlag other than 1 leaves firmwareInfo set but starts no download, so a
                // later tap reports the firmware as current.
                if (F046MoreSettingActivity.this.firmwareInfo.getUpdateFlag() == 1) {
                    downloadFile(F046MoreSettingActivity.this.firmwareInfo.getDownloadUrl());
                }
            } else {
                ToastUtils.showToast(F046MoreSettingActivity.this, jsonObject.getString("msg"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(F046MoreSettingActivity.this, "服务器忙: 数据异常");
        }
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityF46MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.navigation;
        setContentView(binding.getRoot());

        navigation.tvConnFill.setText("更多设置");

        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        initListener();

        // The receiver is registered in onCreate and unregistered in onDestroy, so it is live for
        // the whole activity lifetime, including while stopped.
        registerStatusReceiver();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ",Log.DEBUG);

        if (statusReceiver != null) {
            unregisterReceiver(statusReceiver);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, for example after the OTA activity finishes, so the
        // label and update check follow the current firmware.
        requestFirmwareVersion();

    }

  @Override
    public void onStart() {
        super.onStart();

        LogUtils.d(TAG, "onStart: ",Log.DEBUG);

      if (pendingOta) {
         //更新之后在mainFragment页面连接蓝牙
          ProgressDialogFragment.showProgress(this);
          // Reconnection is delegated to the static F046MainFragment instance; the progress dialog
          // shown above covers the wait.
          F046MainFragment.instance.deviceBluetooth(null);
          pendingOta = false;
      }
  }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

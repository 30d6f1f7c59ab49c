/*
 * Shows the F042 headset's extra settings screen and its firmware update flow. On every resume,
 * requestVersion reads the firmware version over BLE and displays it, and if the headset is
 * connected it asks a web service whether an upgrade exists. An update flag of 1 makes
 * downloadFile store the firmware under StorageUtils.getFileRoot(), named after the last path
 * segment of the URL, unless a file of the reported size is already there. Tapping the firmware
 * row opens UpdateActivity only when that stored file's size matches the reported size; tapping
 * the reset row asks for confirmation before sending a BLE reset. firmwareInfo is the state these
 * paths share: it is cleared by every version read and set by every successful server reply.
 */
package com.mitenia.main.f042.fragment.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF042MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.ble.BleCommands;
import com.mitenia.main.eq.chart.DebouncedClickListener;
import com.mitenia.main.eq.model.UpdateInfo;
import com.mitenia.utils.ToastHelper;
import com.mitenia.main.f042.fragment.F042MainFragment;
import com.mitenia.main.f042.fragment.update.UpdateActivity;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.HttpUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.StorageUtils;
import com.mitenia.utils.ToastUtils;

import java.io.File;
import java.io.InputStream;

public class F042MoreSettingActivity extends FiilBaseActivity {

    private static final String TAG = "F042MoreSettingActivity";
    /**
     * Null until an upgrade check succeeds and cleared again on each version read, so a tap made
     * before the check returns gets the failure toast in clickUpdateFirmware.
     */
    UpdateInfo firmwareInfo;
    private ActivityF042MoreSettingBinding binding;
    private ActivityHeadBlackBinding headBinding;
    private boolean isUpdating = false;
    private boolean isDownloading = false;
    private long lastRequestTime = 0;

    private boolean useTestVersion = false;

    /**
     * Each of the three guards shows the same toast and returns; only the log line tells them
     * apart.
     */
    private void clickUpdateFirmware() {
        if (firmwareInfo == null) {
            ToastHelper.showToast(this, getString(R.string.f042_set13));
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 固件网络请求失败", 2);
            return;
        }
        if (firmwareInfo.getUpdateFlag() != 1) {
            ToastHelper.showToast(this, getString(R.string.f042_set13));
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: updateFlag不为1", 2);
            return;
        }
        if (firmwareInfo.getDownloadUrl().length() == 0) {
            ToastHelper.showToast(this, getString(R.string.f042_set13));
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: url长度为空", 2);
            return;
        }
        // The path is built exactly as in downloadFile, so both point at one file; a URL ending in
        // "/a/fw.bin" gives the storage root plus "fw.bin".
        String path = StorageUtils.getFileRoot() + firmwareInfo.getDownloadUrl().substring(firmwareInfo.getDownloadUrl().lastIndexOf("/") + 1);
        // A size match means the download is complete, so the path, description and target version
        // go to UpdateActivity; any other size only logs, and no download is started from here.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 文件存在", 2);
            Intent intent = new Intent(this, UpdateActivity.class);
            intent.putExtra("firmware_path", path);
            intent.putExtra("description", firmwareInfo.getDescription());
            intent.putExtra("lastVersion", firmwareInfo.getLastVersion());
            startActivity(intent);

        } else {
            LogUtils.debugWithType(TAG, "clickUpdateFirmware: 没有文件", 2);

        }
    }

    private void requestVersion() {
        Log.d(TAG, "getData: ");
        BleCommands.getInstance().getVersion(new BleCommands.InfoListener() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                if (buff.length >= 5 && buff[0] == 0x00) {
                    // Clearing the result here stops a result from an earlier check from enabling
                    // the update tap while the new check is in flight.
                    firmwareInfo = null;
                    String firmwareVersion = (int) (buff[1]) + "." + (int) (buff[2]) + "." + (int) (buff[3]) + "." + (int) (buff[4]);
                    LogUtils.debug("showFirmwareVersion: " + firmwareVersion + "," + 40);
                    binding.tvFirmwareDetail.setText(getString(R.string.f042_set24) + ": " + firmwareVersion);
                    // Hides the marker that downloadFile shows once a firmware file is ready; the
                    // marker returns only if the new check finds the file again.
                    binding.tvCircle.setVisibility(View.GONE);

                    LogUtils.debugTag(TAG, "onRead: " + F042MainFragment.isLorvevelConnected);
                    // The upgrade check runs only while the shared connection flag in
                    // F042MainFragment is true.
                    if (F042MainFragment.isLorvevelConnected) {
                        if (useTestVersion) {
                            checkFirmwareUpgrade("0.0.0.1");
                        } else
                            checkFirmwareUpgrade(firmwareVersion);

                    }
                }
            }
        });
    }


    private void initView() {
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        headBinding.tvConnFill.setText(getString(R.string.f042_set11));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(view -> onBackClick(view));
        binding.layoutMoreSetting.setOnClickListener(view -> onResetClick(view));
        // The firmware row goes through DebouncedClickListener, whose onSingleClick calls
        // clickUpdateFirmware.
        binding.layoutFirmware.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                clickUpdateFirmware();
            }
        });
    }

    private void onResetClick(View view) {
        showResetDialog();
    }


    /**
     * Reads firmwareInfo for the expected size, so it can only be called after a check has set it,
     * as parseResponse does.
     */
    public void downloadFile(String fileUrl) {
        if (fileUrl == null || fileUrl.length() == 0) {
            LogUtils.debug("downloadFile: 固件url位空," + "");
            return;
        }
        String path = StorageUtils.getFileRoot() + fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        LogUtils.debugTag(TAG, "path: " + path);

        // A matching size skips the network request and shows the ready text and marker right
        // away.
        if (FileUtils.getFileSize(path) == firmwareInfo.getFileSize()) {
            LogUtils.debugWithType(TAG, "downloadFile: 文件存在, 并已经下载完成" + FileUtils.getFileSize(path), 2);
            binding.tvFirmwareDetail.setText(getString(R.string.f042_set29));
            binding.tvCircle.setVisibility(View.VISIBLE);
        } else {
            // Creates the storage directory before writing and logs whether mkdirs made it.
            LogUtils.debugWithType(TAG, "downloadFile: " + "创建文件: " + new File(StorageUtils.getFileRoot()).mkdirs(), 2);
            LogUtils.debug("startTime=" + System.currentTimeMillis() + "," + "");
            HttpUtils.networkingDownload((fileUrl), new HttpUtils.DownloadCallback() {
                @Override
                public void onFailure() {
                    LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 41);
                }

                @Override
                public void onResponse(InputStream is) {
                    LogUtils.debugWithType(TAG, "onResponse: " + "固件请求成功: " + Thread.currentThread().getName(), 41);
                    File file = new File(path);
                    // The view changes happen only when readStream reports success; they are
                    // posted with runOnUiThread so they run on the main thread whichever thread
                    // delivers this callback.
                    if (HttpUtils.readStream(is, file)) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    binding.tvFirmwareDetail.setText(getString(R.string.f042_set29));
                                    binding.tvCircle.setVisibility(View.VISIBLE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    void checkFirmwareUpgrade(String firmwareVersion) {
        // Sends the model, the language and the current version as query parameters; the reply is
        // parsed on the main thread because parsing can start a download and change views.
        HttpUtils.networkingGet("https://api.vendor.example/headset/firmware/upgrade?headsetModel=F042&language=cn&version=" + firmwareVersion, new HttpUtils.StringCallback() {
            @Override
            public void onFailure() {
                LogUtils.debugWithType(TAG, "onFailure: 固件接口请求失败", 41);
            }

            @Override
            public void onResponse(String response) {
                runOnUiThread(() -> parseResponse(response));
            }

            private void parseResponse(String responseStr) {
                try {
                    JSONObject response = JSON.parseObject(responseStr);
                    // The code field is compared as the string "200"; any other code shows the
                    // server's msg, and a parse failure of any kind shows a fixed busy message.
                    if ("200".equals(response.getString("code"))) {
                        firmwareInfo = JSON.parseObject(response.getString("data"), UpdateInfo.class);
                        // Only flag 1 starts a download; any other flag leaves firmwareInfo set
                        // but does nothing more.
                        if (firmwareInfo.getUpdateFlag() == 1) {
                            downloadFile(firmwareInfo.getDownloadUrl());
                        }
                    } else {
                        ToastUtils.showToast(F042MoreSettingActivity.this, response.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(F042MoreSettingActivity.this, "服务器忙: 数据异常");
                }
            }
        });
    }

    /**
     * The confirm button sends the BLE reset, and its reply is only logged; the cancel listener is
     * empty, so the dialog just closes.
     */
    void showResetDialog() {
        new AlertDialog.Builder(this, R.style.MyF042DialogStyle).setTitle(R.string.T1X_MoreSetting_remind).setMessage(R.string.f042_MoreSetting_remind_detail).setPositiveButton(R.string.T1X_MoreSetting_confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                BleCommands.getInstance().setReset(new BleCommands.InfoListener() {
                    @Override
                    public void onRead(byte[] buff) {
                        LogUtils.debugWithType(TAG, "onRead: " + HexUtil.formatHexString(buff, true), 2);
                    }
                });


            }

        }).setNegativeButton(R.string.T1X_MoreSetting_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF042MoreSettingBinding.inflate(getLayoutInflater());
        // headBinding is the same navigation include whose back button initListener wires up; it
        // must be assigned before initView uses it.
        headBinding = binding.navigation;
        setContentView(binding.getRoot());
        initView();
        initListener();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version is read again each time the screen resumes, for example on return from
        // UpdateActivity, so the display and the update state follow the device.
        requestVersion();
    }

}

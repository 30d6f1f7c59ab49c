/*
 * Screen for extra headset settings that shows the firmware version and offers a reset to
 * defaults. Each onResume asks Fiilf045Command for the version and turns the reply bytes into a
 * dotted string in the detail text. Clicking the settings row opens a confirmation dialog, and
 * confirming sends the reset command, whose reply is only logged.
 */
package com.mitenia.main.f047.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.galvozo.devicemanager.models.ABDevice;
import com.clj.fastble.utils.HexUtil;
import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF47MoreSettingBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.bluetooth2.Fiilf045Command;
import com.mitenia.main.bluetooth.command.callback.ReadCallback;
import com.mitenia.main.scanner.viewmodels.SharedViewModel;
import com.mitenia.main.f043.ui.model.UpdateInfo;
import com.mitenia.main.common.util.callback.ResultCallback;
import com.mitenia.utils.BlueToothConnectReceiverUtil;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ToastUtils;

public class F047MoreSettingActivity extends FiilBaseActivity {
    private static final String TAG = "F045MoreSettingActivity";
    private ActivityF47MoreSettingBinding binding;
    private SharedViewModel viewModel;

    UpdateInfo pendingItem;
    private ABDevice device;
    private BlueToothConnectReceiverUtil receiver;

    private boolean enabled = true;
    /**
     * Shows a success toast only when the result is true; a timeout is ignored.
     */
    private final ResultCallback resultListener = new ResultCallback() {
        @Override
        public void onComplete(boolean boo) {
            LogUtils.debug("result--->" + boo);
            if (boo) {
                ToastUtils.showToast(F047MoreSettingActivity.this, "设置成功");
            }
        }

        @Override
        public void onTimeout() {

        }
    };

    private void loadFirmwareVersion() {
        Fiilf045Command.getInstance().getVersion(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 获取固件版本: " + HexUtil.formatHexString(buff), 3);
                // Replies shorter than four bytes are ignored, so the previous text and the round
                // indicator stay as they are.
                if (buff.length >= 4) {
                    String version;
                    version = (buff[3] & 0xFF) + "." + (buff[2] & 0xFF) +
                            "." + (buff[1] & 0xFF) + "." +
                            (buff[0] & 0xFF);
                    LogUtils.debugWithType(TAG, "showFirmwareVersion: " + version, 3);
                    binding.tvFirmwareDetail.setText("固件版本:" + version);
                    // Once a valid version arrives, the round indicator is hidden and pendingItem
                    // is cleared.
                    binding.tvRound.setVisibility(View.GONE);
                    pendingItem = null;
                }
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onResetClick(View view) {
        // 恢复默认设置
        showResetDialog();
    }

    private void initListener() {
        binding.navigation.btnConnBack.setOnClickListener(this::onBackClick);
        binding.layoutMoreSetting.setOnClickListener(this::onResetClick);
    }

    private void resetToDefaults(DialogInterface dialog, int which) {
        // Runs only from the positive button of the dialog built in showResetDialog, and the reply
        // is logged without changing any view.
        Fiilf045Command.getInstance().setReset(new ReadCallback() {
            @Override
            public void onRead(byte[] buff) {
                LogUtils.debugWithType(TAG, "onRead: 默认设置: " + HexUtil.formatHexString(buff), 3);
            }
        });
    }

    private void showResetDialog() {
        new AlertDialog.Builder(this, R.style.MyF043DialogStyle)
                .setTitle(R.string.T1X_MoreSetting_remind)
                .setMessage(R.string.T1X_MoreSetting_remind_detail)
                .setPositiveButton(R.string.T1X_MoreSetting_confirm, (dialog, which) -> resetToDefaults(dialog, which))
                .setNegativeButton(R.string.T1X_MoreSetting_cancel, (dialog, which) -> {
                }).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initListener, which attaches click handlers to its
        // views.
        this.binding = ActivityF47MoreSettingBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigationBinding = binding.navigation;
        setContentView(binding.getRoot());
        navigationBinding.tvConnFill.setText("更多设置");
        getWindow().setStatusBarColor(getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initListener();
        initData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.debugWithType(TAG, "onDestroy: ", 3);
        // Unregisters only when a receiver has been assigned.
        if (receiver != null) unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the version is requested again each time the screen comes back
        // into view.
        loadFirmwareVersion();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    private void initData() {
    }
}

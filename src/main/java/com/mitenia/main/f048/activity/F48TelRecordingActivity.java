/*
 * Runs one live recording session with the connected device. onCreate reads the record type, sets
 * the titles and text size, builds the RecordingTextHelper and asks for the microphone permission.
 * If every requested permission is granted, initView wires the rename and stop buttons and starts
 * recording; a refusal shows a dialog that either closes the page or opens the app's settings. The
 * recording flag is shared by the back press, the header back button and the stop button, so the
 * first back while recording stops the device recording and a later back closes the page.
 */
package com.mitenia.main.f048.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF48RecordingTelBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.dialog.RenameDialog;
import com.mitenia.main.f048.adapter.RecordingTab;
import com.mitenia.main.recording.view.RecordingTextHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IGarneVoApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class F48TelRecordingActivity extends FiilBaseActivity {

    private static final String TAG = F48TelRecordingActivity.class.getSimpleName();


    private ActivityF48RecordingTelBinding binding;


    private RecordingTextHelper recordingPresenter;

    /**
     * Device API from GarneVoSdk; when it is null, startRecording never sets recording and the
     * stop paths skip the device call.
     */
    private IGarneVoApi burstApi;
    //录音类型
    private int recordType;
    //正在录音
    private boolean recording;

    // 录音标题
    private String recordingTitle = "现场录音";

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, F48TelRecordingActivity.class);
        intent.putExtra("F48_RECORD_TYPE", type);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        LogUtils.errorTag(TAG, "onBackPressed--->" + recording);
        if (recording) {
            stopRecording();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48RecordingTelBinding.inflate(getLayoutInflater());
        final ActivityHeadBlackBinding head = binding.navigation;
        setContentView(binding.getRoot());
        // Falls back to type 2 when the extra is missing; the same type selects the page title
        // through RecordingTab.
        recordType = getIntent().getIntExtra("F48_RECORD_TYPE", 2);
        final String title = RecordingTab.getPageTitle(recordType);
        head.tvConnFill.setText(title);
        recordingTitle = title;
        binding.title.setText(title);
        // A stored 0 is treated as unset and replaced by 14; setTextSize reads the value in sp.
        int textSize = SpUtils.getInt(this, "F48_AUDIO_TEXT_SIZE");
        if (textSize == 0) {
            textSize = 14;
        }
        binding.recordingText.setTextSize(textSize);
        // The header back button goes through stopRecording, so it behaves the same as the system
        // back press.
        head.btnConnBack.setOnClickListener(this::onRecordClick);

        burstApi = GarneVoSdk.getInstance().getApi();
        // 申请录音权限
        requestPermissions3();
    }


    private void initView() {
        if (recordingPresenter != null) {
            // Runs only when the helper exists, which holds here because createPresenter is called
            // before the permission request is launched.
            recordingPresenter.openLocation();
        }
        LogUtils.errorTag(TAG, "initView: burstSdkApi.isConnected===" + (burstApi != null && burstApi.isConnected()));
        initListener();
        startRecording();
    }


    private void initListener() {
        binding.rename.setOnClickListener(this::showTitleDialog);
        binding.stop.setOnClickListener(this::onStopClick);
    }

    // 停止录音
    private void onStopClick(View view) {
        // Unlike stopRecording, this never finishes the page; it clears the flag and stops the
        // device, so the next back press closes the activity.
        recording = false;
        LogUtils.debugWithType(TAG, "停止录音--->" + RecordingTab.getPageTitle(recordType) + ", " + burstApi, Log.INFO);
        if (burstApi != null) {
            burstApi.stopDeviceRecord();
        }
    }


    private void handlePermissionResult(boolean isAllGranted) {
        if (isAllGranted) {
            // 所有权限已被授权，继续执行相关操作
            initView();
        } else {
            // 部分或所有权限被拒绝，提示用户并引导到系统设置页面
            new AlertDialog.Builder(this, R.style.MyF043DialogStyle).setTitle("录音权限申请").setMessage("请去系统设置中开启录音权限, 如不授权该权限将无法正常使用录音功能").setNegativeButton("取消", this::onPermissionCancel).setPositiveButton("确定", this::onOpenSettingsClick).setCancelable(false).create().show();
        }
    }

    /**
     * @noinspection MismatchedQueryAndUpdateOfCollection
     */
    private void onPermissionResult(final Map grants) {
        // Each entry of the raw map maps a permission name to whether it was granted.
        Iterator<Map.Entry<String, Boolean>> iterator = grants.entrySet().iterator();
        List<String> grantedPermissions = new ArrayList<>();
        while (iterator.hasNext()) {
            Map.Entry<String, Boolean> entry = iterator.next();
            if (entry.getValue()) {
                grantedPermissions.add(entry.getKey());
            }
        }
        // Counts as all granted when every entry was granted: the single RECORD_AUDIO request
        // gives 1 == 1 when allowed and 0 != 1 when refused.
        boolean isAllGranted = grantedPermissions.size() == grants.size();
        handlePermissionResult(isAllGranted);
    }


    private void onRecordClick(View view) {
        stopRecording();
    }


    private void setRecordingTitle(String title) {
        recordingTitle = title;
        binding.title.setText(title);
        // Passes the new title to the helper so it holds the same title as the screen.
        applyRecordingTitle();
    }

    /**
     * @noinspection unused
     */
    private void showTitleDialog(View view) {
        // The dialog starts from the current title and hands the edited one to setRecordingTitle.
        new RenameDialog(this, recordingTitle, this::setRecordingTitle).showDialog();
    }

    /**
     * @noinspection unused
     */
    private void onPermissionCancel(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * @noinspection unused
     */
    private void onOpenSettingsClick(DialogInterface dialog, int which) {
        // Opens this app's details page in system settings through a package URI, then finishes
        // this page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
        finish();
    }

    // 停止录音，未在录音时直接关闭页面
    private void stopRecording() {
        // Both branches log the same line; only the recording branch keeps the page open.
        if (recording) {
            LogUtils.debugWithType(TAG, "停止录音--->" + RecordingTab.getPageTitle(recordType) + ", " + burstApi + ", isStartRecording" + recording, Log.INFO);
            recording = false;
            if (burstApi != null) {
                burstApi.stopDeviceRecord();
            }
        } else {
            LogUtils.debugWithType(TAG, "停止录音--->" + RecordingTab.getPageTitle(recordType) + ", " + burstApi + ", isStartRecording" + recording, Log.INFO);
            finish();
        }
    }

    private void createPresenter() {
        recordingPresenter = new RecordingTextHelper(this, recordType, false, burstApi, new RecordingTextHelper.RecordCallback() {
            @Override
            public void startRecordTime(String time) {
                binding.time.setText(time);
            }

            @Override
            public void recordText(String text) {
                binding.recordingText.setText(text);
                // The scroll is posted so it runs after the new text is laid out, which keeps the
                // latest text in view.
                binding.contentScroll.post(this::scrollToBottom);
            }

            @Override
            public void translateText(String text) {
            }

            @Override
            public void recordDuration(String duration) {
                binding.duration.setText(duration);
            }

            @Override
            public void setAddress(String address) {
                binding.address.setText(address);
            }

            private void scrollToBottom() {
                binding.contentScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
        // Copies the title already set in onCreate into the new helper.
        applyRecordingTitle();
    }

    private void applyRecordingTitle() {
        if (recordingPresenter != null) {
            recordingPresenter.setRecordingTitle(recordingTitle);
        }
    }

    private void startRecording() {
        LogUtils.debugWithType(TAG, "开始录音--->" + RecordingTab.getPageTitle(recordType), Log.INFO);
        // Without a device API nothing starts and recording stays false, so a back press simply
        // closes the page.
        if (burstApi != null) {
            recording = true;
            // 开启录音
            if (recordingPresenter != null) {
                recordingPresenter.startRecord();
            }
        }
    }

    private void requestPermissions3() {
        // Registered during onCreate, since an activity result launcher has to be registered
        // before the activity is started.
        final ActivityResultLauncher<String[]> launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onPermissionResult(result));
        // Created before the launch so that initView, which runs from the permission result, finds
        // a helper for openLocation and startRecording.
        createPresenter();
        // 启动请求
        launcher.launch(new String[]{Manifest.permission.RECORD_AUDIO});
    }
}

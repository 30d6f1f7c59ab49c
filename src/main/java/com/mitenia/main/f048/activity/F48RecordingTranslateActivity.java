/*
 * Runs a live simultaneous-interpretation screen. onCreate applies the saved text size, builds a
 * RecordingTextHelper and asks for the microphone permission. Once it is granted, initView asks
 * the helper to open location, shows a language picker, and the chosen language pair starts
 * recording. The helper then pushes duration, start time, address, recognized text and translation
 * back through its callback into the bound views. A refused permission leads to a dialog that
 * either closes the page or opens system settings, and onResume re-checks the permission on
 * return. The record flag decides whether back stops recognition or closes the page.
 */
package com.mitenia.main.f048.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF48RecordingTranslateBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.recording.view.RecordingTextHelper;
import com.mitenia.main.dialog.RecordTranslateDialog;
import com.mitenia.main.dialog.RenameDialog;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.req.LanguageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class F48RecordingTranslateActivity extends FiilBaseActivity {

    private ActivityF48RecordingTranslateBinding binding;
    public static final String TAG = F48RecordingTranslateActivity.class.getSimpleName();
    private RecordingTextHelper recorder;
    /**
     * Set to true by startRecording and cleared only by stopOrExit; stopOrExit reads it to choose
     * between stopping recognition and finishing.
     */
    private boolean record = false;
    /**
     * Default name shown in the rename dialog and pushed to the helper when it is built and after
     * each rename.
     */
    private String title = "同声传译";
    /**
     * Starts true, so the first tap on the ear button sends false to the helper.
     */
    private boolean isPlay = true;
    private IGarneVoApi burstApi;
    /**
     * Set just before the settings screen opens, so onResume re-checks the permission only on the
     * return from that trip.
     */
    private boolean openedSettings = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (openedSettings) {
            // Cleared first so that later resumes, such as returning from the home screen, do not
            // show the dialog or run initView again.
            openedSettings = false;
            onPermissionsChecked(ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO")
                    == PackageManager.PERMISSION_GRANTED);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48RecordingTranslateBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding headBinding = binding.navigation;
        setContentView(binding.getRoot());
        headBinding.tvConnFill.setText("同声传译");
        headBinding.btnConnBack.setOnClickListener(this::onBackClick);
        // A stored 0 is treated as no choice and replaced by 14, so both text panes always get a
        // non-zero size.
        int s = SpUtils.getInt(this, "F48_AUDIO_TEXT_SIZE");
        if (s == 0) {
            s = 14;
        }
        binding.recordingText.setTextSize(s);
        binding.recordingTranslateText.setTextSize(s);
        // Fetched before requestRecordPermission because initRecorder passes this API into the
        // helper.
        burstApi = GarneVoSdk.getInstance().getApi();
        requestRecordPermission();
    }

    private void requestRecordPermission() {
        // Registered from onCreate, as AndroidX requires a result launcher to be registered before
        // the activity reaches STARTED.
        ActivityResultLauncher<String[]> recordPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionResult);
        // The helper is built before the prompt, so initView and showLanguageDialog can rely on it
        // however the permission answer arrives.
        initRecorder();
        recordPermissionLauncher.launch(new String[]{
                "android.permission.RECORD_AUDIO"
        });

    }

    private void onPermissionResult(Map<String, Boolean> result) {
        List<String> granted = new ArrayList<>();
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (entry.getValue()) {
                granted.add(entry.getKey());
            }
        }
        // Granted only if every returned entry is true, e.g. {RECORD_AUDIO=false} gives 0 != 1 and
        // so false. An empty result gives 0 == 0 and counts as granted.
        onPermissionsChecked(granted.size() == result.size());
    }

    private void onPermissionsChecked(boolean isGranted) {
        if (isGranted) {
            initView();
        } else {
            // The dialog cannot be dismissed, so the user must pick either finish (cancel) or the
            // system settings page (confirm).
            new AlertDialog.Builder(this, R.style.MyF043DialogStyle)
                    .setTitle("录音权限申请")
                    .setMessage("请去系统设置中开启录音权限, 如不授权该权限将无法正常使用录音功能")
                    .setNegativeButton("取消", this::onPermissionDenied)
                    .setPositiveButton("确定", this::openAppSettings)
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    private void initRecorder() {
        // Each callback writes straight into one bound view, so the helper drives everything shown
        // while recording.
        recorder = new RecordingTextHelper(this, 4, true, burstApi, new RecordingTextHelper.RecordCallback() {
            @Override
            public void recordDuration(String duration) {
                binding.duration.setText(duration);
            }

            @Override
            public void recordText(String text) {
                binding.recordingText.setText(text);
                // The scroll is posted to run on a later pass of the UI thread rather than inside
                // setText, then jumps the original pane to its bottom.
                binding.contentScroll.post(() -> updateOriginalScroll());
            }

            @Override
            public void startRecordTime(String time) {
                binding.time.setText(time);
            }

            @Override
            public void translateText(String text) {
                binding.recordingTranslateText.setText(text);
                binding.translateScroll.post(() -> updateTranslateScroll());
            }

            @Override
            public void setAddress(String address) {
                binding.address.setText(address);
            }

            private void updateOriginalScroll() {
                binding.contentScroll.fullScroll(View.FOCUS_DOWN);
            }

            private void updateTranslateScroll() {
                binding.translateScroll.fullScroll(View.FOCUS_DOWN);
            }
        });
        // Gives the new helper the current title right away, before any rename happens.
        applyRecordingTitle();
    }

    private void initView() {
        if (recorder != null) {
            recorder.openLocation();
        }
        LogUtils.e(TAG, "initView: burstSdkApi.isConnected===" + burstApi.isConnected());
        // Recording does not start here; it starts only after a language pair is chosen in the
        // dialog, and closing the dialog finishes the page.
        showLanguageDialog();
        initListener();
    }

    private void initListener() {
        binding.rename.setOnClickListener(this::onTitleClick);
        binding.translate.setOnClickListener(this::onRecordingClick);
        binding.stop.setOnClickListener(this::onStopClick);
        binding.ear.setOnClickListener(this::onTranslateToggleClick);
    }

    private void showLanguageDialog() {
        // The dialog is seeded with the helper's current source and target types, so it opens on
        // the pair already set.
        RecordTranslateDialog dialog = new RecordTranslateDialog(this, 0, recorder.getOriginalType(), recorder.getTranslateType(), new RecordTranslateDialog.RecordTranslateListener() {
            @Override
            public void languageType(LanguageType originalType, LanguageType translateType) {
                recorder.setLanguageType(originalType, translateType);
                startRecording();
            }

            @Override
            public void closePage() {
                finish();
            }
        });
        dialog.showDialog();
    }

    private void startRecording() {
        // The flag is raised even if the helper is null, which makes the next back press take the
        // stop branch.
        record = true;
        if (recorder != null) {
            recorder.startRecord();
        }
    }

    private void onTitleClick(View v) {
        // The lambda parameter shadows the field, so this.title is needed to store the new name
        // before it is shown and passed to the helper.
        new RenameDialog(this, title, title -> {
            this.title = title;
            binding.title.setText(title);
            applyRecordingTitle();
        }).showDialog();
    }

    private void applyRecordingTitle() {
        if (recorder != null) {
            recorder.setRecordingTitle(title);
        }
    }

    private void onRecordingClick(View v) {
        // While recording, a tap only shows a toast; when not recording, nothing happens.
        if (record) {
            ToastUtils.showToast(this, "正在录音");
        }
    }

    private void onStopClick(View v) {
        // Stops recognition but leaves record true, so a later back press still stops again and
        // keeps the page open instead of finishing.
        if (burstApi != null) {
            burstApi.stopRecordAsr();
        }
    }

    private void onTranslateToggleClick(View v) {
        // Flips playback of the translation and passes the new state on, e.g. true becomes false
        // on the first tap.
        isPlay = !isPlay;
        if (recorder != null) {
            recorder.setTranslateIsPlay(isPlay);
        }
    }

    private void onBackClick(View v) {
        stopOrExit();
    }

    @Override
    public void onBackPressed() {
        LogUtils.e(TAG, "onBackPressed:  " + record);
        stopOrExit();
    }

    /**
     * While record is true, both back paths only stop recognition, clear record, and the page
     * stays open. The page finishes only when not recording.
     */
    private void stopOrExit() {
        if (record) {
            if (burstApi != null) {
                burstApi.stopRecordAsr();
            }
            record = false;
        } else {
            finish();
        }
    }

    private void onPermissionDenied(DialogInterface dialog, int which) {
        finish();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // The package URI opens this app's own details page, where the microphone permission can
        // be switched on.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        openedSettings = true;
        startActivity(intent);
    }
}

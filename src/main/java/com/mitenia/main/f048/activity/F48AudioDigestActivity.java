/*
 * Shows a text summary of one recorded audio file. The recording's row is looked up by the path
 * passed in the intent. If the row already holds summary text, that text is shown at once;
 * otherwise the WAV file is converted to a new OGG file, the OGG file is sent to the speech SDK,
 * and the returned summary is shown and written back to the row. A progress dialog covers this
 * work and is dismissed on a stored summary, a failed conversion, a summary result or an SDK
 * error.
 */
package com.mitenia.main.f048.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.databinding.ActivityF48AudioDigestBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.recording.view.RecordingRepository;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.req.LanguageType;

import app.audio.WavToOggConverter;

import java.io.File;

public class F48AudioDigestActivity extends FiilBaseActivity {

    public static final String TAG = F48AudioDigestActivity.class.getSimpleName();
    private ActivityF48AudioDigestBinding binding;
    private String filePath;
    private F48RecordingListBean recordingBean;
    private RecordingRepository digestHelper;
    /**
     * Last summary returned by the SDK. saveDigest copies it into recordingBean and saves it
     * through the repository.
     */
    private String digestResult;

    /**
     * 录音摘要
     */
    public static void start(Context context, String name, String filePath) {
        // The path extra is what onCreate uses for the database lookup. The title extra is read
        // there but not kept.
        Intent starter = new Intent(context, F48AudioDigestActivity.class);
        starter.putExtra("F48DB_FILE_TITLE", name);
        starter.putExtra("F48DB_FILE_PATH", filePath);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48AudioDigestBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding headBinding = binding.navigation;
        Intent intent = getIntent();
        filePath = intent.getStringExtra("F48DB_FILE_PATH");
        intent.getStringExtra("F48DB_FILE_TITLE");
        setContentView(binding.getRoot());
        headBinding.tvConnFill.setText("");
        headBinding.btnConnBack.setOnClickListener(this::onBackClick);

        // A stored size of 0 is replaced with 14 before it is applied to the text view.
        int textSize = SpUtils.getInt(this, "F48_AUDIO_TEXT_SIZE");
        if (textSize == 0) {
            textSize = 14;
        }
        binding.tvRecordingText.setTextSize(textSize);

        ProgressDialogFragment.showProgress("", F48AudioDigestActivity.this);

        // The lookup result arrives in the callback, which replaces filePath with the stored path
        // before initView runs. recordingBean stays null until then.
        digestHelper = new RecordingRepository(this, new RecordingRepository.QueryCallback() {
            @Override
            public void queryBean(F48RecordingListBean bean) {
                recordingBean = bean;
                filePath = recordingBean.getPath();
                initView();
            }
        });
        digestHelper.queryBean(filePath);
    }

    private void initView() {
        LogUtils.debugWithType(TAG, "开始识别摘要--->路径: " + filePath, 3);
        String digestText = recordingBean.getDigestText();
        // A stored summary skips both the conversion and the network request.
        if (!ViewUtils.isNull(digestText)) {
            LogUtils.debugTag(TAG, "" + digestText);
            ProgressDialogFragment.myDismiss();
            binding.tvRecordingText.setText(digestText);
            return;
        }
        // 1. wav 转ogg
        WavToOggConverter wavToOggConverter = new WavToOggConverter();
        File file = FileUtils.createOggFile(F48AudioDigestActivity.this);

        // The converter reports back through a callback with an int result. Only the value 1 goes
        // on to recognition; any other value shows a toast and closes the dialog.
        wavToOggConverter.convertWavToOgg(filePath, file.getAbsolutePath(), result -> {
            onConvertResult(file, result);
        });
    }


    private void onConvertResult(File file, int i) {
        // 2. 识别文件
        if (1 == i) {
            requestAsr(file);
        } else {
            LogUtils.debugWithType(TAG, "", 4);
            ToastUtils.showToast(F48AudioDigestActivity.this, "");
            ProgressDialogFragment.myDismiss();

        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Does not save when no row was found or when ViewUtils.isNull treats the summary as empty.
     */
    private void saveDigest() {
        if (recordingBean == null || ViewUtils.isNull(digestResult)) {
            return;
        }
        recordingBean.setDigestText(digestResult);
        if (digestHelper != null) {
            digestHelper.update(recordingBean);
        }
    }

    private void requestAsr(File oggFile) {
        String msg = "" + oggFile.getAbsolutePath();
        LogUtils.debugWithType(TAG, msg, 4);
        // Requests recognition in ZH_CN with the boolean flag set to true. Results come back
        // through the callback, and only the summary result is shown and saved.
        GarneVoSdk.getInstance().getApi().asr(oggFile, 16000, true, LanguageType.ZH_CN, new IFileAsrCallback() {
            @Override
            public void onAsrResult(String result) {

            }

            @Override
            public void onTranslate(String result) {
                LogUtils.errorTag(TAG, "onTranslate:翻译---> " + result);
            }

            @Override
            public void onSummaryResult(String result) {
                LogUtils.debugWithType(TAG, "onSummaryResult:摘要---> " + result, 4);
                // The dialog is dismissed on the callback's thread. The text update and the save
                // then run on the UI thread.
                ProgressDialogFragment.myDismiss();

                F48AudioDigestActivity.this.runOnUiThread(() -> {
                    showDigest(result);
                });
            }

            @Override
            public void onError(String error) {
                ProgressDialogFragment.myDismiss();
                LogUtils.debugWithType(TAG, "onError: " + error, 4);
            }

            // The result is stored in digestResult before saveDigest runs, because saveDigest
            // reads that field.
            private void showDigest(String result) {
                digestResult = result;

                saveDigest();

                binding.tvRecordingText.setText(result);
            }
        });
    }

}

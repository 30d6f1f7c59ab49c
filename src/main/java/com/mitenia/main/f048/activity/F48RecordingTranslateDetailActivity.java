/*
 * Shows one saved simultaneous-interpretation record. start() sends a path as an extra; initView
 * shows a progress dialog and asks RecordingRepository to load it, and the queryBean callback
 * stores the bean and fills the views. Rename changes the header and, once a bean is loaded,
 * writes the new title back through update. The more menu copies both texts, exports through
 * FileShareHelper or deletes through the repository, whose updateState callback closes the page
 * when the state is 1.
 */
package com.mitenia.main.f048.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.databinding.ActivityF48RecordingTranslateDetailBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.recording.view.FileShareHelper;
import com.mitenia.main.recording.view.RecordingRepository;
import com.mitenia.main.dialog.DetailMoreDialog;
import com.mitenia.main.dialog.ExportTypeDialog;
import com.mitenia.main.dialog.RenameDialog;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.TimeUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;

public class F48RecordingTranslateDetailActivity extends FiilBaseActivity {
    public static final String TAG = F48RecordingTranslateDetailActivity.class.getSimpleName();

    private ActivityF48RecordingTranslateDetailBinding binding;
    /**
     * Shown in the rename dialog until the loaded record's title replaces it through setTitle.
     */
    private String title = "同声传译";
    /**
     * Null until the repository's query callback returns, and also if that callback delivers null.
     */
    private F48RecordingListBean recording;
    private RecordingRepository recordingRepository;
    private FileShareHelper fileShareHelper;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, F48RecordingTranslateDetailActivity.class);
        // The extra key must match the one read in initView, or the query gets a null path.
        intent.putExtra("F48DB_FILE_PATH", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48RecordingTranslateDetailBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding headBinding = binding.navigation;
        setContentView(binding.getRoot());
        headBinding.tvConnFill.setText("同声传译");
        headBinding.btnConnBack.setOnClickListener(this::onBackClick);
        initView();
    }

    private void initView() {
        // Opened before the query starts; both repository callbacks dismiss it.
        ProgressDialogFragment.showProgress("加载中...", this);
        String path = getIntent().getStringExtra("F48DB_FILE_PATH");
        recordingRepository = new RecordingRepository(this, new RecordingRepository.QueryCallback() {
            @Override
            public void queryBean(F48RecordingListBean recordBean) {
                ProgressDialogFragment.myDismiss();
                recording = recordBean;
                bindRecording();
            }

            @Override
            public void updateState(int state) {
                ProgressDialogFragment.myDismiss();
                // Only state 1 closes the page, e.g. after a delete; any other state just removes
                // the progress dialog.
                if (state == 1) {
                    finish();
                }
            }
        });
        recordingRepository.queryBean(path);
        // Listeners are set before the query returns, so a rename can run while recording is still
        // null; renameRecording then only updates the header.
        initListener();
    }

    private void initListener() {
        binding.rename.setOnClickListener(this::onRenameClick);
        binding.more.setOnClickListener(this::onMoreClick);
    }

    private void onRenameClick(View view) {
        // The dialog starts from the current title and hands the result to renameRecording.
        new RenameDialog(this, title, this::renameRecording).showDialog();
    }

    private void onMoreClick(View view) {
        DetailMoreDialog dialog = new DetailMoreDialog(this, new DetailMoreDialog.DetailMoreCallback() {

            @Override
            public void textSize() {
            }

            @Override
            public void exportFile() {
                new ExportTypeDialog(F48RecordingTranslateDetailActivity.this, F48RecordingTranslateDetailActivity.this::exportToFormat).showDialog();
            }

            @Override
            public void copy() {
                if (recording == null) {
                    return;
                }
                // Joins both texts under fixed labels, e.g. original "hi" and translation "你好"
                // give "原文:\nhi\n译文:\n你好"; a toast appears only when ViewUtils reports success.
                boolean state = ViewUtils.copy(F48RecordingTranslateDetailActivity.this, "原文:\n" + recording.getRecordingText() + "\n译文:\n" + recording.getTranslateText());
                if (state) {
                    ToastUtils.showToast(F48RecordingTranslateDetailActivity.this, "复制成功");
                }
            }

            @Override
            public void delete() {
                // The progress dialog is closed by the repository's updateState callback, which
                // also finishes the page when the state is 1.
                ProgressDialogFragment.showProgress("删除中...", F48RecordingTranslateDetailActivity.this);
                if (recordingRepository != null) {
                    recordingRepository.delete(recording);
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * The type comes from ExportTypeDialog; the share helper is created on the first export and
     * reused after that.
     */
    private void exportToFormat(int type) {
        ProgressDialogFragment.showProgress("导出文件中...", this);
        if (fileShareHelper == null) {
            fileShareHelper = new FileShareHelper(this);
        }
        fileShareHelper.exportFile(recording, type);
    }

    private void renameRecording(String title) {
        // The header changes first; the title is saved only when a record has been loaded.
        setTitle(title);
        if (recording != null) {
            recording.setRecordingTitle(title);
            if (recordingRepository != null) {
                recordingRepository.update(recording);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void bindRecording() {
        if (recording == null) {
            return;
        }
        setTitle(recording.getRecordingTitle());
        binding.address.setText(recording.getAddress());
        // The start time is formatted as year/month/day hour:minute, and the duration follows a
        // fixed label.
        binding.time.setText(TimeUtils.millis2String(recording.getRecordingTime(), "yyyy/MM/dd HH:mm"));
        binding.duration.setText("录音时长 " + TimeUtils.getHHMMss(recording.getRecordingDuration()));
        binding.recordingText.setText(recording.getRecordingText());
        binding.recordingTranslateText.setText(recording.getTranslateText());
    }

    /**
     * A String argument picks this private overload over Activity's setTitle(CharSequence), so
     * only the field and the bound title view change, not the window title.
     */
    private void setTitle(String title) {
        this.title = title;
        binding.title.setText(title);
    }
}

/*
 * Shows one stored recording and lets the user play it, turn its audio into text or a translation,
 * rename, copy, export, resize the text or delete it. The file path from the intent goes to
 * RecordingRepository, whose queryBean callback fills `recording` and binds the views, and whose
 * updateState callback closes the progress dialog and, for state 1, the page. Recognition and
 * translation both go through convertToOggAndRun. It converts the recording's WAV file to OGG
 * once, keeps the result in oggFile, and then dispatchTranscription picks the SDK call from
 * pendingTask. Results are written back to the bean and saved through the repository; new text and
 * renames are also posted on the event bus.
 */
package com.mitenia.main.f048.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mitenia.f002.FiilBaseActivity;
import com.mitenia.f002.R;
import com.mitenia.f002.databinding.ActivityF48SceneRecordingDetailBinding;
import com.mitenia.f002.databinding.ActivityHeadBlackBinding;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.f048.adapter.RecordingTab;
import com.mitenia.main.recording.view.AudioPlayer;
import com.mitenia.main.recording.view.FileShareHelper;
import com.mitenia.main.recording.view.RecordRename;
import com.mitenia.main.recording.view.RecordingPath;
import com.mitenia.main.recording.view.RecordingRepository;
import com.mitenia.main.recording.view.TextRecord;
import com.mitenia.main.dialog.DetailMoreDialog;
import com.mitenia.main.dialog.ExportTypeDialog;
import com.mitenia.main.dialog.InputLanguageDialog;
import com.mitenia.main.dialog.RecordTranslateDialog;
import com.mitenia.main.dialog.RenameDialog;
import com.mitenia.main.dialog.TextSizeDialog;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.FileUtils;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.TimeUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.req.LanguageType;

import app.audio.WavToOggConverter;

import java.io.File;

/**
 * 耳机录音-录音文件详情
 */
public class F48RecordingDetailActivity extends FiilBaseActivity {
    private final static String TAG = F48RecordingDetailActivity.class.getSimpleName();
    /**
     * Starts as a fixed label and is replaced by setTitle; its current value is what RenameDialog
     * opens with.
     */
    private String title = "同声传译";
    private ActivityF48SceneRecordingDetailBinding binding;
    /**
     * True from the first play tap until playback completes or the digest screen releases the
     * player; it decides whether a tap starts a new playback or toggles pause.
     */
    private boolean playbackStarted = false;
    /**
     * Holds the state the last toggle tap switched to, which is the opposite of what AudioPlayer
     * reported at that moment.
     */
    private boolean isPlaying;
    private RecordingRepository repository;
    private F48RecordingListBean recording;

    private int recordType;
    private FileShareHelper audioExporter;
    /**
     * Set while a WAV to OGG conversion runs, so further requests return early instead of starting
     * a second conversion.
     */
    private boolean converting = false;
    /**
     * Selects what follows an OGG conversion: 0 runs speech recognition, 1 runs translation, and
     * any other value only closes the progress dialog.
     */
    private int pendingTask = 0;
    /**
     * Null until a conversion succeeds; after that, every request skips conversion and goes
     * straight to dispatchTranscription.
     */
    private File oggFile;

    /**
     * These are passed back to the language dialogs as their initial selection; they start as
     * Chinese for recognition and Chinese to US English for translation.
     */
    private LanguageType asrLanguage = LanguageType.ZH_CN;
    private LanguageType fromLanguage = LanguageType.ZH_CN;
    private LanguageType toLanguage = LanguageType.EN_US;
    private int textSize;

    @Override
    protected void onDestroy() {
        // The player is a shared singleton, so it is released here rather than left playing after
        // the page is gone.
        AudioPlayer.getInstance().release();
        super.onDestroy();
    }


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityF48SceneRecordingDetailBinding.inflate(getLayoutInflater());
        ActivityHeadBlackBinding navigation = binding.navigation;
        // The record type only picks the navigation title; 4 is used when the caller supplied
        // none.
        recordType = getIntent().getIntExtra("F48_RECORD_TYPE", 4);
        setContentView(binding.getRoot());
        navigation.tvConnFill.setText(RecordingTab.getPageTitle(recordType));
        navigation.btnConnBack.setOnClickListener(this::onBackClick);

        textSize = SpUtils.getInt(this, "F48_AUDIO_TEXT_SIZE");
        // A stored value of 0 is treated as unset and replaced by 14.
        if (textSize == 0) {
            textSize = 14;
        }

        initView();
    }

    @Override
    protected void onPause() {
        // Pausing here and restarting in onResume ties playback to the page being in the
        // foreground.
        AudioPlayer.getInstance().pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        AudioPlayer.getInstance().restart();
        super.onResume();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initView() {
        // The dialog stays up until bindData, setContent, a conversion or SDK callback, or
        // updateState dismisses it.
        ProgressDialogFragment.showProgress("加载中...", F48RecordingDetailActivity.this);
        String absolutePath = getIntent().getStringExtra("F48DB_FILE_PATH");
        repository = new RecordingRepository(this, new RecordingRepository.QueryCallback() {
            @Override
            public void queryBean(F48RecordingListBean recording) {
                F48RecordingDetailActivity.this.recording = recording;
                bindData();
            }

            @Override
            public void updateState(int number) {
                LogUtils.e(TAG, "updateState: " + number);
                ProgressDialogFragment.myDismiss();
                // Every state closes the progress dialog; only state 1 also finishes the activity.
                if (number == 1) {
                    finish();
                }
            }
        });
        // The bean arrives through the callback, so the play, text and translate listeners are
        // attached only in bindData; rename, digest and more are attached right away by
        // initListener.
        repository.queryBean(absolutePath);
        initListener();

        updatePlayIcon(false);
    }

    private void initListener() {
        binding.rename.setOnClickListener(this::onRenameClick);
        binding.digest.setOnClickListener(this::onDigestClick);
        binding.more.setOnClickListener(this::showMoreMenu);
    }

    @SuppressLint("SetTextI18n")
    private void bindData() {
        // With no bean, the method returns before anything reads it, and the play, text and
        // translate buttons keep no listeners.
        if (recording == null) {
            ProgressDialogFragment.myDismiss();
            ToastUtils.showToast(this, "数据错误");
            return;
        }
        setTitle(recording.getRecordingTitle());

        String address = recording.getAddress();
        LogUtils.e(TAG, "setData: address--->" + address);
        binding.address.setText(address);
        binding.time.setText(TimeUtils.millis2String(recording.getRecordingTime(), "yyyy/MM/dd HH:mm"));
        binding.duration.setText("录音时长 " + TimeUtils.getHHMMss(recording.getRecordingDuration()));

        binding.recordingTranslateText.setText(recording.getTranslateText());
        binding.recordingTranslateText.setTextSize(textSize);

        // The translation section is shown only when stored translation text is non-empty.
        ViewUtils.setShow(binding.layoutTranslate, !ViewUtils.isNull(recording.getTranslateText()));
        setContent();

        // Attached only once data is present, because these handlers use recording without a null
        // check.
        binding.play.setOnClickListener(this::onPlayClick);

        binding.text.setOnClickListener(this::onRecognizeLanguageClick);
        binding.translate.setOnClickListener(this::onTranslateLanguageClick);
    }

    /**
     * 转文本
     */
    private void onRecognizeLanguageClick(View view) {
        InputLanguageDialog dialog = new InputLanguageDialog(this, 1, asrLanguage, new InputLanguageDialog.InputLanguageListener() {
            @Override
            public void languageType(LanguageType asrOriginalType, LanguageType unused) {
                ProgressDialogFragment.showProgress("转文本中...", F48RecordingDetailActivity.this);
                // Only the first language of the dialog result matters for recognition.
                asrLanguage = asrOriginalType;
                // pendingTask must be set before convertToOggAndRun. If a conversion is already
                // running, that call returns early, and when the conversion finishes
                // dispatchTranscription reads this latest value.
                pendingTask = 0;
                convertToOggAndRun();
            }

            @Override
            public void closePage() {
            }
        });
        dialog.showDialog();
    }

    /**
     * 翻译
     */
    private void onTranslateLanguageClick(View view) {
        RecordTranslateDialog dialog = new RecordTranslateDialog(this, 1, fromLanguage, toLanguage, new RecordTranslateDialog.RecordTranslateListener() {
            @Override
            public void languageType(LanguageType originalType, LanguageType translateType) {
                ProgressDialogFragment.showProgress("翻译中...", F48RecordingDetailActivity.this);
                fromLanguage = originalType;
                toLanguage = translateType;
                // Set before converting for the same reason as in the recognition path; the last
                // request made during a conversion decides what runs.
                pendingTask = 1;
                convertToOggAndRun();
            }

            @Override
            public void closePage() {
            }
        });
        dialog.showDialog();
    }

    /**
     * Example: setContent sets -1 after showing stored text, so the conversion it starts only
     * closes the progress dialog.
     */
    private void dispatchTranscription() {
        if (pendingTask == 0) {
            startAsr();
        } else if (pendingTask == 1) {
            startTranslation();
        } else {
            ProgressDialogFragment.myDismiss();
        }
    }

    private void setContent() {
        LogUtils.e(TAG, "setContent: textSize-->" + textSize);
        binding.recordingText.setTextSize(textSize);

        String recordingText = recording.getRecordingText();
        LogUtils.e(TAG, "setContent: 录音内容-->" + recordingText);
        // Empty text on a type 1 recording starts recognition automatically. pendingTask is still
        // 0 on first load, so the conversion is followed by startAsr with asrLanguage ZH_CN. Other
        // types with empty text fall through and show the empty text.
        if (ViewUtils.isNull(recording.getRecordingText())) {
            if (recording.getType() == 1) {
                convertToOggAndRun();
                return;
            }
        }
        binding.recordingText.setText(recording.getRecordingText());
        ProgressDialogFragment.myDismiss();
        // With -1, the early conversion ends without any SDK call, so a later recognition or
        // translation request can reuse oggFile at once.
        pendingTask = -1;
        convertToOggAndRun();
    }

    private void convertToOggAndRun() {
        // A missing file object or an empty path both count as not yet converted.
        if (oggFile == null || ViewUtils.isNull(oggFile.getAbsolutePath())) {
            // A request made during a conversion is not queued; only its pendingTask value takes
            // effect when the running conversion completes.
            if (converting) {
                LogUtils.e(TAG, "正在转换ogg文件中。。。");
                return;
            }

            ProgressDialogFragment.showProgress("加载中...", F48RecordingDetailActivity.this);
            converting = true;

            final WavToOggConverter converter = new WavToOggConverter();
            // A new output file is created for each attempt; it is kept in oggFile only if the
            // conversion reports success.
            final File outFile = FileUtils.createOggFile(this);
            converter.convertWavToOgg(recording.getPath(),
                    outFile.getAbsolutePath(),
                    new WavToOggConverter.ConverterCallback() {
                        @Override
                        public void converterResult(int result) {
                            onOggConverted(outFile, result);
                        }
                    });
        } else {
            LogUtils.e(TAG, "ogg文件--->" + oggFile.getAbsolutePath());
            dispatchTranscription();
        }
    }

    /**
     * 重命名
     */
    private void renameRecording(String value) {
        // Updating the title field means the next rename dialog opens with the new name.
        setTitle(value);

        if (recording != null) {
            recording.setRecordingTitle(value);
            if (repository != null) {
                repository.update(recording);
            }
            // The event carries the bean id and the new name, and is posted whether or not a
            // repository exists.
            EventBusHelper.getInstance().post(new RecordRename(recording.getId(), value));
        }
    }

    /**
     * 重命名
     */
    private void onRenameClick(View view) {
        RenameDialog dialog = new RenameDialog(this, title, new RenameDialog.RenameCallback() {
            @Override
            public void rename(String value) {
                renameRecording(value);
            }
        });
        dialog.showDialog();
    }

    /**
     * 音频摘要分析
     */
    private void onDigestClick(View view) {
        if (recording == null) {
            return;
        }
        // The player is released and the play state reset, so returning from the digest screen
        // starts playback fresh instead of toggling a released player.
        AudioPlayer.getInstance().release();
        playbackStarted = false;
        updatePlayIcon(false);
        F48AudioDigestActivity.start(this, recording.getRecordingTitle(), recording.getPath());
    }

    private void showMoreMenu(View view) {
        DetailMoreDialog dialog = new DetailMoreDialog(this, new DetailMoreDialog.DetailMoreCallback() {
            @Override
            public void copy() {
                if (recording == null) {
                    return;
                }
                // Both texts go under their labels; a null text is appended by StringBuilder as
                // the word null. The toast appears only when ViewUtils.copy reports success.
                StringBuilder builder = new StringBuilder();
                builder.append("原文:").append("\n")
                        .append(recording.getRecordingText()).append("\n");
                builder.append("译文:").append("\n")
                        .append(recording.getTranslateText());
                if (ViewUtils.copy(F48RecordingDetailActivity.this, builder.toString())) {
                    ToastUtils.showToast(F48RecordingDetailActivity.this, "复制成功");
                }
            }

            @Override
            public void exportFile() {
                ExportTypeDialog dialog = new ExportTypeDialog(F48RecordingDetailActivity.this, new ExportTypeDialog.ExportTypeListener() {
                    @Override
                    public void exportFileType(int type) {
                        doExportFile(type);
                    }
                });
                dialog.showDialog();
            }

            @Override
            public void textSize() {
                TextSizeDialog dialog = new TextSizeDialog(F48RecordingDetailActivity.this, new TextSizeDialog.TextSizeCallback() {
                    @Override
                    public void textSize(int textSize) {
                        onTextSizeSelected(textSize);
                    }
                });
                dialog.showDialog();
            }

            @Override
            public void delete() {
                if (recording == null) {
                    return;
                }
                // Nothing here dismisses the dialog; the repository's updateState callback in
                // initView does.
                ProgressDialogFragment.showProgress("删除中...", F48RecordingDetailActivity.this);
                if (repository != null) {
                    repository.delete(recording);
                    // The event carries the deleted recording's path; it is posted only when a
                    // repository exists.
                    EventBusHelper.getInstance().post(new RecordingPath(recording.getPath()));
                }
            }
        });
        dialog.showDialog();
    }

    /**
     * Applies the chosen size to both text views only; the textSize field and the stored
     * preference are not changed here.
     */
    private void onTextSizeSelected(int textSize) {
        LogUtils.e(TAG, "textSize: 文本字体大小--->" + textSize);
        binding.recordingText.setTextSize(textSize);
        binding.recordingTranslateText.setTextSize(textSize);
    }

    private void doExportFile(int type) {
        ProgressDialogFragment.showProgress("导出文件中...", F48RecordingDetailActivity.this);
        // Created on the first export and reused for later ones.
        if (audioExporter == null) {
            audioExporter = new FileShareHelper(this);
        }
        audioExporter.exportFile(recording, type);
    }


    private void onPlayClick(View view) {
        // First tap: any earlier playback is released and the file starts from the beginning.
        // playComplete clears playbackStarted, so the tap after completion starts again.
        if (!playbackStarted) {
            playbackStarted = true;
            AudioPlayer.getInstance().release();
            AudioPlayer.getInstance().playAudio(recording.getPath(), new AudioPlayer.PlaybackListener() {
                @Override
                public void playComplete() {
                    playbackStarted = false;
                    updatePlayIcon(false);
                }

                @Override
                public void playingState(boolean isPlay) {
                    LogUtils.e(TAG, "playingState: " + isPlay);
                    updatePlayIcon(isPlay);
                }
            });
        } else {
            // Later taps toggle: if the player reports playing it is paused, otherwise restarted;
            // the icon follows through the playingState callback.
            isPlaying = !AudioPlayer.getInstance().isPlay();
            if (isPlaying) {
                AudioPlayer.getInstance().restart();
            } else {
                AudioPlayer.getInstance().pause();
            }
        }
    }

    private void updatePlayIcon(boolean isPlaying) {
        // isPlaying chooses which of the two drawables is set on top of the play button.
        ViewUtils.setTextDrawableTop(binding.play, 5, isPlaying, R.drawable.ic_f48_controls_ear, R.drawable.ic_f48_stop_play_audio);
    }

    private void onOggConverted(File outFile, int result) {
        // Only result 1 is success. Any other value clears converting and leaves oggFile null, so
        // the next request converts again.
        if (result != 1) {
            converting = false;
            ProgressDialogFragment.myDismiss();
            LogUtils.d(TAG, "录音文件转ogg失败", 4);
            ToastUtils.showToast(this, "转ogg失败");
        } else {
            this.oggFile = outFile;
            converting = false;
            // Dispatches using whatever pendingTask holds at this moment, not when the conversion
            // started.
            dispatchTranscription();
        }
    }

    private void startAsr() {
        IGarneVoApi api = GarneVoSdk.getInstance().getApi();
        LogUtils.d(TAG, "开始录音转文本, path=" + oggFile.getAbsolutePath() + "mAsrOriginalType: " + asrLanguage, 4);
        // Only onAsrResult and onError act; the summary and translate callbacks just log. View and
        // bean updates are moved onto the UI thread, and a TextRecord event is posted with the id
        // and text.
        api.asr(oggFile, 16000, false, asrLanguage, new IFileAsrCallback() {
            @Override
            public void onAsrResult(String asrResult) {
                LogUtils.d(TAG, "onAsrResult:录音文件转文本内容---> " + asrResult, 4);
                runOnUiThread(() -> {
                    ProgressDialogFragment.myDismiss();
                    binding.recordingText.setText(asrResult);
                    recording.setRecordingText(asrResult);
                    if (repository != null) {
                        repository.update(recording);
                    }
                    EventBusHelper.getInstance().post(new TextRecord(recording.getId(), asrResult));
                });
            }

            @Override
            public void onSummaryResult(String summaryResult) {
                LogUtils.e(TAG, "onSummaryResult:摘要---> " + summaryResult);
            }

            @Override
            public void onTranslate(String translateResult) {
                LogUtils.e(TAG, "onTranslate:翻译---> " + translateResult);
            }

            @Override
            public void onError(String error) {
                F48RecordingDetailActivity.this.runOnUiThread(() -> {
                    LogUtils.d(TAG, "onError: " + error, 4);
                    ProgressDialogFragment.myDismiss();
                });
            }
        });
    }

    private void startTranslation() {
        IGarneVoApi api = GarneVoSdk.getInstance().getApi();
        LogUtils.d(TAG, "开始录音转翻译, path=" + oggFile.getAbsolutePath(), 4);
        // Only onTranslate and onError act. Unlike recognition, no event is posted; the
        // translation section is made visible and the textSize field is reapplied.
        api.translateByFile(oggFile, 16000, fromLanguage, toLanguage, new IFileAsrCallback() {
            @Override
            public void onAsrResult(String asrResult) {
                LogUtils.e(TAG, "onAsrResult: " + asrResult);
            }

            @Override
            public void onSummaryResult(String summaryResult) {
                LogUtils.e(TAG, "onSummaryResult: " + summaryResult);
            }

            @Override
            public void onTranslate(String translateResult) {
                LogUtils.d(TAG, "onTranslate: 录音文件翻译文本=" + translateResult, 4);
                ProgressDialogFragment.myDismiss();
                runOnUiThread(() -> {
                    binding.recordingTranslateText.setText(translateResult);
                    binding.recordingTranslateText.setTextSize(textSize);
                    ViewUtils.setShow(binding.layoutTranslate, true);
                    recording.setTranslateText(translateResult);
                    if (repository != null) {
                        repository.update(recording);
                    }
                });
            }

            @Override
            public void onError(String error) {
                F48RecordingDetailActivity.this.runOnUiThread(() -> {
                    LogUtils.d(TAG, "onError: " + error, 4);
                    ProgressDialogFragment.myDismiss();
                });
            }
        });
    }

    /**
     * Puts the two extras read back in onCreate and initView.
     */
    public static void start(Context context, String absolutePath, int type) {
        Intent intent = new Intent(context, F48RecordingDetailActivity.class);
        intent.putExtra("F48DB_FILE_PATH", absolutePath);
        intent.putExtra("F48_RECORD_TYPE", type);
        context.startActivity(intent);
    }

    /**
     * This overload takes a String, so calls with a String land here rather than on
     * Activity.setTitle. It updates the layout's title view and the title field, not the window
     * title.
     */
    private void setTitle(String title) {
        this.title = title;
        binding.title.setText(title);
    }
}

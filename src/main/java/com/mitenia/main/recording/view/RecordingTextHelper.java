/*
 * Drives one speech recording session through the IGarneVoApi SDK and saves it as a database
 * record with WAV files. startRecord resets the buffers and builds the IAsrCallback. Type 4 runs
 * SDK ASR with streamed PCM translation speech, while other types start a device recording timed
 * by a one-second main-thread tick. The callback gathers PCM, writes WAV files through
 * PcmToWavWriter, forwards text to RecordCallback and plays translation audio through PcmPlayer.
 * On onStop the session is saved, directly or after decoding the device's Opus file, and the
 * detail screen replaces this activity.
 */
package com.mitenia.main.recording.view;

import android.Manifest;
import android.media.AudioFormat;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.ralrenex.aliagentsdk.callback.IFileSaveCallback;
import com.feek002.opuslib.OpusFileDecoder;
import com.mitenia.main.db.recording.F48RecordingListBean;
import com.mitenia.main.f048.activity.F48RecordingDetailActivity;
import com.mitenia.main.dialog.LanguageItem;
import com.mitenia.utils.EventBusHelper;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.ProgressDialogFragment;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.TimeUtils;
import com.mitenia.utils.ToastUtils;
import com.mitenia.utils.ViewUtils;
import com.garnevo.sdk.api.IAsrCallback;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.req.LanguageType;
import com.garnevo.sdk.req.TTsFormat;
import com.garnevo.sdk.req.TTsType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * GarneVo sdk 录音回调
 */
public class RecordingTextHelper {
    public static final String TAG = "Record2TextHelp";
    private final ComponentActivity activity;
    private IAsrCallback asrCallback;

    private final int recordType;
    //是否录音转文本
    private final boolean recordToText;
    /**
     * Each holds only the latest recognized or translated string, because every callback replaces
     * the whole content.
     */
    private StringBuilder recognizedText;
    private StringBuilder translatedText;
    //是否需要默认进行翻译
    private final boolean translateEnabled;

    private LanguageType originalLanguage = LanguageType.ZH_CN;
    private LanguageType translateLanguage = LanguageType.EN_US;
    private PcmPlayer pcmPlayer;

    /**
     * Decides whether translation speech is audible; setTranslateIsPlay changes it, and it is
     * applied to every TTS chunk.
     */
    private boolean translatePlayEnabled = true;
    private final IGarneVoApi burstApi;
    private final RecordCallback recordCallback;
    private ActivityResultLauncher<String[]> permissionLauncher;
    private LocationHelper locationHelper;
    /**
     * Default place text until a location result arrives; saveRecording also falls back to it when
     * the address is empty.
     */
    private String address = "未知";
    private Handler handler;
    /**
     * Seconds counted by startTimer for types other than 4, converted to milliseconds when saving.
     */
    private long durationSeconds;
    private RecordingRepository repository;
    /**
     * Grows with each onVoiceRecord chunk; for type 4 its length gives both the displayed and the
     * saved duration.
     */
    private byte[] pcmBuffer;
    /**
     * Decoded Opus frames kept as separate arrays; sampleCount is their total length, so the byte
     * array can be sized in one pass.
     */
    private List<short[]> shortChunks;
    private int sampleCount = 0;
    private PcmToWavWriter recordFile;
    private long startTime = 0;
    private String recordingTitle = "";
    private byte[] audioBuffer;
    private PcmToWavWriter translateFile;

    /**
     * registerPermissionLauncher runs here because the activity result API needs registration
     * before the activity starts, so this helper must be built early, for example in onCreate.
     */
    public RecordingTextHelper(ComponentActivity activity, int recordType, boolean translate, IGarneVoApi burstApi, RecordCallback recordCallback) {
        LogUtils.e(TAG, "Record2TextHelp: 录音类型--->" + recordType);
        // With translation on, the source language comes from the saved position; the target stays
        // EN_US unless setLanguageType changes it.
        if (translate) {
            int defaultPosition = SpUtils.getInt(activity, "DEFAULT_LANGUAGE_POSITION", 0);
            originalLanguage = LanguageItem.getLanguageType(defaultPosition);
        }
        this.recordToText = SpUtils.getBoolean(activity, "RECORD_TO_TEXT");
        this.activity = activity;
        this.recordCallback = recordCallback;
        this.translateEnabled = translate;
        this.recordType = recordType;
        this.burstApi = burstApi;
        if (recordCallback != null) {
            recordCallback.setAddress(address);
        }
        registerPermissionLauncher();
    }

    public LanguageType getOriginalType() {
        return originalLanguage;
    }

    public LanguageType getTranslateType() {
        return translateLanguage;
    }

    /**
     * Null until startRecord creates the callback.
     */
    public IAsrCallback getiAsrCallback() {
        return asrCallback;
    }

    public interface RecordCallback {
        void setAddress(String address);

        void startRecordTime(String recordTime);

        void recordText(String recordText);

        void translateText(String translateText);

        void recordDuration(String recordDuration);
    }

    public void openLocation() {
        boolean locationState = SpUtils.getBoolean(activity, "RECORD_LOCATION");
        // The permission prompt appears only while the RECORD_LOCATION preference is false.
        if (!locationState) {
            permissionLauncher.launch(new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            });
        }
    }

    public void setLanguageType(LanguageType originalType, LanguageType translateType) {
        this.originalLanguage = originalType;
        this.translateLanguage = translateType;
    }

    public void setLocationAddress(String address) {
        this.address = address;
    }

    public void setRecordingTitle(String recordingTitle) {
        this.recordingTitle = recordingTitle;
    }

    /**
     * Takes effect at once on an existing player: true starts the track and false stops it.
     */
    public void setTranslateIsPlay(boolean isPlay) {
        translatePlayEnabled = isPlay;
        if (pcmPlayer != null) {
            pcmPlayer.startPlay(isPlay);
        }
    }

    /**
     * Copies the whole buffer for every chunk: with 3200 bytes held and 640 arriving, a 3840-byte
     * array is made and the new bytes land at offset 3200.
     */
    private void appendPcm(byte[] data) {
        int newSize = pcmBuffer.length + data.length;

        // 2. 创建新缓冲区
        byte[] newBuffer = Arrays.copyOf(pcmBuffer, newSize);

        // 3. 拷贝新数据
        System.arraycopy(data, 0, newBuffer, pcmBuffer.length, data.length);

        // 4. 替换
        pcmBuffer = newBuffer;
    }

    //收集解码后的short数据
    private void appendShorts(short[] data) {
        // Keeps the chunks as they arrive and leaves the single merge to shortToByteArray.
        sampleCount += data.length;
        shortChunks.add(data);
    }

    private void appendAudioBytes(byte[] data) {
        int newSize = audioBuffer.length + data.length;

        // 2. 创建新缓冲区
        byte[] newBuffer = Arrays.copyOf(audioBuffer, newSize);

        // 3. 拷贝新数据
        System.arraycopy(data, 0, newBuffer, audioBuffer.length, data.length);

        // 4. 替换
        audioBuffer = newBuffer;
    }

    //音频保存目录
    private String audioDirectory() {
        // Types 2 and 3 get their own folders; every other type, including 4, uses the
        // simultaneous folder.
        if (recordType == 2) {
            return "/audio/liveRecording/";
        }
        if (recordType == 3) {
            return "/audio/callRecording/";
        }
        return "/audio/simultaneous/";
    }

    /**
     * Runs once recording has stopped: it destroys the player, stops the WAV writers, queues the
     * insert, resets the buffers, and then opens the detail screen, which finishes this activity.
     */
    private void saveRecording() {
        if (pcmPlayer != null) {
            pcmPlayer.destroy();
        }
        F48RecordingListBean record = new F48RecordingListBean();
        String uid = SpUtils.getString(activity, "third_acc");
        record.setUid(uid);
        String recordAddress = address.isEmpty() ? "未知" : address;
        record.setAddress(recordAddress);
        record.setRecordingText(recognizedText.toString());
        record.setRecordingTime(startTime);
        long recordingDuration;
        if (recordType == 4) {
            // Type 4 takes its duration from the captured PCM size; other types use the tick
            // count, so 65 ticks give 65000 ms.
            recordingDuration = PcmToWavWriter.getAudioDuration(pcmBuffer.length);
        } else {
            recordingDuration = durationSeconds * 1000;
        }
        LogUtils.e(TAG, "insertBean: 录音时长--->" + recordingDuration);
        record.setRecordingDuration(recordingDuration);
        record.setType(recordType);
        if (recordFile != null) {
            recordFile.stop();
            record.setPath(recordFile.getFilePath());
        }
        record.setRecordingTitle(recordingTitle);
        if (translateEnabled) {
            record.setTranslateText(translatedText.toString());
        }

        // The translation text and file are stored only when translation was on for this session.
        if (translateEnabled && translateFile != null) {
            translateFile.stop();
            record.setTranslatePath(translateFile.getFilePath());
        }
        // Queued on the repository's thread pool and not awaited before the detail screen opens.
        repository.insert(record);

        pcmBuffer = new byte[0];
        audioBuffer = new byte[0];
        recordFile = null;
        translateFile = null;
        durationSeconds = 0;
        EventBusHelper.getInstance().post(new RecordingInsertedEvent());
        releaseLocationHelper();
        ProgressDialogFragment.myDismiss();
        openDetail(record.getPath());
    }

    private void updateAddress(String address) {
        this.address = address;
        if (recordCallback != null) {
            recordCallback.setAddress(address);
        }
    }

    private void onPermissionsResult(Map<String, Boolean> map) {
        // A LocationHelper is created whatever the map contains; its result updates the field and
        // the RecordCallback.
        locationHelper = new LocationHelper(activity, result -> {
            updateAddress(result);
        });
    }

    private void releaseLocationHelper() {
        if (locationHelper != null) {
            locationHelper.destroy();
        }
    }

    private void createAsrCallback() {
        asrCallback = new IAsrCallback() {
            private void showRecordError(int errorCode, String msg) {
                ToastUtils.showToast(activity, "onRecordError: 录音错误: " + errorCode + " : " + msg);
            }

            private void updateDuration() {
                // The duration shown during type 4 recording comes from all PCM received so far.
                long audioDuration = PcmToWavWriter.getAudioDuration(pcmBuffer.length);
                showDuration(audioDuration);
            }

            /**
             * 文本发送
             */
            private void sendRecordText() {
                if (recordCallback != null) {
                    recordCallback.recordText(recognizedText.toString());
                }
            }

            private void sendTranslateText() {
                if (recordCallback != null) {
                    recordCallback.translateText(translatedText.toString());
                }
            }

            @Override
            public void onVoiceRecord(byte[] bytes) {
                LogUtils.d(TAG, "onVoiceRecord--->" + Arrays.toString(bytes), Log.INFO);
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // The first chunk creates the WAV writer with that chunk as its initial data,
                // named by start time and record type; later chunks are appended.
                if (recordFile == null) {
                    recordFile = new PcmToWavWriter(activity, startTime + "_" + recordType, bytes, audioDirectory(), false);
                } else {
                    recordFile.writeFile(bytes);
                }
                appendPcm(bytes);
                activity.runOnUiThread(this::updateDuration);
            }

            @Override
            public void onTtsResult(byte[] bytes) {
                LogUtils.d(TAG, "onTtsResult---> " + Arrays.toString(bytes), Log.INFO);
                // Only EN_US or ZH_CN targets are played and saved; audio for any other target
                // language is dropped.
                if (translateLanguage != LanguageType.EN_US && translateLanguage != LanguageType.ZH_CN) {
                    return;
                }
                // There is no translation audio when recordToText is set or translation is off.
                if (recordToText || !translateEnabled) {
                    return;
                }

                if (pcmPlayer == null) {
                    // Created lazily on the first chunk, for 16 kHz mono 16-bit PCM.
                    pcmPlayer = new PcmPlayer(16000, AudioFormat.CHANNEL_OUT_MONO,
                            AudioFormat.ENCODING_PCM_16BIT);
                    pcmPlayer.writeAudioData(bytes);
                } else {
                    pcmPlayer.writeAudioData(bytes);
                }
                // Called for every chunk, so the play state follows translatePlayEnabled.
                pcmPlayer.startPlay(translatePlayEnabled);
                //录制翻译的音频
                if (translateFile == null) {
                    // The translation file name always carries _4_translate after the start time,
                    // whatever the record type.
                    translateFile = new PcmToWavWriter(activity, startTime + "_4_translate", bytes, audioDirectory(), false);
                } else {
                    translateFile.writeFile(bytes);
                }
            }

            @Override
            public void onRecognizeText(String recognizeText) {
                LogUtils.d(TAG, "onRecognizeText: 识别的文本--->" + recognizeText, Log.INFO);
                // With recordToText true both text callbacks ignore their input, so the saved
                // recordingText stays empty.
                if (recordToText) {
                    return;
                }
                recognizedText.setLength(0);
                recognizedText.append(recognizeText);
                activity.runOnUiThread(this::sendRecordText);
            }

            @Override
            public void onTranslateText(String s) {
                LogUtils.d(TAG, "onTranslateText: 翻译的文本--->" + s, Log.INFO);
                if (recordToText) {
                    return;
                }
                if (!translateEnabled) {
                    return;
                }
                translatedText.setLength(0);
                translatedText.append(s);
                activity.runOnUiThread(this::sendTranslateText);
            }

            @Override
            public void onRecordError(int ret, String msg) {
                LogUtils.d(TAG, "onRecordError: 录音错误--->" + ret + ", " + msg, Log.INFO);
                activity.runOnUiThread(() -> showRecordError(ret, msg));
            }

            @Override
            public void onFileSaved(String filePath) {
                //文件保存
                LogUtils.d(TAG, "onFileSaved: " + filePath, Log.INFO);
            }

            @Override
            public void onStop(String path) {
                LogUtils.d("TAG", "onStop---> 停止录音, path=" + path, Log.INFO);
                // Type 4 saves at once from what onVoiceRecord gathered; other types must first
                // decode the device's Opus file at path.
                if (recordType == 4) {
                    saveRecording();
                } else {
                    // With no file path there is nothing to save, so the activity closes.
                    if (ViewUtils.isNull(path)) {
                        activity.finish();
                        return;
                    }
                    ProgressDialogFragment.showProgress("保存数据", (FragmentActivity) activity);
                    // Ends the one-second timer: the tick also checks handler for null, so no
                    // further ticks are posted.
                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                        handler = null;
                    }
                    try {
                        new OpusFileDecoder(new OpusFileDecoder.OpusDecodeCallback() {

                            @Override
                            public void opusDecode(short[] bytes) {
                                appendShorts(bytes);
                            }

                            @Override
                            public void opusDecodeFinish() {
                                long start = System.currentTimeMillis();
                                LogUtils.e(TAG, "opusDecodeFinish: " + start);
                                //short 转 byte
                                byte[] pcmData = PcmToWavWriter.shortToByteArray(shortChunks, sampleCount);
                                long end = System.currentTimeMillis();
                                LogUtils.e(TAG, "short转byte-->" + (end - start));
                                // A writer is built from the decoded PCM only if none exists yet.
                                if (recordFile == null) {
                                    recordFile = new PcmToWavWriter(activity, startTime + "_" + recordType, pcmData, audioDirectory(), true);
                                }
                                saveRecording();
                            }
                        }).opusFileDecoder(path);
                    } catch (Exception e) {
                        // A decode failure dismisses the progress dialog and closes the activity
                        // without saving.
                        LogUtils.e(TAG, "opusFileDecoder: " + e.getMessage());
                        ProgressDialogFragment.myDismiss();
                        activity.finish();
                    }

                }
            }

            @Override
            public void onClose() {//豆包服务关闭
                LogUtils.d(TAG, "onClose: 豆包回调", Log.DEBUG);
                activity.runOnUiThread(() -> {
                });
            }
        };
    }

    /**
     * 注册权限回调
     */
    private void registerPermissionLauncher() {
        permissionLauncher = activity.registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    onPermissionsResult(result);
                }
        );
    }

    private void showDuration(long duration) {
        if (recordCallback != null) {
            recordCallback.recordDuration("录音时长 " + TimeUtils.getHHMMss(duration));
        }
    }

    private void openDetail(String path) {
        if (activity != null) {
            F48RecordingDetailActivity.start(activity, path, recordType);
            activity.finish();
        }
    }

    public void startRecord() {
        if (burstApi == null) {
            return;
        }
        // Created for each session with an empty callback, since only the insert in saveRecording
        // uses it.
        repository = new RecordingRepository(activity, new RecordingRepository.QueryCallback() {
        });
        // The buffers are reset before createAsrCallback, because the callback methods read them.
        recognizedText = new StringBuilder();
        translatedText = new StringBuilder();
        pcmBuffer = new byte[0];
        audioBuffer = new byte[0];
        shortChunks = new ArrayList<>();
        sampleCount = 0;
        startTime = System.currentTimeMillis();
        if (recordCallback != null) {
            recordCallback.startRecordTime(TimeUtils.millis2String(startTime, "yyyy/MM/dd HH:mm"));
        }
        createAsrCallback();
        if (recordType == 4) {
            burstApi.setAudioSaveCallback(new IFileSaveCallback() {
                @Override
                public void onFileSaveStateChange(int state, String message) {
                    LogUtils.e(TAG, "onFileSaveStateChange: " + message);
                }
            });
            // Type 4 starts SDK ASR with streamed PCM TTS and runs no timer; its duration comes
            // from the PCM size instead.
            burstApi.startRecordAsr(true, originalLanguage, translateLanguage, true, TTsFormat.PCM, TTsType.STREAM, "", asrCallback);
        } else {
            // Other types count duration on a main-thread Handler, which onStop clears to end the
            // timer.
            handler = new Handler(Looper.getMainLooper());
            burstApi.setBtAsrCallback(asrCallback);
            burstApi.setAudioSaveCallback(new IFileSaveCallback() {
                @Override
                public void onFileSaveStateChange(int state, String message) {
                    LogUtils.e(TAG, "onFileSaveStateChange: " + message);
                }
            });
            burstApi.startDeviceRecord();
            startTimer();
        }

    }

    private void startTimer() {
        if (handler == null) {
            return;
        }
        // The first tick fires after one second and each tick posts itself again, so after three
        // ticks the display shows 3000 ms as formatted by TimeUtils.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                durationSeconds++;
                showDuration(durationSeconds * 1000L);
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }
}

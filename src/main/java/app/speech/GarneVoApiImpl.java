/*
 * Routes app requests to three back ends. Bluetooth commands go through BtCommandSender for device
 * recording, file lists and downloads. BtAsrManager sessions handle live microphone and file
 * recognition. AsrTaskState plus AuthInfoLoader handle text summary and translation. The link
 * guards read GarnevoLp.callbacksNotified, and the task-based calls also refuse while
 * AsrTaskState.busy or BtAsrManager.starting is set. Streaming results are merged by keeping
 * confirmed segments in finalTexts or translatedTexts and putting them in front of each new
 * partial; release tears down the link, aborts any download and wipes the cached auth fields.
 */
package app.speech;

import app.asr.AsrBtDataManager;
import app.asr.AsrTaskState;
import app.asr.FileAsrCreateCallback;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.ContextCompat;

import ble.AsrListener;
import ble.DeviceRecordStateListener;

import com.ralrenex.aliagentsdk.AliAgentSdk;
import com.ralrenex.aliagentsdk.callback.BtMsgCallback;
import com.ralrenex.aliagentsdk.callback.IConnectCallback;
import com.ralrenex.aliagentsdk.callback.IFileSaveCallback;
import com.ralrenex.aliagentsdk.callback.OnBtInitStateListener;
import com.google.gson.Gson;
import com.garnevo.sdk.api.IAsrCallback;
import com.garnevo.sdk.api.IConnectionCallback;
import com.garnevo.sdk.api.IFileAsrCallback;
import com.garnevo.sdk.api.IFileDownLoadCallback;
import com.garnevo.sdk.api.IGetFileCallback;
import com.garnevo.sdk.api.IGarneVoApi;
import com.garnevo.sdk.api.ITextSummaryCallback;
import com.garnevo.sdk.req.LanguageType;
import com.garnevo.sdk.req.TTsFormat;
import com.garnevo.sdk.req.TTsType;
import com.garnevo.sdk.resp.AsrRes;
import com.garnevo.sdk.resp.DeviceAudioFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import j.GarnevoLp;

import com.mitenia.utils.AudioCodec;

import packet.BtCommandSender;

import com.mitenia.utils.AppLog;
import com.mitenia.utils.FileUtils;

/**
 * Singleton front over Bluetooth ASR, device files, and text summary and translation. Link state
 * comes from GarnevoLp's static fields.
 */
public final class GarneVoApiImpl implements IGarneVoApi {
    /**
     * Eager singleton, so the text lists and the recorder below are shared by every session
     * started through it.
     */
    public static final GarneVoApiImpl INSTANCE = new GarneVoApiImpl();
    public static final String TAG = "GarneVoApiImpl";
    /**
     * Bytes per audio packet when a file is streamed to BtAsrManager in asr and translateByFile.
     */
    private static final int CHUNK_SIZE = 1024;
    /**
     * Must be assigned before startRecordAsr, because its permission check reads it.
     */
    public Context context;
    /**
     * Created on the first startRecordAsr and reused afterwards; stopRecordAsr reads its flag,
     * thread and buffer.
     */
    public VoiceRecorder recorder;
    /**
     * Registered with GarnevoLp by setConnectionCallback. Each event reads connectionCallback at
     * the moment it fires, so a later setConnectionCallback redirects events and a null field
     * drops them.
     */
    public final IConnectCallback connectCallback = new IConnectCallback() {
        @Override
        public void onIotConnected() {
            if (connectionCallback != null) {
                connectionCallback.onIotConnected();
            }
        }

        @Override
        public void onIotConnectFailure(String errMsg, int errCode) {
            if (connectionCallback != null) {
                connectionCallback.onIotConnectFailure(errMsg, errCode);
            }
        }

        @Override
        public void onAuthentication() {
            if (connectionCallback != null) {
                connectionCallback.onAuthentication();
            }
        }

        @Override
        public void onIotDisconnected() {
            if (connectionCallback != null) {
                connectionCallback.onIotDisconnected();
            }
        }
    };
    public IConnectionCallback connectionCallback = null;
    public final Gson gson = new Gson();
    /**
     * Confirmed recognition segments of the current session, in arrival order. They are shared by
     * asr and startRecordAsr, and VoiceRecorder also clears them once a recording ends.
     */
    public final ArrayList<String> finalTexts = new ArrayList<>();
    /**
     * Confirmed translation segments, shared by the live-recording translation and
     * translateByFile.
     */
    public final ArrayList<String> translatedTexts = new ArrayList<>();

    @Override
    public void setAudioSaveCallback(IFileSaveCallback callback) {
    }

    @Override
    public void setConnectionCallback(IConnectionCallback callback) {
        connectionCallback = callback;
        // Each call registers connectCallback with GarnevoLp again.
        GarnevoLp.getInstance().addLpConnectStateCallback(connectCallback);
    }

    @Override
    public boolean isConnected() {

        // Returns the same static flag as hasAuthentication, which release resets to false.
        return GarnevoLp.callbacksNotified;
    }

    @Override
    public boolean hasAuthentication() {
        return GarnevoLp.callbacksNotified;
    }

    @Override
    public void release() {
        AppLog.log(TAG, "release ");
        // Teardown runs in this order: detach from GarnevoLp and disconnect, abort any download,
        // clear the auth state, and close the Bluetooth message channel last.
        GarnevoLp.getInstance().removeLpConnectStateCallback(null);
        GarnevoLp.getInstance().disconnect();


        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        // A download in progress is reported as failed with status 3, the same code downLoadFile
        // uses for a null file. Its buffer and current file are dropped so a later download starts
        // clean.
        if (asrBtDataManager.currentFile != null) {
            if (asrBtDataManager.downloadCallback != null)
                asrBtDataManager.downloadCallback.onStatusChange(3, "device disconnect");
            asrBtDataManager.downloadBuffer = new byte[0];
            asrBtDataManager.currentFile = null;
        }

        // A zero expiry makes AuthInfoLoader treat the cache as expired on its next call, so a
        // fresh token is fetched.
        GarnevoLp.expireTime = 0L;
        GarnevoLp.token = null;
        GarnevoLp.businessSign = null;
        GarnevoLp.productKey = null;
        GarnevoLp.deviceName = null;
        // With this false, isConnected and hasAuthentication return false, and asr,
        // startRecordAsr, summaryByText, translateByText and translateByFile all reject their
        // requests.
        GarnevoLp.callbacksNotified = false;

        AliAgentSdk.getInstance().closeBtMsg();
    }

    @Override
    public void initBtHandler(String macAddress, OnBtInitStateListener listener) {
        AliAgentSdk.getInstance().initBtMsg(macAddress, listener);
    }

    @Override
    public void setBtMsgCallBack(BtMsgCallback callback) {
        AliAgentSdk.getInstance().setBtMsgCallback(callback);
    }

    @Override
    public void setBtTranslateLanguage(LanguageType source, LanguageType target) {
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        // Only the language strings are stored, and both arguments must be non-null because
        // getLanguage is called on each.
        asrBtDataManager.sourceLanguage = source.getLanguage();
        asrBtDataManager.targetLanguage = target.getLanguage();
    }


    @Override
    public void setBtAsrCallback(IAsrCallback callback) {
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        asrBtDataManager.asrCallback = callback;
    }

    @Override
    public void startDeviceRecord() {
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        AppLog.log("AsrBtDataManager", "startDeviceRecord--");
        // Record start and stop share command 72. The two-byte payloads differ only in the first
        // byte: 0 to start, 2 to stop.
        BtCommandSender.getInstance().send(72, new byte[]{0, 0});
    }

    @Override
    public void stopDeviceRecord() {
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        AppLog.log("AsrBtDataManager", "stopDeviceRecord--");
        BtCommandSender.getInstance().send(72, new byte[]{2, 0});
    }

    @Override
    public void setOnDeviceRecordStateListener(DeviceRecordStateListener listener) {
        AsrBtDataManager.getInstance();
    }

    @Override
    public void getDeviceAudioFiles(int page, IGetFileCallback callback) {
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        // The page number is cut to one byte: page 5 sends 5, page 256 sends 0 and page 300 sends
        // 44.
        byte[] command = {30, 0, (byte) (page & 0xff)};
        BtCommandSender.getInstance().send(72, command);
        // The callback is kept in AsrBtDataManager and is not passed with the command.
        AsrBtDataManager.getInstance().fileListCallback = callback;
    }

    @Override
    public void downLoadFile(DeviceAudioFile deviceAudioFile, IFileDownLoadCallback callback) {
        AsrBtDataManager asrBtDataManager = AsrBtDataManager.getInstance();
        AppLog.log("AsrBtDataManager", "downLoadFile--" + new Gson().toJson(deviceAudioFile));
        // A null file is refused with status 3 and no command is sent; with a null callback the
        // refusal is silent.
        if (deviceAudioFile == null) {
            if (callback != null) {
                callback.onStatusChange(3, "audioFile is null");
            }
        } else {
            // The current file and callback are stored before the command goes out, and release
            // uses them to abort the download.
            asrBtDataManager.currentFile = deviceAudioFile;
            asrBtDataManager.downloadCallback = callback;
            // The third header byte selects the channel: channel 1 gives 3, channel 2 gives 4, and
            // any other value keeps the default 3.
            byte[] header = {20, 0, 3};
            if (deviceAudioFile.getFileChannel() == 1) {
                header[2] = 3;
            } else if (deviceAudioFile.getFileChannel() == 2) {
                header[2] = 4;
            }
            // file type 1 is addressed by id, any other by name
            byte[] fileKey = deviceAudioFile.getFileName().getBytes();
            // The name bytes above are taken even for type 1, so getFileName must be non-null for
            // every file. The type is encoded with width 1.
            byte[] fileType = AudioCodec.toBytes(asrBtDataManager.currentFile.getFileType(), 1);
            if (asrBtDataManager.currentFile.getFileType() == 1) {
                fileKey = asrBtDataManager.currentFile.getFileId();
            }
            // The command is laid out as the three header bytes, the file type, the key length,
            // then the key. For example, a type-2 file named abc on channel 2 gives 20, 0, 4, then
            // the type, the length 3 and the three name bytes.
            byte[] command = AudioCodec.concat(header, fileType, AudioCodec.toBytes(fileKey.length, 1), fileKey);
            BtCommandSender.getInstance().send(72, command);
        }
    }

    @Override
    public void asr(File file, int type, boolean needSummaryResIfRequired, LanguageType languageType, IFileAsrCallback callback) {
        AppLog.log(TAG, "file asr...");
        // The guards run in a fixed order, and each one reports through onError and returns: link
        // down, missing file, busy text task, then a BtAsrManager session still starting.
        if (!GarnevoLp.callbacksNotified) {
            if (callback != null) {
                callback.onError("LP NOT CONNECT");
            }
            return;
        }
        if (!file.exists()) {
            if (callback != null) {
                callback.onError("\u6587\u4ef6\u4e0d\u5b58\u5728");
            }
            return;
        }

        if (AsrTaskState.getInstance().busy) {
            if (callback != null) {
                callback.onError("\u6709\u4efb\u52a1\u8fdb\u884c\u4e2d");
            }
            return;
        }
        if (BtAsrManager.getInstance().starting) {
            if (callback != null) {
                callback.onError("is starting...");
            }
            return;
        }
        // Confirmed text from any earlier session is dropped so this file's results start empty;
        // translatedTexts is left alone.
        finalTexts.clear();
        if (BtAsrManager.getInstance() != null) {
            // The false flag and the empty target language start a recognition-only session;
            // translateByFile passes true and a real target instead.
            BtAsrManager.getInstance().start(file, type, false,
                    languageType.getLanguage(), "", new AsrListener() {
                        @Override
                        public void onAsrResult(String json) {
                            AsrRes res = gson.fromJson(json, AsrRes.class);
                            if (res == null) {
                                return;
                            }
                            final String textResult = res.getTextResult();
                            if (!TextUtils.isEmpty(textResult)) {
                                final Boolean definite = res.isDefinite();
                                // 获取之前的已确认文字
                                StringBuilder tempBuilder = new StringBuilder();
                                for (String text : finalTexts) {
                                    tempBuilder.append(text);
                                }
                                // The prefix is built before a definite segment is added, so no
                                // segment is counted twice. With finalTexts holding 'Hello ', a
                                // partial 'wor' yields 'Hello wor'. A definite 'world' yields
                                // 'Hello world' and is added to the list.
                                String tempText = tempBuilder.toString();
                                if (definite) {
                                    finalTexts.add(textResult);
                                }
                                String asrText = tempText + textResult;
                                if (callback != null) {
                                    callback.onAsrResult(asrText);
                                }
                                // The summary of the whole confirmed text is requested once, when
                                // the session closes.
                            }
                        }

                        @Override
                        public void onStart() {
                            // The whole file is read into memory, then sent in CHUNK_SIZE pieces
                            // followed by the end marker, all on the thread that delivers onStart.
                            final byte[] audioData = FileUtils.readFileBytes(file);

                            // This is ceiling division. 2500 bytes give 2 full chunks plus one, so
                            // total is 3 and the last chunk holds 452 bytes; 2048 bytes give
                            // exactly 2 chunks of 1024.
                            int total = audioData.length / CHUNK_SIZE;
                            if (audioData.length % CHUNK_SIZE != 0) {
                                total++;
                            }
                            for (int i = 0; i < total; i++) {
                                byte[] chunk;
                                // Only the final chunk of a length that is not a multiple of
                                // CHUNK_SIZE is short; every other chunk is exactly CHUNK_SIZE.
                                if (audioData.length % CHUNK_SIZE != 0 && i == total - 1) {
                                    chunk = new byte[audioData.length % CHUNK_SIZE];
                                } else {
                                    chunk = new byte[CHUNK_SIZE];
                                }
                                System.arraycopy(audioData, i * CHUNK_SIZE, chunk, 0, chunk.length);
                                AppLog.log(TAG, "file asr--" + chunk.length);
                                BtAsrManager.getInstance().sendAudio(chunk);
                            }
                            BtAsrManager.getInstance().sendEnd();
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onClose() {
                            // Returns early unless a summary was asked for. The text summarized is
                            // every confirmed segment, joined with no separator.
                            if (!needSummaryResIfRequired) {
                                return;
                            }
                            String allText = TextUtils.join("", finalTexts);
                            // With no confirmed text there is no summary request and no callback
                            // at all.
                            if (TextUtils.isEmpty(allText)) {
                                return;
                            }
                            // summaryByText applies its own busy and connection checks, so its
                            // refusals reach this file callback's onError.
                            summaryByText(allText, languageType, new ITextSummaryCallback() {
                                @Override
                                public void onError(String err) {
                                    if (callback != null) {
                                        callback.onError(err);
                                    }
                                }

                                @Override
                                public void onSummaryResult(String result) {
                                    if (callback != null) {
                                        callback.onSummaryResult(result);
                                    }
                                }

                                // Translation results are not forwarded to the file callback.
                                @Override
                                public void onTranslateResult(String result) {

                                }
                            });
                        }
                    });
        }
    }

    @Override
    public void startRecordAsr() {
        // Same as the callback overload, with no callback, so results and errors go nowhere.
        startRecordAsr(null);
    }

    @Override
    public void startRecordAsr(IAsrCallback callback) {
        // Defaults to Chinese source and English target, with translation off.
        startRecordAsr(false, LanguageType.ZH_CN, LanguageType.EN_US, callback);
    }

    @Override
    public void startRecordAsr(boolean needTranslate,
                               LanguageType sourceLanguage, LanguageType translateLanguage,
                               IAsrCallback callback) {
        // Turns TTS off, while still passing MP3, stream type and a null voice to the full
        // overload.
        startRecordAsr(needTranslate, sourceLanguage, translateLanguage, false, TTsFormat.MP3, TTsType.STREAM, null, callback);
    }

    @Override
    public void startRecordAsr(boolean needTranslate,
                               LanguageType sourceLanguage, LanguageType translateLanguage,
                               boolean needTts, TTsFormat ttsFormat, TTsType ttsType, String ttsVoice,
                               IAsrCallback callback) {
        AppLog.log(TAG, "start record asr...");
        // Without RECORD_AUDIO the callback gets code 1000 and nothing starts.
        // VoiceRecorder.start2 depends on this check having passed.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            if (callback != null) {
                callback.onRecordError(1000, "\u6ca1\u6709\u6388\u4e88\u5f55\u97f3\u6743\u9650");
            }
            return;
        }
        // Unlike the permission failure, a missing link or a session still starting returns
        // without notifying the callback.
        if (!GarnevoLp.callbacksNotified) {
            AppLog.log(TAG, "not connected...");
            return;
        }

        if (BtAsrManager.getInstance().starting) {
            AppLog.log(TAG, "is starting...");
            return;
        }
        // The same recorder is reused across sessions, and start2 ignores the call while it is
        // still recording.
        if (recorder == null) {
            recorder = new VoiceRecorder();
        }
        if (BtAsrManager.getInstance() != null) {
            // Both merge lists are reset so the recognition and translation text of this session
            // start empty.
            finalTexts.clear();
            translatedTexts.clear();
            // The recorder is started after this request, and VoiceRecorder then feeds
            // BtAsrManager directly through sendAudio.
            BtAsrManager.getInstance().start(needTranslate,
                    sourceLanguage.getLanguage(), translateLanguage.getLanguage(), needTts, ttsType.getValue(), ttsFormat.getType(), ttsVoice, "raw", null,
                    new AsrListener() {
                        @Override
                        public void onStart() {

                        }

                        // An error clears the confirmed text and tells the app the session closed;
                        // a normal close only clears the text, without notifying.
                        @Override
                        public void onError() {
                            Log.d(TAG, "onEnd");
                            finalTexts.clear();
                            if (callback != null) {
                                callback.onClose();
                            }
                        }

                        @Override
                        public void onClose() {
                            Log.d(TAG, "onClose");
                            finalTexts.clear();
                        }

                        @Override
                        public void onAsrResult(String json) {
                            AppLog.log("json ==> " + json);
                            AsrRes res = gson.fromJson(json, AsrRes.class);
                            if (res == null) {
                                return;
                            }
                            final String result = res.getTextResult();
                            if (!TextUtils.isEmpty(result)) {
                                final Boolean definite = res.isDefinite();
                                // 获取之前的已确认文字
                                StringBuilder tempBuilder = new StringBuilder();
                                for (String text : finalTexts) {
                                    tempBuilder.append(text);
                                }
                                String tempText = tempBuilder.toString();
                                if (definite) {
                                    finalTexts.add(result);
                                }
                                // Merged the same way as in asr, but reported through
                                // onRecognizeText.
                                String asrText = tempText + result;
                                if (callback != null) {
                                    callback.onRecognizeText(asrText);
                                }
                            }
                            // Translation partials are merged the same way against
                            // translatedTexts, independently of the recognition text.
                            AsrRes.TranslateResultDTO translateResultDTO = res.getTranslateResult();
                            if (translateResultDTO != null) {
                                Boolean isComplete = translateResultDTO.isDefinite();
                                String translateText = translateResultDTO.getText();
                                if (!TextUtils.isEmpty(translateText)) {
                                    // 获取之前的已确认文字
                                    StringBuilder tempBuilder = new StringBuilder();
                                    for (String text : translatedTexts) {
                                        tempBuilder.append(text);
                                    }
                                    String lastText = tempBuilder.toString();
                                    if (isComplete) {
                                        translatedTexts.add(translateText);
                                    }
                                    translateText = translateResultDTO.getText();
                                    if (callback != null) {
                                        callback.onTranslateText(lastText + translateText);
                                    }
                                }
                            }

                            AsrRes.TtsResultDTO ttsResult = res.getTtsResult();
                            AppLog.log(TAG, "ttsResult--" + ttsResult);
                            // TTS audio arrives Base64-encoded in pieces. Each piece is decoded
                            // and passed on only when TTS was requested.
                            if (ttsResult != null && needTts) {
                                String streamPiece = ttsResult.getStreamPiece();
                                byte[] audioData = Base64.decode(streamPiece, Base64.DEFAULT);
                                if (callback != null) {
                                    callback.onTtsResult(audioData);
                                }
                            }
                        }
                    });
        }
        // The holder gives the recorder the app callback and this instance, whose finalTexts
        // VoiceRecorder clears when the recording ends.
        recorder.start2(new AsrCallbackHolder(callback, this));
    }

    @Override
    public void stopRecordAsr() {
        AppLog.log(TAG, "stop record asr...");
        // Only an active recording is stopped. Clearing the flag ends the record loop, and join
        // blocks the caller until that loop has flushed its last batch, stopped, paused one second
        // and sent the end marker.
        if (recorder != null && recorder.recording) {
            recorder.recording = false;
            try {
                recorder.recordThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Read after join, so it holds the complete take. Saving runs on a new thread so this
            // caller is not held up by file writing.
            final byte[] recordAudioBytes = recorder.audioBuffer;
            Thread audioSendThread = new Thread(new AudioSendTask(recorder, recordAudioBytes));
            audioSendThread.start();
        }
    }

    @Override
    public void summaryByText(String text, LanguageType languageType, ITextSummaryCallback callback) {
        // The busy check comes before the connection check here, the reverse of asr; either
        // failure goes to onError and nothing is started.
        if (AsrTaskState.getInstance().busy) {
            if (callback != null) {
                callback.onError("\u6709\u4efb\u52a1\u8fdb\u884c\u4e2d");
            }
            return;
        }
        if (!GarnevoLp.callbacksNotified) {
            if (callback != null) {
                callback.onError("LP NOT CONNECT");
            }
            return;
        }
        AsrTaskState taskState = AsrTaskState.getInstance();
        SummaryCallbackAdapter adapter = new SummaryCallbackAdapter(callback);
        // busy is set before auth loading starts, so other text and file tasks are refused while
        // it stays set. The adapter maps the file-style results back onto the summary callback.
        taskState.busy = true;
        taskState.callback = adapter;
        // Auth info comes from the cache or a token refresh and is delivered to
        // FileAsrCreateCallback, together with the task state and the text.
        AuthInfoLoader.loadAuthInfo(new FileAsrCreateCallback(taskState, text));
    }

    @Override
    public void translateByText(String text, LanguageType sourceLanguage, LanguageType targetLanguage, ITextSummaryCallback callback) {
        if (AsrTaskState.getInstance().busy) {
            if (callback != null) {
                callback.onError("\u6709\u4efb\u52a1\u8fdb\u884c\u4e2d");
            }
            return;
        }
        if (!GarnevoLp.callbacksNotified) {
            if (callback != null) {
                callback.onError("LP NOT CONNECT");
            }
            return;
        }
        AsrTaskState taskState = AsrTaskState.getInstance();
        TranslateCallbackAdapter adapter = new TranslateCallbackAdapter(callback);
        taskState.busy = true;
        taskState.callback = adapter;
        // Same as summaryByText, plus the translate flag and both languages on the shared task
        // state; TranslateCallbackAdapter turns translation results into onTranslateResult.
        taskState.translate = true;
        taskState.targetLanguage = targetLanguage;
        taskState.sourceLanguage = sourceLanguage;
        AuthInfoLoader.loadAuthInfo(new FileAsrCreateCallback(taskState, text));
    }

    @Override
    public void translateByFile(File file, int type, LanguageType sourceLanguage, LanguageType targetLanguage, IFileAsrCallback callback) {
        AppLog.log(TAG, "translateByFile asr...");
        if (!GarnevoLp.callbacksNotified) {
            if (callback != null) {
                callback.onError("LP NOT CONNECT");
            }
            return;
        }
        if (!file.exists()) {
            if (callback != null) {
                callback.onError("\u6587\u4ef6\u4e0d\u5b58\u5728");
            }
            return;
        }

        if (AsrTaskState.getInstance().busy) {
            if (callback != null) {
                callback.onError("\u6709\u4efb\u52a1\u8fdb\u884c\u4e2d");
            }
            return;
        }
        if (BtAsrManager.getInstance().starting) {
            if (callback != null) {
                callback.onError("is starting...");
            }
            return;
        }
        // 清除已翻译的文字
        translatedTexts.clear();
        // Only translatedTexts is reset, because this session reports translation only.
        if (BtAsrManager.getInstance() != null) {
            // The true flag and the target language start a translating session on the file.
            BtAsrManager.getInstance().start(file, type, true,
                    sourceLanguage.getLanguage(), targetLanguage.getLanguage(), new AsrListener() {
                        @Override
                        public void onAsrResult(String json) {
                            AsrRes res = gson.fromJson(json, AsrRes.class);
                            if (res == null) {
                                return;
                            }
                            // Results without a translation part are ignored, and recognition text
                            // is never passed to this callback.
                            AsrRes.TranslateResultDTO translateResultDTO = res.getTranslateResult();
                            if (translateResultDTO == null) {
                                return;
                            }
                            Boolean isDefinite = translateResultDTO.isDefinite();
                            String text = translateResultDTO.getText();
                            if (!TextUtils.isEmpty(text)) {
                                // 获取之前的已确认文字
                                StringBuilder tempBuilder = new StringBuilder();
                                for (String text2 : translatedTexts) {
                                    tempBuilder.append(text2);
                                }
                                String lastText = tempBuilder.toString();
                                // Same merging as the other sessions: a confirmed 'Bonjour ' plus
                                // a partial 'le' gives 'Bonjour le'.
                                if (isDefinite) {
                                    translatedTexts.add(text);
                                }
                                text = translateResultDTO.getText();
                                if (callback != null) {
                                    callback.onTranslate(lastText + text);
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            // Same chunking as asr: the file is read whole, streamed in CHUNK_SIZE
                            // pieces, then closed with the end marker.
                            final byte[] audioData = FileUtils.readFileBytes(file);

                            int total = audioData.length / CHUNK_SIZE;
                            if (audioData.length % CHUNK_SIZE != 0) {
                                total++;
                            }
                            for (int i = 0; i < total; i++) {
                                byte[] chunk;
                                if (audioData.length % CHUNK_SIZE != 0 && i == total - 1) {
                                    chunk = new byte[audioData.length % CHUNK_SIZE];
                                } else {
                                    chunk = new byte[CHUNK_SIZE];
                                }
                                System.arraycopy(audioData, i * CHUNK_SIZE, chunk, 0, chunk.length);
                                AppLog.log(TAG, "file asr--" + chunk.length);
                                BtAsrManager.getInstance().sendAudio(chunk);
                            }
                            BtAsrManager.getInstance().sendEnd();
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onClose() {

                        }
                    });
        }
    }

    /**
     * Saves a finished take as 16 kHz mono 16-bit PCM in the SDK's cache folder and tells the
     * session's callback where it went.
     */
    public static final class AudioSendTask implements Runnable {
        public final VoiceRecorder recorder;
        public final byte[] audio;

        public AudioSendTask(VoiceRecorder recorder, byte[] audio) {
            this.recorder = recorder;
            this.audio = audio;
        }

        @Override
        public void run() {
            // Named after the current time in milliseconds, under a cache folder inside the SDK
            // path; the parent folders are created first if they are absent.
            File file = new File(AliAgentSdk.getInstance().getSdkPath() + "cache/" + System.currentTimeMillis() + ".pcm");
            file.getParentFile().mkdirs();
            try (FileOutputStream os = new FileOutputStream(file)) {
                os.write(audio);
            } catch (IOException e) {
                AppLog.log(TAG, "save record failed " + e.getMessage());
                return;
            }
            // pendingCallback is the holder passed to start2, so the cast holds. The callback gets
            // the absolute path only after the stream has been closed.
            AsrCallbackHolder holder = (AsrCallbackHolder) recorder.pendingCallback;
            if (holder != null && holder.callback != null) {
                holder.callback.onFileSaved(file.getAbsolutePath());
            }
        }
    }
}

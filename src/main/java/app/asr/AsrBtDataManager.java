/*
 * Receives Bluetooth command packets on a dedicated looper thread and turns them into a live
 * speech-recognition session or a device file transfer, replying to the device with
 * acknowledgement packets. Start-record packets configure and open recognition, audio packets feed
 * buffered audio into it, and stop packets save the captured audio and close it. Recognition
 * results come back through asrListener, which joins confirmed segments into running text for
 * asrCallback. Download packets fill downloadBuffer for currentFile and report progress, and
 * file-list packets are parsed into DeviceAudioFile entries for fileListCallback. The handler,
 * buffers and flags are mutable fields shared on the single instance.
 */
package app.asr;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.ralrenex.aliagentsdk.AliAgentSdk;
import com.google.gson.Gson;
import com.garnevo.sdk.GarneVoSdk;
import com.garnevo.sdk.api.IAsrCallback;
import com.garnevo.sdk.api.IFileDownLoadCallback;
import com.garnevo.sdk.api.IGetFileCallback;
import com.garnevo.sdk.req.LanguageType;
import com.garnevo.sdk.req.OpusExtraInfo;
import com.garnevo.sdk.req.TTsFormat;
import com.garnevo.sdk.req.TTsType;
import com.garnevo.sdk.resp.AsrRes;
import com.garnevo.sdk.resp.DeviceAudioFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.speech.BtAsrManager;
import ble.AsrListener;
import com.mitenia.utils.AppLog;
import packet.BtCommandSender;
import protocol.BlePacket;
import protocol.PacketBody;
import com.mitenia.utils.AudioCodec;

/**
 * 语音识别蓝牙数据处理单例类
 */
public final class AsrBtDataManager {
    /**
     * Created lazily by getInstance with an unsynchronized null check.
     */
    public static AsrBtDataManager instance;

    public static AsrBtDataManager getInstance() {
        if (instance == null) {
            instance = new AsrBtDataManager();
        }
        return instance;
    }

    /**
     * Receives status 1 when a download starts, 2 with the saved path, or 3 with an error text or
     * device code, plus progress percentages; when null those updates are skipped.
     */
    public IFileDownLoadCallback downloadCallback;

    /**
     * Gets the parsed file list, or the device's nonzero result code; when null nothing is
     * reported.
     */
    public IGetFileCallback fileListCallback;

    /**
     * File being downloaded: its size drives progress and its name forms the saved path. It must
     * be set before data packets arrive and is cleared by the end packet with code 22.
     */
    public DeviceAudioFile currentFile;

    /**
     * 源语言
     */
    public String sourceLanguage = LanguageType.ZH_CN.getLanguage();

    /**
     * 目标语言
     */
    public String targetLanguage = LanguageType.EN_US.getLanguage();

    /**
     * Byte threshold at which buffered audio is handed to recognition; a batch can be larger,
     * since the whole buffer is sent once its length reaches this value.
     */
    public final int maxBufferSize = 1024;

    /**
     * Audio waiting to be fed; it also grows while not recording and is emptied only when a feed
     * happens.
     */
    public byte[] audioBuffer = new byte[0];

    /**
     * Set when a start packet opens recognition and cleared by a stop packet; it gates feeding,
     * saving and the stop handling.
     */
    public boolean recording = false;

    /**
     * Every audio byte received during the current recording; it is written to a cache file on
     * stop and then reset.
     */
    public byte[] recordedAudio = new byte[0];

    /**
     * Accumulates download payloads; reset by the download-start packet and by the end packet with
     * code 22.
     */
    public byte[] downloadBuffer = new byte[0];

    /**
     * Assigned inside AsrLooperThread.run, so it stays null until that thread has started and
     * prepared its looper.
     */
    public Handler handler;

    /**
     * Owns the packet handler; each Message must carry a BlePacket in obj and the command code in
     * what, and packets are processed one at a time in arrival order.
     */
    public final class AsrLooperThread extends Thread {
        @Override
        public final void run() {
            Looper.prepare();
            // The no-argument Handler binds to the looper just prepared on this thread, so every
            // case below runs on this thread.
            handler = new Handler() {
                @SuppressLint("HandlerLeak")
                @Override
                public final void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);
                    BlePacket packet = (BlePacket) msg.obj;
                    PacketBody body = packet.body;

                    // data stays null for a packet without a body, yet several cases index into it
                    // directly and so expect a body.
                    byte[] data = null;
                    if (body != null) {
                        data = body.data;
                    }
                    switch (msg.what) {
                        case 8://开启翻译
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_START_TRANSLATE---");
                            // Acknowledges with an empty payload under command 72, the reply
                            // command used by every ack in this handler.
                            byte[] stratTrans = new byte[]{};
                            BtCommandSender.getInstance().send(72, packet.header.address, stratTrans);
                            break;
                        case 10://关闭翻译
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_STOP_TRANSLATE---");
                            // Reply bytes 11 and 0 are sent whatever the connection state.
                            byte[] stopTrans = new byte[]{11, 0x00};
                            // 连接状态不影响关闭翻译的回复
                            boolean connected = BtAsrManager.getInstance().connected;
                            BtCommandSender.getInstance().send(72, packet.header.address, stopTrans);
                            break;
                        case 0://开启录音
                        case 1:
                        case 12:
                        case 13:
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_START_RECORD---");
                            // Ack layout is [kind, status]: kind 1 for code 0, 13 for codes 12 and
                            // 13, left at 0 for code 1 (which sends no ack); status is 2 when
                            // connected, 0 when not, and 3 when the SDK has no authentication.
                            byte[] startRec = new byte[2];
                            if (msg.what == 0) {
                                startRec[0] = 1;
                            } else if (msg.what == 12 || msg.what == 13) {
                                startRec[0] = 13;
                            }
                            int connect = 0;//0表示未连接
                            if (BtAsrManager.getInstance().connected) {
                                connect = 2;
                            }
                            startRec[1] = (byte) (connect & 0xFF);

                            //第1字节不为0时不处理；否则去掉第0字节重组数据
                            if (msg.what == 1 || msg.what == 13) {
                                // Code 1 and 13 payloads carry an extra leading byte: the packet
                                // is dropped without an ack unless byte 1 is zero, then byte 0 is
                                // cut so the layout matches codes 0 and 12. For example
                                // [9,0,1,2,40,1,0] becomes [0,1,2,40,1,0].
                                byte firstValue = data[1];
                                if ((firstValue & 0xFF) != 0) {
                                    return;
                                }
                                byte[] firstByte = new byte[]{firstValue};
                                byte[] secondByte = new byte[data.length - 2];
                                System.arraycopy(data, 2, secondByte, 0, secondByte.length);
                                data = AudioCodec.concatAll(new byte[][]{firstByte, secondByte});
                            }
                            //已鉴权
                            if (GarneVoSdk.getInstance().getApi().hasAuthentication()) {
                                //配置数据：第1字节为1时开启识别
                                if (data != null && data.length > 1 && (data[1] & 0xFF) == 1) {
                                    // A new session starts with empty segment lists so the running
                                    // text does not carry over from the previous one.
                                    recognizedTexts.clear();
                                    translatedTexts.clear();

                                    // Config layout after the flag at byte 1: byte 2 is the decode
                                    // mode (1 or 2 turns Opus decoding on), byte 3 the input
                                    // packet size, bytes 4-5 the output packet size, so at least
                                    // six bytes are needed. Example: [0,1,2,40,x,y] gives
                                    // decodeOpus true and input size 40.
                                    int index = 2;
                                    boolean decodeOpus = false;
                                    int decodeValue = data[index] & 0xFF;
                                    if (decodeValue == 1 || decodeValue == 2) {
                                        decodeOpus = true;
                                    }

                                    index += 1;
                                    int opusInputPackageSize = data[index] & 0xFF;//输入 opus 包的大小

                                    index += 1;
                                    byte[] tempByte = new byte[2];
                                    System.arraycopy(data, index, tempByte, 0, tempByte.length);
                                    int opusOutputPackageSize = AudioCodec.bytesToInt(tempByte);//输出 opus 包的大小

                                    OpusExtraInfo extraInfo = new OpusExtraInfo();
                                    extraInfo.setDecodeOpus(decodeOpus);
                                    extraInfo.setOpusInputPackageSize(opusInputPackageSize);
                                    extraInfo.setOpusOutputPackageSize(opusOutputPackageSize);
                                    AppLog.log(AsrBtDataManager.class.getSimpleName(), "extraInfo--" + new Gson().toJson(extraInfo));

                                    // Recognition uses the current language pair with opus input
                                    // and streamed MP3 speech, and results arrive through
                                    // asrListener; recording is set only after startAsr returns.
                                    BtAsrManager.getInstance().startAsr(false, sourceLanguage, targetLanguage, false,
                                            TTsFormat.MP3.getType(), TTsType.STREAM.getValue(), null, "opus", extraInfo, asrListener);
                                    recording = true;
                                }
                            } else {
                                // Without SDK authentication recognition is not started and the
                                // ack reports status 3.
                                startRec[1] = 0x03;
                                AppLog.log(AsrBtDataManager.class.getSimpleName(), "not connect--");
                            }
                            //发送ack
                            if (msg.what != 1) {
                                BtCommandSender.getInstance().send(72, packet.header.address, startRec);
                            }
                            break;
                        case 2://停止录音
                        case 3:
                        case 14:
                            // Codes 2 and 3 map to ack kind 3 and code 14 to kind 15; code 3 sends
                            // nothing.
                            byte[] stopRec = new byte[]{3, 0x00};
                            if (msg.what == 2) {
                                stopRec = new byte[]{3, 0x00};
                            } else if (msg.what == 14) {
                                stopRec = new byte[]{15, 0x00};
                            }
                            if (msg.what != 3) {
                                BtCommandSender.getInstance().send(72, packet.header.address, stopRec);
                            }
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_STOP_RECORD---" + recording);
                            // A repeated stop packet does no further work here, because the flag
                            // is cleared on the first one.
                            if (recording) {
                                recording = false;
                                if (recordedAudio.length > 0) {
                                    // saveAudio with type 0 reports onFileSaved and onStop with
                                    // the path; when no audio arrived, onStop gets null instead.
                                    saveAudio(0, recordedAudio);
                                    recordedAudio = new byte[0];
                                } else {
                                    if (asrCallback != null) {
                                        asrCallback.onStop(null);
                                    }
                                }
                                // Recognition is stopped only when a session was active.
                                BtAsrManager.getInstance().stop();
                            }
                            break;
                        case 24://音频数据
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_AUDIO_DATA---" + recording);
                            // Byte 0 of each audio payload is dropped; the rest goes to
                            // recordedAudio while recording and always to audioBuffer.
                            byte[] temp = new byte[data.length - 1];
                            System.arraycopy(data, 1, temp, 0, temp.length);
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_AUDIO_DATA-all--" + audioBuffer.length);
                            if (recording) {
                                recordedAudio = AudioCodec.concat(recordedAudio, temp);
                            }
                            audioBuffer = AudioCodec.concat(audioBuffer, temp);
                            // Example: with 300-byte chunks the buffer reaches 1200 on the fourth
                            // chunk, and all 1200 bytes are fed at once before the buffer is
                            // emptied.
                            if (audioBuffer.length >= maxBufferSize && recording) {
                                BtAsrManager.getInstance().feedAudio(audioBuffer);
                                audioBuffer = new byte[0];
                            }
                            break;
                        case 26://获取状态
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_GET_STATE---");
                            break;
                        case 21://下载开始
                            // Starts a fresh download: leftover bytes from an earlier transfer are
                            // discarded.
                            downloadBuffer = new byte[0];
                            if (downloadCallback != null) {
                                downloadCallback.onStatusChange(1, "DOWNLOADING");
                            }
                            break;
                        case 32://下载文件
                            // Without a target file the packet is dropped and, unlike the normal
                            // path, no ack is returned.
                            if (currentFile == null) {
                                AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_DOWNLOAD_FILE_DATA-downLoadFile is null-");
                                return;
                            }
                            // Data packet layout: byte 0 skipped, bytes 1-2 a result code echoed
                            // in the ack, bytes 3-4 a sequence number, bytes 5 onward the file
                            // payload.
                            byte[] downCode = new byte[2];
                            System.arraycopy(data, 1, downCode, 0, downCode.length);
                            int result = AudioCodec.bytesToInt(downCode);

                            byte[] point = new byte[2];
                            System.arraycopy(data, 3, point, 0, point.length);
                            int queue = AudioCodec.bytesToInt(point);

                            byte[] fileData = new byte[data.length - 5];
                            System.arraycopy(data, 5, fileData, 0, fileData.length);
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_DOWNLOAD_FILE_DATA-fileData-" + fileData.length);
                            // 仅当数据长度为40的整数倍时计入下载数据
                            if (fileData.length % 40 == 0) {
                                // A payload whose length is not a multiple of 40 is still
                                // acknowledged but not stored; an empty payload counts as a
                                // multiple and adds nothing.
                                downloadBuffer = AudioCodec.concatAll(new byte[][]{downloadBuffer, fileData});

                                // Progress is stored bytes over file size, truncated to a whole
                                // percent: 4000 of 10000 bytes gives 0.4 and then 40. A file size
                                // of zero yields an infinite or NaN ratio, which the int cast
                                // turns into Integer.MAX_VALUE or 0.
                                float pf = (float) downloadBuffer.length / currentFile.getFileSize();
                                AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_DOWNLOAD_FILE_DATA-pf-" + pf);
                                int progress = (int) (pf * 100);
                                AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_DOWNLOAD_FILE_DATA-progress-" + progress);
                                if (downloadCallback != null) {
                                    downloadCallback.onProgressChange(progress);
                                }
                            }

                            // The ack is [33, 0] followed by the two result-code bytes from the
                            // packet.
                            byte[] ret = AudioCodec.concatAll(new byte[][]{{33, 0x00}, downCode});
                            BtCommandSender.getInstance().send(72, packet.header.address, ret);
                            break;
                        case 22://下载结束
                        case 23:
                            // End packet: byte 1 is the device result, with 0 meaning success.
                            int result2 = data[1] & 0xFF;
                            AppLog.log(AsrBtDataManager.class.getSimpleName(), "MSG_DOWNLOAD_END--" + result2);
                            if (result2 == 0x00) {
                                // saveAudio returns a path under the SDK directory on success and
                                // an error text otherwise, so the prefix test chooses status 2
                                // with the path or status 3 with that text.
                                String downFilePath = saveAudio(1, downloadBuffer);
                                if (downloadCallback != null) {
                                    downloadCallback.onStatusChange(downFilePath.startsWith(AliAgentSdk.getInstance().getSdkPath()) ? 2 : 3, downFilePath);
                                }
                            } else {
                                if (downloadCallback != null) {
                                    downloadCallback.onStatusChange(3, result2 + "");
                                }
                            }

                            // Only code 22 sends an empty ack and clears the transfer state; code
                            // 23 reports the result but keeps downloadBuffer and currentFile.
                            if (msg.what == 22) {
                                BtCommandSender.getInstance().send(72, packet.header.address, new byte[]{});
                                downloadBuffer = new byte[0];
                                currentFile = null;
                            }
                            break;
                        case 31://文件列表
                            // List packet layout: byte 1 result, byte 2 a channel stored on every
                            // entry, bytes 3-6 a total count passed to onFileSend, byte 7 file
                            // type, bytes 8-9 the number of entries in this packet, then the
                            // entries from byte 10.
                            int result3 = data[1] & 0xFF;
                            if (result3 == 0x00) {
                                int num = data[2] & 0xFF;

                                byte[] countByte = new byte[4];
                                System.arraycopy(data, 3, countByte, 0, countByte.length);

                                int fileType = data[7] & 0xFF;

                                byte[] sizeByte = new byte[2];
                                System.arraycopy(data, 8, sizeByte, 0, sizeByte.length);
                                int size = AudioCodec.bytesToInt(sizeByte);

                                AppLog.log(AsrBtDataManager.class.getSimpleName(), "size--" + size);

                                ArrayList<DeviceAudioFile> audioFiles = new ArrayList<>();
                                if (size > 0) {
                                    byte[] files = new byte[data.length - 10];
                                    System.arraycopy(data, 10, files, 0, files.length);
                                    AppLog.log(AsrBtDataManager.class.getSimpleName(), "fileData--" + files.length);

                                    int tempLen = 0;
                                    int i = 0;
                                    // Each entry is [name length][name bytes][4-byte size], and
                                    // tempLen moves past 1 + length + 4 bytes, so a 6-byte name
                                    // puts the next entry 11 bytes later.
                                    while (i < size) {
                                        AppLog.log(AsrBtDataManager.class.getSimpleName(), "tempLen--" + tempLen);
                                        int nameLength = files[tempLen + 0];
                                        AppLog.log(AsrBtDataManager.class.getSimpleName(), "nameLength--" + nameLength);
                                        byte[] nameB = new byte[nameLength];
                                        System.arraycopy(files, tempLen + 1, nameB, 0, nameB.length);

                                        byte[] nameByte = new byte[4];
                                        System.arraycopy(files, tempLen + 1 + nameLength, nameByte, 0, nameByte.length);

                                        String filename = AudioCodec.bytesToString(nameB);
                                        AppLog.log(AsrBtDataManager.class.getSimpleName(), "nameB--" + AudioCodec.toHex(nameB) + "--" + fileType);
                                        // For type 1 the name becomes the decimal value of the
                                        // first four name bytes read little-endian, e.g. 16,39,0,0
                                        // gives "10000", and the raw bytes are kept as the file
                                        // ID. A type 1 name shorter than four bytes throws and
                                        // aborts the whole list.
                                        if (fileType == 1) {
                                            // 文件类型为1时，名称由前4字节(小端)整数生成
                                            if (nameLength < 4) {
                                                throw new IllegalArgumentException("The byte array must not be null and must be at least 4 bytes long.");
                                            }
                                            filename = String.format("%d",
                                                    Integer.valueOf(ByteBuffer.wrap(nameB).order(ByteOrder.LITTLE_ENDIAN).getInt()));
                                        }
                                        AppLog.log(AsrBtDataManager.class.getSimpleName(), "name=" + filename);

                                        // The four bytes after the name give the file size that
                                        // download progress is later measured against.
                                        DeviceAudioFile audioFile = new DeviceAudioFile(filename, AudioCodec.bytesToInt(nameByte));
                                        //下载文件路径：SDK/device
                                        String file = AliAgentSdk.getInstance().getSdkPath() +
                                                "device/" + filename + ".opus";
                                        new File(file).exists();

                                        audioFile.setFileType(fileType);
                                        if (fileType == 1) {
                                            audioFile.setFileId(nameB);
                                        }
                                        audioFile.setFileChannel(num);
                                        audioFiles.add(audioFile);
                                        tempLen = tempLen + 1 + nameLength + 4;

                                        i++;
                                    }
                                }

                                AppLog.log(AsrBtDataManager.class.getSimpleName(), "audioFiles--" + new Gson().toJson(audioFiles));
                                if (fileListCallback != null) {
                                    // The total from bytes 3-6 is read separately from the entry
                                    // count in bytes 8-9.
                                    fileListCallback.onFileSend(AudioCodec.bytesToInt(countByte), audioFiles);
                                }
                            } else {
                                if (fileListCallback != null) {
                                    fileListCallback.onError(result3);
                                }
                            }
                            break;
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * @param type 0录音，1下载
     * @param data 要写入的音频数据
     * @return 保存路径，失败时为异常信息
     */
    public final String saveAudio(int type, byte[] data) {
        // Type 0 names the file by the current time to the second under cache/, so two saves
        // within one second write the same path.
        SimpleDateFormat data_time_format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        Date date = new Date(System.currentTimeMillis());

        String fileName = data_time_format.format(date) + ".opus";

        String downLoadPath = AliAgentSdk.getInstance().getSdkPath() + "cache/" + fileName;
        if (type == 1) {
            // Type 1 uses the current file's name under device/ and needs currentFile set; the
            // canonical-path check rejects names that resolve elsewhere, such as ../x, returning a
            // text that is not a path.
            downLoadPath = AliAgentSdk.getInstance().getSdkPath() + "device/" + currentFile.getFileName() + ".opus";
            File deviceDir = new File(AliAgentSdk.getInstance().getSdkPath() + "device/");
            if (!isInsideDir(deviceDir, new File(downLoadPath))) {
                AppLog.log(AsrBtDataManager.class.getSimpleName(), "saveLog--invalid file name");
                return "invalid file name";
            }
        }

        File file = new File(downLoadPath);
        // 如果文件不存在，则创建其所在目录
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        }

        OutputStream os = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            // FileOutputStream truncates an existing file, so a repeated name is overwritten.
            os = new FileOutputStream(downLoadPath);
            // 通过输出流把数据写入文件
            os.write(data, 0, data.length);
            os.close();
            os.flush();

            // Only recordings notify asrCallback here; downloads are reported by the end-packet
            // handler through downloadCallback.
            if (type == 0) {
                if (asrCallback != null) {
                    asrCallback.onFileSaved(downLoadPath);
                    asrCallback.onStop(downLoadPath);
                }
            }
            return downLoadPath;
        } catch (Exception e) {
            AppLog.log(AsrBtDataManager.class.getSimpleName(), "saveLog--" + e.getMessage());
            return e.getMessage();
        }
    }

    /**
     * Appending the separator keeps a sibling such as device2/ from matching device/; canonical
     * paths resolve .. and links before comparing, and an IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Receives running recognized and translated text, decoded TTS audio, and stop and close
     * events; when null these are skipped.
     */
    public IAsrCallback asrCallback;

    /**
     * 识别已确定的文字
     */
    public final ArrayList<String> recognizedTexts = new ArrayList<>();

    /**
     * Confirmed translation segments; cleared when a new session starts but not on close.
     */
    public final ArrayList<String> translatedTexts = new ArrayList<>();

    /**
     * Passed to startAsr by the start-record case; it turns each JSON result into cumulative text
     * and audio for asrCallback.
     */
    public final AsrListener asrListener = new AsrListener() {
        @Override
        public final void onStart() {

        }

        @Override
        public final void onAsrResult(String json) {
            AppLog.log(AsrBtDataManager.class.getSimpleName(), "json ==> " + json);

            AsrRes asrRes = new Gson().fromJson(json, AsrRes.class);
            // A JSON null parses to null and is ignored; otherwise the recognition, translation
            // and TTS parts are each handled only when present.
            if (asrRes == null) {
                return;
            }

            String text = asrRes.getTextResult();
            if (!TextUtils.isEmpty(text)) {
                Boolean definite = asrRes.isDefinite();

                // Running text is the confirmed segments joined plus the current text; a definite
                // segment is stored after the prefix is built so it is not shown twice. Example:
                // confirmed ["Hello "] and partial "wor" show "Hello wor"; then a definite "world"
                // shows "Hello world" and is kept.
                StringBuilder builder = new StringBuilder();
                for (String recognizedText : recognizedTexts) {
                    builder.append(recognizedText);
                }
                String textShow = builder.toString();
                if (definite) {
                    recognizedTexts.add(text);
                }

                if (asrCallback != null) {
                    asrCallback.onRecognizeText(textShow + text);
                }
            }

            AsrRes.TranslateResultDTO tran = asrRes.getTranslateResult();
            if (tran != null) {
                Boolean definite = tran.isDefinite();

                String transText = tran.getText();
                if (!TextUtils.isEmpty(transText)) {
                    // Same scheme as the recognition text, using translatedTexts.
                    StringBuilder builder = new StringBuilder();
                    for (String transText2 : translatedTexts) {
                        builder.append(transText2);
                    }
                    String textShow = builder.toString();
                    if (definite) {
                        translatedTexts.add(transText);
                    }

                    if (asrCallback != null) {
                        asrCallback.onTranslateText(textShow + tran.getText());
                    }
                }
            }

            AsrRes.TtsResultDTO tts = asrRes.getTtsResult();
            AppLog.log(AsrBtDataManager.class.getSimpleName(), "ttsResult--" + tts);
            if (tts != null) {
                // Each TTS piece arrives Base64-encoded and is passed on decoded, one chunk per
                // result.
                byte[] bytes = Base64.decode(tts.getStreamPiece(), Base64.DEFAULT);
                if (asrCallback != null) {
                    asrCallback.onTtsResult(bytes);
                }
            }
        }

        @Override
        public final void onClose() {
            // Only the recognition segments are cleared here; translatedTexts is reset when the
            // next session starts.
            recognizedTexts.clear();
            if (asrCallback != null) {
                asrCallback.onClose();
            }
        }

        @Override
        public final void onError() {

        }
    };

    /**
     * Holds the looper thread; handler exists only once this thread has started and run has
     * prepared the looper.
     */
    public AsrLooperThread thread;

}

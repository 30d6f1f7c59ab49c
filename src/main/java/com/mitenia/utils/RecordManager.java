package com.mitenia.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 语音识别的录音: 16kHz 单声道 16 位 PCM, 录音线程把数据写入 createSpeex 创建的文件
 */
public class RecordManager {

    public static final String SPEECH_SERVICE_AUTHENTICATION_URI = "";
    private static final int SAMPLE_RATE = 16000;

    private static final RecordManager instance = new RecordManager();
    private static SpeexRecordThread speexRecordThread;

    private AudioRecord audioRecord;
    private int bufferSize;
    private File outputFile;

    public static RecordManager getInstance() {
        return instance;
    }

    public static SpeexRecordThread getSpeexRecordThread() {
        return speexRecordThread;
    }

    public static void setSpeexRecordThread(SpeexRecordThread thread) {
        speexRecordThread = thread;
    }

    /**
     * 语音识别服务的订阅密钥
     */
    public String getMode() {
        return LanguageUtils.getInstance().getPrimaryKey();
    }

    /**
     * 打开麦克风开始录音, 失败时返回 false
     */
    public synchronized boolean openRecord() {
        try {
            bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, SAMPLE_RATE));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return false;
            }
            audioRecord.startRecording();
            return true;
        } catch (IllegalStateException | SecurityException e) {
            e.printStackTrace();
            audioRecord = null;
            return false;
        }
    }

    /**
     * 创建本次录音的输出文件
     */
    public void createSpeex(Context context) {
        outputFile = new File(context.getCacheDir(), "speech_" + System.currentTimeMillis() + ".pcm");
    }

    /**
     * 停止录音线程与麦克风, 返回是否有录音被停止
     */
    public synchronized boolean stopRecord() {
        if (speexRecordThread != null) {
            speexRecordThread.setRunning(false);
            speexRecordThread = null;
        }
        if (audioRecord == null) {
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        return true;
    }

    /**
     * 录音线程: running 期间把麦克风数据追加到输出文件
     */
    public static class SpeexRecordThread extends Thread {
        private volatile boolean running;

        public void setRunning(boolean running) {
            this.running = running;
        }

        @Override
        public void run() {
            RecordManager manager = getInstance();
            AudioRecord record = manager.audioRecord;
            if (record == null || manager.outputFile == null) {
                return;
            }
            byte[] buffer = new byte[Math.max(manager.bufferSize, 1024)];
            try (FileOutputStream out = new FileOutputStream(manager.outputFile, true)) {
                while (running) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    } else {
                        break;
                    }
                }
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}

package com.mitenia.duer.bluetooth;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;

/**
 * Records 16 kHz mono 16-bit PCM from the voice-communication source on its own thread. It hands
 * 640-byte chunks to fireData.
 */
public class BluetoothRecordImpl extends BaseAudioRecorder {

    public static final String TAG = "hong";
    private static final int SAMPLE_RATE_HZ = 16000;
    /**
     * 640 bytes is 320 samples of 16-bit mono, which at 16 kHz is 20 ms of audio per chunk.
     */
    private static final int BUFFER_SIZE = 640;

    // 定义Handler对象
    private final Handler handler = new Handler();

    // 音频采样率
    private int mAudioSampleRate = SAMPLE_RATE_HZ;

    // 指定音频来源
    private int mAudioSource = MediaRecorder.AudioSource.DEFAULT;

    // 音频编码格式
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;

    // 指定捕获音频的声道数目
    private int mAudioChannel = AudioFormat.CHANNEL_IN_MONO;

    private volatile boolean isStartRecord = false;
    private AudioRecord audioRecord;
    private Thread recordThread;


    public BluetoothRecordImpl() {
        setAudio(SAMPLE_RATE_HZ, MediaRecorder.AudioSource.VOICE_COMMUNICATION, AudioFormat.ENCODING_PCM_16BIT, AudioFormat.CHANNEL_IN_MONO);
    }


    /**
     * 设置录音参数
     *
     * @param mAudioSampleRate 采样频率
     * @param mAudioSource     音频源
     * @param mAudioFormat     音频编码格式
     * @param mAudioChannel    音频声道数
     */
    public void setAudio(int mAudioSampleRate, int mAudioSource, int mAudioFormat, int mAudioChannel) {
        this.mAudioSampleRate = mAudioSampleRate;
        this.mAudioSource = mAudioSource;
        this.mAudioFormat = mAudioFormat;
        this.mAudioChannel = mAudioChannel;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void startRecord() {
        // Raises the priority of the thread calling startRecord. The record thread created below
        // keeps its own default priority.
        Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
        int minBufferSize = AudioRecord.getMinBufferSize(mAudioSampleRate, mAudioChannel, mAudioFormat);
        Log.d(TAG, "min bufferSize:" + minBufferSize);
        try {
            // 创建AudioRecorder对象
            audioRecord = new AudioRecord(mAudioSource, mAudioSampleRate, mAudioChannel, mAudioFormat, minBufferSize * 10);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "new AudioRecord() IllegalStateException ", e);
        }
        // Set before the thread starts so the loop runs. stopRecord clears it and interrupts the
        // thread to end the loop; the thread keeps its own recorder, so one that is still finishing
        // its last read after a new start neither reads nor releases the new recorder.
        isStartRecord = true;
        final AudioRecord record = audioRecord;
        recordThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (record != null) {
                        record.startRecording();
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Log.e(TAG, "startRecording IllegalStateException ", e);
                    isStartRecord = false;
                }

                while (isStartRecord && !isInterrupted()) {
                    try {
                        // A fresh array for each read, so a chunk passed to fireData is never
                        // overwritten by the next read.
                        byte[] bytes = new byte[BUFFER_SIZE];
                        int nsize = record.read(bytes, 0, BUFFER_SIZE);
                        // Zero-length reads and negative error codes are skipped, not forwarded.
                        if (nsize > 0 ) {
                            fireData(bytes);
                        }
                    } catch (Exception e) {
                        // Any exception while reading ends the loop, and the thread then releases
                        // the recorder.
                        isStartRecord = false;
                    }
                }
                try {
                    if (record != null) {
                        record.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Cleared even when release throws, unless a new start has set the next one.
                    if (audioRecord == record) {
                        audioRecord = null;
                    }
                }
            }
        };
        recordThread.start();
    }


    @Override
    public void stopRecord() {
        // Stopping does not wait. The thread finishes its current read, then releases the recorder
        // itself.
        isStartRecord = false;
        if (recordThread != null) {
            recordThread.interrupt();
            recordThread = null;
        }
    }
}

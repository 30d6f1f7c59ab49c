// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.androidsystemimpl.PcmAudioRecorderImpl (outside
// SDK, not served): records 16 kHz mono 16-bit PCM from the microphone with android.media.AudioRecord.
package com.baidu.duer.dcs.androidsystemimpl;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;

public class PcmAudioRecorderImpl extends BaseAudioRecorder {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHUNK = 640;
    private volatile boolean recording;

    @SuppressLint("MissingPermission")
    @Override
    public void startRecord() {
        recording = true;
        new Thread(() -> {
            int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, CHUNK) * 4);
            try {
                record.startRecording();
                while (recording) {
                    byte[] chunk = new byte[CHUNK];
                    if (record.read(chunk, 0, CHUNK) > 0) {
                        fireData(chunk);
                    }
                }
            } catch (Exception e) {
                recording = false;
            } finally {
                record.release();
            }
        }, "PcmAudioRecorder").start();
    }

    @Override
    public void stopRecord() {
        recording = false;
    }
}

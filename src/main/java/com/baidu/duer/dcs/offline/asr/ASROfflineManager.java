package com.baidu.duer.dcs.offline.asr;

import android.util.Log;

import com.baidu.duer.dcs.framework.IRecorderFocus;
import com.baidu.duer.dcs.offline.asr.bean.ASROffLineConfig;
import com.baidu.duer.dcs.offline.asr.params.RecogParams;
import com.baidu.duer.dcs.offline.asr.stream.InputStreamHelper;

import java.util.Map;

/**
 * Offline recognition of a voice request: the audio goes into the recognizer's input stream. The
 * offline recognizer engine is not part of this build, so a finished request ends with
 * onAsrFinishError.
 */
public class ASROfflineManager {
    private static final String TAG = "ASROfflineManager";
    private final IRecorderFocus recorderFocus;
    private ASROffLineListener listener;
    private boolean running;

    public ASROfflineManager(IRecorderFocus recorderFocus) {
        this.recorderFocus = recorderFocus;
    }

    public void start(int asrType, ASROffLineConfig config, ASROffLineListener listener, ASRDataListener dataListener) {
        this.listener = listener;
        Map<String, Object> params = RecogParams.getRecogParams(asrType, config);
        Log.d(TAG, "start " + params.keySet());
        InputStreamHelper.getInstance().createInputStream();
        running = true;
        listener.onAsrReady();
    }

    public void writeAudioByte(byte[] data, int length, int sampleRate) {
        if (!running) {
            return;
        }
        try {
            InputStreamHelper.getInstance().writeBytes(data, 0, length);
        } catch (Exception e) {
            Log.d(TAG, "write failed " + e.getMessage());
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        InputStreamHelper.getInstance().closeStream();
        listener.onAsrEnd();
        listener.onAsrFinishError("offline recognizer not available");
    }

    public void cancel() {
        if (!running) {
            return;
        }
        running = false;
        InputStreamHelper.getInstance().closeStream();
        listener.onAsrCancel();
    }

    public void release() {
        running = false;
        InputStreamHelper.getInstance().closeStream();
    }

    public interface ASROffLineListener {
        void onAsrReady();

        void onAsrEnd();

        void onAsrFinish();

        void onAsrFinishError(String msg);

        void onAsrCancel();
    }

    public interface ASRDataListener {
        void onData(int offLineSource, String data);
    }
}

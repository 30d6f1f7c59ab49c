package com.baidu.duer.dcs.framework;

import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The recorder runs while anyone holds the focus; with keepAlive it keeps running after the last
 * holder lets go.
 */
public class RecorderFocus implements IRecorderFocus {
    private final BaseAudioRecorder recorder;
    private final List<IRecorderFocusChangeListener> holders = new CopyOnWriteArrayList<>();
    private boolean keepAlive;
    private boolean recording;

    public RecorderFocus(BaseAudioRecorder recorder) {
        this.recorder = recorder;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    @Override
    public synchronized void requestRecorderFocus(IRecorderFocusChangeListener listener) {
        if (holders.contains(listener)) {
            return;
        }
        holders.add(listener);
        listener.onFocusGain(recorder);
        if (!recording) {
            recording = true;
            recorder.startRecord();
        }
    }

    @Override
    public synchronized void abandonRecorderFocus(IRecorderFocusChangeListener listener) {
        if (!holders.remove(listener)) {
            return;
        }
        listener.onFocusLoss(recorder);
        if (holders.isEmpty() && !keepAlive && recording) {
            recording = false;
            recorder.stopRecord();
        }
    }

    @Override
    public synchronized void release() {
        for (IRecorderFocusChangeListener listener : holders) {
            listener.onFocusLoss(recorder);
        }
        holders.clear();
        if (recording) {
            recording = false;
            recorder.stopRecord();
        }
    }
}

// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.systeminterface.BaseAudioRecorder (outside SDK,
// not served): a recorder hands each recorded chunk to its listeners through fireData.
package com.baidu.duer.dcs.systeminterface;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BaseAudioRecorder {
    private final List<IRecorderListener> listeners = new CopyOnWriteArrayList<>();

    public abstract void startRecord();

    public abstract void stopRecord();

    public void addRecorderListener(IRecorderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeRecorderListener(IRecorderListener listener) {
        listeners.remove(listener);
    }

    protected void fireData(byte[] data) {
        for (IRecorderListener listener : listeners) {
            listener.onData(data);
        }
    }

    public interface IRecorderListener {
        void onData(byte[] data);
    }

    public static class SimpleRecorderListener implements IRecorderListener {
        @Override
        public void onData(byte[] data) {
        }
    }
}

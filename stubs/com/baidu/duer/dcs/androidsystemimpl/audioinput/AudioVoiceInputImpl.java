// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.androidsystemimpl.audioinput.AudioVoiceInputImpl
// (outside SDK, not served): the recorded audio of one voice request, queued for the request that
// streams it to the service.
package com.baidu.duer.dcs.androidsystemimpl.audioinput;

import com.baidu.duer.dcs.http.IInputQueue;
import com.baidu.duer.dcs.systeminterface.IAudioInput;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioVoiceInputImpl implements IAudioInput, IInputQueue {
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private volatile boolean ended = true;
    private IAudioInputListener audioInputListener;

    public void setAudioInputListener(IAudioInputListener audioInputListener) {
        this.audioInputListener = audioInputListener;
    }

    @Override
    public void start(int asrType) {
        queue.clear();
        ended = false;
        if (audioInputListener != null) {
            audioInputListener.onStartRecord(this);
        }
    }

    @Override
    public void write(byte[] data) {
        if (!ended) {
            queue.add(data);
        }
    }

    @Override
    public void stop() {
        if (!ended) {
            ended = true;
            if (audioInputListener != null) {
                audioInputListener.onStopRecord();
            }
        }
    }

    @Override
    public void cancel() {
        if (!ended) {
            ended = true;
            queue.clear();
            if (audioInputListener != null) {
                audioInputListener.onCancel();
            }
        }
    }

    @Override
    public byte[] read() {
        try {
            return queue.poll(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    @Override
    public boolean isCompleted() {
        return ended && queue.isEmpty();
    }

    @Override
    public void close() {
        ended = true;
        queue.clear();
    }

    public interface IAudioInputListener {
        void onStartRecord(AudioVoiceInputImpl input);

        void onStopRecord();

        void onCancel();
    }
}

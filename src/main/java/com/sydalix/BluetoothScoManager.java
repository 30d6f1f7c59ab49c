package com.sydalix;

import android.content.Context;
import android.media.AudioManager;

/**
 * 语音搜索时通过蓝牙 SCO 使用耳机麦克风：开始时切到通话模式并打开 SCO，结束时恢复
 */
public class BluetoothScoManager {
    private static BluetoothScoManager instance;
    private AudioManager audioManager;

    public static synchronized BluetoothScoManager getAudioManagerService() {
        if (instance == null) {
            instance = new BluetoothScoManager();
        }
        return instance;
    }

    public void setInit(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Nothing happens before setInit has given the audio service.
     */
    public void startRecording() {
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        audioManager.startBluetoothSco();
        audioManager.setBluetoothScoOn(true);
    }

    public void stopRecording() {
        if (audioManager == null) {
            return;
        }
        audioManager.setBluetoothScoOn(false);
        audioManager.stopBluetoothSco();
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }
}

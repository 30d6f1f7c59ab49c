package com.baidu.duer.dcs.offline.tts;

/**
 * 离线语音合成
 */
public interface ITts {
    void speak(String text, TtsListener listener);

    void pause();

    void resume();

    void stop();

    void setVolume(float volume);

    void release();

    interface TtsListener {
        void onTtsStart();

        void onTtsFinish();

        void onTtsError(String error);
    }
}

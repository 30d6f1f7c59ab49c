// Stand-in for the Baidu TTS SDK's com.baidu.tts.client.SpeechSynthesizer (vendor SDK, not served).
// The engine and its authorisation service are not part of this build: auth fails, and each speak
// reports an error to the listener instead of speaking.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {

    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_AUDIO_RATE = "audio_rate";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "tts_text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "tts_speech_model_file";
    public static final String AUDIO_BITRATE_BV_16K = "0";
    public static final String AUDIO_BITRATE_AMR_6K6 = "1";
    public static final String AUDIO_BITRATE_AMR_8K85 = "2";
    public static final String AUDIO_BITRATE_AMR_12K65 = "3";
    public static final String AUDIO_BITRATE_AMR_14K25 = "4";
    public static final String AUDIO_BITRATE_AMR_15K85 = "5";
    public static final String AUDIO_BITRATE_AMR_18K25 = "6";
    public static final String AUDIO_BITRATE_AMR_19K85 = "7";
    public static final String AUDIO_BITRATE_AMR_23K05 = "8";
    public static final String AUDIO_BITRATE_AMR_23K85 = "9";
    public static final String AUDIO_BITRATE_OPUS_8K = "10";
    public static final String AUDIO_BITRATE_OPUS_16K = "11";
    public static final String AUDIO_BITRATE_OPUS_18K = "12";
    public static final String AUDIO_BITRATE_OPUS_20K = "13";
    public static final String AUDIO_BITRATE_OPUS_24K = "14";
    public static final String AUDIO_BITRATE_OPUS_32K = "15";
    public static final String MIX_MODE_DEFAULT = "DEFAULT";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "HIGH_SPEED_NETWORK";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "HIGH_SPEED_SYNTHESIZE";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "HIGH_SPEED_SYNTHESIZE_WIFI";

    private static final int ERROR_ENGINE_UNAVAILABLE = -1;
    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public static class AuthInfo {
        public boolean isSuccess() {
            return false;
        }
    }

    public int setContext(Context context) {
        return 0;
    }

    public int setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        return 0;
    }

    public int setAppId(String appId) {
        return 0;
    }

    public int setParam(String key, String value) {
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        return 0;
    }

    public int setStereoVolume(float left, float right) {
        return 0;
    }

    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo();
    }

    public int initTts(TtsMode mode) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int loadEnglishModel(String textModelPath, String speechModelPath) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public int speak(String text, final String utteranceId) {
        final SpeechSynthesizerListener currentListener = listener;
        if (currentListener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    currentListener.onError(utteranceId, new SpeechError(ERROR_ENGINE_UNAVAILABLE, "tts engine not available"));
                }
            });
        }
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        listener = null;
        return 0;
    }
}

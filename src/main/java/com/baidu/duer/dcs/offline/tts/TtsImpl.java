/*
 * Offline text-to-speech wrapper around the SpeechSynthesizer singleton, obtained through
 * getInstance. Construction runs init, which sets the listener, credentials, model files found in
 * the native library directory, and voice settings from a default TtsParam. It then sets mix mode
 * and audio rate and finally authenticates and starts the engine in mixed mode. speak tags each
 * request with a key mapped to the caller's listener. The synthesizer callbacks look that key up
 * to report start, finish or error, and the last two remove the entry. release stops and frees the
 * engine and clears the singleton, so the next getInstance builds and initializes a new one.
 */
package com.baidu.duer.dcs.offline.tts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.mitenia.utils.AppLog;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于百度离线TTS
 */
public class TtsImpl implements ITts, SpeechSynthesizerListener {

    private static final String TAG = "TtsImpl";
    // 英文语音模型：
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME = "libbd_etts_speech_female_en.dat.so";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME = "libbd_etts_speech_male_en.dat.so";
    // 中文语音模型：
    private static final String SPEECH_FEMALE_MODEL_NAME = "libbd_etts_speech_female.dat.so";
    private static final String SPEECH_MALE_MODEL_NAME = "libbd_etts_speech_male.dat.so";
    private static final String TEXT_MODEL_NAME = "libbd_etts_text.dat.so";
    // 英文文本模型：
    private static final String ENGLISH_TEXT_MODEL_NAME = "libbd_etts_text_en.dat.so";

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built object.
     */
    private static volatile TtsImpl mInstance;
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Keys are the millisecond timestamps generated in speak. Entries leave only on finish, error
     * or release.
     */
    private Map<String, ITts.TtsListener> mListernerMap = new HashMap<String, TtsListener>();
    /**
     * Default parameters; no setter appears here, so init always uses these defaults.
     */
    private TtsParam ttsParam = new TtsParam();
    private String nativeLibraryDir;
    /**
     * True only after authentication succeeds. speak uses it to retry initTts.
     */
    private boolean isInitTts;

    private TtsImpl(Context context) {
        init(context, ttsParam);
    }

    public static TtsImpl getInstance(Context context) {
        if (mInstance == null) {
            synchronized (TtsImpl.class) {
                if (mInstance == null) {
                    // Only the context of the first call is used; contexts passed later are
                    // ignored until release.
                    mInstance = new TtsImpl(context);
                }
            }

        }
        return mInstance;
    }

    private String getNativeLibraryDir(Context context) {

        ApplicationInfo ai = context.getApplicationInfo();

        // Apps flagged as system or updated-system load the model files from /system/lib. Others
        // use their own nativeLibraryDir.
        if ((ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                || (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            return "/system/lib";
        }

        return ai.nativeLibraryDir;
    }

    private void init(Context context, TtsParam ttsParam) {
        // 获取so库所在目录
        nativeLibraryDir = getNativeLibraryDir(context);

        // 合成对象
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();
        // 当前Android的上下文
        mSpeechSynthesizer.setContext(context);
        // 设置进行语音合成时的listener
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);
        // 设置语音合成授权需要的appKey、appSecret
        mSpeechSynthesizer.setApiKey(ttsParam.apikey, ttsParam.secretkey);
        // 设置appId
        mSpeechSynthesizer.setAppId(ttsParam.appId);
        // 设置文本模型文件
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, String.format("%s/%s", nativeLibraryDir, TEXT_MODEL_NAME));
        // 设置合成发音人模型文件
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, String.format("%s/%s", nativeLibraryDir, SPEECH_FEMALE_MODEL_NAME));
        // 设置合成发音人
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(ttsParam.speeaker));

        // 设置合成音调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, String.valueOf(ttsParam.pitch));
        // 设置合成速度
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(ttsParam.speed));
        // 设置合成音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, String.valueOf(ttsParam.volume));

        //播放声音的设备类型
        mSpeechSynthesizer.setAudioStreamType(ttsParam.audioStreamType);

        // Mix mode and audio rate are set before initTts, so they are in place when the engine
        // authenticates and starts.
        setTTSEngineMixMode();

        // 音频采样率
        setTTSEngineAudioRate();

        initTts();
    }

    private void initTts() {
        // 混合模式鉴权
        if (mSpeechSynthesizer.auth(TtsMode.MIX).isSuccess()) {
            AppLog.i(TAG, "授权成功");
            isInitTts = true;
            // 初始化tts
            mSpeechSynthesizer.initTts(TtsMode.MIX);
            // 加载英文模型
            mSpeechSynthesizer.loadEnglishModel(String.format("%s/%s", nativeLibraryDir, ENGLISH_TEXT_MODEL_NAME), String.format("%s/%s", nativeLibraryDir, ENGLISH_SPEECH_FEMALE_MODEL_NAME));
        } else {
            AppLog.i(TAG, "授权失败");
            isInitTts = false;
        }
    }

    private void setTTSEngineAudioRate() {
        // 音频采样率
        switch (ttsParam.audioRate) {

            case 0:

                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_BV_16K);
                break;

            case 1:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_6K6);
                break;
            case 2:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_8K85);
                break;

            case 3:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_12K65);
                break;

            case 4:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_14K25);
                break;

            case 5:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
                break;

            case 6:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_18K25);
                break;

            case 7:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_19K85);
                break;

            case 8:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_23K05);
                break;

            case 9:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_AMR_23K85);
                break;


            case 11:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_8K);
                break;

            case 12:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_16K);
                break;

            case 13:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_18K);
                break;

            case 14:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_20K);
                break;

            case 15:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_24K);
                break;

            case 16:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE, SpeechSynthesizer.AUDIO_BITRATE_OPUS_32K);
                break;
        }
    }

    private void setTTSEngineMixMode() {
        int mixmode = ttsParam.mixmode;

        // Values 0–3 map to distinct modes. Any other value, for example 7, gets the same mode as
        // 3.
        if (mixmode == 0) {
            //默认模式
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
        } else if (1 == mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);
        } else if (2 == mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        } else if (3 == mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        } else {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        }
    }


    @Override
    public void onError(String ttsId, SpeechError speechError) {
        AppLog.i(TAG, "onError() ttsId = " + ttsId + " speechError = " + speechError.toString());
        // The listener is removed after the error callback, so it receives no finish for the same
        // key.
        ITts.TtsListener listener = mListernerMap.get(ttsId);
        if (listener != null) {
            listener.onTtsError(speechError.toString());
            mListernerMap.remove(ttsId);
        }
    }

    @Override
    public void onSpeechFinish(String ttsId) {
        AppLog.i(TAG, "onSpeechFinish() ttsId = " + ttsId);
        ITts.TtsListener listener = mListernerMap.get(ttsId);
        if (listener != null) {
            listener.onTtsFinish();
            mListernerMap.remove(ttsId);
        }
    }

    @Override
    public void onSpeechProgressChanged(String ttsId, int progress) {
        AppLog.i(TAG, "onSpeechProgressChanged() ttsId = " + ttsId);
    }

    @Override
    public void onSpeechStart(String ttsId) {
        AppLog.i(TAG, "onSpeechStart() ttsId = " + ttsId);
        ITts.TtsListener listener = mListernerMap.get(ttsId);
        if (listener != null) {
            // The entry is kept here because finish or error still needs it.
            listener.onTtsStart();
        }
    }

    @Override
    public void onSynthesizeDataArrived(String ttsId, byte[] bytes, int progress) {
        AppLog.i(TAG, "onSynthesizeDataArrived() ttsId = " + ttsId);
    }

    @Override
    public void onSynthesizeFinish(String ttsId) {
        AppLog.i(TAG, "onSynthesizeFinish() ttsId = " + ttsId);
    }

    @Override
    public void onSynthesizeStart(String ttsId) {
        Log.i(TAG, "onSynthesizeStart() ttsId = " + ttsId);
    }

    @Override
    public void pause() {
        mSpeechSynthesizer.pause();
    }

    @Override
    public void release() {
        // Pending listeners are dropped without any callback.
        mListernerMap.clear();
        // 释放资源
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
        // Clearing the field lets getInstance build and initialize a new object. References still
        // held to this one keep a released synthesizer.
        mInstance = null;
    }

    @Override
    public void resume() {
        mSpeechSynthesizer.resume();
    }

    @Override
    public void setVolume(float volume) {
        try {
            if (mSpeechSynthesizer != null) {
                // The same value is applied to the left and right channels.
                mSpeechSynthesizer.setStereoVolume(volume, volume);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void speak(String text, TtsListener listener) {
        // Null or empty text is ignored and the listener is never called.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // 是否初始化
        if (!isInitTts) {
            // Retries authentication on each speak while it keeps failing. The result is not
            // checked here, so the speak call still goes ahead.
            initTts();
        }

        if (listener != null) {
            // Two speaks in the same millisecond get the same key, and the later listener replaces
            // the earlier one in the map.
            String key = String.valueOf(System.currentTimeMillis());
            mListernerMap.put(key, listener);
            mSpeechSynthesizer.speak(text, key);
        } else {
            // Without a listener no key is registered, so the callbacks find no entry and only
            // log.
            mSpeechSynthesizer.speak(text);
        }
    }

    @Override
    public void stop() {
        mSpeechSynthesizer.stop();
    }
}

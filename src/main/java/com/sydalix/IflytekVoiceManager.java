/*
 * Wraps an iFlytek speech understander (speech to text with a semantic reply) and a speech
 * synthesizer in one process-wide singleton. Callers get the instance with getInstance(context),
 * which sets the shared static context, then call init(handler) before VoiceToText or TextToVoice,
 * because both use the objects created there. Recognition results reach the caller's Handler as
 * message 1 carrying the text, failures as message 8, and finished playback as message 7. When the
 * context is a BlueToothService it also receives progress codes through result(). One specific
 * understander error triggers a single delayed retry through an internal Handler, limited by
 * hasRetried.
 */
package com.sydalix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SportDataHelper;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.StorageUtils;
import com.zaldevio.sdk.manager.FiilManager;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.cloud.UnderstanderResult;
import com.iflytek.sunflower.FlowerCollector;

import app.lorvara.callback.VoiceConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class IflytekVoiceManager implements VoiceConstants {
    private SpeechUnderstander understander;
    /**
     * Voice names picked by setTtsParams: this one for a Chinese app language, the English one for
     * any other.
     */
    private String ttsVoiceZh = "xiaoyan";
    private String ttsVoiceEn = "Catherine";
    private SpeechSynthesizer synthesizer;
    /**
     * Used by both setTtsParams and setParam; since it is only ever "cloud", the synthesizer
     * always takes the cloud branch.
     */
    private String engineType = "cloud";
    private String resultText;
    private String semanticText;
    private String extraText;
    /**
     * Last reported synthesis buffer and playback percentages, kept so that each progress callback
     * can format both values together.
     */
    private int bufferPercent = 0;
    private int speakPercent = 0;
    /**
     * Overwritten by every getInstance(context) call, so all SDK objects and casts below use
     * whichever context was passed most recently.
     */
    private static Context appContext;
    private static IflytekVoiceManager instance;
    /**
     * Cleared by VoiceToText on every fresh start and set on the first error 10118, so a second
     * such error gives up instead of looping.
     */
    private boolean hasRetried = false;
    private Handler callbackHandler;
    int understandCode = 0;
    @SuppressLint("HandlerLeak")
    private Handler understandHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                understandCode = understander.startUnderstanding(understanderListener);
                // A non-zero code goes only to showText, so a failed retry sends nothing to
                // callbackHandler.
                if (understandCode != 0) {
                    showText("语义理解失败,错误码:" + understandCode);
                } else {
                    showText("请开始说话");
                    if (appContext instanceof BlueToothService) {
                        BlueToothService blueToothService = (BlueToothService) appContext;
                        // Same start signal that VoiceToText sends on a successful first attempt.
                        blueToothService.result(3, 0);
                    }
                }
            }
        }
    };
    private SpeechUnderstanderListener understanderListener = new SpeechUnderstanderListener() {
        @Override
        public void onResult(UnderstanderResult result) {
            // A null result, an empty string and a JSON parse failure all end the same way:
            // no-match search info, voice hint 2, result(5, 0) and message 8.
            if (null != result) {
                String text = result.getResultString();
                if (!TextUtils.isEmpty(text)) {
                    try {
                        JSONObject jsonObject = new JSONObject(text);
                        String rc = jsonObject.optString("rc");
                        if (rc != null) {
                            // Cleared so that values from an earlier turn never leak into this
                            // one; semanticText and extraText are not refilled and stay null.
                            resultText = null;
                            semanticText = null;
                            extraText = null;
                            //得到服务器返回结果的结果，可能是错误结果
                            if (rc.equals("4")) {
                                resultText = jsonObject.optString("text");
                            } else {
                                resultText = jsonObject.optString("text");
                            }
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = resultText;//赋值给消息
                            if (appContext instanceof BlueToothService) {
                                // Search info is stored before the message is sent, so a handler
                                // reacting to message 1 can already read it from MusicManager.
                                MusicManager.getInstance().setSearchInfo(resultText);
                                BlueToothService blueToothService = (BlueToothService) appContext;
                                blueToothService.result(3, 1);
                            }
                            callbackHandler.sendMessage(message);
                            showText("最终的结果：：：" + resultText);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showText("识别结果解析的时候出错。" + e.toString());
                        MusicManager.getInstance().setSearchInfo(appContext.getString(R.string.no_match_content));
                        BlueToothService blueToothService = (BlueToothService) appContext;
                        blueToothService.sendVoiceHint(2);
                        blueToothService.result(5, 0);
                        callbackHandler.sendEmptyMessage(8);
                    }
                } else {
                    showText("识别结果result.getResultString()是空。");
                    MusicManager.getInstance().setSearchInfo(appContext.getString(R.string.no_match_content));
                    ((BlueToothService) appContext).sendVoiceHint(2);
                    ((BlueToothService) appContext).result(5, 0);
                    callbackHandler.sendEmptyMessage(8);
                }
            } else {
                showText("识别结果，得到的result是null");
                MusicManager.getInstance().setSearchInfo(appContext.getString(R.string.no_match_content));
                ((BlueToothService) appContext).sendVoiceHint(2);
                ((BlueToothService) appContext).result(5, 0);
                callbackHandler.sendEmptyMessage(8);
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            int errorCode = speechError.getErrorCode();
            // First occurrence: retry after 200 ms with voice hint 1. Second occurrence after that
            // retry: end the turn as a no-match.
            if (errorCode == 10118) {
                if (appContext instanceof BlueToothService)
                    ((BlueToothService) appContext).saveLog("21108", null);
                if (hasRetried) {
                    MusicManager.getInstance().setSearchInfo(appContext.getString(R.string.no_match_content));
                    ((BlueToothService) appContext).sendVoiceHint(2);
                    ((BlueToothService) appContext).result(5, 0);
                    callbackHandler.sendEmptyMessage(8);
                    return;
                } else {
                    // Set before scheduling the retry so an error raised by the retried session
                    // falls into the give-up branch.
                    hasRetried = true;
                    //延迟 200 毫秒后再尝试一次语义理解
                    understandHandler.sendEmptyMessageDelayed(0, 200);
                    ((BlueToothService) appContext).sendVoiceHint(1);
                }
            } else {
                // Any other error ends the turn without a voice hint and is logged under 21110
                // with the error text.
                MusicManager.getInstance().setSearchInfo(appContext.getString(R.string.no_match_content));
                ((BlueToothService) appContext).result(5, 0);
                callbackHandler.sendEmptyMessage(8);
                if (appContext instanceof BlueToothService)
                    ((BlueToothService) appContext).saveLog("21110", speechError.toString());
            }

            showText("报错：onError他的errorCode是" + speechError.getErrorCode());
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }

        @Override
        public void onBeginOfSpeech() {
            showText("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            showText("结束说话");
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            // Only volumes above 3 are forwarded as result(8, volume); for example 3 is dropped
            // and 4 is sent.
            if (appContext instanceof BlueToothService && volume > 3) {
                BlueToothService blueToothService = (BlueToothService) appContext;
                blueToothService.result(8, volume);
            }
            showText("当前正在说话，音量大小：" + volume);
        }
    };

    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            showText("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            showText("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            showText("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            // 合成进度
            bufferPercent = percent;
            // The format string takes two integers, buffer percent first, then playback percent.
            showText(String.format(appContext.getString(R.string.tts_toast_format),
                    bufferPercent,
                    speakPercent));
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            speakPercent = percent;
            showText(String.format(appContext.getString(R.string.tts_toast_format),
                    bufferPercent,
                    speakPercent));
        }

        @Override
        public void onCompleted(SpeechError speechError) {
            // A null error means playback finished. The voice prompt is switched back off for ear
            // mode 2, undoing the switch in TextToVoice, and message 7 is sent.
            if (speechError == null) {
                showText("播放完成");
                if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                    FiilManager.getInstance().switchVoidePromot(false);
                }
                callbackHandler.sendEmptyMessage(7);
            } else {
                ((BlueToothService) appContext).saveLog("50006", speechError.getErrorDescription());
                showText(speechError.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

        }
    };

    /**
     * 语音合成的状态的初始化
     */
    private InitListener synthesizerInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                showText("初始化失败,错误码：" + code);
            }
        }
    };

    private InitListener understanderInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                showText("语音到文字初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * appContext is assigned on every call, null included, and outside the lock; only creation of
     * the instance is guarded by the double check.
     */
    public static IflytekVoiceManager getInstance(@Nullable Context context) {
        appContext = context;
        if (instance == null) {
            synchronized (IflytekVoiceManager.class) {
                if (instance == null) {
                    instance = new IflytekVoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves appContext as it was, so it relies on an earlier getInstance(context) call.
     */
    public static IflytekVoiceManager getInstance() {
        if (instance == null) {
            synchronized (IflytekVoiceManager.class) {
                if (instance == null) {
                    instance = new IflytekVoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds all synthesis parameters from scratch on every TextToVoice call, so language and
     * stream changes apply to the next utterance; it needs init to have created the synthesizer.
     */
    private void setTtsParams() {
        //清空参数
        synthesizer.setParameter("params", null);
        //设置合成设置云端
        if (engineType.equals("cloud")) {
            synthesizer.setParameter("engine_type", "cloud");

            //设置合成发音人
            String language = LanguageUtils.getInstance().getLanager(appContext);
            // Any language code containing "zh_" gets the Chinese voice: for example "zh_CN" gives
            // xiaoyan and "en_US" gives Catherine.
            if (!language.contains("zh_")) {
                synthesizer.setParameter("voice_name", ttsVoiceEn);
            } else {
                synthesizer.setParameter("voice_name", ttsVoiceZh);
            }
            // 设置在线音频采样率
            synthesizer.setParameter("sample_rate", "16000");
            // 设置合成语速 ；合成语速，取值范围 0~100
            synthesizer.setParameter("speed", "50");
            //设置合成音调
            synthesizer.setParameter("pitch", "50");
            //设置合成音量
            synthesizer.setParameter("volume", "100");
        } else {
            //本地引擎
            synthesizer.setParameter("engine_type", "local");
            synthesizer.setParameter("voice_name", "");
        }

        // The output stream type follows the phone-hint setting read at the moment of each call.
        if (SportDataHelper.getInstance().isPhonePlayHint()) {
            synthesizer.setParameter("stream_type", "4");
        } else {
            synthesizer.setParameter("stream_type", "3");
        }


        //不请求音频焦点
        synthesizer.setParameter("request_audio_focus", "false");
        //设置音频保存格式
        synthesizer.setParameter("audio_format", "wav");
        //设置合成音频保存路径（音频保存名称）
        synthesizer.setParameter("tts_audio_path", StorageUtils.getFileRoot() + "/fiil/88888888888888888888888888" + ".wav");

    }

    /**
     * Synthesis failures are silent to the caller: a non-zero start code, except 21001, goes only
     * to showText, and no callback message is sent.
     */
    public void TextToVoice(String content) {
        FlowerCollector.onEvent(appContext, "tts_play"); // tts_play是要上传的事件ID.
        //设置合成参数
        setTtsParams();
        // Ear mode 2 turns the device voice prompt on before speaking; onCompleted turns it off
        // again only on success.
        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
            FiilManager.getInstance().switchVoidePromot(true);
        }
        int code = synthesizer.startSpeaking(content, synthesizerListener);
        if (code != 0) {
            if (code != 21001) {
                showText("语音合成失败,错误码: " + code);
            }
        }
    }

    public void TextToVoidStop() {
        if (null != synthesizer && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * Acts as a toggle: if a session is running it is stopped, otherwise a new one starts.
     * setParam is applied in both cases.
     */
    public void VoiceToText() {
        setParam();
        if (understander.isUnderstanding()) {
            understander.stopUnderstanding();
            showText("停止录音");
        } else {
            int code = understander.startUnderstanding(understanderListener);
            // Reset on each new start, so every user-started session is allowed one retry.
            hasRetried = false;
            if (code != 0) {
                showText("外部第一次调用语义理解失败,错误码:" + code);
                if (appContext instanceof BlueToothService)
                    ((BlueToothService) appContext).saveLog("21110", "讯飞 init error" + code);
            } else {
                showText("外部第一次调用：请开始说话");
                if (appContext instanceof BlueToothService) {
                    BlueToothService blueToothService = (BlueToothService) appContext;
                    blueToothService.result(3, 0);
                }
            }
        }
    }

    /**
     * Only the understander is cancelled; any speech playing continues.
     */
    public void cancel() {
        if (understander != null) {
            understander.cancel();
        }
    }

    /**
     * Releases both SDK objects while the fields still point at them, so init must run again
     * before the manager is reused.
     */
    public void destroy() {
        if (understander != null) {
            understander.cancel();
            understander.destroy();
        }

        if (synthesizer != null) {
            synthesizer.stopSpeaking();
            // 退出时释放连接
            synthesizer.destroy();
        }
    }

    /**
     * Creates both SDK objects with the current appContext, so getInstance(context) must come
     * first. Initialization failures reach only showText.
     */
    public void init(@Nullable Handler callback) {
        callbackHandler = callback;
        understander = SpeechUnderstander.createUnderstander(appContext, understanderInitListener);
        // 创建 SpeechSynthesizer 对象
        synthesizer = SpeechSynthesizer.createSynthesizer(appContext, synthesizerInitListener);
    }


    /**
     * Discards its argument, so every status and error string passed here in this class has no
     * visible effect.
     */
    private void showText(String showText) {
        //不做任何显示
    }

    /**
     * A stored searchlanguage of 1 selects en_us; any other value, including an unset one, selects
     * zh_cn, with the accent also set to zh_cn.
     */
    public void setParam() {
        //设置 识别参数
        understander.setParameter("params", null);
        //设置引擎
        understander.setParameter("engine_type", engineType);
        String lag;
        if (SpUtils.getIntforSearch(appContext, "searchlanguage") == 1) {
            lag = "en_us";
        } else {
            lag = "zh_cn";
        }
        showText("初始化设置setParam()方法的调用+" + lag);
        if (lag.equals("en_us")) {
            understander.setParameter("language", "en_us");
        } else {
            understander.setParameter("language", "zh_cn");
            understander.setParameter("accent", lag);
        }

        //前端点检测时间，表示多长时间识别不到说话则结束录音
        understander.setParameter("vad_bos", "10000");
        // Recording ends after 1800 ms of trailing silence, while vad_bos allows 10000 ms before
        // the user begins speaking.
        understander.setParameter("vad_eos", "1800");
        understander.setParameter("asr_ptt", "0");
        understander.setParameter("audio_format", "wav");
        //设置识别音频保存路径
        understander.setParameter("asr_audio_path", StorageUtils.getFileRoot() + "/msc/sud.wav");
    }
}

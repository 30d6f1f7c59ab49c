/*
 * Wraps an iFlytek speech understander and speech synthesizer in one process-wide instance that
 * turns a user's speech into text and text into speech on behalf of a BlueToothService. Callers
 * first get the instance with a Context, then call init with a Handler; after that VoiceToText
 * starts listening and TextToVoice speaks. Results come back in two ways: as messages on the
 * caller's Handler (1 with the recognized text, 8 on recognition failure, 7 when playback
 * finishes) and as calls on the BlueToothService context. The static context, the retried flag and
 * the progress percents are shared between the public methods and the asynchronous listeners.
 */
package com.sydalix;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mitenia.bluetoothserver.BlueToothService;
import com.mitenia.f002.R;
import com.mitenia.utils.LanguageUtils;
import com.mitenia.utils.MusicManager;
import com.mitenia.utils.SpUtils;
import com.mitenia.utils.SportDataHelper;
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

public class TransferManager implements VoiceConstants {

    /**
     * Created lazily by either getXunfeiServer overload and then reused for the life of the
     * process.
     */
    private static TransferManager instance;
    /**
     * Handler supplied by init; the listeners post their results to it, so init must run before
     * any recognition or synthesis starts.
     */
    private Handler handler;
    // 语音合成器
    private SpeechSynthesizer synthesizer;
    // 语义理解
    private SpeechUnderstander understander;
    // 默认发音人
    private String chineseVoiceName = "xiaoyan";
    /**
     * setTtsParams uses this voice whenever the current language string does not contain zh_.
     */
    private String englishVoiceName = "Catherine";
    //引擎类型
    private String engineType = "cloud";

    /**
     * Static, and replaced on every getXunfeiServer(Context) call, so the listeners report to the
     * context that was passed most recently.
     */
    private static Context context;

    /**
     * Holds the last buffer and playback percents so that each progress callback can update one of
     * them and log both together.
     */
    private int bufferPercent = 0;
    private int speakPercent = 0;
    private String text, text2, text3;

    /**
     * Allows one automatic restart per session after error 10118; VoiceToText clears it, and
     * onError sets it before scheduling the retry.
     */
    private boolean retried = false;
    @SuppressLint("HandlerLeak")
    private Handler retryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                logMessage("请再说一遍的开启:再一次开启 就是第二次开启");
                understandResult = understander.startUnderstanding(understanderListener);
                if (understandResult != 0) {
                    logMessage("语义理解失败,错误码:" + understandResult);
                } else {
                    logMessage("请开始说话");
                    if (context instanceof BlueToothService) {
                        ((BlueToothService) context).result(3, 0);
                    }
                }
            }
        }
    };
    /**
     * Start code of the most recent retry; 0 means the understander accepted the request.
     */
    int understandResult = 0;


    /**
     * 初始化监听。
     */
    private InitListener understanderInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                logMessage("语音到文字初始化失败,错误码：" + code);
            }
        }
    };
    /**
     * 识别监听器。
     */
    private SpeechUnderstanderListener understanderListener = new SpeechUnderstanderListener() {

        @Override
        public void onResult(final UnderstanderResult result) {
            // The callback ends in one of two ways: a parsed rc field leads to message 1 carrying
            // the text, while a null result, an empty string or unparseable JSON leads to the
            // no-match search text, voice hint 2, result(5, 0) and message 8.
            if (null != result) {
                String resultr = result.getResultString();
                if (!TextUtils.isEmpty(resultr)) {
                    try {
                        JSONObject resultjson = new JSONObject(resultr);
                        String rc = resultjson.optString("rc");
                        if (rc != null) {
                            // Clears the previous session's text before the new one is read, so a
                            // missing text key gives the empty string from optString instead of
                            // stale text.
                            text = null;
                            text2 = null;
                            text3 = null;

                            if (rc.equals("4")) {
                                text = resultjson.optString("text");
                            } else {
                                text = resultjson.optString("text");
                            }
                            Message message = Message.obtain();
                            message.what = 1;
                            message.obj = text;
                            if (context instanceof BlueToothService) {
                                // The recognized text is stored as the music search query before
                                // the service is told that a result arrived.
                                MusicManager.getInstance().setSearchInfo(text);
                                ((BlueToothService) context).result(3, 1);
                            }
                            handler.sendMessage(message);
                            logMessage("最终的结果：：：" + text);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        logMessage("识别结果解析的时候出错。" + e.toString());
                        MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                        ((BlueToothService) context).sendVoiceHint(2);
                        ((BlueToothService) context).result(5, 0);
                        handler.sendEmptyMessage(8);
                    }
                } else {
                    logMessage("识别结果result.getResultString()是空。");
                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    ((BlueToothService) context).sendVoiceHint(2);
                    ((BlueToothService) context).result(5, 0);
                    handler.sendEmptyMessage(8);
                }
            } else {
                logMessage("识别结果，得到的result是null");
                MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                ((BlueToothService) context).sendVoiceHint(2);
                ((BlueToothService) context).result(5, 0);
                handler.sendEmptyMessage(8);
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
            if (context instanceof BlueToothService) {
                // Only volumes above 3 are forwarded, e.g. 5 is sent as result(8, 5) and 2 is not
                // sent at all.
                if (volume > 3) {
                    ((BlueToothService) context).result(8, volume);
                }
            }
            logMessage("当前正在说话，音量大小：" + volume);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onBeginOfSpeech() {
            logMessage("开始说话");
        }

        @Override
        public void onEndOfSpeech() {
            logMessage("结束说话");
        }

        @Override
        public void onError(SpeechError error) {
            // Error 10118 is retried once: the first time it schedules a restart 200 ms later and
            // plays hint 1, and the second time it gives up with the same failure reports used in
            // onResult. Any other error fails at once and is logged under 21110.
            if (error.getErrorCode() == 10118) {
                if (context instanceof BlueToothService) {
                    ((BlueToothService) context).saveLog("21108", null);
                }
                if (retried) {
                    MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                    ((BlueToothService) context).sendVoiceHint(2);
                    ((BlueToothService) context).result(5, 0);
                    handler.sendEmptyMessage(8);
                    return;
                } else {
                    retried = true;
                    retryHandler.sendEmptyMessageDelayed(0, 200);
                    ((BlueToothService) context).sendVoiceHint(1);
                }
            } else {
                MusicManager.getInstance().setSearchInfo(context.getString(R.string.no_match_content));
                ((BlueToothService) context).result(5, 0);

                handler.sendEmptyMessage(8);
                if (context instanceof BlueToothService) {
                    ((BlueToothService) context).saveLog("21110", error.toString());
                }
            }
            logMessage("报错：onError" + "他的errorCode是" + error.getErrorCode());
        }
    };

    /**
     * 合成初始化监听。
     */
    private InitListener synthesizerInitListener = new InitListener() {

        @Override
        public void onInit(int code) {
            if (code != 0) {
                logMessage("初始化失败,错误码：" + code);
            }
        }
    };
    /**
     * 合成回调监听。
     */
    private SynthesizerListener synthesizerListener = new SynthesizerListener() {
        private MediaPlayer mediaPlayer;

        @Override
        public void onSpeakBegin() {
            logMessage("开始播放");
        }

        @Override
        public void onSpeakPaused() {
            logMessage("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            logMessage("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            bufferPercent = percent;
            logMessage(String.format(context.getString(R.string.tts_toast_format),
                    bufferPercent, speakPercent));
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            // 播放进度
            speakPercent = percent;
            logMessage(String.format(context.getString(R.string.tts_toast_format),
                    bufferPercent, speakPercent));
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                logMessage("播放完成");
                // In ear mode 2, the voice prompt that TextToVoice switched on is switched off
                // again once playback ends without error.
                if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
                    FiilManager.getInstance().switchVoidePromot(false);
                }
                // Message 7 tells the caller that playback is done; when an error occurs no
                // message is sent, only a 50006 log entry is made.
                handler.sendEmptyMessage(7);
            } else {
                ((BlueToothService)context).saveLog("50006",error.getErrorDescription());
                logMessage(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };


    /**
     * Rebuilds all synthesis parameters from scratch before each utterance, so a language or
     * hint-routing change made between calls takes effect on the next TextToVoice.
     */
    private void setTtsParams() {
        //清空参数
        synthesizer.setParameter("params", null);
        //设置合成
        if (engineType.equals("cloud")) {
            //设置使用云端引擎
            synthesizer.setParameter("engine_type", "cloud");
            //设置发音人
            if (!LanguageUtils.getInstance().getLanager(context).contains("zh_")) {
                synthesizer.setParameter("voice_name", englishVoiceName);
            } else {
                synthesizer.setParameter("voice_name", chineseVoiceName);
            }
            //设置采样率16k
            synthesizer.setParameter("sample_rate", "16000");
            //设置合成语速
            synthesizer.setParameter("speed", "50");
            //设置合成音调
            synthesizer.setParameter("pitch", "50");
            //设置合成音量
            synthesizer.setParameter("volume", "100");
        } else {
            //设置使用本地引擎
            synthesizer.setParameter("engine_type", "local");
            synthesizer.setParameter("voice_name", "");
        }
        //根据是否由手机播放提示音选择音频流类型
        if (SportDataHelper.getInstance().isPhonePlayHint()) {
            synthesizer.setParameter("stream_type", "4");
        } else {
            synthesizer.setParameter("stream_type", "3");
        }
        //设置播放合成音频不打断音乐播放
        synthesizer.setParameter("request_audio_focus", "false");

        //设置音频保存路径
        synthesizer.setParameter("audio_format", "wav");
        synthesizer.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/fiil/88888888888888888888888888.wav");
    }


    /**
     * Each call reapplies the parameters and starts a new utterance with the shared
     * synthesizerListener; completion arrives later as message 7.
     */
    public void TextToVoice(String text) {
        FlowerCollector.onEvent(context, "tts_play");
        // 设置参数
        setTtsParams();
        //开始语音合成

        if (FiilManager.getInstance().getDeviceInfo().getEarMode() == 2) {
            FiilManager.getInstance().switchVoidePromot(true);
        }
        int codeTts = synthesizer.startSpeaking(text, synthesizerListener);
        // Start codes 0 and 21001 are both kept out of the failure log.
        if (codeTts != 0 && codeTts != 21001) {
            logMessage("语音合成失败,错误码: " + codeTts);
        }
    }


    /**
     * Does nothing when init has not run or when nothing is playing.
     */
    public void TextToVoidStop() {
        if (synthesizer != null && synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
        }
    }

    /**
     * Works as a toggle: calling it while a session is listening stops capture instead of starting
     * a new session, and otherwise it starts a fresh session.
     */
    public void VoiceToText() {
        // 设置参数
        setParam();
        if (understander.isUnderstanding()) {
            understander.stopUnderstanding();
            logMessage("停止录音");
        } else {
            int startResult = understander.startUnderstanding(understanderListener);
            // Reset on each fresh start so that every session gets its own single 10118 retry.
            retried = false;
            if (startResult != 0) {
                logMessage("外部第一次调用语义理解失败,错误码:" + startResult);
                if (context instanceof BlueToothService) {
                    ((BlueToothService) context).saveLog("21110", "讯飞 init error" + startResult);
                }
            } else {
                logMessage("外部第一次调用：请开始说话");
                if (context instanceof BlueToothService) {
                    ((BlueToothService) context).result(3, 0);
                }
            }
        }
    }

    public void cancel() {
        // Cancels only the recognition session; the synthesizer is left as it is.
        if (null != understander) {
            // 取消识别过程
            understander.cancel();
        }
    }

    /**
     * 退出
     */
    public void destroy() {
        // Stops and releases both engines; the fields still refer to the released objects, and
        // only init creates new ones.
        if (null != understander) {
            // 退出时释放连接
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
     * Must follow getXunfeiServer(Context), because both engines are created with the static
     * context.
     */
    public void init(Handler handler) {
        this.handler = handler;
        //通讯控件
        understander = SpeechUnderstander.createUnderstander(context, understanderInitListener);
        //语音合成
        synthesizer = SpeechSynthesizer.createSynthesizer(context, synthesizerInitListener);
    }

    /**
     * Stores the context even when the instance already exists, so later calls change where the
     * callbacks report.
     */
    public static TransferManager getXunfeiServer(Context mcontext) {
        context = mcontext;
        if (instance == null) {
            instance = new TransferManager();
        }
        return instance;
    }

    /**
     * Leaves context untouched and relies on a value set earlier by the Context-taking overload.
     */
    public static TransferManager getXunfeiServer() {
        if (instance == null) {
            instance = new TransferManager();
        }
        return instance;
    }

    /**
     * Rebuilds the recognition parameters from the stored search language before each VoiceToText:
     * searchlanguage 1 selects en_us, and any other value selects zh_cn, which also sets accent to
     * zh_cn.
     */
    public void setParam() {

        //清空参数
        understander.setParameter("params", null);
        // 设置识别的语言
        String language;
        //0中文，1英文
        if (SpUtils.getIntforSearch(context, "searchlanguage") == 1) {
            language = "en_us";
        } else {
            language = "zh_cn";
        }
        logMessage("初始化设置值setParam()方法的调用+" + language);

        if (language.equals("en_us")) {
            // 设置语言
            understander.setParameter("language", "en_us");
        } else {
            // 设置语言
            understander.setParameter("language", "zh_cn");
            // 设置语言区域
            understander.setParameter("accent", language);
        }

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        understander.setParameter("vad_bos", "10000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入
        understander.setParameter("vad_eos", "1800");

        // 设置标点符号
        understander.setParameter("asr_ptt", "0");

        // 设置音频保存路径
        understander.setParameter("audio_format", "wav");
        // Each session's recording goes to the same path under external storage.
        understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/sud.wav");
    }

    /**
     * 日志输出的方法（当前不输出）
     */
    private void logMessage(final String trim) {
    }


}

/*
 * Coordinates one voice request across three recognition modes held in asrMode: mode 1 sends
 * recorder audio to the online audio input, mode 2 sends it to the offline manager, and mode 3
 * sends it to both. beginVoiceRequest checks readiness, starts the engines for the mode and
 * requests recorder focus. While focus is held, recordListener routes each audio chunk by mode.
 * Online events arrive through the voice input module listener and offline events through the
 * proxy listener classes, and both turn them into dialog states and begin/end callbacks. The flags
 * isVoiceInputStart, isFailed and isASROfflineSucceed are shared by these callbacks, so each side
 * can see what the other has already reported.
 */
package com.baidu.duer.dcs.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.devicemodule.voiceinput.ApiConstants;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Header;
import com.baidu.duer.dcs.framework.message.OffLineAsrDirective;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.offline.asr.ASROfflineManager;
import com.baidu.duer.dcs.offline.asr.AsrRequestHandler;
import com.baidu.duer.dcs.offline.asr.bean.ASROffLineConfig;
import com.baidu.duer.dcs.statistics.DCSStatistics;
import com.baidu.duer.dcs.systeminterface.BaseAudioRecorder;
import com.baidu.duer.dcs.systeminterface.IAudioInput;
import com.baidu.duer.dcs.util.NetWorkUtil;
import com.baidu.duer.dcs.util.SystemServiceManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VoiceRequest implements IVoiceRequest {
    public static final String TAG = "VoiceRequest";
    /**
     * Captured once at construction and read only by the network check in preBeginVoiceRequest.
     */
    private Context context = SystemServiceManager.getAppContext();

    private DcsFramework dcsFramework;
    private IRecorderFocus recorderFocus;
    private IAudioInput audioInput;
    /**
     * Only the values 1, 2 and 3 do anything; any other value falls into empty default branches,
     * so nothing is started, routed or stopped. It is read on every audio chunk and every
     * callback, so a setAsrMode call during an active request changes how the rest of that request
     * is handled.
     */
    private int asrMode;
    private ASROffLineConfig asrOffLineConfig;
    private String from;
    private String clientId;
    private List<IDialogStateListener> dialogStateListeners;
    public  VoiceInputDeviceModule voiceInputDeviceModule;
    private VoiceRequestListener voiceRequestListener;


    // 标记在线语音输入是否已开始
    private boolean isVoiceInputStart;
    // 标记是否ASR失败
    private boolean isFailed;
    /**
     * Cleared when a mode-3 request begins and set by the offline onAsrFinish. The online onFinish
     * reads it to choose between IDLE and THINKING.
     */
    private boolean isASROfflineSucceed;

    private ASROfflineManager asrOfflineManager;
    /**
     * Wraps each offline result in an OffLineAsrDirective with a fixed offline namespace header.
     * It hands the directive to the framework's handleDirectiveCore, so offline results enter the
     * same directive handling used elsewhere in the framework.
     */
    private final ASROfflineManager.ASRDataListener asrDataListener =new ASROfflineManager.ASRDataListener() {
        @Override
        public void onData(int offLineSource, String data) {
            OffLineAsrDirective offLineAsrDirective = new OffLineAsrDirective();
            offLineAsrDirective.type = offLineSource;
            offLineAsrDirective.offLineData = data;
            offLineAsrDirective.header = new Header("ai.dueros.device_interface.offline", "OffLineAsrRecognitionResult");
            dcsFramework.handleDirectiveCore(offLineAsrDirective);
        }
    };

    /**
     * Attached to the recorder only between focus gain and focus loss, so audio flows only while
     * this request holds recorder focus.
     */
    private BaseAudioRecorder.IRecorderListener recordListener =
            new BaseAudioRecorder.SimpleRecorderListener() {
                @Override
                public void onData(byte[] data) {
                    switch (asrMode) {
                        case 1:
                            if (audioInput != null) {
                                audioInput.write(data);
                            }
                            break;

                        case 2:
                            if (asrOfflineManager != null) {
                                // asrOffLineConfig is dereferenced here, so modes 2 and 3 require
                                // a non-null config before any audio arrives.
                                asrOfflineManager.writeAudioByte(data, data.length, asrOffLineConfig.sampleRate);
                            }
                            break;

                        case 3:
                            if (asrOfflineManager != null) {
                                asrOfflineManager.writeAudioByte(data, data.length, asrOffLineConfig.sampleRate);
                            }
                            if (audioInput != null) {
                                audioInput.write(data);
                            }
                            break;
                        default:
                    }

                }
            };

    /**
     * Adds or removes recordListener on whichever recorder gains or loses focus. Every
     * requestRecorderFocus and abandonRecorderFocus call therefore starts or stops audio delivery.
     */
    private IRecorderFocus.IRecorderFocusChangeListener recordFocusChangeListener =
            new IRecorderFocus.IRecorderFocusChangeListener() {
                @Override
                public void onFocusGain(BaseAudioRecorder recorder) {
                    recorder.addRecorderListener(recordListener);
                }

                @Override
                public void onFocusLoss(BaseAudioRecorder recorder) {
                    recorder.removeRecorderListener(recordListener);
                }
            };

    /**
     * The framework must already have a module registered under the voice_input namespace, because
     * the result is cast and used immediately. The constructor registers a directive listener on
     * the framework, and release removes it.
     */
    public VoiceRequest(DcsFramework dcsFramework, IAudioInput audioInput,
                        IRecorderFocus recorderFocus, int asrMode,
                        ASROffLineConfig asrOffLineConfig, String from, String clientId) {
        this.dcsFramework = dcsFramework;
        this.recorderFocus = recorderFocus;
        this.audioInput = audioInput;
        this.asrMode = asrMode;
        this.asrOffLineConfig = asrOffLineConfig;
        this.from = from;
        this.clientId = clientId;
        dialogStateListeners = new CopyOnWriteArrayList<>();
        // Created in every mode with the same recorderFocus, so release and cancel can reach it
        // regardless of mode.
        asrOfflineManager = new ASROfflineManager(recorderFocus);
        AsrRequestHandler.getInstance().setDcsFramework(dcsFramework);

        voiceInputDeviceModule = (VoiceInputDeviceModule) dcsFramework.
                getDeviceModule("ai.dueros.device_interface.voice_input");
        voiceInputDeviceModule.addVoiceInputListener(
                new VoiceInputDeviceModule.IVoiceInputListener() {
                    @Override
                    public void onStart() {
                        Log.d(TAG, "ASR-online onStart");
                        isFailed = false;
                        isVoiceInputStart = true;
                        fireDialogState(IDialogStateListener.DialogState.LISTENING);
                        // In mode 3 the offline onAsrReady reports the begin, so the online start
                        // skips it to avoid reporting onBegin twice.
                        if (VoiceRequest.this.asrMode != 3) {
                            fireOnBegin();
                        }
                    }

                    @Override
                    public void onCancel() {
                        isVoiceInputStart = false;
                        Log.d(TAG, "ASR-online onCancel");
                        fireDialogState(IDialogStateListener.DialogState.IDLE);
                        // Only mode 1 gives up focus when online recognition ends. In mode 3 the
                        // offline engine may still be consuming audio, and its proxy releases
                        // focus when it finishes.
                        if (VoiceRequest.this.asrMode == 1) {
                            VoiceRequest.this.recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                        }
                        if (VoiceRequest.this.asrMode != 3) {
                            fireOnEnd();
                        }
                    }

                    @Override
                    public void onSucceed(int statusCode) {
                        isVoiceInputStart = false;
                        Log.d(TAG, "ASR-online onSucceed");
                        fireDialogState(IDialogStateListener.DialogState.IDLE);
                        if (VoiceRequest.this.asrMode == 1) {
                            VoiceRequest.this.recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                        }
                        if (VoiceRequest.this.asrMode != 3) {
                            fireOnEnd();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // The flag makes a later onFinish return early, so the IDLE state reported
                        // here is not overwritten with THINKING. onStart clears it for the next
                        // request.
                        isFailed = true;
                        isVoiceInputStart = false;
                        Log.d(TAG, "ASR-online onFailed");
                        fireDialogState(IDialogStateListener.DialogState.IDLE);
                        if (VoiceRequest.this.asrMode == 1) {
                            VoiceRequest.this.recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                        }
                        if (VoiceRequest.this.asrMode != 3) {
                            fireOnEnd();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (isFailed) {
                            return;
                        }
                        isVoiceInputStart = false;
                        Log.d(TAG, "ASR-online onFinish:" + isASROfflineSucceed);
                        // In mode 3, if offline recognition already succeeded, the offline result
                        // has been dispatched and IDLE is reported. Otherwise the dialog shows
                        // THINKING while the online response is awaited.
                        if (VoiceRequest.this.asrMode == 3) {
                            if (isASROfflineSucceed) {
                                fireDialogState(IDialogStateListener.DialogState.IDLE);
                            } else {
                                fireDialogState(IDialogStateListener.DialogState.THINKING);
                            }
                        } else {
                            fireDialogState(IDialogStateListener.DialogState.THINKING);
                        }

                    }

        });

        // Starts a VAD-enabled request when the server sends a Listen directive on the voice_input
        // namespace. The isVoiceInputStart check prevents a second start while online input is
        // already running.
        directiveReceivedListener=new IDirectiveReceivedListener() {
            @Override
            public void onDirective(Directive directive) {
                String nameSpace=directive.header.getNamespace();
                String name=directive.getName();
                if(nameSpace.equals("ai.dueros.device_interface.voice_input")&&name.equals(ApiConstants.Directives.Listen.NAME)){
                    //ui还未开启识别
                    if(!isVoiceInputStart) {
                        VoiceRequest.this.beginVoiceRequest(true);
                    }
                }
            }
        };
        dcsFramework.addDirectiveReceivedListener(directiveReceivedListener);

        initStatistics(1);
        DCSStatistics.getInstance().reportInstall();
    }

    /**
     * Kept as a field so release can remove the same instance that the constructor registered.
     */
    private IDirectiveReceivedListener directiveReceivedListener;

    /**
     * The type is 1 at construction; beginVoiceRequest passes 1 when VAD is enabled and 2
     * otherwise. Without a location handler, the location fields fall back to an empty string and
     * zero coordinates.
     */
    private void initStatistics(int type) {
        Location.LocationHandler locationHandler = dcsFramework.getLocation().getLocationHandler();
        DCSStatistics.getInstance().init(from, clientId);
        DCSStatistics.getInstance().initLocation(
                locationHandler == null ? "" : locationHandler.getGeoCoordinateSystem().toString(),
                locationHandler == null ? 0 : locationHandler.getLongitude(),
                locationHandler == null ? 0 : locationHandler.getLatitude(),
                locationHandler == null ? "" : locationHandler.getCity());
        DCSStatistics.getInstance().initAsrType(type);
    }

    /**
     * Used for both offline modes. It adds a focus release after offline finish, and after an
     * offline error except in mode 3, where the online path still needs the recorder.
     */
    private class ASROffLineListenerNoWakeUpProxy extends ASROffLineListenerWithWakeUpProxy {
        @Override
        public void onAsrCancel() {
            super.onAsrCancel();
        }

        @Override
        public void onAsrReady() {
            super.onAsrReady();
        }

        @Override
        public void onAsrEnd() {
            super.onAsrEnd();
        }

        @Override
        public void onAsrFinish() {
            super.onAsrFinish();
            recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
        }

        @Override
        public void onAsrFinishError(String msg) {
            super.onAsrFinishError(msg);
            if (asrMode != 3) {
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
            }
        }
    }

    /**
     * Maps offline engine events to dialog states, listener callbacks and directive dispatch. It
     * never releases recorder focus itself; the subclass adds that.
     */
    private class ASROffLineListenerWithWakeUpProxy implements ASROfflineManager.ASROffLineListener {
        @Override
        public void onAsrCancel() {
            // Cancels the voice input module's started listen, then reports IDLE and the end of
            // the request.
            voiceInputDeviceModule.cancelListenStarted();
            fireDialogState(IDialogStateListener.DialogState.IDLE);
            fireOnEnd();
        }

        @Override
        public void onAsrReady() {
            Log.d(TAG, "ASR-offline-onAsrReady");
            // The speaker is stopped before LISTENING is reported, so playback does not continue
            // over the listening state.
            voiceInputDeviceModule.stopSpeaker();
            fireDialogState(IDialogStateListener.DialogState.LISTENING);
            if (voiceRequestListener != null) {
                voiceRequestListener.onBegin();
            }
        }

        @Override
        public void onAsrEnd() {
            fireDialogState(IDialogStateListener.DialogState.THINKING);
        }

        @Override
        public void onAsrFinish() {
            // Set before dispatching, so an online onFinish that arrives later in mode 3 sees it
            // and reports IDLE instead of THINKING.
            isASROfflineSucceed = true;
            voiceInputDeviceModule.enableMediaPlayerActive();
            fireDialogState(IDialogStateListener.DialogState.IDLE);
            // Passes true on success; the error path passes false.
            AsrRequestHandler.getInstance().dispatchDirectives(true);
            if (asrMode == 3) {
                // In mode 3 the offline result has just been dispatched, so the client's pending
                // "voice" request is cancelled.
                dcsFramework.getDcsClient().cancelRequest("voice");
            }
            fireOnEnd();
        }

        @Override
        public void onAsrFinishError(String msg) {
            Log.d(TAG, "ASR-offline-onAsrFinishError:" + msg);
            voiceInputDeviceModule.disableMediaPlayerActive();
            fireDialogState(IDialogStateListener.DialogState.IDLE);
            AsrRequestHandler.getInstance().dispatchDirectives(false);
            fireOnEnd();
        }
    }

    @Override
    public void addDialogStateListener(IDialogStateListener listener) {
        // The copy-on-write list lets a listener add or remove listeners while fireDialogState is
        // iterating. A listener added twice is notified twice.
        dialogStateListeners.add(listener);
    }

    @Override
    public void removeDialogStateListener(IDialogStateListener listener) {
        dialogStateListeners.remove(listener);
    }

    @Override
    public boolean cancelVoiceRequest() {
        DcsClient client = dcsFramework.getDcsClient();
        client.cancelRequest("voice");
        switch (asrMode) {
            case 1:
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                audioInput.cancel();
                break;

            case 2:
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                asrOfflineManager.cancel();
                break;

            case 3:
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                asrOfflineManager.cancel();
                audioInput.cancel();
                break;
            default:
        }

        return true;
    }

    @Override
    public void beginVoiceRequest(boolean enableVad) {
        if (!preBeginVoiceRequest()) {
            fireOnEnd();
            return;
        }
        Log.d(TAG, "startVoiceRequest,enableVad:" + enableVad);
        int asrtype = (enableVad ? 1 : 2);
        initStatistics(asrtype);
        // Offline priority is on only in mode 3, where both engines run in parallel.
        AsrRequestHandler.getInstance().setOffLinePriority(asrMode==3);
        ASROfflineManager.ASROffLineListener asrOffLineListener;
        // Each case starts its engines before requesting recorder focus, the step that lets
        // recordListener begin delivering audio.
        switch (asrMode) {
            case 1:
                audioInput.start(asrtype);
                recorderFocus.requestRecorderFocus(recordFocusChangeListener);
                break;

            case 2:
                asrOffLineListener = new ASROffLineListenerNoWakeUpProxy();
                asrOfflineManager.start(asrtype, asrOffLineConfig, asrOffLineListener,asrDataListener);
                recorderFocus.requestRecorderFocus(recordFocusChangeListener);
                break;

            case 3:
                // Reset so that a success from the previous request cannot make this request's
                // online onFinish report IDLE.
                isASROfflineSucceed = false;
                asrOffLineListener = new ASROffLineListenerNoWakeUpProxy();
                asrOfflineManager.start(asrtype, asrOffLineConfig, asrOffLineListener,asrDataListener);
                audioInput.start(asrtype);
                recorderFocus.requestRecorderFocus(recordFocusChangeListener);
                break;
            default:
        }

    }


    @Override
    public void endVoiceRequest() {
        Log.d(TAG, "endVoiceRequest");
        switch (asrMode) {
            case 1:
                audioInput.stop();
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                break;

            case 2:
                asrOfflineManager.stop();
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                break;

            case 3:
                asrOfflineManager.stop();
                audioInput.stop();
                recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
                break;
            default:
        }
    }

    /**
     * 语音识别前的准备工作：网络检测，Token有效检测，音频通道长连检测
     *
     * @return 准备结果
     */
    private boolean preBeginVoiceRequest() {
        // Mode 2 skips all checks because it uses only the offline engine. The other modes check
        // in order: network, then access token, then client connection. A disconnected client
        // triggers startConnect and returns false without firing onError, so the caller must begin
        // again once connected.
        boolean isReady = false;
        if (asrMode == 2) {
            isReady = true;
        } else {
            if (!NetWorkUtil.isNetworkConnected(context)) {
                fireOnError(IErrorListener.ErrorCode.NETWORK_UNAVIABLE);
                fireDialogState(IDialogStateListener.DialogState.IDLE);
            } else if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
                fireOnError(IErrorListener.ErrorCode.VOICE_REQUEST_EMPTY_TOKEN);
                fireDialogState(IDialogStateListener.DialogState.IDLE);
            } else if (!dcsFramework.getDcsClient().isConnected()) {
                dcsFramework.getDcsClient().startConnect();
                fireDialogState(IDialogStateListener.DialogState.IDLE);
            } else {
                isReady = true;
            }
        }
        return isReady;
    }

    /**
     * Runs on whichever thread delivered the triggering callback; listeners are called in
     * registration order.
     */
    public void fireDialogState(IDialogStateListener.DialogState dialogState) {
        for (IDialogStateListener listener : dialogStateListeners) {
            listener.onDialogStateChanged(dialogState);
        }
    }


    public void setVoiceRequestListener(VoiceRequestListener voiceRequestListener) {
        this.voiceRequestListener = voiceRequestListener;
    }

    /**
     * Each fire helper ignores the call when no VoiceRequestListener has been set.
     */
    private void fireOnBegin() {
        if (voiceRequestListener != null) {
            voiceRequestListener.onBegin();
        }
    }

    private void fireOnEnd() {
        if (voiceRequestListener != null) {
            voiceRequestListener.onEnd();
        }
    }

    private void fireOnError(IErrorListener.ErrorCode error) {
        if (voiceRequestListener != null) {
            voiceRequestListener.onError(error);
        }
    }
    private void fireOnDirectiveParserFinished() {
        if (voiceRequestListener != null) {
            voiceRequestListener.onDirectiveParserFinished();
        }
    }

    /**
     * Takes effect on the next audio chunk or callback; it does not restart or stop engines
     * already running.
     */
    public void setAsrMode(int asrMode) {
        this.asrMode = asrMode;
    }

    /**
     * Needed non-null before audio flows in modes 2 and 3, because recordListener reads its sample
     * rate.
     */
    public void setAsrOffLineConfig(ASROffLineConfig config) {
        this.asrOffLineConfig = config;
    }

    /**
     * Focus is abandoned first, so recordListener is detached before the engines are stopped and
     * released. audioInput.stop is called in every mode, so release assumes audioInput is
     * non-null. Release also clears the shared AsrRequestHandler singleton.
     */
    public void release() {
        recorderFocus.abandonRecorderFocus(recordFocusChangeListener);
        dialogStateListeners.clear();
        audioInput.stop();
        if(asrOfflineManager!=null){
            asrOfflineManager.release();
        }
        AsrRequestHandler.getInstance().release();
        dcsFramework.removeDirectiveReceivedListener(directiveReceivedListener);
    }


    /**
     * onBegin comes from the online onStart outside mode 3 and from the offline onAsrReady. onEnd
     * follows any cancel, success, failure or failed readiness check. In this class, onError is
     * raised only for a missing network or an empty token.
     */
    public interface VoiceRequestListener{
        void onBegin();
        void onEnd();
        void onError(IErrorListener.ErrorCode error);
        void onDirectiveParserFinished();
    }
}

/*
 * Wires up the voice SDK: the constructor builds the framework, wraps its shared message sender,
 * multi-channel player, request-id handler and response dispatcher in an internal provider,
 * registers the built-in device modules, creates the voice request and sets up crash reporting.
 * Callbacks from modules, players and wakeup all feed one dialog-state stream on the voice request
 * and one error fan-out through fireOnError. Wakeup and voice requests take turns: starting a
 * request stops wakeup, ending it restarts wakeup, and a wakeup success pauses the speaker and
 * begins a request. An access token comes from login through the builder's OAuth object and is
 * cleared when the server reports an unauthorized request. run opens the connection, and release
 * tears down listeners, wakeup, voice request, provider, framework and recorder focus.
 */
package com.baidu.duer.dcs.framework;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.crabsdk.lite.CrabLite;
import com.baidu.duer.dcs.androidsystemimpl.alert.AlertsFileDataStoreImpl;
import com.baidu.duer.dcs.androidsystemimpl.audioinput.AudioVoiceInputImpl;
import com.baidu.duer.dcs.androidsystemimpl.player.MediaPlayerImpl;
import com.baidu.duer.dcs.api.DcsSdkBuilder;
import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.api.IDialogStateListener;
import com.baidu.duer.dcs.api.IVoiceRequest;
import com.baidu.duer.dcs.devicemodule.alerts.AlertsDeviceModule;
import com.baidu.duer.dcs.devicemodule.audioplayer.AudioPlayerDeviceModule;
import com.baidu.duer.dcs.devicemodule.httprequest.HttpRequestDeviceModule;
import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.speakcontroller.SpeakerControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.SystemDeviceModule;
import com.baidu.duer.dcs.devicemodule.system.message.ExceptionEncounteredPayload;
import com.baidu.duer.dcs.devicemodule.system.message.SetEndPointPayload;
import com.baidu.duer.dcs.devicemodule.system.message.ThrowExceptionPayload;
import com.baidu.duer.dcs.devicemodule.textinput.TextInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceoutput.VoiceOutputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IASROffLineConfigProvider;
import com.baidu.duer.dcs.framework.internalapi.IDcsInternalProvider;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.internalapi.IWakeupAgent;
import com.baidu.duer.dcs.framework.internalapi.IWakeupProvider;
import com.baidu.duer.dcs.framework.message.PayloadConfig;
import com.baidu.duer.dcs.framework.upload.contact.IUpload;
import com.baidu.duer.dcs.framework.upload.contact.UploadImpl;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.http.turbonetimpl.DcsHttpManager;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.oauth.api.grant.BaiduDialogError;
import com.baidu.duer.dcs.oauth.api.grant.BaiduException;
import com.baidu.duer.dcs.offline.asr.bean.ASROffLineConfig;
import com.baidu.duer.dcs.statistics.DCSStatistics;
import com.baidu.duer.dcs.systeminterface.BaseWakeup;
import com.baidu.duer.dcs.systeminterface.IMediaPlayer;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.mitenia.utils.AppLog;
import com.baidu.duer.dcs.util.SystemServiceManager;
import com.baidu.duer.dcs.wakeup.WakeupAgent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 总体 manager，dcs 实现的入口，responsible 内部模块的 init
 */
public class DcsSdkImpl implements IDcsSdk {
    private static final String TAG = "DcsSdk";
    private DcsSdkBuilder builder;
    private Context context;
    /**
     * Created in initialize right after internalProvider; the wakeup success callback reaches
     * pauseSpeaker through it.
     */
    public InternalApi internal;
    private ILoginListener loginListener;
    /**
     * Guards login so only one token request is pending at a time; the cancel, error and exception
     * callbacks reset it, and so does success when the result holds an access_token.
     */
    private boolean isLoging;

    private VoiceInputDeviceModule voiceInputDeviceModule;
    private TextInputDeviceModule textInputDeviceModule;
    private VoiceOutputDeviceModule voiceOutputDeviceModule;
    private AudioPlayerDeviceModule audioPlayerDeviceModule;
    private WakeupAgent wakeupAgent;
    /**
     * Set by setWakeupProvider; while it is null, initWakeUp builds no agent and startWakeup and
     * stopWakeup do nothing.
     */
    private IWakeupProvider wakeupProvider;

    public SpeakerControllerDeviceModule speakerControllerDeviceModule;
    public PlaybackControllerDeviceModule playbackControllerDeviceModule;

    /**
     * Kept for reference only; the offline config is read once and pushed to the voice request
     * when the provider is set.
     */
    private IASROffLineConfigProvider asrOffLineConfigProvider;

    private DcsFramework dcsFramework;
    public DcsInternalProviderImpl internalProvider;
    private IUpload upload;

    /**
     * Assigned in initialize after addBuildInModules, so the listeners built there only touch it
     * from callbacks that fire later, never during construction.
     */
    private VoiceRequest voiceRequest;

    // 录音焦点
    private IRecorderFocus recorderFocus;

    private AudioVoiceInputImpl audioInput;
    /**
     * Maps the offline TTS player's events to dialog states: playing becomes SPEAKING and
     * completion becomes IDLE. It is attached only by setOfflineMediaPlayer and detached in
     * release.
     */
    private IMediaPlayer.IMediaPlayerListener offLineMediaPlayerListener = new IMediaPlayer.SimpleMediaPlayerListener() {
        @Override
        public void onPlaying() {
            super.onPlaying();
            voiceRequest.fireDialogState(IDialogStateListener.DialogState.SPEAKING);
        }

        @Override
        public void onCompletion() {
            super.onCompletion();
            voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
        }
    };
    /**
     * Same SPEAKING/IDLE mapping for the dialog player; attached in addBuildInModules and detached
     * in release.
     */
    private IMediaPlayer.IMediaPlayerListener dialogMediaPlayerListener = new IMediaPlayer.SimpleMediaPlayerListener() {
        @Override
        public void onPlaying() {
            super.onPlaying();
            voiceRequest.fireDialogState(IDialogStateListener.DialogState.SPEAKING);
        }

        @Override
        public void onCompletion() {
            super.onCompletion();
            voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
        }
    };
    /**
     * A decoding problem reported by the client reaches error listeners as DECODER_FAILED, and the
     * dialog is forced back to IDLE so the state does not stay at SPEAKING or another busy value.
     */
    private final DcsClient.AudioExceptionListener audioExceptionListener = new DcsClient.AudioExceptionListener() {
        @Override
        public void onAudioException(String message) {
            AppLog.d(TAG, "onAudioException:" + message);
            fireOnError(IErrorListener.ErrorCode.DECODER_FAILED);
            voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
        }
    };
    /**
     * Passed to VoiceRequest when it is created; setAsrMode later updates both this copy and the
     * request.
     */
    private int asrMode = 1;
    /**
     * Built as a CopyOnWriteArrayList in initialize, so fireOnError can iterate while a listener
     * adds or removes listeners from inside its callback without a
     * ConcurrentModificationException.
     */
    private List<IErrorListener> errorListeners;

    private IMediaPlayer offLineMediaPlayer;
    private IMediaPlayer dialogMediaPlayer;

    /**
     * The builder must be stored before initialize runs, because initialize reads the proxy,
     * recorder, media player, from value and client id from it.
     */
    public DcsSdkImpl(DcsSdkBuilder builder) {
        context = SystemServiceManager.getAppContext();
        this.builder = builder;
        initialize();

        /**
         * 日志收集
         */
        initCrab();
    }

    /**
     * Needs dcsFramework, internalProvider and audioInput, which initialize creates first. Every
     * module shares the provider's message sender, and the alerts module must exist before the
     * playback controller, which takes it as an argument.
     */
    private void addBuildInModules() {
        dialogMediaPlayer = internalProvider.getDialogMediaPlayer();
        dialogMediaPlayer.addMediaPlayerListener(dialogMediaPlayerListener);
        IMediaPlayer alertMediaPlayer = internalProvider.getAlertMediaPlayer();
        IMediaPlayer audioMediaPlayer = internalProvider.getAudioMediaPlayer(builder.getMediaPlayer());
        IMessageSender messageSender = internalProvider.getMessageSender();
        BaseMultiChannelMediaPlayer multiChannelMediaPlayer = internalProvider.getMultiChannelMediaPlayer();
        DialogRequestIdHandler dialogRequestIdHandler = internalProvider.getDialogRequestIdHandler();
        DcsResponseDispatcher responseDispatcher = internalProvider.getResponseDispatcher();

        // 以下为框架内置集成 device module
        voiceInputDeviceModule =
                new VoiceInputDeviceModule(dialogMediaPlayer, null, messageSender, audioInput, dialogRequestIdHandler, responseDispatcher);
        dcsFramework.addDeviceModule(voiceInputDeviceModule);

        voiceOutputDeviceModule = new VoiceOutputDeviceModule(
                null, dialogMediaPlayer, audioInput, messageSender, responseDispatcher);
        // While TTS is speaking, the dispatcher's dependent queue is blocked so those queued
        // directives wait for the speech to finish; the finish callback unblocks it and returns
        // the dialog to IDLE.
        voiceOutputDeviceModule.addVoiceOutputListener(new VoiceOutputDeviceModule.IVoiceOutputListener() {
            @Override
            public void onVoiceOutputStarted() {
                Log.d(TAG, "DcsResponseBodyEnqueue-onTtsOutputStarted ok ");
                responseDispatcher.blockDependentQueue();
                voiceRequest.fireDialogState(IDialogStateListener.DialogState.SPEAKING);
            }

            @Override
            public void onVoiceOutputFinished() {
                Log.d(TAG, "DcsResponseBodyEnqueue-onTtsOutputFinished ok ");
                responseDispatcher.unBlockDependentQueue();
                voiceRequest.fireDialogState(IDialogStateListener.DialogState.IDLE);
            }
        });
        dcsFramework.addDeviceModule(voiceOutputDeviceModule);

        textInputDeviceModule =
                new TextInputDeviceModule(dialogMediaPlayer, null, messageSender, dialogRequestIdHandler, responseDispatcher, dcsFramework, builder.getFrom(), builder.getClientId());
        dcsFramework.addDeviceModule(textInputDeviceModule);

        // The module sends through the client's own httpRequest object, so it uses the same
        // connection settings as the rest of the framework.
        HttpRequestDeviceModule httpRequestDeviceModule = new HttpRequestDeviceModule(dcsFramework.getDcsClient().httpRequest, messageSender);
        dcsFramework.addDeviceModule(httpRequestDeviceModule);

        audioPlayerDeviceModule = new AudioPlayerDeviceModule(audioMediaPlayer, messageSender);
        dcsFramework.addDeviceModule(audioPlayerDeviceModule);

        SystemDeviceModule systemDeviceModule = new SystemDeviceModule(messageSender);
        systemDeviceModule.addModuleListener(new SystemDeviceModule.IDeviceModuleListener() {
            @Override
            public void onSetEndpoint(SetEndPointPayload payload) {
                // The endpoint is only replaced when the payload is non-null and its endpoint is
                // non-empty; an empty endpoint leaves the previous value in HttpConfig.
                if (payload != null) {
                    String endPoint = payload.getEndpoint();
                    if (!TextUtils.isEmpty(endPoint)) {
                        HttpConfig.setEndpoint(endPoint);
                    }
                }
            }

            @Override
            public void onExceptionEncountered(ExceptionEncounteredPayload payload) {

            }

            @Override
            public void onThrowException(ThrowExceptionPayload payload) {
                // Each known server exception code becomes the matching error code for listeners;
                // codes outside these five produce no error at all.
                Log.v(TAG, "onThrowException:" + payload.toString());
                if (payload.getCode() == ThrowExceptionPayload.Code.INVALID_REQUEST_EXCEPTION) {
                    fireOnError(IErrorListener.ErrorCode.INVALID_REQUEST_EXCEPTION);
                } else if (payload.getCode() == ThrowExceptionPayload.Code.UNAUTHORIZED_REQUEST_EXCEPTION) {
                    fireOnError(IErrorListener.ErrorCode.UNAUTHORIZED_REQUEST_EXCEPTION);
                    // On an unauthorized request, the in-memory token is blanked and every stored
                    // OAuth value is wiped. The voice request listener in initialize calls login
                    // when a request later reports VOICE_REQUEST_EMPTY_TOKEN.
                    HttpConfig.setAccessToken("");
                    clearToken();
                } else if (payload.getCode() == ThrowExceptionPayload.Code.THROTTLING_EXCEPTION) {
                    fireOnError(IErrorListener.ErrorCode.THROTTLING_EXCEPTION);
                }else if (payload.getCode() == ThrowExceptionPayload.Code.INTERNAL_SERVICE_EXCEPTION) {
                    fireOnError(IErrorListener.ErrorCode.INTERNAL_SERVICE_EXCEPTION);
                }else if (payload.getCode() == ThrowExceptionPayload.Code.NA) {
                    fireOnError(IErrorListener.ErrorCode.NA);
                }
            }
        });
        dcsFramework.addDeviceModule(systemDeviceModule);

        AlertsDeviceModule alertsDeviceModule = new AlertsDeviceModule(alertMediaPlayer, new AlertsFileDataStoreImpl(), messageSender);
        alertsDeviceModule.addAlertListener(new AlertsDeviceModule.IAlertListener() {
            @Override
            public void onAlertStarted(String token) {
            }
        });
        dcsFramework.addDeviceModule(alertsDeviceModule);

        playbackControllerDeviceModule = new PlaybackControllerDeviceModule(messageSender, alertsDeviceModule);
        dcsFramework.addDeviceModule(playbackControllerDeviceModule);
        playbackControllerDeviceModule.setCommandListener(new PlaybackControllerDeviceModule.ICommandListener() {
            @Override
            public void onCommand(PlaybackControllerDeviceModule.CommandIssued issued) {
                // On a next or previous track command, the voice input module's speaker is stopped
                // so speech that is playing does not overlap the track change.
                if (issued == PlaybackControllerDeviceModule.CommandIssued.CommandIssuedNext
                        || issued == PlaybackControllerDeviceModule.CommandIssued.CommandIssuedPrevious) {
                    // music 切换下一首，上一首时正在播放语音，但关闭
                    voiceInputDeviceModule.stopSpeaker();
                }
            }
        });

        // The speaker controller comes from the shared multi-channel player, so volume directives
        // act on the same player set the provider hands out.
        BaseMultiChannelMediaPlayer.ISpeakerController speakerController = multiChannelMediaPlayer.getSpeakerController();
        speakerControllerDeviceModule = new SpeakerControllerDeviceModule(speakerController, messageSender);
        dcsFramework.addDeviceModule(speakerControllerDeviceModule);
    }

    /**
     * Removes everything OauthSPUtil stored, including the client_id written on a successful
     * login.
     */
    private void clearToken() {
        OauthSPUtil.clearAll(context);
    }

    /**
     * Registers the crash reporter under the package name with the shown version strings. The
     * calls after it set per-package options, all keyed by the same package name passed here.
     */
    private void initCrab(){
        Log.d(TAG, "versionName:" + "1.2.0");
        Log.d(TAG, "versionCode:" + "4");
        CrabLite.init(
                context,
                "YOUR_CRAB_APP_KEY",
                "com.baidu.duer.dcs",
                "1.2.0",
                "4");

        // crab，不收集截屏
        CrabLite.setCollectScreenshot("com.baidu.duer.dcs", false);
        // crab，关闭调试模式
        CrabLite.setDebugMode("com.baidu.duer.dcs", false);
        // crab，收集隐私数据
        CrabLite.setSendPrivacyInformation("com.baidu.duer.dcs", true);
        // crab，非wifi状态下也上报日志
        CrabLite.setUploadCrashOnlyWifi("com.baidu.duer.dcs", false);
        // crab，一天内相同异常的上报次数（-1）
        CrabLite.setUploadLimitOfSameCrashInOneday("com.baidu.duer.dcs", -1);
    }

    /**
     * Builds an agent only when a provider is set and its wakeAlways is true; otherwise
     * wakeupAgent keeps its previous value. It is called from setWakeupProvider and lazily from
     * getWakeupAgent.
     */
    private void initWakeUp() {
        if (wakeupProvider != null && wakeupProvider.wakeAlways()) {
            BaseWakeup wakeup = wakeupProvider.wakeupImpl();
            // The wakeup engine shares the recorder focus with voice requests, so the two take
            // turns on the microphone.
            wakeup.setRecorderFocus(recorderFocus);

            String warningSource = wakeupProvider.warningSource();
            final boolean enableWarning = wakeupProvider.enableWarning(); // 是否打开唤醒报警
            IMediaPlayer warningMediaPlayer = null;
            // A warning player is only created when warnings are enabled, with the provider's
            // volume; otherwise null goes to the builder.
            if (enableWarning) {
                warningMediaPlayer = new MediaPlayerImpl();
                warningMediaPlayer.setVolume(wakeupProvider.volume());
            }

            wakeupAgent =
                    new WakeupAgent.Builder()
                            .wakeupWord(wakeupProvider.wakeupWords())
                            .enableWarning(enableWarning)
                            .warningSource(warningSource)
                            .wakeupImpl(wakeup)
                            .playWarningMediaPlayerImpl(warningMediaPlayer)
                            .build();
            // With a warning enabled, the voice request starts only after the warning sound
            // completes; without one, it starts straight from the wakeup callback. In both cases
            // the speaker is paused first, on wakeup.
            wakeupAgent.addWakeupAgentListener(new IWakeupAgent.IWakeupAgentListener() {
                @Override
                public void onWarningCompleted() {
                    if (enableWarning) {
                        voiceRequest.beginVoiceRequest(true);
                    }
                }

                @Override
                public void onWakeupSucceed() {
                    getInternalApi().pauseSpeaker();
                    if (!enableWarning) {
                        voiceRequest.beginVoiceRequest(true);
                    }
                }
            });

            wakeupAgent.initWakeUp();
        }
    }

    /**
     * Order matters: the proxy is set before any HTTP use, the error list exists before any module
     * can fire, the provider wraps the framework's parts, and the recorder focus and modules exist
     * before the voice request that uses them.
     */
    private void initialize() {
        HttpProxy httpProxy = builder.getHttpProxy();
        if (httpProxy != null) {
            // These are static fields, so the proxy applies to every DcsHttpManager user in the
            // process, not only to this instance.
            DcsHttpManager.proxyIp = httpProxy.proxyIp;
            DcsHttpManager.proxyPort = httpProxy.proxyPort;
        }

        errorListeners = new CopyOnWriteArrayList<>();

        audioInput = new AudioVoiceInputImpl();
        dcsFramework = new DcsFramework();

        internalProvider = new DcsInternalProviderImpl(
                dcsFramework.messageSender,
                dcsFramework.multiChannelMediaPlayer,
                dcsFramework.dialogRequestIdHandler,
                dcsFramework.dcsResponseDispatcher);
        internal = new InternalApi(this);

        // Created as a RecorderFocus, which setWakeupProvider relies on when it casts this field.
        recorderFocus = new RecorderFocus(builder.getAudioRecorder());

        addBuildInModules();

        voiceRequest = new VoiceRequest(dcsFramework, audioInput, recorderFocus, asrMode, null, builder.getFrom(), builder.getClientId());
        // A request's start stops wakeup and its end restarts it, so the wakeup engine and speech
        // recognition are not running at the same time.
        voiceRequest.setVoiceRequestListener(new VoiceRequest.VoiceRequestListener() {
            @Override
            public void onBegin() {
                stopWakeup();
            }

            @Override
            public void onEnd() {
                startWakeup();
            }

            @Override
            public void onError(IErrorListener.ErrorCode errorCode) {
                fireOnError(errorCode);
                // An empty-token error retries login with the listener saved by the last login
                // call; if login was never called, that listener is null and the callbacks skip
                // it.
                if (errorCode == IErrorListener.ErrorCode.VOICE_REQUEST_EMPTY_TOKEN) {
                    login(loginListener);
                }
            }

            @Override
            public void onDirectiveParserFinished() {
                //暂时什么都不做
            }
        });
        // Detached again in release before the framework is released.
        dcsFramework.getDcsClient().addAudioExceptionListener(audioExceptionListener);

        upload = new UploadImpl();
    }

    private void startConnect() {
        dcsFramework.getDcsClient().startConnect();
    }

    /**
     * 添加音频播放监听器
     *
     * @param iMediaPlayerListener
     */
    public void addAudioPlayListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        // Fails with a NullPointerException only if construction did not finish, because
        // audioPlayerDeviceModule is set in addBuildInModules.
        audioPlayerDeviceModule.addAudioPlayListener(iMediaPlayerListener);
    }

    @Override
    public void addConnectionStatusListener(IConnectionStatusListener listener) {
        dcsFramework.getDcsClient().addConnectStatusListener(listener);
    }

    public void addErrorListener(IErrorListener listener) {
        // The contains check drops duplicates, so a listener added twice is notified once per
        // error.
        if (!errorListeners.contains(listener)) {
            errorListeners.add(listener);
        }
    }

    public void addVoiceInputListener(VoiceInputDeviceModule.IVoiceInputListener listener) {
        // Null listeners are ignored rather than passed on to the module.
        if (voiceInputDeviceModule != null && listener != null) {
            voiceInputDeviceModule.addVoiceInputListener(listener);
        }
    }

    /**
     * Notifies listeners synchronously on the caller's thread, in the order they were added.
     */
    public void fireOnError(IErrorListener.ErrorCode errorCode) {
        for (IErrorListener listener : errorListeners) {
            listener.onErrorCode(errorCode);
        }
    }

    public String getClientId() {
        return builder.getClientId();
    }

    public DcsFramework getFramework() {
        return dcsFramework;
    }

    public InternalApi getInternalApi() {
        return internal;
    }

    public IOauth getOauth() {
        // Null when no builder is present; isTokenExpired treats that as not expired.
        if (builder == null) {
            return null;
        }

        return builder.getOauth();
    }

    public IDcsInternalProvider getProvider() {
        return internalProvider;
    }

    public IUpload getUpload() {
        return upload;
    }

    @Override
    public IVoiceRequest getVoiceRequest() {
        return voiceRequest;
    }

    public WakeupAgent getWakeupAgent() {
        // Lazy creation; the result can still be null when no provider is set or the provider's
        // wakeAlways is false.
        if (wakeupAgent == null) {
            initWakeUp();
        }
        return wakeupAgent;
    }

    /**
     * Returns false when there is no OAuth object, so callers never treat a missing OAuth setup as
     * an expired token.
     */
    public boolean isTokenExpired() {
        if (getOauth() != null) {
            return getOauth().isTokenExpired();
        } else {
            return false;
        }
    }

    /**
     * A second call while a login is pending returns at once and does not replace the saved
     * listener. The listener is kept so an empty-token error can retry login later.
     */
    public void login(final ILoginListener loginListener) {
        Log.d(TAG, "isLoging:" + isLoging);
        if (isLoging) {
            return;
        }

        isLoging = true;

        this.loginListener = loginListener;

        // Calls the builder's OAuth object directly, unlike getOauth, so login requires that
        // object to be present.
        builder.getOauth().getToken(false, true, new IOauth.BaiduOauthListener() {
            @Override
            public void onCancel() {
                Log.d(TAG, "login-onCancel");
                if (loginListener != null) {
                    loginListener.onCancel();
                }
                isLoging = false;
                fireOnError(IErrorListener.ErrorCode.LOGIN_FAILED);
            }

            @Override
            public void onError(BaiduDialogError baiduDialogError) {
                Log.d(TAG, "login-onError:" + baiduDialogError.toString());
                if (loginListener != null) {
                    loginListener.onFailed(baiduDialogError.toString());
                }
                isLoging = false;
                fireOnError(IErrorListener.ErrorCode.LOGIN_FAILED);
            }

            @Override
            public void onException(BaiduException baiduException) {
                Log.d(TAG, "login-onException:" + baiduException.toString());
                if (loginListener != null) {
                    loginListener.onFailed(baiduException.toString());
                }
                isLoging = false;
                fireOnError(IErrorListener.ErrorCode.LOGIN_FAILED);
            }

            @Override
            public void onSucceed(HashMap<String, String> token) {
                // The client id is stored before the token map is checked, so it is saved even
                // when no access_token comes back.
                OauthSPUtil.put(context, "client_id", builder.getClientId());

                Log.d(TAG, "login-onSucceed");
                if (token.containsKey("access_token")) {
                    String accessToken = token.get("access_token");
                    Log.d(TAG, "login-onSucceed,accessToken received");
                    // HttpConfig holds the token used by later requests; the UNAUTHORIZED handler
                    // blanks it again.
                    HttpConfig.setAccessToken(accessToken);
                    isLoging = false;
                    if (loginListener != null) {
                        loginListener.onSucceed(accessToken);
                    }
                }
            }
        });
    }

    /**
     * The module is registered under its namespace, and its supported payloads are added to the
     * shared PayloadConfig so incoming directives for it can be parsed.
     */
    @Override
    public void putDeviceModule(BaseDeviceModule deviceModule) {
        dcsFramework.setDeviceModule(deviceModule.getNameSpace(), deviceModule);

        //update local payload config
        PayloadConfig.getInstance().insertPayload(deviceModule.supportPayload());
    }

    /**
     * Listeners are removed first so no dialog-state or audio-exception callbacks fire into the
     * voice request while it and the framework are being released. voiceRequest and recorderFocus
     * are always set by the constructor, so they are not null-checked.
     */
    @Override
    public void release() {
        if (offLineMediaPlayer != null) {
            offLineMediaPlayer.removeMediaPlayerListener(offLineMediaPlayerListener);
        }
        if (dialogMediaPlayer != null) {
            dialogMediaPlayer.removeMediaPlayerListener(dialogMediaPlayerListener);
        }
        if (wakeupAgent != null) {
            wakeupAgent.release();
        }
        voiceRequest.release();
        internalProvider.release();
        if (dcsFramework != null) {
            dcsFramework.getDcsClient().removeAudioExceptionListener(audioExceptionListener);
            dcsFramework.release();
        }

        recorderFocus.release();
        DCSStatistics.getInstance().release();
    }

    public void removeAudioPlayListener(IMediaPlayer.IMediaPlayerListener iMediaPlayerListener) {
        audioPlayerDeviceModule.removeAudioPlayListener(iMediaPlayerListener);
    }

    @Override
    public void removeConnectionStatusListener(IConnectionStatusListener listener) {
        dcsFramework.getDcsClient().removeConnectStatusListeners(listener);
    }

    public void removeErrorListener(IErrorListener listener) {
        // Removing an absent listener is a no-op.
        if (errorListeners.contains(listener)) {
            errorListeners.remove(listener);
        }
    }

    public void removeVoiceInputListener(VoiceInputDeviceModule.IVoiceInputListener l) {
        if (voiceInputDeviceModule != null && l != null) {
            voiceInputDeviceModule.removeVoiceInputListener(l);
        }
    }

    /**
     * Only opens the connection; all modules were already registered during construction.
     */
    @Override
    public void run() {
        startConnect();
    }

    /**
     * 设置语音识别模式
     *
     * @param asrMode
     */
    public void setAsrMode(int asrMode) {
        this.asrMode = asrMode;
        voiceRequest.setAsrMode(asrMode);
    }

    /**
     * 设置离线语音识别提供者
     *
     * @param asrOffLineConfigProvider
     */
    public void setAsrOffLineConfigProvider(IASROffLineConfigProvider asrOffLineConfigProvider) {
        // The offline config is read once here; later changes inside the provider are not picked
        // up unless it is set again.
        this.asrOffLineConfigProvider = asrOffLineConfigProvider;
        if (asrOffLineConfigProvider != null) {
            ASROffLineConfig asrOffLineConfig = asrOffLineConfigProvider.getOfflineConfig();
            voiceRequest.setAsrOffLineConfig(asrOffLineConfig);
        }
    }

    public void setDebugBotId(String debugBotId) {
        dcsFramework.setDebugBotId(debugBotId);
    }

    @Override
    @Deprecated
    public void setDeviceModule(BaseDeviceModule deviceModule) {
        putDeviceModule(deviceModule);
    }

    /**
     * Unlike the proxy handling in initialize, this also copies the certificate flag into the
     * static DcsHttpManager fields.
     */
    public void setHttpProxyForTurbonet(HttpProxy httpProxy) {
        if (httpProxy != null) {
            DcsHttpManager.proxyIp = httpProxy.proxyIp;
            DcsHttpManager.proxyPort = httpProxy.proxyPort;
            DcsHttpManager.isIgnoreCertificateError = httpProxy.isIgnoreCertificateError;
        }
    }

    /**
     * Takes the TTS player from the provider and shares it with the voice output, voice input and
     * text input modules. Its listener maps playback to SPEAKING and IDLE, and release detaches
     * that listener.
     */
    public void setOfflineMediaPlayer() {
        offLineMediaPlayer = internalProvider.getTtsMediaPlayer();
        offLineMediaPlayer.addMediaPlayerListener(offLineMediaPlayerListener);
        voiceOutputDeviceModule.setOfflineMediaPlayer(offLineMediaPlayer);
        voiceInputDeviceModule.setOfflineMediaPlayer(offLineMediaPlayer);
        textInputDeviceModule.setOfflineMediaPlayer(offLineMediaPlayer);
    }

    /**
     * 设置唤醒提供者
     *
     * @param wakeupProvider
     */
    public void setWakeupProvider(IWakeupProvider wakeupProvider) {
        // The recorder focus keep-alive mirrors wakeAlways, and initWakeUp then builds the agent
        // only if wakeAlways is true; a null provider leaves keep-alive unchanged.
        this.wakeupProvider = wakeupProvider;
        if (wakeupProvider != null) {
            boolean wakeAlways = wakeupProvider.wakeAlways();
            ((RecorderFocus) recorderFocus).setKeepAlive(wakeAlways);
        }

        initWakeUp();
    }

    public void startWakeup() {
        // Does nothing when no agent exists; the voice request's onEnd callback calls this after
        // each request.
        if (wakeupAgent != null) {
            wakeupAgent.startWakeUp();
        }
    }

    public void stopWakeup() {
        // Does nothing when no agent exists; the voice request's onBegin callback calls this
        // before each request.
        if (wakeupAgent != null) {
            wakeupAgent.stopWakeup();
        }
    }
}

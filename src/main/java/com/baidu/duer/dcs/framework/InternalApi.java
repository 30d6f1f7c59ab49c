package com.baidu.duer.dcs.framework;

import android.text.TextUtils;

import com.baidu.duer.dcs.devicemodule.playbackcontroller.PlaybackControllerDeviceModule;
import com.baidu.duer.dcs.devicemodule.textinput.TextInputDeviceModule;
import com.baidu.duer.dcs.devicemodule.voiceinput.VoiceInputDeviceModule;
import com.baidu.duer.dcs.framework.internalapi.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.internalapi.IErrorListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.message.Directive;
import com.baidu.duer.dcs.framework.message.Event;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.systeminterface.IOauth;
import com.baidu.duer.dcs.util.SystemServiceManager;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The SDK's operations for the app: listeners, login, events, playback commands and the voice
 * modules.
 */
public class InternalApi {
    private static boolean debug;
    private final DcsSdkImpl dcsSdk;

    public InternalApi(DcsSdkImpl dcsSdk) {
        this.dcsSdk = dcsSdk;
    }

    public void setDebug(boolean debug) {
        InternalApi.debug = debug;
    }

    public void setAsrMode(int asrMode) {
        dcsSdk.setAsrMode(asrMode);
    }

    public void setDebugBotId(String debugBotId) {
        dcsSdk.setDebugBotId(debugBotId);
    }

    public void login(ILoginListener listener) {
        dcsSdk.login(listener);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(HttpConfig.getAccessToken());
    }

    /**
     * Forgets the account: the stored authorization and the token in use.
     */
    public void clearClientInfo() {
        OauthSPUtil.clearAll(SystemServiceManager.getAppContext());
        HttpConfig.setAccessToken("");
    }

    public IOauth getOauth() {
        return dcsSdk.getOauth();
    }

    public IMessageSender getMessageSender() {
        return dcsSdk.getFramework().messageSender;
    }

    public BaseDeviceModule getDeviceModule(String nameSpace) {
        return dcsSdk.getFramework().getDeviceModule(nameSpace);
    }

    public void postEvent(Event event, IResponseListener listener) {
        getMessageSender().sendEvent(event, listener);
    }

    public void postEvent(JSONObject event, IResponseListener listener) {
        postEvent(new Gson().fromJson(event.toString(), Event.class), listener);
    }

    public void handleDirective(Directive directive) {
        dcsSdk.getFramework().handleDirectiveCore(directive);
    }

    public void sendCommandIssuedEvent(PlaybackControllerDeviceModule.CommandIssued commandIssued) {
        dcsSdk.playbackControllerDeviceModule.handlePlaybackAction(commandIssued);
    }

    public void speakRequest(String text) {
        ((TextInputDeviceModule) getDeviceModule("ai.dueros.device_interface.text_input")).sendTextInputEvent(text);
    }

    public void pauseSpeaker() {
        dcsSdk.getProvider().getDialogMediaPlayer().pause();
    }

    public void stopSpeaker() {
        ((VoiceInputDeviceModule) getDeviceModule("ai.dueros.device_interface.voice_input")).stopSpeaker();
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        dcsSdk.getFramework().addDirectiveReceivedListener(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        dcsSdk.getFramework().removeDirectiveReceivedListener(listener);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        dcsSdk.getFramework().addRequestBodySentListener(listener);
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        dcsSdk.getFramework().removeRequestBodySentListener(listener);
    }

    public void addErrorListener(IErrorListener listener) {
        dcsSdk.addErrorListener(listener);
    }

    public void removeErrorListener(IErrorListener listener) {
        dcsSdk.removeErrorListener(listener);
    }

    public void addVoiceInputListener(VoiceInputDeviceModule.IVoiceInputListener listener) {
        dcsSdk.addVoiceInputListener(listener);
    }

    public void removeVoiceInputListener(VoiceInputDeviceModule.IVoiceInputListener listener) {
        dcsSdk.removeVoiceInputListener(listener);
    }

    public Location.LocationHandler getLocationHandler() {
        return dcsSdk.getFramework().getLocation().getLocationHandler();
    }

    public void setLocationHandler(Location.LocationHandler locationHandler) {
        dcsSdk.getFramework().getLocation().setLocationHandler(locationHandler);
    }
}

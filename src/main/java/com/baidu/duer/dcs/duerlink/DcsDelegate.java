/*
 * Process-wide holder of the DCS SDK instance. It forwards event posting, directive handling,
 * listener registration, location handling, debug bot selection and speech requests to the SDK's
 * internal API. Callers store the SDK once through setDcsSdk and can then use the singleton from
 * anywhere, since every forwarding method reads that same field.
 */
package com.baidu.duer.dcs.duerlink;

import com.baidu.duer.dcs.api.IDcsSdk;
import com.baidu.duer.dcs.framework.DcsSdkImpl;
import com.baidu.duer.dcs.framework.IResponseListener;
import com.baidu.duer.dcs.framework.InternalApi;
import com.baidu.duer.dcs.framework.internalapi.IDcsRequestBodySentListener;
import com.baidu.duer.dcs.framework.internalapi.IDirectiveReceivedListener;
import com.baidu.duer.dcs.framework.location.Location;
import com.baidu.duer.dcs.framework.message.Directive;

import org.json.JSONObject;

public class DcsDelegate {

    /**
     * INSTANCE is built when this nested class is first loaded, which happens on the first
     * getInstance call. Class initialisation guarantees that creation happens once, even across
     * threads.
     */
    private static final class SingletonHolder {
        private static final DcsDelegate INSTANCE = new DcsDelegate();

    }

    public static DcsDelegate getInstance() {
        return DcsDelegate.SingletonHolder.INSTANCE;
    }

    /**
     * This field is null until setDcsSdk runs. Every method below except getDcsSdk dereferences
     * it, so setDcsSdk must be called before any of them.
     */
    private DcsSdkImpl dcsSdk;

    private DcsDelegate() {
    }

    public IDcsSdk getDcsSdk() {
        return dcsSdk;
    }

    /**
     * Any IDcsSdk that is not a DcsSdkImpl fails this cast with a ClassCastException, and nothing
     * is stored.
     */
    public void setDcsSdk(IDcsSdk dcsSdk) {
        this.dcsSdk = (DcsSdkImpl) dcsSdk;
    }

    public String getClientId() {
        return dcsSdk.getClientId();
    }

    public InternalApi getInternalApi() {
        return dcsSdk.getInternalApi();
    }

    public void postEvent(JSONObject event, IResponseListener listener) {
        dcsSdk.getInternalApi().postEvent(event, listener);
    }

    public void handleDirective(Directive directive) {
        dcsSdk.getInternalApi().handleDirective(directive);
    }

    public void addDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        dcsSdk.getInternalApi().addDirectiveReceivedListener(listener);
    }

    public void addRequestBodySentListener(IDcsRequestBodySentListener listener) {
        dcsSdk.getInternalApi().addRequestBodySentListener(listener);
    }

    public void removeDirectiveReceivedListener(IDirectiveReceivedListener listener) {
        dcsSdk.getInternalApi().removeDirectiveReceivedListener(listener);
    }

    public void removeRequestBodySentListener(IDcsRequestBodySentListener listener) {
        dcsSdk.getInternalApi().removeRequestBodySentListener(listener);
    }

    public void setLocationHandler(Location.LocationHandler locationHandler) {
        dcsSdk.getInternalApi().setLocationHandler(locationHandler);
    }

    public Location.LocationHandler getLocationHandler() {
        return dcsSdk.getInternalApi().getLocationHandler();
    }

    public void setDebugBotId(String botId) {
        getInternalApi().setDebugBotId(botId);
    }

    public void ttsPlay(String text) {
        getInternalApi().speakRequest(text);
    }
}

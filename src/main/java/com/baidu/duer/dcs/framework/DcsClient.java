package com.baidu.duer.dcs.framework;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.api.IConnectionStatusListener;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.http.IHttpAgent;
import com.baidu.duer.dcs.http.callback.DcsCallback;
import com.baidu.duer.dcs.http.turbonetimpl.TurbonetRequestImpl;
import com.baidu.turbonet.net.UrlRequest;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The link to the voice service: the long-lived directives request is the connection. Without an
 * access token nothing is opened and the link stays disconnected.
 */
public class DcsClient {
    private static final String TAG = "DcsClient";
    private static final long DIRECTIVES_TIMEOUT = 60 * 60 * 1000L;
    public final IHttpAgent httpRequest = new TurbonetRequestImpl();
    private final List<IConnectionStatusListener> connectStatusListeners = new CopyOnWriteArrayList<>();
    private final List<AudioExceptionListener> audioExceptionListeners = new CopyOnWriteArrayList<>();
    private volatile IConnectionStatusListener.ConnectionStatus status = IConnectionStatusListener.ConnectionStatus.DISCONNECTED;

    public void startConnect() {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            Log.d(TAG, "startConnect: no access token");
            fireStatus(IConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            return;
        }
        if (status != IConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
            return;
        }
        fireStatus(IConnectionStatusListener.ConnectionStatus.PENDING);
        httpRequest.getDirectives(DIRECTIVES_TIMEOUT, new DcsCallback() {
            @Override
            public void onFailed(UrlRequest request, IOException error) {
                Log.d(TAG, "directives failed: " + error.getMessage());
                fireStatus(IConnectionStatusListener.ConnectionStatus.DISCONNECTED);
            }
        });
    }

    public boolean isConnected() {
        return status == IConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    private void fireStatus(IConnectionStatusListener.ConnectionStatus newStatus) {
        status = newStatus;
        for (IConnectionStatusListener listener : connectStatusListeners) {
            listener.onConnectStatus(newStatus);
        }
    }

    public void cancelRequest(String tag) {
        httpRequest.cancelRequest(tag);
    }

    public void addConnectStatusListener(IConnectionStatusListener listener) {
        connectStatusListeners.add(listener);
    }

    public void removeConnectStatusListeners(IConnectionStatusListener listener) {
        connectStatusListeners.remove(listener);
    }

    public void addAudioExceptionListener(AudioExceptionListener listener) {
        audioExceptionListeners.add(listener);
    }

    public void removeAudioExceptionListener(AudioExceptionListener listener) {
        audioExceptionListeners.remove(listener);
    }

    public void fireAudioException(String message) {
        for (AudioExceptionListener listener : audioExceptionListeners) {
            listener.onAudioException(message);
        }
    }

    public void release() {
        cancelRequest("directives");
        connectStatusListeners.clear();
        audioExceptionListeners.clear();
    }

    public interface AudioExceptionListener {
        void onAudioException(String message);
    }
}

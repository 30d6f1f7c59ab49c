package com.lorvevel.android.lib.transport;

import android.content.Context;

import com.lorvevel.android.lib.transport.d.OnRespTimeoutListener;
import com.lorvevel.android.lib.transport.e.OnConnStateListener;
import com.lorvevel.liblinker.LorvevelLinker;
import com.lorvevel.liblinker.dispatch.HostDataListener;
import com.lorvevel.liblinker.dispatch.HostStateListener;
import com.lorvevel.liblinker.dispatch.LinkerHost;
import com.lorvevel.liblinker.dispatch.TxScheduler;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * SPP link to one device in the older transport form: connect by address, state and response
 * timeout listeners by tag. The link itself is a liblinker host, which the managers use.
 */
public class LorvevelLink {
    private static final String TAG = "LorvevelLink";

    private final LorvevelLogger logger = LorvevelLogger.getInstance();
    private final LorvevelLinker linker;
    private final ConcurrentHashMap<String, OnConnStateListener> connStateListeners = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, OnRespTimeoutListener> respTimeoutListeners = new ConcurrentHashMap<>();
    private String address;
    private SppLinkParam linkParam;
    private volatile boolean disconnecting = false;

    public LorvevelLink(Context context) {
        linker = new LorvevelLinker(context);
    }

    public final void registerOnConnStateListener(String tag, OnConnStateListener listener) {
        connStateListeners.put(tag, listener);
    }

    public final void registerOnRespTimeoutListener(String tag, OnRespTimeoutListener listener) {
        respTimeoutListeners.put(tag, listener);
    }

    public final boolean connect(String address) {
        logger.d(TAG, "function = connect: " + address);
        this.address = address;
        this.linkParam = new SppLinkParam(address);
        disconnecting = false;
        for (OnConnStateListener listener : connStateListeners.values()) {
            listener.OnConnecting();
        }
        HashMap<String, HostStateListener> listeners = new HashMap<>();
        listeners.put(TAG, hostStateListener);
        LinkerHost host = linker.connect(linkParam, listeners);
        if (host == null) {
            return false;
        }
        host.addHostDataListener(TAG, hostDataListener);
        return true;
    }

    public final void disconnect() {
        if (address == null) {
            return;
        }
        disconnecting = true;
        for (OnConnStateListener listener : connStateListeners.values()) {
            listener.OnDisConnecting();
        }
        linker.disconnect(address);
    }

    public final boolean isConnected() {
        return address != null && linker.isConnected(address);
    }

    public final LinkerHost getHost() {
        return address == null ? null : linker.getHost(address);
    }

    public final SppLinkParam getLinkParam() {
        return linkParam;
    }

    public final void logToFile(String tag, String message) {
        logger.d(tag, message);
    }

    private final HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostInitialized() {
            for (OnConnStateListener listener : connStateListeners.values()) {
                listener.OnConnected(address);
            }
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostConnected() {
            linker.init(address);
        }

        @Override
        public void onHostDisconnected() {
            for (OnConnStateListener listener : connStateListeners.values()) {
                if (disconnecting) {
                    listener.OnDisconnected();
                } else {
                    listener.OnUnexpectedDisconnected();
                }
            }
        }

        @Override
        public void onHostError(int errorCode) {
            logger.e(TAG, "error = " + errorCode);
            if (!isConnected()) {
                for (OnConnStateListener listener : connStateListeners.values()) {
                    listener.OnConnectionTimeout();
                }
            }
        }
    };

    private final HostDataListener hostDataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            return false;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            for (OnRespTimeoutListener listener : respTimeoutListeners.values()) {
                listener.OnRespTimeout();
            }
        }
    };
}

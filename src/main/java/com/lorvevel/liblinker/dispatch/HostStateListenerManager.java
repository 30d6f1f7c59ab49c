/*
 * Keeps a registry of host-state listeners keyed by a string and passes each host event
 * (initialized, waiting for connectable, connected, disconnected, error code) to every registered
 * listener. Registration, removal, clearing and each broadcast all synchronize on the manager
 * itself, so a broadcast runs over a set that cannot change until it ends, and callbacks run on
 * whichever thread reported the event.
 */
package com.lorvevel.liblinker.dispatch;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HostStateListenerManager {
    final static String TAG = "HostStateListenerMgr";
    private LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * One listener per key; ConcurrentHashMap has no defined iteration order, so listeners must
     * not depend on the order in which they are notified.
     */
    private ConcurrentHashMap<String, HostStateListener> listeners = new ConcurrentHashMap<>();

    /**
     * Returns false for a null key or listener and for a key already present; an existing
     * registration is never replaced, so a caller must remove the old key first.
     */
    public final boolean addListener(String lockKey, HostStateListener listener) {
        synchronized (this) {
            if (lockKey != null && listener != null) {
                if (this.listeners.containsKey(lockKey)) {
                    return false;
                } else {
                    this.listeners.put(lockKey, listener);
                    this.logger.d("HostStateListenerMgr", "state = Listener added: " + lockKey);
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    public final boolean clearAllListener() {
        this.logger.d("HostStateListenerMgr", "function = clearAllListener()");
        synchronized (this) {
            this.listeners.clear();
            return true;
        }
    }

    public final void onHostConnected() {
        this.logger.d("HostStateListenerMgr", "function = onHostConnected()");
        synchronized (this) {
            // Each callback runs while the manager's monitor is held, so a slow listener delays
            // add, remove and other broadcasts coming from other threads.
            for (Map.Entry<String, HostStateListener> entry : this.listeners.entrySet()) {
                entry.getValue().onHostConnected();
            }
        }
    }

    public final void onHostDisconnected() {
        this.logger.d("HostStateListenerMgr", "function = onHostDisconnected()");
        synchronized (this) {
            for (Map.Entry<String, HostStateListener> entry : this.listeners.entrySet()) {
                entry.getValue().onHostDisconnected();
            }
        }
    }

    public final void onHostError(int errorCode) {
        this.logger.d("HostStateListenerMgr", "function = onHostError: " + errorCode);
        synchronized (this) {
            for (Map.Entry<String, HostStateListener> entry : this.listeners.entrySet()) {
                entry.getValue().onHostError(errorCode);
            }
        }
    }

    public final void onHostInitialized() {
        this.logger.d("HostStateListenerMgr", "function = onHostInitialized()");
        synchronized (this) {
            for (Map.Entry<String, HostStateListener> entry : this.listeners.entrySet()) {
                entry.getValue().onHostInitialized();
            }
        }
    }

    public final void onHostWaitingConnectable() {
        this.logger.d("HostStateListenerMgr", "function = onHostWaitingConnectable()");
        synchronized (this) {
            for (Map.Entry<String, HostStateListener> entry : this.listeners.entrySet()) {
                entry.getValue().onHostWaitingConnectable();
            }
        }
    }

    /**
     * Returns true only when a registered key was actually removed; null or unknown keys leave the
     * map unchanged and return false.
     */
    public final boolean removeListener(String lockKey) {
        synchronized (this) {
            if (lockKey == null) {
                return false;
            } else if (!this.listeners.containsKey(lockKey)) {
                return false;
            } else {
                this.listeners.remove(lockKey);
                this.logger.d("HostStateListenerMgr", "state = Listener removed: " + lockKey);
                return true;
            }
        }
    }

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }
}

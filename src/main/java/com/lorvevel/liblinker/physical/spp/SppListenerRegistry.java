/*
 * Keeps SPP listeners by string key and passes each transport event on to every registered
 * listener. Every method takes this object's monitor first. As a result, adding, removing,
 * clearing and dispatching never overlap across threads. A listener that calls back into the
 * registry during a callback re-enters the monitor on the same thread.
 */
package com.lorvevel.liblinker.physical.spp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class SppListenerRegistry {
    private ConcurrentHashMap<String, SppListener> listeners = new ConcurrentHashMap<>();

    /**
     * A null key or null listener is ignored. A key already in use keeps its first listener and is
     * not replaced.
     */
    public final void addListener(String key, SppListener listener) {
        synchronized(this){
            if(key == null || listener == null || listeners.containsKey(key)) return;
            listeners.put(key, listener);
        }
    }

    public final void clearListener() {
        synchronized(this) {
            listeners.clear();
        }
    }

    /**
     * Each dispatch method calls listeners on the caller's thread while the monitor is held, so a
     * slow listener delays every other registry call until it returns.
     */
    public final void onSppConnected() {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppConnected();
            }
        }
    }

    public final void onSppDataReceived(byte[] data) {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppDataReceived(data);
            }
        }
    }

    public final void onSppDisconnected() {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppDisconnected();
            }
        }
    }

    public final void onSppError(int code) {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppError(code);
            }
        }
    }

    public final void onSppInitialized() {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppInitialized();
            }
        }
    }

    public final void onSppReadyToReconnect() {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppReadyToReconnect();
            }
        }
    }

    public final void onSppWaitingReady() {
        synchronized(this) {
            for(Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onSppWaitingReady();
            }
        }
    }

    /**
     * The null check is required because ConcurrentHashMap.remove throws on a null key.
     */
    public final void removeListener(String key) {
        synchronized(this) {
            if(key == null) return;
            listeners.remove(key);
        }
    }
}

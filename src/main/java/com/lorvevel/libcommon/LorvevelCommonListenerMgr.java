package com.lorvevel.libcommon;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Passes the common manager's results on to the listeners registered under a tag.
 */
public class LorvevelCommonListenerMgr {
    private static final String TAG = "LorvevelCommonListenerMgr";

    LorvevelLogger logger = LorvevelLogger.getInstance();
    private final ConcurrentHashMap<String, LorvevelCommonListener> listeners = new ConcurrentHashMap<>();

    public final void addListener(String tag, LorvevelCommonListener listener) {
        synchronized (this) {
            if (tag == null || listener == null || listeners.containsKey(tag)) {
                return;
            }
            logger.d(TAG, "addListener: tag = " + tag);
            listeners.put(tag, listener);
        }
    }

    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag != null) {
                listeners.remove(tag);
            }
        }
    }

    public final void clearListener() {
        synchronized (this) {
            listeners.clear();
        }
    }

    public final void notifyAppListenersSuccess(String stageName) {
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.OnRespSuccess(stageName);
        }
    }

    public final void notifyAvailableDstId(byte type, byte dstId) {
        logger.d(TAG, "notifyAvailableDstId: type = " + type + ", dstId = " + dstId);
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onNotifyAvailableDstId(type, dstId);
        }
    }

    public final void notifyReadChipName(boolean success, String chipName) {
        logger.d(TAG, "notifyReadChipName: " + chipName);
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onNotifyReadChipName(success, chipName);
        }
    }

    public final void notifyReadDeviceRole(boolean success, byte deviceRole) {
        logger.d(TAG, "notifyReadDeviceRole: " + deviceRole);
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onNotifyReadDeviceRole(success, deviceRole);
        }
    }

    public final void notifyReadDeviceType(byte deviceType, byte awsMode) {
        logger.d(TAG, "notifyReadDeviceType: " + deviceType + ", awsMode = " + awsMode);
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onNotifyReadDeviceType(deviceType, awsMode);
        }
    }

    public final void notifyReadNvdmVersion(boolean success, byte nvdmVersion) {
        logger.d(TAG, "notifyReadNvdmVersion: " + nvdmVersion);
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onNotifyReadNvdmVersion(success, nvdmVersion);
        }
    }

    public final void onResponseTimeout() {
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onResponseTimeout();
        }
    }

    public final void onStopped(String stageName) {
        for (LorvevelCommonListener listener : listeners.values()) {
            listener.onStopped(stageName);
        }
    }
}

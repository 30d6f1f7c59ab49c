/*
 * Keeps LorvevelMmiListener2 callbacks keyed by a caller-chosen tag and passes each notification
 * on to every registered one. Adding, removing and clearing take the instance lock, while each
 * notify method walks the map's values without it, calling the matching callback on the caller's
 * thread with the same arguments. ConcurrentHashMap iteration is weakly consistent, so a listener
 * added or removed during a broadcast may or may not receive that broadcast, and no
 * ConcurrentModificationException is raised. The order among listeners follows the map and is not
 * defined.
 */
package com.lorvevel.libmmi1568;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libutils.ByteUtils;

import java.util.concurrent.ConcurrentHashMap;

public class MmiListenerManager {
    private static final String TAG = "LorvevelMmiListenerMgr";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * One listener per tag. ConcurrentHashMap throws on null keys or values, which is why
     * addListener and removeListener return early on null input.
     */
    private ConcurrentHashMap<String, LorvevelMmiListener2> listeners = new ConcurrentHashMap<>();

    public final void addListener(String tag, LorvevelMmiListener2 listener) {
        synchronized (this) {
            if (tag == null || listener == null) {
                return;
            }
            // A repeated tag is ignored rather than replacing the stored listener, so the first
            // registration wins; to swap the listener under a tag, call removeListener first. The
            // check and the put share one synchronized block, so two concurrent adds of one tag
            // cannot both pass the check.
            if (listeners.containsKey(tag)) {
                return;
            }

            logger.d(TAG, "addListener: tag = " +tag);
            listeners.put(tag, listener);
        }
    }

    public final void clearListener() {
        logger.d(TAG, "clearListener");
        // Drops every registration at once; a broadcast already iterating may still reach some of
        // the removed listeners.
        synchronized (this) {
            listeners.clear();
            logger.d(TAG, "cleared");
        }
    }

    public final void removeListener(String tag) {
        logger.d(TAG, "removeListener: tag = "+ tag);
        synchronized (this) {
            // Needed because ConcurrentHashMap.remove throws NullPointerException on a null key;
            // removing an unknown tag does nothing. The log line above runs before this check, so
            // a null tag is still logged.
            if (tag == null) {
                return;
            }

            listeners.remove(tag);
            logger.d(TAG, "removed");
        }
    }

    public final void notifyAdvancedPassthroughOnOff(byte state) {
        logger.d(TAG, "notifyAdvancedPassthroughOnOff: " + ByteUtils.byte2HexStr(state));
        // Every broadcast follows this pattern: the same argument goes to each listener in turn,
        // and if one callback throws, the loop ends and the remaining listeners get nothing for
        // this event.
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyAdvancedPassthroughOnOff(state);
            }
        }
    }

    /**
     * Success Response.
     */
    public final void notifyAppListenersSuccess(String msg) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.OnRespSuccess(msg);
            }
        }
    }

    public final void notifyAutoPowerOffStatus(byte status, int time) {
        // Status is shown as hex through ByteUtils while time is appended in decimal; both are
        // forwarded unchanged.
        logger.d(TAG, "notifyAutoPowerOffStatus: status" + ByteUtils.byte2HexStr(status) + ", time = " + time);

        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyAutoPowerOffStatus(status, time);
            }
        }
    }

    public void notifyGameChatMixRatio(byte ratio) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyGameChatMixRatio(ratio);
            }
        }
    }

    public void notifyGameMicVolume(byte volume) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyGameMicVolume(volume);
            }
        }
    }

    public final void notifyIrOnOff(byte state) {
        logger.d(TAG, "notifyIrOnOff: " + ByteUtils.byte2HexStr(state));
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyIrOnOff(state);
            }
        }
    }

    public final void notifyLeAudioState(byte state) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyLeAudioState(state);
            }
        }
    }

    /**
     * The same array object goes to every listener without a copy here, so a change one listener
     * makes to it is seen by the listeners called after it.
     */
    public final void notifyReadAncNv(byte[] data) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyReadAncNv(data);
            }
        }
    }

    public final void notifySetAutoPowerOffStatus(byte status) {
        logger.d(TAG, "notifySetAutoPowerOffStatus: " + ByteUtils.byte2HexStr(status));

        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifySetAutoPowerOffStatus(status);
            }

        }
    }

    public final void notifySetShareModeStatus(byte status) {
        logger.d(TAG, "notifySetShareModeStatus: status= " + ByteUtils.byte2HexStr(status));
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifySetShareModeStatus(status);
            }
        }
    }

    public final void notifyShareModeState(byte state) {
        logger.d(TAG, "notifyShareModeState: state= " + ByteUtils.byte2HexStr(state));

        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyShareModeState(state);
            }
        }

    }

    public final void notifySidetoneLevel(short level) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifySidetoneLevel(level);
            }
        }
    }

    public final void notifySidetoneState(byte state) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifySidetoneState(state);
            }
        }
    }

    public final void notifyTouchOnOff(byte state) {
        logger.d(TAG, "notifyTouchOnOff: " + ByteUtils.byte2HexStr(state));
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyTouchOnOff(state);
            }
        }
    }

    /**
     * Type and value are passed through as plain ints with no checking or logging here; their
     * meaning is left to the listener.
     */
    public final void notifyUpdateDeviceStatus(int type, int value) {
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.notifyUpdateDeviceStatus(type, value);
            }
        }
    }

    /**
     * Response timeout.
     */
    public final void onResponseTimeout() {
        // Carries no arguments, so a listener cannot tell from this call which request timed out.
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.onResponseTimeout();
            }
        }
    }

    public final void onStopped(String script) {
        // The script string is logged and forwarded exactly as given; a null script logs as "null"
        // and still reaches every listener.
        logger.d(TAG, "onStopped: " + script);
        for (LorvevelMmiListener2 listener : listeners.values()) {
            if (listener != null) {
                listener.onStopped(script);
            }
        }
    }
}

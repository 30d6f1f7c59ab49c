/*
 * Keeps a tag-keyed registry of MmiListener callbacks and fans each device event out to every
 * registered listener. Adding, removing and clearing run inside synchronized(this) blocks, while
 * the notify methods walk the ConcurrentHashMap values without a lock. A listener added or removed
 * during a dispatch may or may not receive that event. Most notify methods pass their arguments
 * through unchanged. notifyReloadNv and notifySetKeyMap turn a status byte into a boolean, and
 * notifyFwInfo turns an AgentPartnerEnum into its id byte.
 */
package com.lorvevel.libmmi158x;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MmiListenerManager {

    private static final String TAG = "LorvevelMmiListenerMgr";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Keyed by the caller's tag; weakly consistent iteration over this map lets notify loops run
     * while other threads register or remove listeners, without ConcurrentModificationException.
     */
    private final ConcurrentHashMap<String, MmiListener> listeners = new ConcurrentHashMap();

    /**
     * Both tag and listener must be non-null, because ConcurrentHashMap throws
     * NullPointerException on a null key or value; a null argument is silently ignored and nothing
     * is logged.
     */
    public final void addListener(String tag, MmiListener listener) {
        synchronized (this) {
            if (tag != null && listener != null && !listeners.contains(tag)) {
                logger.d(TAG, "addListener: tag = " + tag);
                listeners.put(tag, listener);
            }
        }
    }


    /**
     * Removes every registration under the same lock as add and remove; a notify loop already
     * running on another thread is not blocked by it.
     */
    public final void clearListener() {
        logger.d(TAG, "clearListener");
        synchronized (this) {
            this.listeners.clear();
            logger.d(TAG, "cleared");
        }
    }

    public void notifyA2dpCodecInfo(byte[] rawA2dpCodecInfo) {
        // Each notify method has this shape: walk a live view of the registered listeners and call
        // the matching callback on each, in the map's iteration order rather than the order of
        // registration.
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyA2dpCodecInfo(rawA2dpCodecInfo);
            }
        }
    }

    public final void notifyAppListenersSuccess(String cmd) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.OnRespSuccess(cmd);
            }
        }
    }

    public final void notifyAudioFeatureCapability(byte[] raw) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyAudioFeatureCapability(raw);
            }
        }
    }

    public final void notifyFieldTrialRelatedNV(byte dspId, A2dpSinkSettings a2dpSinkSettings) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyFieldTrialRelatedNV(dspId, a2dpSinkSettings);
            }
        }
    }

    /**
     * Converts agentPartner to its id byte because the listener callback takes a raw byte; a null
     * agentPartner throws NullPointerException once at least one listener is registered.
     */
    public final void notifyFwInfo(AgentPartnerEnum agentPartner, String chipFw, String libFw) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyFwInfo(agentPartner.getId(), chipFw, libFw);
            }
        }
    }

    public final void notifyGetKeyMap(byte kmmMode, boolean isDeviceInfoUpdated, List<GestureInfo> keyMapEntryList) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyGetKeyMap(kmmMode, isDeviceInfoUpdated, keyMapEntryList);
            }
        }
    }

    public final void notifyGetLeAudioBisState(AgentPartnerEnum agentPartner, byte status, byte bisSyncState) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyGetLeAudioBisState(agentPartner, status, bisSyncState);
            }
        }
    }

    /**
     * The four arguments are forwarded by position, so the first byte here becomes the listener's
     * first parameter, the short its third and the array its fourth.
     */
    public final void notifyNvkeyInfo(byte status, byte nvkeyId, short nvkeyType, byte[] nvkeySize) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyNvkeyInfo(status, nvkeyId, nvkeyType, nvkeySize);
            }
        }
    }

    public final void notifyPlayLeAudioBisSubGroup(AgentPartnerEnum agentPartner, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyPlayLeAudioBisSubGroup(agentPartner, status);
            }
        }
    }

    /**
     * Maps the status byte to a boolean: 0 becomes true, and any other value, such as 0x01 or
     * 0xFF, becomes false; nvkeyId is forwarded unchanged as the listener's first byte.
     */
    public final void notifyReloadNv(byte nvkeyId, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                if (status == 0) {
                    l.notifyReloadNv(nvkeyId, true);

                } else {
                    l.notifyReloadNv(nvkeyId, false);
                }
            }
        }
    }

    public final void notifyResetLeAudioBis(AgentPartnerEnum agentPartner, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyResetLeAudioBis(agentPartner, status);
            }
        }
    }

    public final void notifyResumeDsp(byte dspId, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyResumeDsp(dspId, status);
            }
        }
    }

    public final void notifyScanBroadcastSourceBIS(AgentPartnerEnum agentPartner, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyScanBroadcastSourceBIS(agentPartner, status);
            }
        }
    }

    public final void notifySelectLeAudioBroadcastSource(AgentPartnerEnum agentPartner, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifySelectLeAudioBroadcastSource(agentPartner, status);
            }
        }
    }

    /**
     * Uses the same mapping as notifyReloadNv: status 0 gives true and any nonzero status gives
     * false, while kmmMode passes through unchanged.
     */
    public final void notifySetKeyMap(byte kmmMode, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                if (status == 0) {
                    l.notifySetKeyMap(kmmMode, true);

                } else {
                    l.notifySetKeyMap(kmmMode, false);
                }
            }
        }
    }

    public final void notifySetLeAudioBroadcastCode(AgentPartnerEnum agentPartner, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifySetLeAudioBroadcastCode(agentPartner, status);
            }
        }
    }

    public final void notifyShareModeState(byte status) {
        // Logs the state as hex before dispatch, so the value is recorded even when no listener is
        // registered.
        logger.d(TAG, "notifyShareModeState: state= " + ByteUtils.byte2HexStr(status));
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyShareModeState(status);
            }
        }
    }

    public final void notifyStopLeAudioBis(AgentPartnerEnum agentPartner, byte status) {
        for (MmiListener l : listeners.values()) {

            if (l != null) {
                l.notifyStopLeAudioBis(agentPartner, status);
            }
        }
    }

    public final void notifySuspendDsp(byte dspId, byte status) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifySuspendDsp(dspId, status);
            }
        }
    }

    /**
     * object is forwarded as is, with no type check here.
     */
    public final void notifyUpdateDeviceData(int deviceId, Object object) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyUpdateDeviceData(deviceId, object);
            }
        }
    }

    public final void notifyUpdateDeviceStatus(int msgId, int devStatus) {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.notifyUpdateDeviceStatus(msgId, devStatus);
            }
        }
    }

    /**
     * Takes no arguments, so listeners learn of the timeout without the command involved.
     */
    public final void onResponseTimeout() {
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.onResponseTimeout();
            }
        }
    }

    public final void onStopped(String cmd) {
        // Logged before dispatch, so the stop is recorded even when no listener is registered.
        logger.d(TAG, "onStopped: " + cmd);
        for (MmiListener l : listeners.values()) {
            if (l != null) {
                l.onStopped(cmd);
            }
        }
    }

    /**
     * Logs first, then returns early on a null tag because ConcurrentHashMap.remove(null) throws
     * NullPointerException; removing a tag that was never added changes nothing.
     */
    public final void removeListener(String tag) {
        logger.d(TAG, "removeListener: tag = " + tag);
        synchronized (this) {
            if (tag == null) {
                return;
            }
            this.listeners.remove(tag);
            logger.d(TAG, "removed");
        }
    }
}

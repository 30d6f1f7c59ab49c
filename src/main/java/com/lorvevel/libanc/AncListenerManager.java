/*
 * Keeps a tag-keyed registry of AncListener callbacks and fans each ANC event out to every
 * registered listener. Registration changes (add, remove, clear) run inside a lock on this
 * manager, while each notify method walks the map's values without that lock; ConcurrentHashMap's
 * weakly consistent iteration lets a broadcast overlap a registration change without a
 * ConcurrentModificationException. Each notify method forwards its arguments unchanged to the
 * matching AncListener callback, synchronously on the caller's thread, and some log the event
 * first. No call order is required: notifying with no listeners registered does nothing.
 */
package com.lorvevel.libanc;

import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Anc Listener Manager
 */
public class AncListenerManager {

    private static final String TAG = "LorvevelAncListenerMgr";

    /**
     * Logger for registration and event trace lines, fetched through getInstance when the manager
     * is constructed.
     */
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Registered listeners keyed by a caller-chosen tag, one listener per tag; iteration order is
     * not guaranteed to follow registration order, so listeners must not rely on being called in
     * any particular sequence.
     */
    private ConcurrentHashMap<String, AncListener> listeners = new ConcurrentHashMap<>();

    /**
     * add ANC listener list
     */
    public final void addListener(final String tag, final AncListener listener) {

        // The lock makes the containsKey check and the put one step, so two threads adding the
        // same tag cannot both pass the check.
        synchronized (this) {
            // A null tag or null listener is ignored without raising an exception.
            if (tag == null || listener == null) {
                return;
            }
            // A duplicate tag keeps the first listener: addListener("ui", a) then
            // addListener("ui", b) leaves a registered and drops b without notice, so remove the
            // tag first to replace it.
            if (listeners.containsKey(tag)) {
                return;
            }
            logger.d(TAG, "addListener: tag = " + tag);
            listeners.put(tag, listener);
        }
    }

    /**
     * remove ANC listener list
     */
    public final void removeListener(final String tag) {

        // Logged before the null check and outside the lock, so a null tag still produces a trace
        // line.
        logger.d(TAG, "removeListener: tag = " + tag);
        synchronized (this) {
            if (tag == null) {
                return;
            }
            // Removing a tag that is not registered changes nothing, yet the "removed" line below
            // is still logged.
            this.listeners.remove(tag);
            logger.d(TAG, "removed");
        }
    }

    /**
     * clear ANC listener list
     */
    public final void clearListener() {

        logger.d(TAG, "clearListener");
        synchronized (this) {
            // Drops every registration at once; a broadcast already iterating may still reach some
            // of the listeners removed here.
            this.listeners.clear();
            logger.d(TAG, "cleared");
        }
    }

    public final void notifyAppListenersSuccess(final String UUID) {

        // Forwards the key as given to OnRespSuccess. If any listener throws, the exception leaves
        // this loop and the listeners not yet visited are skipped; the same holds for every notify
        // method below.
        for (AncListener r : this.listeners.values()) {
            if (r != null) {
                r.OnRespSuccess(UUID);
            }
        }
    }

    public final void onResponseTimeout() {

        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.onResponseTimeout();
            }
        }
    }

    public final void notifyUpdateDeviceStatus(int type, int status) {

        for (AncListener r : this.listeners.values()) {
            if (r != null) {
                r.notifyUpdateDeviceStatus(type, status);
            }
        }
    }

    public final void onStopped(String value) {

        // Logs the reason before forwarding, which gives a trace even when no listener is
        // registered.
        logger.d(TAG, "onStopped: " + value);
        for (AncListener r : this.listeners.values()) {
            if (r != null) {
                r.onStopped(value);
            }
        }
    }

    /**
     * Maps to the listener callback OnAncTurnOn, whose name differs from this method's.
     */
    public final void notifyAncTurnOn(final byte state) {

        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.OnAncTurnOn(state);
            }
        }
    }

    /**
     * The same deviceObject reference reaches each listener, untyped, alongside its type code.
     */
    public final void notifyUpdateDeviceData(int type, Object deviceObject) {

        for (AncListener r : this.listeners.values()) {
            if (r != null) {
                r.notifyUpdateDeviceData(type, deviceObject);
            }
        }
    }

    public final void notifyAncStatus(final byte anc_mode, final short TypeCode) {

        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAncStatus(anc_mode, TypeCode);
            }
        }
    }

    public final void notifySetAncPassThruGain(short status) {

        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifySetAncPassThruGain(status);
            }
        }
    }

    public final void notifyAdaptiveEqIndex(AgentPartnerEnum partnerId, byte index) {

        logger.d(TAG, "notifyAdaptiveEqIndex");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAdaptiveEqIndex(partnerId, index);
            }
        }
    }

    public final void notifyAdaptiveEqDetectionRuntimeStatus(byte type, byte status) {

        logger.d(TAG, "notifyAdaptiveEqDetectionRuntimeStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAdaptiveEqDetectionRuntimeStatus(type, status);
            }
        }
    }

    public final void notifyAdaptiveEqDetectionStatus(byte type, byte status) {

        logger.d(TAG, "notifyAdaptiveEqDetectionStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAdaptiveEqDetectionStatus(type, status);
            }
        }
    }

    public final void notifyAdaptiveEqStatus(byte type, byte rtSta) {

        logger.d(TAG, "notifyAdaptiveEqStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAdaptiveEqStatus(type, rtSta);
            }
        }
    }

    public final void notifyAdaptiveEqSuspendUpdateStatus(byte type, byte reStatus) {

        logger.d(TAG, "notifyAdaptiveEqSuspendUpdateStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAdaptiveEqSuspendUpdateStatus(type, reStatus);
            }
        }
    }

    /**
     * Not logged; the state string, null included, is passed through unchanged.
     */
    public final void notifyAncUserTriggerState(String state) {

        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAncUserTriggerState(state);
            }
        }
    }

    public final void notifyAncUserTriggerResult(AncUserTriggerSettings result) {

        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAncUserTriggerResult(result);
            }
        }
    }

    public final void notifyEnvironmentDetectionInfo(AncLevelGains LBGain) {

        logger.d(TAG, "notifyEnvironmentDetectionInfo");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyEnvironmentDetectionInfo(LBGain);
            }
        }
    }

    public final void notifyEnvironmentDetectionStatus(byte type, byte rtSta) {

        logger.d(TAG, "notifyEnvironmentDetectionStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyEnvironmentDetectionStatus(type, rtSta);
            }
        }
    }

    public final void notifyWindDetectionStatus(byte type, byte rtSta) {

        logger.d(TAG, "notifyWindDetectionStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyWindDetectionStatus(type, rtSta);
            }
        }
    }

    /**
     * The same recvData array goes to each listener, so a listener that changes its contents
     * alters what later listeners receive.
     */
    public final void notifyWindInfo(byte type, byte[] recvData) {

        logger.d(TAG, "notifyWindInfo");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyWindInfo(type, recvData);
            }
        }
    }

    public final void notifyFullAdaptiveAncStatus(byte type, AncModeStatus modeRepId) {

        logger.d(TAG, "notifyFullAdaptiveAncStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyFullAdaptiveAncStatus(type, modeRepId);
            }
        }
    }

    /**
     * reportRaw is shared across listeners in the same way as the wind data array.
     */
    public final void notifyFullAdaptiveAncReport(byte frameId, byte[] reportRaw) {

        logger.d(TAG, "notifyFullAdaptiveAncReport");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyFullAdaptiveAncReport(frameId, reportRaw);
            }
        }
    }

    /**
     * perfLength is forwarded as given, separately from perfData; nothing here checks it against
     * the array's length.
     */
    public final void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum partnerId, byte perfLength, byte[] perfData) {

        logger.d(TAG, "notifyFullAdaptiveAncPerformanceData");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyFullAdaptiveAncPerformanceData(partnerId, perfLength, perfData);
            }
        }
    }

    public final void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum partnerId, byte outOfEarState) {

        logger.d(TAG, "notifyAdaptiveEqOutOfEarDetectionStatus");
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyAdaptiveEqOutOfEarDetectionStatus(partnerId, outOfEarState);
            }
        }
    }

    /**
     * Unlike most detection notifiers here, this one logs nothing before forwarding.
     */
    public final void notifyEarCanalCompensationStatus(byte type, byte action, byte status) {
        for (AncListener l : this.listeners.values()) {
            if (l != null) {
                l.notifyEarCanalCompensationStatus(type, action, status);
            }
        }
    }

}

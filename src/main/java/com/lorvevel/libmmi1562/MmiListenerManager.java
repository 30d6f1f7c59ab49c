/*
 * Fans MMI results and device events out to every registered MmiListener. Callers register
 * implementations under a string tag, and each notify or on method walks the current map values
 * and forwards its arguments to the matching listener callback. Registration and removal lock on
 * the manager instance, while dispatch takes no lock and relies on the ConcurrentHashMap iterator,
 * so registration can run alongside a dispatch. A few methods reshape their input on the way,
 * turning a raw result byte into a success flag or an AgentPartnerEnum into its id, and some log
 * values before dispatch.
 */
package com.lorvevel.libmmi1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.model.AntennaInfo;
import com.lorvevel.libmmi1562.model.BtFeatureInfo;
import com.lorvevel.libmmi1562.model.CodecConfig;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MmiListenerManager {
    private static final String TAG = "LorvevelMmiListenerMgr";
    /**
     * Shared logger used only for the debug lines in notifyLinkHistory, notifyLinkDeviceStatus,
     * notifyPairingModeState, notifyShareModeState and notifySetShareModeStatus.
     */
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Keyed by the caller's tag. ConcurrentHashMap rejects null keys and values, which is why
     * addListener and removeListener screen out null before touching it. Its iterators are weakly
     * consistent, so a dispatch never throws ConcurrentModificationException, and a listener added
     * or removed mid-dispatch may or may not be called in that round. Iteration follows hash
     * order, not registration order.
     */
    private ConcurrentHashMap<String, MmiListener> listeners = new ConcurrentHashMap<>();

    /**
     * A null tag or a null listener is dropped without error. Locking on this orders the check and
     * the put against other add and remove calls, but the notify methods do not take this lock.
     */
    public final void addListener(String tag, MmiListener listener) {
        synchronized (this) {
            if (null != tag && null != listener) {
                if (listeners.contains(tag)) {
                    return;
                }
                listeners.put(tag, listener);
            }
        }
    }

    /**
     * A null tag returns early because ConcurrentHashMap.remove would throw on a null key; an
     * unknown tag is a no-op.
     */
    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag == null) {
                return;
            }
            listeners.remove(tag);
        }
    }

    /**
     * Every dispatch method below follows this shape: iterate the values, skip null, call one
     * callback. Calls run synchronously on the caller's thread. If a listener throws, the
     * exception reaches the caller and the listeners not yet reached are skipped for that event.
     */
    public final void notifyUpdateDeviceData(int type, Object data) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyUpdateDeviceData(type, data);
        }
    }

    public final void notifyUpdateDeviceStatus(int type, int status) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyUpdateDeviceStatus(type, status);
        }
    }

    public final void notifyIrOnOff(byte onOff) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyIrOnOff(onOff);
        }
    }

    public final void notifyAgentIsRight(boolean isRight) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyAgentIsRight(isRight);
        }
    }

    /**
     * Maps to the listener's notifyPartnerIsExisting, whose name differs from this method's.
     */
    public final void notifyPartnerExisting(boolean isExisted) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyPartnerIsExisting(isExisted);
        }
    }

    /**
     * Forwards to OnRespSuccess, a different callback name from this method's, passing the string
     * unchanged.
     */
    public final void notifyAppListenersSuccess(String successStr) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.OnRespSuccess(successStr);
        }
    }

    /**
     * The loop is empty when no listener is registered, so a timeout raised before any addListener
     * is lost rather than queued.
     */
    public final void onResponseTimeout() {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.onResponseTimeout();
        }
    }

    public final void onStopped(String details) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.onStopped(details);
        }
    }

    /**
     * The message array is passed by reference to each listener in turn, without copying.
     */
    public final void notifyCustomResp(byte[] msg) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyCustomResp(msg);
        }
    }

    public final void notifyReadAncNv(byte[] data) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyReadAncNv(data);
        }
    }

    /**
     * Maps to OnBattery. The levels are forwarded as raw bytes with no range check, so a byte
     * value above 127 reaches the listener as a negative number.
     */
    public final void notifyBattery(byte LeftLevel, byte RightLevel) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.OnBattery(LeftLevel, RightLevel);
        }
    }

    /**
     * The gain travels as a short, the same type that notifyGetPassThruGain and
     * notifySetAncPassThruGain use.
     */
    public final void notifyAncStatus(byte anc_status, short passthru_gain)
    {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyAncStatus(anc_status, passthru_gain);
        }
    }

    public final void notifyDeviceName(byte id, boolean isLocal, boolean isLeft, String deviceName) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyDeviceName(id, isLocal, isLeft, deviceName);
        }
    }

    /**
     * Only the count is logged. The same history list reference goes to every listener, so a
     * listener that changes the list affects the listeners called after it.
     */
    public final void notifyLinkHistory(int count, List<byte[]> history) {
        logger.d(TAG, "notifyLinkHistory: count= " + count);
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyLinkHistory(count, history);
        }
    }

    public final void notifyA2dpInfo(CodecConfig conf) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyA2dpInfo(conf);
        }
    }

    public final void notifyGetPassThruGain(short status) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyGetPassThruGain(status);
        }
    }

    public final void notifySetAncPassThruGain(short status) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifySetAncPassThruGain(status);
        }
    }

    public final void notifyGetVaIndex(byte id, boolean isLocal, byte va_index) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyGetVaIndex(id, isLocal, va_index);
        }
    }

    /**
     * Converts the device result byte to a flag: 0x00 gives true and any other value gives false,
     * so 0x01 and (byte)0xFF both give false. The conversion sits inside the loop, so it is
     * repeated for each listener but always yields the same flag.
     */
    public final void notifySetVaIndex(byte id, byte result) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            // (byte)0x00 widens to int 0 for the comparison, so only a result of exactly zero
            // passes; a negative byte such as 0x80 fails.
            if(result == (byte)0x00)
                listener.notifySetVaIndex(id, true);
            else
                listener.notifySetVaIndex(id, false);
        }
    }

    /**
     * Uses the notifySetVaIndex mapping: only 0x00 reports success to notifySetDeviceName.
     */
    public final void notifySetDeviceName(byte id, byte result) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            if(result == (byte)0x00)
                listener.notifySetDeviceName(id, true);
            else
                listener.notifySetDeviceName(id, false);
        }
    }

    public final void notifyDeviceType(boolean isFlashCopy) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyDeviceType(isFlashCopy);
        }
    }

    /**
     * Uses the notifySetVaIndex mapping: only 0x00 reports success to notifySetKeyMap.
     */
    public final void notifySetKeyMap(byte id, byte result) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            if(result == (byte)0x00)
                listener.notifySetKeyMap(id, true);
            else
                listener.notifySetKeyMap(id, false);
        }
    }

    public final void notifyGetKeyMap(byte id, boolean isLocal, List<GestureInfo> kms) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyGetKeyMap(id, isLocal, kms);
        }
    }

    /**
     * Forwards a boolean to OnGameModeStateChanged. notifyGameModeState further down is a separate
     * callback that carries a raw state byte instead.
     */
    public final void notifyGameModeStatueChanged(boolean mode) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.OnGameModeStateChanged(mode);
        }
    }

    public final void notifyGetAntennaInfo(byte type, AntennaInfo info) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyGetAntennaInfo( type, info);
        }
    }
    /**
     * Converts partner to its byte id with getId() for each listener before calling notifyFwInfo.
     * A null partner throws NullPointerException once at least one listener is registered, and
     * then no listener receives the call.
     */
    public final void notifyFwInfo(AgentPartnerEnum partner, String partnerVersion, String dspVerion) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyFwInfo(partner.getId(), partnerVersion, dspVerion);
        }
    }

    /**
     * Uses the same id conversion as notifyFwInfo but forwards only the version string to
     * notifyFwVersion.
     */
    public final void notifyFwVersion(AgentPartnerEnum partner, String partnerVersion) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyFwVersion(partner.getId(), partnerVersion);
        }
    }
    
    /**
     * Reports the reload outcome with the notifySetVaIndex mapping: result 0x00 becomes true and
     * anything else becomes false.
     */
    public final void notifyReloadNv(byte id, byte result) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            if(result == (byte)0x00)
                listener.notifyReloadNv(id, true);
            else
                listener.notifyReloadNv(id, false);        
        }
    }


    /**
     * This method and the next two map to OnAncTurnOn, OnAncTurnOff and OnPassThrough, each
     * passing the type byte through unchanged. Unlike notifyAncStatus, they carry no pass-through
     * gain.
     */
    public final void notifyAncTurnOn(byte type) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.OnAncTurnOn(type);
        }
    }

    public final void notifyAncTurnOff(byte type) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.OnAncTurnOff(type);
        }
    }

    public final void notifyPassThrough(byte type) {
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.OnPassThrough(type);
        }
    }

    /**
     * Logs both status bytes as hex through ByteUtils.byte2HexStr. Then forwards oldStatus and
     * newStatus into the listener's first two byte parameters, and passes both arrays by
     * reference.
     */
    public final void notifyLinkDeviceStatus(byte oldStatus, byte newStatus, byte[] address, byte[] deviceName) {
        logger.d(TAG, "notifyLinkDeviceStatus: oldStatus= " + ByteUtils.byte2HexStr(oldStatus) + ", newStatus= " + ByteUtils.byte2HexStr(newStatus));
        Iterator<MmiListener> iterator = listeners.values().iterator();

        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();

            if (null == listener)
                continue;

            listener.notifyLinkDeviceStatus(oldStatus, newStatus, address, deviceName);
        }
    }

    public final void notifyGameModeState(byte state)
    {
        Iterator<MmiListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();
            if (null == listener)
                continue;
            listener.notifyGameModeState(state);
        }
    }

    /**
     * Logs the state as hex before dispatch, as the two share-mode methods below do, so these
     * events are traced even when no listener is registered.
     */
    public final void notifyPairingModeState(byte state)
    {
        logger.d(TAG, "notifyPairingModeState: state= " + ByteUtils.byte2HexStr(state));
        Iterator<MmiListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();
            if (null == listener)
                continue;
            listener.notifyPairingModeState(state);
        }
    }

    public final void notifyShareModeState(byte state)
    {
        logger.d(TAG, "notifyShareModeState: state= " + ByteUtils.byte2HexStr(state));
        Iterator<MmiListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();
            if (null == listener)
                continue;
            listener.notifyShareModeState(state);
        }
    }

    public final void notifySetShareModeStatus(byte status)
    {
        logger.d(TAG, "notifySetShareModeStatus: status= " + ByteUtils.byte2HexStr(status));
        Iterator<MmiListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();
            if (null == listener)
                continue;
            listener.notifySetShareModeStatus(status);
        }
    }

    /**
     * Unlike the firmware methods, this forwards partner as the enum itself, so a null partner is
     * passed on rather than failing here.
     */
    public final void notifyLeakageDetectionStatus(byte side, byte status, byte[] result, AgentPartnerEnum partner)
    {
        Iterator<MmiListener> iterator = listeners.values().iterator();
        while (iterator.hasNext()) {
            MmiListener listener = iterator.next();
            if (null == listener)
                continue;
            listener.notifyLeakageDetectionStatus(side, status, result, partner);
        }
    }

    /**
     * The first argument is forwarded unchanged into the id position of the listener's
     * notifyFieldTrialRelatedNV.
     */
    public final void notifyFieldTrialRelatedNV(byte capabilityLength, BtFeatureInfo info)
    {
       Iterator<MmiListener> iterator = listeners.values().iterator();
       while (iterator.hasNext()) {
           MmiListener listener = iterator.next();
           if (null == listener)
                continue;
           listener.notifyFieldTrialRelatedNV(capabilityLength, info);
        }
    }

}

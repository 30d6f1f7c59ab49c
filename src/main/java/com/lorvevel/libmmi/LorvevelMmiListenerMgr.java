/*
 * Keeps a map of client listeners keyed by tag and relays each device event by calling the
 * matching callback on every registered listener. Registration, removal and clearing lock on the
 * manager instance, while the dispatch methods read the map without locking. Most dispatchers
 * forward their arguments unchanged. A few convert them first: status bytes become success
 * booleans, AgentPartnerEnum values become their id bytes, and a raw voice-prompt language array
 * becomes a list of hex strings. Some dispatchers log their payload before the loop starts.
 */
package com.lorvevel.libmmi;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libmmi.packet.AntennaInfoResponse;
import com.lorvevel.libmmi.packet.CodecInfoPacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fans each device event out to every registered LorvevelMmiListener. Dispatch loops take no lock.
 * ConcurrentHashMap iteration is weakly consistent, so adding or removing a listener during a
 * dispatch never throws. A listener changed mid-loop may or may not get that event.
 */
public class LorvevelMmiListenerMgr
{
    /**
     * Log tag used for every message this manager writes through the logger.
     */
    private static final String MGR_TAG = "LorvevelMmiListenerMgr";

    // Concurrently registered classes of client-side listener.
    // String = tag
    private ConcurrentHashMap<String, LorvevelMmiListener> listeners;

    public LorvevelMmiListenerMgr ()
    {
        // The field is assigned only here, so every add, remove and dispatch on one manager works
        // on this same map.
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Logger obtained once when the manager is constructed and used by the debug messages below.
     */
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * The first listener registered under a tag keeps that tag, and a second add with the same tag
     * is ignored without any log line. A null tag or a null listener is dropped silently instead
     * of reaching put, which would throw. Holding the lock keeps the containsKey check and the put
     * together with respect to other add, remove and clear calls on this manager.
     */
    public final void addListener(String tag, LorvevelMmiListener listener)
    {
        synchronized (this) {
            if (tag == null) return;
            if(listener == null) return;
            if(listeners.containsKey(tag))
            {
                return;
            }
            logger.d(MGR_TAG, "addListener: tag = "+tag);
            listeners.put(tag,listener);
        }
    }

    /**
     * The entry message is logged before the null check, so a null tag is still logged. A tag that
     * is absent leaves the map unchanged but still logs "removed".
     */
    public final void removeListener(String tag)
    {
        logger.d(MGR_TAG, "removeListener: tag = "+tag);
        synchronized (this) {
            if (tag == null) return;

            listeners.remove(tag);
            logger.d(MGR_TAG, "removed");
        }
    }

    /**
     * Drops every registration at once. Listeners are then added again one by one through
     * addListener.
     */
    public final void clearListener()
    {
        logger.d(MGR_TAG, "clearListener");
        synchronized (this) {
            listeners.clear();
            logger.d(MGR_TAG, "cleared");
        }
    }

    /**
     * Two-argument form that calls the listener's notifyAncStatus(byte, short). The three-argument
     * overload further down reaches the other interface method of the same name.
     */
    public final void notifyAncStatus(byte type, short gain)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyAncStatus(type,gain);
            }
        }
    }

    /**
     * Forwards the raw output byte to OnAncTurnOn with no decoding here.
     */
    public final void notifyAncTurnOn(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.OnAncTurnOn(outputData);
            }
        }
    }

    /**
     * Calls onAudioPathChanged, the event form. notifySetAudioPath below calls the separate
     * callback of that name instead.
     */
    public final void notifyAudioPath(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.onAudioPathChanged(outputData);
            }
        }
    }

    /**
     * Forwards the response tag to each listener's OnRespSuccess.
     */
    public final void notifyAppListenersSuccess(String respTag)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                // callback to outside
                runnable.OnRespSuccess(respTag);
            }
        }
    }

    public final void notifySetAudioPath(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifySetAudioPath(outputData);
            }
        }
    }

    public final void notifyAncTurnOff(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.OnAncTurnOff(outputData);
            }
        }
    }

    /**
     * The whole payload is logged as hex, then the same array object goes to every listener in
     * turn. A listener that writes into it changes what later listeners receive.
     */
    public final void notifyCustomResp(byte[] ktfpredata)
    {
        logger.d(MGR_TAG, "notifyCustomResp: "+ ByteUtils.byte2HexStr(ktfpredata));
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyCustomResp(ktfpredata);
            }
        }
    }

    /**
     * The partner enum is converted with getId for each listener. With no listeners registered a
     * null partner goes unnoticed; otherwise getId throws at the first listener.
     */
    public final void notifyFwInfo(AgentPartnerEnum partner,String versionInfoBuffer,String infoBuffer)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyFwInfo(partner.getId(),versionInfoBuffer,infoBuffer);
            }
        }
    }

    /**
     * Uses the same getId conversion as notifyFwInfo, so the interface receives the id byte rather
     * than the enum.
     */
    public final void notifyFwVersion(AgentPartnerEnum partner, String versionInfoBuffer)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyFwVersion(partner.getId(), versionInfoBuffer);
            }
        }
    }

    /**
     * Forwards the raw state byte, while notifyGameModeStatueChanged below passes a boolean to a
     * different callback.
     */
    public final void notifyGameModeState(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyGameModeState(outputData);
            }
        }
    }

    /**
     * Relays to onGameModeStateChanged with the boolean unchanged.
     */
    public final void notifyGameModeStatueChanged(boolean enabled)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.onGameModeStateChanged(enabled);
            }
        }
    }

    /**
     * Forwards the find-me state byte unchanged to OnFindMeState.
     */
    public final void notifyFindMeState(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.OnFindMeState(outputData);
            }
        }
    }


    /**
     * Forwards the raw byte to OnPassThrough.
     */
    public final void notifyPassThrough(byte outputData)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.OnPassThrough(outputData);
            }
        }
    }

    /**
     * Forwards which side the agent is on unchanged to notifyAgentIsRight.
     */
    public final void notifyAgentIsRight(boolean agentIsRight)
    {
        for (final LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyAgentIsRight(agentIsRight);
            }
        }
    }

    /**
     * Reports to notifyPartnerIsExisting whether the partner device is present.
     */
    public final void notifyPartnerExisting(boolean partnerIsExisting)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyPartnerIsExisting(partnerIsExisting);
            }
        }
    }

    /**
     * The listener callback takes no tag, so listeners cannot tell which command timed out.
     */
    public final void onResponseTimeout()
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.onResponseTimeout();
            }
        }
    }

    /**
     * Level and side flag pass through as raw bytes, and the side byte is not checked here.
     */
    public final void notifyBattery(byte level, byte isLeft)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                listener.OnBattery(level, isLeft);
            }
        }
    }

    /**
     * Forwards the SDK version string as given.
     */
    public final void notifySdkVersion(String sdkVersion)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                listener.notifySdkVersion(sdkVersion);
            }
        }
    }

    /**
     * A status of 0 maps to success and every other byte maps to failure. For example 0x00 gives
     * true, while 0x01 or (byte)0xFF gives false.
     */
    public final void notifySetDeviceName(byte isLeft,byte status)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                if(status == (byte)0x0) {
                    listener.notifySetDeviceName(isLeft,true);
                } else {
                    listener.notifySetDeviceName(isLeft,false);
                }
            }
        }
    }

    /**
     * The agentIsRight argument is passed into the interface parameter named success.
     */
    public final void notifyDeviceAddr(byte isLeft,boolean agentIsRight,String addr) {
        for (LorvevelMmiListener listener : this.listeners.values()) {
            if (listener != null){listener.notifyDeviceAddr(isLeft,agentIsRight,addr);}
        }
    }


    /**
     * As in notifyDeviceAddr, the third argument arrives at listeners as the parameter named
     * success.
     */
    public final void notifyDeviceName(byte isLeft,boolean isValid, boolean agentIsRight, String encodedStr) {
        for (LorvevelMmiListener listener : this.listeners.values()) {
            if (listener != null) {listener.notifyDeviceName(isLeft,isValid,agentIsRight,encodedStr);}
        }
    }

    /**
     * Same status rule as notifySetDeviceName: only 0 reports success.
     */
    public final void notifySetKeyMap(byte isLeft,byte status)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                if(status == (byte)0x0) {
                    listener.notifySetKeyMap(isLeft,true);
                } else {
                    listener.notifySetKeyMap(isLeft,false);
                }
            }
        }
    }

    /**
     * Either branch passes success through unchanged, and the gesture list goes to every listener
     * as the same object.
     */
    public final void notifyGetKeyMap(byte isLeft,boolean success, List<GestureInfo> keyConfig)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                if(success==true) {
                    runnable.notifyGetKeyMap(isLeft,true,keyConfig);
                } else {
                    runnable.notifyGetKeyMap(isLeft,false,keyConfig);
                }
            }
        }
    }

    /**
     * Only a status byte of 0 counts as a successful set.
     */
    public final void notifySetVaIndex(byte isLeft,byte status)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                if(status == (byte)0x0) {
                    listener.notifySetVaIndex(isLeft,true);
                } else {
                    listener.notifySetVaIndex(isLeft,false);
                }
            }
        }
    }

    /**
     * The language id is forwarded even when success is false, so listeners should check the flag
     * before using it.
     */
    public final void notifyGetVaIndex(byte isLeft,boolean success, byte langId)
    {
        for (LorvevelMmiListener listener : this.listeners.values()) {
            if (listener != null) {
                if (success == true) {
                    listener.notifyGetVaIndex(isLeft, true, langId);
                } else {
                    listener.notifyGetVaIndex(isLeft, false, langId);
                }
            }
        }

    }

    /**
     * Same 0-means-success rule, with no side byte because the callback takes none.
     */
    public final void notifySetVpIndex(byte status)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                if(status == (byte)0x0) {
                    listener.notifySetVpIndex(true);
                } else {
                    listener.notifySetVpIndex(false);
                }
            }
        }
    }

    /**
     * Dispatches to the interface's notifyGetVpIndex even though this method is named Query.
     */
    public final void notifyQueryVpIndex(byte langId)
    {
        for (LorvevelMmiListener listener : this.listeners.values()) {
            if (listener != null) {
                listener.notifyGetVpIndex(langId);
            }
        }

    }

    /**
     * A status of 0 reports the reload as successful and any other value reports failure.
     */
    public final void notifyReloadNv(byte isLeft,byte status)
    {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                if(status == (byte)0x0) {
                    listener.notifyReloadNv(isLeft,true);
                } else {
                    listener.notifyReloadNv(isLeft,false);
                }
            }
        }
    }


    /**
     * Forwards the gain read back from the device.
     */
    public final void notifyGetPassThruGain(short ancPassThruGain)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyGetPassThruGain(ancPassThruGain);
            }
        }
    }

    /**
     * notifySetAncPassThruGain and notifySetAncPassThruPureGainOnly both pass a gain index, each
     * to its own callback.
     */
    public final void notifySetAncPassThruGain(short ancPassThruGainIdx)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifySetAncPassThruGain(ancPassThruGainIdx);
            }
        }

    }
    public final void notifySetAncPassThruPureGainOnly(short ancPassThruGainIdx)
    {
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifySetAncPassThruPureGainOnly(ancPassThruGainIdx);
            }
        }

    }

    /**
     * newRole is logged as agentChannel and reaches listeners in that parameter.
     */
    public final void notifyRhoDone(boolean isSuccess, int newRole)
    {
        logger.d(MGR_TAG, "notifyRhoDone: status= "+isSuccess + ", agentChannel= "+newRole);
        for (LorvevelMmiListener runnable : this.listeners.values())
        {
            if (runnable != null)
            {
                runnable.notifyRhoDone(isSuccess,newRole);
            }
        }
    }

    /**
     * Logs the error text, then relays it to every listener.
     */
    public final void onStopped(String error)
    {
        logger.d(MGR_TAG, "onStopped: "+error);
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                listener.onStopped(error);
            }
        }
    }


    /**
     * Logs the single byte as hex before dispatch.
     */
    public final void notifyIrOnOff(byte outputData)
    {
        logger.d(MGR_TAG, "notifyIrOnOff: "+ ByteUtils.byte2HexStr(outputData));
        for (LorvevelMmiListener runnable : this.listeners.values())
        {

            if (runnable != null)
            {
                runnable.notifyIrOnOff(outputData);
            }
        }
    }


    /**
     * Logs the byte as hex like notifyIrOnOff, then forwards it unchanged.
     */
    public final void notifyTouchOnOff(byte outputData) {
        logger.d(MGR_TAG, "notifyTouchOnOff: "+ ByteUtils.byte2HexStr(outputData));
        for (LorvevelMmiListener listener : this.listeners.values()) {
            if (listener != null) {listener.notifyTouchOnOff(outputData);}
        }
    }


    /**
     * All four values, including the who enum, pass through unconverted, unlike notifyFwInfo,
     * which turns its enum into an id.
     */
    public final void notifyLeakageDetectionStatus(byte Status, byte ANCTYPE, byte[] data, AgentPartnerEnum who) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {runnable.notifyLeakageDetectionStatus(Status, ANCTYPE, data, who);}
        }
    }


    /**
     * Forwards the parsed antenna response object as it is.
     */
    public final void notifyGetAntennaInfo(byte isLeft, AntennaInfoResponse data) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {runnable.notifyGetAntennaInfo(isLeft, data);}
        }
    }


    /**
     * Forwards the A2DP settings object to notifyFieldTrialRelatedNV.
     */
    public final void notifyFieldTrialRelatedNV(byte isLeft, A2dpSettings data) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {runnable.notifyFieldTrialRelatedNV(isLeft, data);}
        }
    }


    /**
     * Forwards the codec info packet unchanged.
     */
    public final void notifyA2dpInfo(CodecInfoPacket data) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {runnable.notifyA2dpInfo(data);}
        }
    }

    /**
     * The input length must be even. With an odd length, reading index 1+i on the last pass throws
     * ArrayIndexOutOfBoundsException. An empty array gives each listener an empty list. Because
     * the list is rebuilt inside the loop, each listener gets its own list.
     */
    public final void notifyQueryVpLanguage(byte[] agentVpLanguageList) {
        for (LorvevelMmiListener listener : this.listeners.values())
        {
            if (listener != null)
            {
                // Each language id is two bytes, swapped before hex formatting
                List<String> array = new ArrayList<String>();
                for(int i = 0; i< agentVpLanguageList.length; i = i +2) {
                    // Swaps each byte pair before formatting. For example input bytes 0x09,0x04
                    // become the array {0x04,0x09}, so the first byte of the pair is formatted
                    // last.
                    byte[] languageByteArray = new byte[]{agentVpLanguageList[1+i],agentVpLanguageList[i]} ;
                    array.add(ByteUtils.bytes2HexStrWithoutSeparator(languageByteArray));
                }
                listener.notifyQueryVpLanguage(array);
            }
        }

    }

    /**
     * Passes the raw ANC NV bytes as the same array object to every listener.
     */
    public final void notifyReadAncNv(byte[] data) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {
                runnable.notifyReadAncNv(data);}
        }

    }

    /**
     * Arguments are passed by position: connectionStatus goes into the interface's index parameter
     * and isLeft goes into status.
     */
    public final void notifyUpdateDeviceStatus(int connectionStatus, int isLeft) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {
                runnable.notifyUpdateDeviceStatus(connectionStatus, isLeft);
            }
        }
    }

    /**
     * callbackType is passed as the interface's index parameter, and data is passed as an untyped
     * Object.
     */
    public final void notifyUpdateDeviceData(int callbackType, Object data) {
        for (LorvevelMmiListener runnable : this.listeners.values()) {
            if (runnable != null) {
                runnable.notifyUpdateDeviceData(callbackType, data);
            }
        }
    }

    /**
     * Three-argument overload that calls listener.notifyAncStatus(byte, short, byte).
     */
    public final void notifyAncStatus(byte swAnc,short anctype, byte index)
    {
        for (LorvevelMmiListener listener : this.listeners.values()) {
            if (listener != null) {
                listener.notifyAncStatus(swAnc,anctype,index);
            }
        }

    }
}

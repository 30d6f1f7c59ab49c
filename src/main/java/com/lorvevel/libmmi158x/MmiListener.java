/*
 * Declares the callbacks that MmiListenerManager fans out to each registered listener for device
 * responses, timeouts and status notifications.
 */
package com.lorvevel.libmmi158x;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;

/**
 * Listener for MMI responses and notifications.
 *
 * @see MmiListenerManager
 */
public interface MmiListener {

    /**
     * Called through MmiListenerManager.notifyAppListenersSuccess with the command string the
     * manager was given.
     */
    void OnRespSuccess(String cmd);

    void onStopped(String cmd);

    void onResponseTimeout();

    /**
     * partnerId is the id byte of an AgentPartnerEnum, which the manager converts with getId()
     * before the call.
     */
    void notifyFwInfo(byte partnerId, String chipFw, String lib);

    void notifySuspendDsp(byte status, byte dspId);

    void notifyResumeDsp(byte status, byte dspId);

    /**
     * object arrives untyped, so any cast is left to the implementation.
     */
    void notifyUpdateDeviceData(int deviceId, Object object);

    void notifyUpdateDeviceStatus(int msgId, int devStatus);

    void notifyNvkeyInfo(byte nvkeyId, byte nvkeyType, short nvkeySize, byte[] nvkeyData);

    /**
     * The boolean is true only when the status byte the manager received was 0; notifySetKeyMap
     * gets its boolean the same way.
     */
    void notifyReloadNv(byte status, boolean isReloadNV);

    void notifySetKeyMap(byte status, boolean isSetKeyMapMode);

    void notifyGetKeyMap(byte kmmMode, boolean isDeviceInfoUpdated, List<GestureInfo> keyMapEntryList);

    void notifySelectLeAudioBroadcastSource(AgentPartnerEnum agentPartner, byte sourceId);

    void notifyScanBroadcastSourceBIS(AgentPartnerEnum agentPartner, byte streamChannels);

    void notifySetLeAudioBroadcastCode(AgentPartnerEnum agentPartner, byte status);
    
    void notifyPlayLeAudioBisSubGroup(AgentPartnerEnum agentPartner, byte status);

    void notifyStopLeAudioBis(AgentPartnerEnum agentPartner, byte id);

    void notifyResetLeAudioBis(AgentPartnerEnum agentPartner, byte id);

    void notifyGetLeAudioBisState(AgentPartnerEnum agentPartner, byte status, byte bisSyncState);

    /**
     * raw is handed over exactly as the manager received it, with no parsing in between.
     */
    void notifyAudioFeatureCapability(byte[] raw);

    void notifyFieldTrialRelatedNV(byte dspId, A2dpSinkSettings a2dpSinkSettings);

    void notifyA2dpCodecInfo(byte[] rawA2dpCodecInfo);

    void notifyShareModeState(byte status);
}

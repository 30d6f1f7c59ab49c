/*
 * Declares the callbacks that receive MMI results and device events. MmiListenerManager stores
 * implementations by tag and calls the matching method on each one, so each method here runs on
 * the thread that called the manager. An exception thrown by one implementation stops delivery to
 * the listeners not yet reached.
 */
package com.lorvevel.libmmi1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.model.AntennaInfo;
import com.lorvevel.libmmi1562.model.BtFeatureInfo;
import com.lorvevel.libmmi1562.model.CodecConfig;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;

public interface MmiListener {

    public void onResponseTimeout();

    public void onStopped(String details);

    public void OnBattery(byte LeftLevel, byte RightLevel);



    public void OnAncTurnOn(byte type);

    public void OnAncTurnOff(byte type);

    public void OnPassThrough(byte type);

    public void notifyAncStatus(byte anc_status, short passthru_gain);

    public void notifyDeviceName(byte id, boolean isLocal, boolean isLeft, String deviceName);

    public void notifyLinkHistory(int count, List<byte[]> history);

    public void OnGameModeStateChanged(boolean mode);

    public void notifyGetAntennaInfo(byte type, AntennaInfo info);

    /**
     * The manager fills id from AgentPartnerEnum.getId(), as it does for notifyFwVersion, while
     * notifyLeakageDetectionStatus receives the enum itself.
     */
    public void notifyFwInfo(byte id, String partnerVersion, String dspVerion);

    public void notifyA2dpInfo(CodecConfig conf);

    public void notifyGetVaIndex(byte id, boolean isLocal, byte va_index);

    /**
     * successed is true only when the manager's raw result byte was 0x00; notifySetDeviceName,
     * notifySetKeyMap and notifyReloadNv use the same mapping.
     */
    public void notifySetVaIndex(byte id, boolean successed);

    public void notifySetDeviceName(byte id, boolean successed);

    public void notifyReadAncNv(byte[] data);

    public void notifyDeviceType(boolean isFlashCopy);

    public void notifyCustomResp(byte[] msg);

    public void notifySetAncPassThruGain(short status);

    public void notifyGetPassThruGain(short status);

    public void notifySetKeyMap(byte id, boolean successed);

    public void notifyGetKeyMap(byte id, boolean isLocal, List<GestureInfo> kms);

    public void notifyUpdateDeviceData(int id, Object data);

    public void notifyUpdateDeviceStatus(int id, int status);

    public void notifyIrOnOff(byte onOff);

    public void notifyAgentIsRight(boolean isRight);

    public void notifyPartnerIsExisting(boolean isExisted);

    public void notifyFwVersion(byte id, String version);

    public void OnRespSuccess(String successStr);

    public void notifyReloadNv(byte id, boolean status);

    /**
     * The manager hands its oldStatus and newStatus bytes to these first two parameters, in that
     * order.
     */
    public void notifyLinkDeviceStatus(byte addressType, byte deviceType, byte[] address, byte[] state);

    public void notifyGameModeState(byte state);

    public void notifyPairingModeState(byte state);

    public void notifyShareModeState(byte state);

    public void notifySetShareModeStatus(byte status);

    public void notifyLeakageDetectionStatus(byte type, byte status,  byte[] result, AgentPartnerEnum partner);

    public void notifyFieldTrialRelatedNV(byte id, BtFeatureInfo info);

}

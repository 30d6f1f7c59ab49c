package com.lorvevel.libmmi;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libmmi.packet.AntennaInfoResponse;
import com.lorvevel.libmmi.packet.CodecInfoPacket;
import com.lorvevel.libutils.gesture.GestureInfo;

import java.util.List;

/**
 * Callbacks triggered by the responses to commands.
 */
public interface LorvevelMmiListener {

    /**
     * Constants are looked up by ordinal through convert(), so the declaration order is the byte
     * encoding. Inserting or reordering entries changes what every status byte means.
     */
    enum ANC_CALIBRATION_STATUS {
        NO_STATUS_0,
        NO_STATUS_1,
        ANC_K_STATUS_RUNNING,
        ANC_K_STATUS_DONE,
        ANC_K_STATUS_ABORT,
        ANC_K_STATUS_SMALL_VOLUME,
        ANC_K_STATUS_Compare,
        ANC_K_STATUS_KEEP_DEFAULT,
        ANC_K_STATUS_UPDATE,
        ANC_K_STATUS_UPDATE_FAIL;

        // Maps a raw status byte to the constant at that ordinal
        public static ANC_CALIBRATION_STATUS convert(byte value) {

            // The value must be 0 through 9. Bytes of 0x80 and above are negative in Java, so
            // they, like values of 10 or more, throw ArrayIndexOutOfBoundsException.
            return ANC_CALIBRATION_STATUS.values()[value];

        }
    }

    /**
     * notify listener response success
     *
     * @param respTag response tag of command
     */
    void OnRespSuccess(String respTag);

    /**
     * notify listener response time out
     */
    void onResponseTimeout();


    /**
     * @param partner parter
     * @param fwInfoData fw info. data
     * @param sdkVer sdk version
     */
  void notifyFwInfo(byte partner,String fwInfoData,String sdkVer);

    /**
     * The partner byte is AgentPartnerEnum.getId() of the side that answered, as passed by
     * LorvevelMmiListenerMgr.
     */
    void notifyFwVersion(byte partner, String fwInfoBuffer);

    /**
     * @param ktfpredata Response data
     */
    void notifyCustomResp(byte[] ktfpredata);

    /**
     * @param type Anc type | Pass through
     */
    void notifyAncStatus(byte type, short gain);

    void onGameModeStateChanged(boolean enable);

    void notifyGameModeState(byte enable);

    /**
     * notify listener event for audio path change
     *
     * @param audioPath audio path status
     */
    void onAudioPathChanged(byte audioPath);

    void notifySetAudioPath(byte audioPath);

    void OnAncTurnOn(byte outputData);

    void OnAncTurnOff(byte outputData);

    /**
     * notify listener response set pass through
     */
    void OnPassThrough(byte outputData);

    /**
     * notify listener battery level
     *
     * @param level    battery level
     * @param isLeft   is Left Earbud
     */
    void OnBattery(byte level,byte isLeft);

    /**
     * notify listener find me status
     */
    void OnFindMeState(byte outputData);


    /**
     * Each entry comes from one two-byte pair of the device's list, with the bytes swapped before
     * hex formatting.
     */
    void notifyQueryVpLanguage(List<String> languages);

    /**
     * success is true only when the device status byte was 0; any other status reports false.
     */
    void notifySetDeviceName(byte isLeft, boolean success);

    void notifyDeviceName(byte isLeft,boolean isValid, boolean success, String encodedString);

    void notifySetKeyMap(byte isLeft,boolean success);

    void notifyGetKeyMap(byte isLeft,boolean success, List<GestureInfo> keyConfig);

    void notifySetVaIndex(byte isLeft,boolean success);

    void notifyGetVaIndex(byte isLeft,boolean success, byte langId);

    void notifySetVpIndex(boolean success);

    void notifyGetVpIndex(byte langId);

    void notifyReloadNv(byte isLeft,boolean success);

    void notifyGetPassThruGain(short ancPassThruGain);

    void notifySetAncPassThruPureGainOnly(short ancPassThruGainIdx);

    void notifySetAncPassThruGain(short ancPassThruGainIdx);

    void notifyAgentIsRight(boolean bIsRight);

    void notifyDeviceAddr(byte isLeft,boolean success, String addr);

    void notifyRhoDone(boolean b, int agentChannel);

    void notifyPartnerIsExisting(boolean bPresent);

    void notifySdkVersion(String sdkVersion);

    void onStopped(String error);


    void notifyIrOnOff(byte status);


    void notifyTouchOnOff(byte status);


    void notifyLeakageDetectionStatus(byte Status, byte ANCTYPE, byte[] data, AgentPartnerEnum who);


    void notifyGetAntennaInfo(byte isLeft, AntennaInfoResponse data);


    void notifyFieldTrialRelatedNV(byte isLeft, A2dpSettings data);

    void notifyA2dpInfo(CodecInfoPacket data);

    void notifyReadAncNv(byte[] data);

    void notifyUpdateDeviceStatus(int index, int status);

    void notifyUpdateDeviceData(int index, Object data);


    /**
     * This overload is picked by its three-argument signature. It is separate from the
     * two-argument notifyAncStatus(byte, short).
     */
    void notifyAncStatus(byte swAnc, short anctype,byte index);
}

package com.lorvevel.libanc;

import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

/**
 * To get notification of ANC.
 */
public interface AncListener {

    /**
     * notify the ANC function Success.
     *
     * @param key is a string to indicate which state or UUID.
     */
    void OnRespSuccess(String key);

    /**
     * notify the ANC function timeout.
     */
    void onResponseTimeout();

    /**
     * notify device update status.
     *
     * @param type   device type.
     * @param status device status.
     */
    void notifyUpdateDeviceStatus(int type, int status);

    /**
     * notify ANC stopped.
     *
     * @param value which will notify the stop or fail to start reason.
     */
    void onStopped(String value);

    /**
     * notify ANC Turn on.
     *
     * @param state MMI state type.
     */
    void OnAncTurnOn(byte state);

    /**
     * notify Update device Data by the device type.
     *
     * @param type         device type.
     * @param DeviceObject device object.
     */
    void notifyUpdateDeviceData(int type, Object DeviceObject);

    /**
     * notify ANC status by mode and typeCode.
     *
     * @param anc_mode ANC mode.
     * @param TypeCode the code of return ID.
     */
    void notifyAncStatus(byte anc_mode, short TypeCode);

    /**
     * notify ANC pass-through gain.
     *
     * @param status pass-through gain.
     */
    void notifySetAncPassThruGain(short status);

    /**
     * notify Speech Interference Index
     *
     * @param partnerId agent or partner.
     * @param index     Speech Interference Index
     */
    void notifyAdaptiveEqIndex(AgentPartnerEnum partnerId, byte index);

    /**
     * notify Adaptive EQ Detection runtime status
     * This is only supported with Adaptive EQ is open.
     *
     * @param type   detection type.
     * @param status Adaptive EQ Detection runtime status.
     */
    void notifyAdaptiveEqDetectionRuntimeStatus(byte type, byte status);

    /**
     * notify Adaptive EQ Detection status
     * This is only supported with Adaptive EQ is open.
     *
     * @param type   detection type.
     * @param status Adaptive EQ Detection status.
     */
    void notifyAdaptiveEqDetectionStatus(byte type, byte status);

    /**
     * notify Adaptive EQ Runtime Status
     * This is only supported with Adaptive EQ is open.
     *
     * @param type     function(ANC mode) type.
     * @param rtStatus Runtime status.
     */
    void notifyAdaptiveEqStatus(byte type, byte rtStatus);

    /**
     * notify Adaptive EQ Suspend Updated Status
     * This is only supported with Adaptive EQ is open.
     *
     * @param type     function type.
     * @param reStatus Suspend Updated status.
     */
    void notifyAdaptiveEqSuspendUpdateStatus(byte type, byte reStatus);

    /**
     * notify User Trigger State
     * This is only supported with ANC User Trigger is open.
     *
     * @param state User Trigger State.
     */
    void notifyAncUserTriggerState(String state);

    /**
     * notify User Trigger Result
     * This is only supported with ANC User Trigger is open.
     */
    void notifyAncUserTriggerResult(AncUserTriggerSettings result);

    /**
     * notify Environment Detection Info
     * This is only for ANC Environment Adaptation function.
     */
    void notifyEnvironmentDetectionInfo(AncLevelGains LBGain);

    /**
     * notify Environment Detection runtime status
     *
     * @param type   detection type.
     * @param status Environment Detection Info runtime status.
     */
    void notifyEnvironmentDetectionStatus(byte type, byte status);

    /**
     * notify Wind Detection status
     * This is only supported with Wind Detection is open.
     *
     * @param type   detection type.
     * @param status Wind Detection Info runtime status.
     */
    void notifyWindDetectionStatus(byte type, byte status);

    /**
     * notify Wind Information
     * This is only supported with Wind Detection is open.
     *
     * @param type   detection type.
     * @param status Wind Information.
     */
    void notifyWindInfo(byte type, byte[] status);

    /**
     * notify full adaptive anc mode status
     *
     * @param type      The update notify status
     * @param modeRepId anc mode data
     */
    void notifyFullAdaptiveAncStatus(byte type, AncModeStatus modeRepId);

    /**
     * notify full adaptive anc report data
     *
     * @param frameId   The frame count for each report.
     * @param reportRaw The original report data
     */
    void notifyFullAdaptiveAncReport(byte frameId, byte[] reportRaw);

    /**
     * notify full adaptive anc performance data
     *
     * @param partnerId  The partnerId
     * @param perfLength The performance data length
     * @param perfData   The resulted performance data.
     */
    void notifyFullAdaptiveAncPerformanceData(AgentPartnerEnum partnerId, byte perfLength, byte[] perfData);

    /**
     * notify adaptive eq out of ear status
     *
     * @param partnerId     The partnerId
     * @param outOfEarState The state of out of ear
     */
    void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum partnerId, byte outOfEarState);

    /**
     * notify Earcanal Compensation status
     * This is only supported with Earcanal Compensation is open.
     *
     * @param type   detection type.
     * @param action Earcanal Compensation action.
     * @param status Earcanal Compensation runtime status.
     */
    void notifyEarCanalCompensationStatus(byte type, byte action, byte status);

}

/*
 * Listener for the visible side of the FOTA flow. It receives text status and error notices, named
 * state values per partner, versions, and battery and transmit-interval reports. It also learns
 * which dual or single action is available next, gets info objects and progress counts, and is
 * told when the update completes.
 */
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.info.DualFotaInfo;
import com.lorvevel.libfota1568.fota.info.SingleFotaInfo;

public interface FotaEventListener {

    // Client Existence
    void notifyClientExistence(boolean clientExistence);

    /**
     * partnerIndex is a byte here, while onProgressUpdated takes it as an int.
     */
    void notifyStateEnum(byte partnerIndex, String stateName, int stateValue);

    void notifyStatus(String statusString);

    void notifyError(String errorString);

    void notifyCompleted(String appKey);

    void notifyInterrupted(String appKey);

    void notifyBatterLevelLow();

    // RHO
    void onRHO();

    // Version
    void onVersionReceived(byte type, String versionString);

    // Battery
    void onBatteryStatusReceived(byte type, int batteryLevel);

    // Transmit Interval
    void onTransmitIntervalUpdated(byte source, short interval);

    // Actions
    void onAgentChannelReceived(boolean agent);

    void onAvailableDualActionUpdated(DualActionEnum nextAvailableAction);

    void onAvailableSingleActionUpdated(SingleActionEnum nextAvailableAction);

    void onDualFotaInfoUpdated(DualFotaInfo info);

    void onSingleFotaInfoUpdated(SingleFotaInfo info);

    /**
     * Passes the raw counts and a ready percentage together, so a listener can show either without
     * recomputing.
     */
    void onProgressUpdated(String version, int partnerIndex, int currentNumber, int totalNumber, int percentage);

    void onFotaComplete();

}

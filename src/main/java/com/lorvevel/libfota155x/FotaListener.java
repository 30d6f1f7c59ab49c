package com.lorvevel.libfota155x;

import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaSingleActionEnum;

/**
 * FOTA callback listener interface
 */
public interface FotaListener {

    /**
     * @param message error message
     */
    void notifyError(int stageEnum, int errorEnum, String message);

    /**
     * @param status current status message
     */
    void notifyStatus(String status);

    /**
     *
     * @param tag identifier, which can be used to distinguish sender
     */
    void notifyInterrupted(String tag);

    /**
     * A callback signal of battery level low.
     */
    void notifyBatterLevelLow();

    /**
     * @param tag identifier, which can be used to distinguish sender
     */
    void notifyCompleted(String tag);

    /**
     *
     * @param action The available single action of fota
     */
    void onAvailableSingleActionUpdated(FotaSingleActionEnum action);

    /**
     *
     * @param action The available dual action of fota
     */
    void onAvailableDualActionUpdated(FotaDualActionEnum action);

    /**
     * @param partnerTag identifier for the role (partner) that this notification is sent to
     * @param stageEnum stage
     * @param subTaskEnum sub task
     * @param length progress value
     * @param totalStep total step count
     * @param currentStep currentStep
     */
    void onProgressUpdated(String partnerTag, int stageEnum, int subTaskEnum, int length, int totalStep, int currentStep);

    /**
     * Called on every forward with no deduplication, so repeated values arrive repeatedly.
     */
    void onAgentChannelReceived(boolean isAgent);

    void onVersionReceived(byte partner, String version);

    void onBatteryStatusReceived(byte level, int state);

    void onModelNameReceived(String modelName);

    void notifyPartnerTransferComplete();

    /**
     * From FotaListenerMgr this is the partner byte sign-extended to int, so 0x80 to 0xFF arrive
     * as -128 to -1.
     */
    void onRhoNotification(int rhoInit);

    void notifyStateEnum(byte partner, String tag, int errorEnum);
}

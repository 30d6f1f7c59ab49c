/*
 * Callbacks through which FotaListenerMgr delivers FOTA results, status text, progress, version
 * and file-system details, available actions and battery state to the app.
 */
package com.lorvevel.libfota1562;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.constant.DualFotaInfo;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaSingleInfo;

public interface FotaListener {
    void notifyCompleted(String address);
    /**
     * stage and error are the ordinals of FotaStageEnum and FotaErrorEnum, as FotaListenerMgr
     * sends them.
     */
    void notifyError(int stage, int error, String address);
    void notifyInterrupted(String address);

    void notifyStatus(String statusMsg);
    void onProgressUpdated(String address, int stageEnum, int current, int total, int percentage);
    void onDualFotaInfoUpdated(DualFotaInfo dualInfo);
    void onSingleFotaInfoUpdated(FotaSingleInfo singleInfo);
    void onFileSystemVersionReceived(AgentPartnerEnum agent, String version);
    void onFileSystemTypeReceived(boolean isDualFileSystem);
    void onAvailableDualActionUpdated(FotaDualActionEnum action);
    void onAvailableSingleActionUpdated(FotaSingleActionEnum action);
    /**
     * isCharging arrives as an int that FotaListenerMgr forwards unchanged.
     */
    void onBatteryStatusReceived(byte levelPercent, int isCharging);
}

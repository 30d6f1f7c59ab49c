package com.lorvevel.sdk.api.ota;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.FotaStatus;

/**
 * Firmware update of a connected device. startDataTransfer sends the firmware; applyNewFirmware
 * commits it and reboots the device. Progress and status reach the status listeners.
 */
public interface LorvevelFOTAControl {

    interface LorvevelFOTAStatusListener {
        void onFotaStatusChanged(FotaStatus status);

        void onFotaProgressChanged(int progress);
    }

    LorvevelDevice getDevice();

    FotaInfo requestDFUInfo();

    FotaInfo requestDFUInfo(FotaSettings.FotaTargetEnum fotaTarget);

    RofsInfo requestROFSVersion(FotaSettings.FotaTargetEnum fotaTarget);

    boolean startDataTransfer(FotaSettings fotaSettings, LorvevelFOTAStatusListener statusListener);

    boolean stopDataTransfer();

    void preTransferInit();

    void postTransferCleanup();

    boolean applyNewFirmware(int batteryLevelThrd);

    int getCurrentProgress();

    FotaStatus getOTAStatus();

    void registerOTAStatusListener(LorvevelFOTAStatusListener listener);

    void unregisterOTAStatusListener(LorvevelFOTAStatusListener listener);

    void destroy();
}

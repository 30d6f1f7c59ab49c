/*
 * Callback interface for the stages of a firmware-over-the-air update: transfer start and
 * completion, Rho notices, progress per AgentPartnerEnum role, reboot, overall completion, or
 * failure with a LorvevelFotaErrorEnum.
 */
package com.lorvevel.libfota1568.fota;

import com.lorvevel.libbase.constant.AgentPartnerEnum;

public interface FotaCallback {

    void onTransferStartNotification();

    void onRhoNotification();

    void onProgressChanged(int progress, AgentPartnerEnum agentPartnerEnum);

    void onRhoCompleted();

    void onTransferCompleted();

    void onCompleted();

    void onDeviceRebooted();

    void onFailed(LorvevelFotaErrorEnum fotaErrorEnum);

}

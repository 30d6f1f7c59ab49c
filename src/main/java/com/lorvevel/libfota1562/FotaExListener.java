/*
 * Callbacks through which FotaExListenerMgr reports completion, failure, progress, reboot,
 * agent-channel and transfer-completed events.
 */
package com.lorvevel.libfota1562;

public interface FotaExListener {

    void onCompleted();

    void onFailed(int stage, int error);

    void onProgressChanged(int agentPartner, int progress);

    void onDeviceRebooted();

    void onAgentChannelReceived(boolean hasChannel);

    void onTransferCompleted();
}

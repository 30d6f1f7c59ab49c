/*
 * Callbacks a client implements to receive update events, with stage, error and partner values
 * passed as plain ints.
 */
package com.lorvevel.libfota155x;

public interface FotaExListener {

    void onCompleted();

    void onFailed(int stageEnum, int errorEnum);

    void onProgressChanged(int partnerEnum, int percentage);




    void onAgentChannelReceived(boolean isAgent);

    void onDeviceRebooted();

    void onRhoNotification(int rhoInit);

    void onTransferCompleted();
}

/*
 * Callbacks through which the SPP transport reports connection steps, reconnect readiness,
 * received bytes, errors and disconnection.
 */
package com.lorvevel.liblinker.physical.spp;

public interface SppListener {
    void onSppWaitingReady();
    void onSppReadyToReconnect();
    void onSppConnected();
    void onSppInitialized();
    void onSppDataReceived(byte[] data);
    void onSppError(int code);
    void onSppDisconnected();
}

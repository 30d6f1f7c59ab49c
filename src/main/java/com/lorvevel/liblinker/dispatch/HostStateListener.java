package com.lorvevel.liblinker.dispatch;

/**
 * State of a link host. onHostError receives the link's error code.
 */
public interface HostStateListener {
    void onHostInitialized();

    void onHostWaitingConnectable();

    void onHostConnected();

    void onHostDisconnected();

    void onHostError(int errorCode);
}

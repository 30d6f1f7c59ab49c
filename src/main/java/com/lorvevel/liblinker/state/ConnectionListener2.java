/*
 * Callbacks that report link progress, failures, incoming data and MTU changes to the owner.
 */
package com.lorvevel.liblinker.state;

public interface ConnectionListener2 {
    void onWaitingConnectable();
    void onConnected();
    void onDisconnected();
    void onFailed(int code);
    void onInitialized();
    void onDataReceived(byte[] data);
    void onMtuChanged(int mtu);
}

package com.ralrenex.aliagentsdk.callback;

/**
 * Link state of the device with the service: connected, authenticated, failed or disconnected.
 */
public interface IConnectCallback {
    void onIotConnected();

    void onIotConnectFailure(String errMsg, int errCode);

    void onAuthentication();

    void onIotDisconnected();
}

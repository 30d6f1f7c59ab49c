package com.garnevo.sdk.api;

/**
 * Link state of the speech service: connected, authenticated, failed or disconnected.
 */
public interface IConnectionCallback {
    void onIotConnected();

    void onIotConnectFailure(String errMsg, int errCode);

    void onAuthentication();

    void onIotDisconnected();
}

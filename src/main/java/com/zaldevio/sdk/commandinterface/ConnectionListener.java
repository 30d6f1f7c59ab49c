package com.zaldevio.sdk.commandinterface;

/**
 * GAIA link state, registered through FiilManager.registrationConnectionListener.
 */
public interface ConnectionListener {
    void onConnectionSuccess();

    void onConnectionError(int error);

    void onDisconnectionSuccess();

    void onDisonnectionError(int error);
}

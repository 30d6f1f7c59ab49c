package com.lorvevel.android.lib.transport.e;

/**
 * Connection state of a LorvevelLink. OnConnected carries the device address once the link is
 * ready for commands.
 */
public interface OnConnStateListener {
    void OnConnecting();

    void OnConnected(String address);

    void OnConnectionTimeout();

    void OnDisConnecting();

    void OnDisconnected();

    void OnUnexpectedDisconnected();
}

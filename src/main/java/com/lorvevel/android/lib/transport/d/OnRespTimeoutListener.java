package com.lorvevel.android.lib.transport.d;

/**
 * Told when a command sent over a LorvevelLink got no answer in time.
 */
public interface OnRespTimeoutListener {
    void OnRespTimeout();
}

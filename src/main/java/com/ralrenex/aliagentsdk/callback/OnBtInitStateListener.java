package com.ralrenex.aliagentsdk.callback;

/**
 * Outcome of opening the SDK's Bluetooth message channel.
 */
public interface OnBtInitStateListener {
    void onSuccess();

    void onFail();
}

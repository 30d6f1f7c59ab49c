package com.ralrenex.aliagentsdk.callback;

/**
 * Takes the bytes the earphone sent to the SDK.
 */
public interface IBtReceiverCallback {
    void onReceicerData(byte[] data);
}

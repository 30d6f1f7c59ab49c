package com.ralrenex.aliagentsdk.callback;

/**
 * Outcome of a device registration: the registered identity, or the message and code of the
 * failure.
 */
public interface IRegisterCallback {
    void onRegisterSuccess(String productKey, String deviceName, String deviceSecret, String timeStamp, String nonce);

    void onRegisterFailed(String errMsg, int errCode);
}

package com.ralrenex.aliagentsdk.callback;

/**
 * Bridge between the SDK and the earphone's Bluetooth channel: the SDK hands over the receiver for
 * the earphone's bytes and asks the app to send its own bytes to the earphone.
 */
public interface BtMsgCallback {
    void setReceivedCallBack(IBtReceiverCallback callback);

    void toSend(byte[] msg);
}

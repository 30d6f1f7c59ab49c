package com.ralrenex.aliagentsdk.api;

import com.ralrenex.aliagentsdk.callback.IAuthInfoUpdateCallback;
import com.ralrenex.aliagentsdk.callback.IConnectCallback;
import com.ralrenex.aliagentsdk.callback.IID2DispatchCallback;
import com.ralrenex.aliagentsdk.callback.IRegisterCallback;
import com.ralrenex.aliagentsdk.callback.ITransCodeDispatchCallback;

import java.io.File;

/**
 * The link platform the agent uses: device registration, connection and token, link state
 * callbacks, and file upload.
 */
public interface IAliLp {
    boolean isIotConnected();

    void updateToken(IAuthInfoUpdateCallback callback);

    void disconnect();

    void doConnect(String productKey, String deviceName, String deviceSecret);

    void doRegister(String productKey, String deviceName, String productSecret, String timeStamp, String nonce, IRegisterCallback callback);

    void addId2DispatchCallback(IID2DispatchCallback callback);

    void addLpConnectStateCallback(IConnectCallback callback);

    void addTransDispatchCallback(ITransCodeDispatchCallback callback);

    String getBusinessSign();

    void removeLpConnectStateCallback(IConnectCallback callback);

    void onSignUpdated(String sign);

    void uploadFile(File file);
}

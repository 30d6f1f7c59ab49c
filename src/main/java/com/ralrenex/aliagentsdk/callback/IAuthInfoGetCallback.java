package com.ralrenex.aliagentsdk.callback;

import com.garnevo.sdk.resp.AuthInfoRes;

/**
 * Receives the auth info (token, app id, device, business sign) needed to sign a service request.
 */
public interface IAuthInfoGetCallback {
    void onAuthInfoLoad(AuthInfoRes authInfoRes);

    void onLoadFailed();
}

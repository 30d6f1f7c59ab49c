package com.ralrenex.aliagentsdk.callback;

import com.garnevo.sdk.resp.AuthInfoRes;

/**
 * Outcome of a token refresh.
 */
public interface IAuthInfoUpdateCallback {
    void onRequestSuccess();

    void onUpdateSuccess(AuthInfoRes authInfoRes);

    void onUpdateFailed();
}

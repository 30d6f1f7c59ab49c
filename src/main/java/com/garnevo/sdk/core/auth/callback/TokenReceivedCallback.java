/*
 * Callback through which a token request reports either its response bean or an error message.
 */
package com.garnevo.sdk.core.auth.callback;

import com.garnevo.sdk.core.auth.model.GetTokenResponseBean;

/**
 * Token接收回调接口
 */
public interface TokenReceivedCallback {
    void onTokenReceived(GetTokenResponseBean tokenResponse);
    void onTokenReceivedFailed(String errorMessage);
}

package com.baidu.duer.dcs.framework.internalapi;

/**
 * SDK 错误的监听
 */
public interface IErrorListener {
    void onErrorCode(ErrorCode errorCode);

    enum ErrorCode {
        NETWORK_UNAVIABLE,
        VOICE_REQUEST_EMPTY_TOKEN,
        LOGIN_FAILED,
        DECODER_FAILED,
        INVALID_REQUEST_EXCEPTION,
        UNAUTHORIZED_REQUEST_EXCEPTION,
        THROTTLING_EXCEPTION,
        INTERNAL_SERVICE_EXCEPTION,
        NA
    }
}

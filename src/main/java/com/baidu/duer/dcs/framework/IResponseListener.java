/*
 * Receives a sent event's result: status code or error message.
 */
package com.baidu.duer.dcs.framework;

public interface IResponseListener {
    void onSucceed(int statusCode);
    void onFailed(String errorMessage);
}

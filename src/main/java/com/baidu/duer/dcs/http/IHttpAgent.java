package com.baidu.duer.dcs.http;

import com.baidu.duer.dcs.framework.message.DcsRequestBody;
import com.baidu.duer.dcs.http.callback.DcsCallback;
import com.baidu.duer.dcs.http.callback.ResponseCallback;
import com.baidu.duer.dcs.http.callback.SimpleCallback;

import java.util.Map;

/**
 * 与语音服务的 HTTP 通道：下行指令、心跳、事件
 */
public interface IHttpAgent {
    void getDirectives(long timeOut, DcsCallback directiveCallback);

    void getPing(DcsRequestBody requestBody, DcsCallback dcsCallback);

    void postEvent(DcsRequestBody requestBody, DcsCallback dcsCallback);

    void postEvent(DcsRequestBody requestBody, DcsCallback dcsCallback, String tag);

    void postEvent(String event, DcsCallback dcsCallback);

    void postEvent(String event, DcsCallback dcsCallback, String tag);

    void postMultipartEvent(DcsRequestBody requestBody, IInputQueue inputStream, DcsCallback dcsCallback);

    void postString(String url, String postString, Object tag, ResponseCallback callback);

    void simpleRequest(String url, String method, Map<String, String> headers, byte[] payload, SimpleCallback callback);

    void cancelRequest(Object tag);
}

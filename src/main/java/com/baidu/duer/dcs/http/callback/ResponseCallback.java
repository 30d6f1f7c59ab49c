package com.baidu.duer.dcs.http.callback;

import com.baidu.turbonet.net.UrlRequest;

/**
 * 字符串请求的回调
 */
public abstract class ResponseCallback extends UrlRequest.Callback {
}

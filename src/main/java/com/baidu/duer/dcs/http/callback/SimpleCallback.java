package com.baidu.duer.dcs.http.callback;

import com.baidu.turbonet.net.UrlRequest;

/**
 * 普通请求的回调
 */
public abstract class SimpleCallback extends UrlRequest.Callback {
}

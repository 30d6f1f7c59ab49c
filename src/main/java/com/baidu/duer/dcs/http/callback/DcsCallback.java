package com.baidu.duer.dcs.http.callback;

import com.baidu.turbonet.net.UrlRequest;

/**
 * 指令与事件请求的回调
 */
public abstract class DcsCallback extends UrlRequest.Callback {
}

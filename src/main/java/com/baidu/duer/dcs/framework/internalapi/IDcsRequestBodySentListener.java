package com.baidu.duer.dcs.framework.internalapi;

import com.baidu.duer.dcs.framework.message.DcsRequestBody;

/**
 * 请求发出的监听
 */
public interface IDcsRequestBodySentListener {
    void onDcsRequestBody(DcsRequestBody dcsRequestBody);
}

package com.mitenia.duer.screen.message;

import com.baidu.duer.dcs.framework.message.Payload;

/**
 * 点击链接事件的 payload
 */
public class LinkClickedPayload extends Payload {
    public String url;

    public LinkClickedPayload(String url) {
        this.url = url;
    }
}

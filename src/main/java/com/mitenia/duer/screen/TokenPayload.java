package com.mitenia.duer.screen;

import com.baidu.duer.dcs.framework.message.Payload;

/**
 * 带 token 的 payload
 */
public class TokenPayload extends Payload {
    public String token;
}

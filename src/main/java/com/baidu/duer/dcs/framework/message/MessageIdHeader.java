package com.baidu.duer.dcs.framework.message;

import java.util.UUID;

/**
 * 带 messageId 的消息头，每个新消息一个新的 id
 */
public class MessageIdHeader extends Header {
    private String messageId;

    public MessageIdHeader() {
    }

    public MessageIdHeader(String namespace, String name) {
        super(namespace, name);
        messageId = UUID.randomUUID().toString();
    }

    public String getMessageId() {
        return messageId;
    }
}

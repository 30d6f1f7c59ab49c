package com.baidu.duer.dcs.framework.message;

/**
 * 事件与指令共有的消息：消息头和消息体
 */
public class BaseMessage {
    public Header header;
    public Payload payload;

    public BaseMessage() {
    }

    public BaseMessage(Header header, Payload payload) {
        this.header = header;
        this.payload = payload;
    }

    public Header getHeader() {
        return header;
    }

    public Payload getPayload() {
        return payload;
    }
}

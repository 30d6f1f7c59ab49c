package com.baidu.duer.dcs.framework.message;

/**
 * 端上发往服务端的事件
 */
public class Event extends BaseMessage {
    public Event() {
    }

    public Event(Header header, Payload payload) {
        super(header, payload);
    }
}

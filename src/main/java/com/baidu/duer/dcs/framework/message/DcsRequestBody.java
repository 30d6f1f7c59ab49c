package com.baidu.duer.dcs.framework.message;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次请求的内容：事件，以及各端能力的状态 (clientContext)
 */
public class DcsRequestBody {
    private final List<BaseMessage> clientContext = new ArrayList<>();
    private final Event event;

    public DcsRequestBody(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    public List<BaseMessage> getClientContext() {
        return clientContext;
    }
}

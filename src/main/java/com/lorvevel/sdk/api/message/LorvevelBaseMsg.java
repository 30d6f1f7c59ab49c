package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * A result or notification a control delivers: its kind, its content (the type depends on the
 * kind) and whether the device pushed it unasked.
 */
public class LorvevelBaseMsg<T> {
    private LorvevelMessageID msgId;
    private T msgContent;
    private boolean push = false;

    public LorvevelMessageID getMsgID() {
        return msgId;
    }

    public void setMessageId(LorvevelMessageID msgId) {
        this.msgId = msgId;
    }

    public T getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(T msgContent) {
        this.msgContent = msgContent;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }
}

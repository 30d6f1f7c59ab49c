package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * State of the find-my-buds tone.
 */
public class LorvevelMyBudsMsg extends LorvevelBaseMsg<LorvevelMyBudsInfo> {
    public LorvevelMyBudsMsg(LorvevelMyBudsInfo content) {
        setMessageId(LorvevelMessageID.FIND_ME_STATUS);
        setMsgContent(content);
    }
}

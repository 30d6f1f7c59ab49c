package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.List;

/**
 * The ANC / pass-through settings of the device.
 */
public class LorvevelAncStatusMsg extends LorvevelBaseMsg<List<LorvevelAncSettings>> {
    public LorvevelAncStatusMsg(List<LorvevelAncSettings> content) {
        setMessageId(LorvevelMessageID.ANC_STATUS);
        setMsgContent(content);
    }
}

package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.List;

/**
 * EQ settings; the sender sets RUNNING_PEQ_STATUS for the running one only.
 */
public class LorvevelEQStatusMsg extends LorvevelBaseMsg<List<LorvevelEQSettings>> {
    public LorvevelEQStatusMsg(List<LorvevelEQSettings> content) {
        setMessageId(LorvevelMessageID.PEQ_INFO);
        setMsgContent(content);
    }
}

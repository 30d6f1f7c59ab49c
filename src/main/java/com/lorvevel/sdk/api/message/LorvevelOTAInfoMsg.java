package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

/**
 * State of the running firmware update.
 */
public class LorvevelOTAInfoMsg extends LorvevelBaseMsg<LorvevelOTAInfo> {
    public LorvevelOTAInfoMsg(LorvevelOTAInfo content) {
        setMessageId(LorvevelMessageID.FOTA_STATUS);
        setMsgContent(content);
    }
}

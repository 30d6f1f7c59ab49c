package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.List;

/**
 * The gesture to action bindings.
 */
public class LorvevelGestureMsg extends LorvevelBaseMsg<List<LorvevelGestureSettings>> {
    public LorvevelGestureMsg(List<LorvevelGestureSettings> content) {
        setMessageId(LorvevelMessageID.GESTURE_STATUS);
        setMsgContent(content);
    }
}

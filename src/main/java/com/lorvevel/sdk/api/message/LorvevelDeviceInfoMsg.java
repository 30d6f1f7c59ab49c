package com.lorvevel.sdk.api.message;

import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;

import java.util.List;

/**
 * One LorvevelDevice per earbud.
 */
public class LorvevelDeviceInfoMsg extends LorvevelBaseMsg<List<LorvevelDevice>> {
    public LorvevelDeviceInfoMsg(List<LorvevelDevice> content) {
        setMessageId(LorvevelMessageID.DEVICE_INFO);
        setMsgContent(content);
    }
}

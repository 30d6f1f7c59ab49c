package com.lorvevel.sdk.api.message;

import java.util.List;

/**
 * The phones the device has been linked with.
 */
public class LorvevelLinkHistoryInfo {
    private List<LorvevelLinkDeviceStatus> linkDeviceStatuses;

    public LorvevelLinkHistoryInfo(List<LorvevelLinkDeviceStatus> linkDeviceStatuses) {
        this.linkDeviceStatuses = linkDeviceStatuses;
    }

    public List<LorvevelLinkDeviceStatus> getLinkDeviceStatuses() {
        return linkDeviceStatuses;
    }
}

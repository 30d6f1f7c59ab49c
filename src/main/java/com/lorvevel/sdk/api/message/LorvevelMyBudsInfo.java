package com.lorvevel.sdk.api.message;

/**
 * Find-my-buds: the earbud that rings (channel) and whether it rings (behavior).
 */
public class LorvevelMyBudsInfo {
    private int targetDeviceChannel;
    private int behavior;

    public int getTargetDeviceChannel() {
        return targetDeviceChannel;
    }

    public void setTargetDeviceChannel(int targetDeviceChannel) {
        this.targetDeviceChannel = targetDeviceChannel;
    }

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }
}

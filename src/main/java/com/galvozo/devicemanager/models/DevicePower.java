package com.galvozo.devicemanager.models;

import androidx.annotation.NonNull;

/**
 * 左耳、右耳和充电盒的电量
 */
public final class DevicePower {
    private final DeviceComponentPower leftSidePower;
    private final DeviceComponentPower rightSidePower;
    private final DeviceComponentPower casePower;

    /**
     * 三个字节依次为左耳、右耳、充电盒, 每个字节的格式见 {@link DeviceComponentPower}
     */
    public DevicePower(@NonNull byte[] data) {
        leftSidePower = new DeviceComponentPower(data[0]);
        rightSidePower = new DeviceComponentPower(data[1]);
        casePower = new DeviceComponentPower(data[2]);
    }

    public DeviceComponentPower getLeftSidePower() {
        return leftSidePower;
    }

    public DeviceComponentPower getRightSidePower() {
        return rightSidePower;
    }

    public DeviceComponentPower getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        return "DevicePower{" +
                "left=" + leftSidePower +
                ", right=" + rightSidePower +
                ", case=" + casePower +
                '}';
    }
}

package com.galvozo.devicemanager.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 广播中厂商数据里的设备信标, 按数据长度区分格式: {@link DeviceBeaconV2} 13 字节, {@link DeviceBeaconV3} 5 字节
 */
public abstract class DeviceBeacon {
    protected ByteBuffer byteBuffer;
    protected int brandId;
    protected int productId;
    protected int agentId;
    private final int type;
    private String otherName;
    private String otherAddress;

    protected DeviceBeacon(@NonNull byte[] beaconData, int type) {
        this.byteBuffer = ByteBuffer.wrap(beaconData).order(ByteOrder.LITTLE_ENDIAN);
        this.type = type;
    }

    public static boolean isDeviceBeacon(@Nullable byte[] data) {
        return data != null
                && (data.length == DeviceBeaconV2.BEACON_DATA_LENGTH || data.length == DeviceBeaconV3.BEACON_DATA_LENGTH);
    }

    @Nullable
    public static DeviceBeacon getDeviceBeacon(@Nullable byte[] data) {
        if (!isDeviceBeacon(data)) {
            return null;
        }
        if (data.length == DeviceBeaconV2.BEACON_DATA_LENGTH) {
            return new DeviceBeaconV2(data);
        }
        return new DeviceBeaconV3(data);
    }

    public int getBrandId() {
        return brandId;
    }

    public int getProductId() {
        return productId;
    }

    public int getAgentId() {
        return agentId;
    }

    /**
     * 0 为 V3 格式 (只广播地址后三字节, 名称和地址见 getOtherName/getOtherAddress), 1 为 V2 格式
     */
    public int getType() {
        return type;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getOtherAddress() {
        return otherAddress;
    }

    public void setOtherAddress(String otherAddress) {
        this.otherAddress = otherAddress;
    }
}

package com.galvozo.devicemanager.models;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * 耳机信标.
 * V2 (类型 1): [0..5] 异或后的经典蓝牙地址, [6] 状态位, [7..9] 品牌, [10] 产品ID, [11] 品牌, [12] 代理ID;
 * 只有地址的 6 字节数据 (已配对设备直接连接时) 其余字段按 0 读取.
 * V3 (类型 0): [0] 品牌, [1] 产品ID, [2..4] 地址后三字节.
 */
public abstract class EarbudsBeacon extends DeviceBeacon {
    private static final int V2_LENGTH = 13;

    protected String mBtAddress;
    protected boolean needAuth;
    protected int connectionState;

    protected EarbudsBeacon(@NonNull byte[] beaconData) {
        super(beaconData, 1);
        byteBuffer = ByteBuffer.wrap(Arrays.copyOf(beaconData, Math.max(beaconData.length, V2_LENGTH)))
                .order(ByteOrder.LITTLE_ENDIAN);
        productId = beaconData.length > 10 ? beaconData[10] : 1;
        agentId = beaconData.length > 12 ? beaconData[12] : 0;
    }

    protected EarbudsBeacon(@NonNull byte[] beaconData, int type) {
        super(beaconData, type);
        brandId = beaconData[0];
        productId = beaconData[1];
        byteBuffer.position(2);
    }

    /**
     * 经典蓝牙地址, 如 "AA:BB:CC:DD:EE:FF"
     */
    public String getBtAddress() {
        return mBtAddress;
    }
}

package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Writes one NV key: command 0x0A01 with the key, then the value.
 */
public class WriteNvStage extends BaseMmiStage {
    private final int nvKey;
    private final byte[] value;

    public WriteNvStage(LorvevelMmiMgr mgr, int nvKey, byte[] value, int retryLimit) {
        super(mgr);
        this.nvKey = nvKey;
        this.value = value;
        this.retryLimit = retryLimit;
        cmdId = 0x0A01;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] key = ByteUtils.shortToBytes((short) nvKey);
        byte[] payload = new byte[2 + value.length];
        payload[0] = key[0];
        payload[1] = key[1];
        System.arraycopy(value, 0, payload, 2, value.length);
        RacePacket packet = new RacePacket((byte) 0x5A, 0x0A01, payload);
        if (relay) {
            packet = wrapRelayPacket(packet);
        }
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte status, int type) {
        packetMap.get(stageName).setPacketStatusEnum(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
    }
}

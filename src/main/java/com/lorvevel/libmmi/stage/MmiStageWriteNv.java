package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Writes one NV key on the agent: command 0x0A01 with the key, then the value.
 */
public class MmiStageWriteNv extends MmiStage {
    private final int nvKey;
    private final byte[] value;

    public MmiStageWriteNv(LorvevelMmiManager mmiManager, int nvKey, byte[] value, int retryLimit) {
        super(mmiManager);
        this.nvKey = nvKey;
        this.value = value;
        this.retryLimit = retryLimit;
        raceCmdId = 0x0A01;
        packetType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] key = ByteUtils.shortToBytes((short) nvKey);
        byte[] payload = new byte[2 + value.length];
        payload[0] = key[0];
        payload[1] = key[1];
        System.arraycopy(value, 0, payload, 2, value.length);
        enqueuePacket(new RacePacket((byte) 0x5A, 0x0A01, payload));
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        packetMap.get(stageName).setPacketStatusEnum(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
        completed = status == 0;
    }
}

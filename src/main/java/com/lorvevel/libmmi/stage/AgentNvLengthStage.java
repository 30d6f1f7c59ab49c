package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Reclaims NV space for the value that the next stage writes: command 0x0A03 with the length.
 */
public class AgentNvLengthStage extends MmiStage {
    private final short length;

    public AgentNvLengthStage(LorvevelMmiManager mmiManager, short length) {
        super(mmiManager);
        this.length = length;
        raceCmdId = 0x0A03;
        packetType = 0x5B;
    }

    public AgentNvLengthStage(LorvevelMmiManager mmiManager, short length, int retryLimit) {
        this(mmiManager, length);
        this.retryLimit = retryLimit;
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new RacePacket((byte) 0x5A, 0x0A03, ByteUtils.shortToBytes(length)));
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        packetMap.get(stageName).setPacketStatusEnum(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
        completed = status == 0;
    }
}

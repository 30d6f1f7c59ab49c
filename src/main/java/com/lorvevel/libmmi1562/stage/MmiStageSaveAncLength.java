package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

/**
 * Reclaims NV space for the ANC value that WriteNvStage writes next: command 0x0A03 with the
 * length.
 */
public class MmiStageSaveAncLength extends BaseMmiStage {
    private final short length;

    public MmiStageSaveAncLength(LorvevelMmiMgr mgr, short length) {
        super(mgr);
        this.length = length;
        cmdId = 0x0A03;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, 0x0A03, ByteUtils.shortToBytes(length));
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

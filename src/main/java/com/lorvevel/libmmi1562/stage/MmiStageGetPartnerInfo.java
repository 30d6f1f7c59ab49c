package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

/**
 * Asks for the available destinations (0x0D00). The manager takes the partner from the same reply
 * before this stage sees it, so the stage succeeds only when a partner was found.
 */
public class MmiStageGetPartnerInfo extends BaseMmiStage {

    public MmiStageGetPartnerInfo(LorvevelMmiMgr mgr) {
        super(mgr);
        cmdId = 0x0D00;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, cmdId);
        cmdQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int respCmdId, byte[] payload, byte status, int type) {
        boolean found = host.getAwsPeerDst() != null;
        this.statusCode = (byte) (found ? 0 : -1);
        packetMap.get(stageName).setPacketStatusEnum(found ? PacketStatusEnum.Success : PacketStatusEnum.Error);
    }
}

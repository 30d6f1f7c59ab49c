package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

/**
 * Asks for the available destinations (0x0D00). The manager takes the partner from the same reply
 * before this stage sees it, so the stage succeeds only when a partner was found.
 */
public class CheckPartnerExistenceStage extends MmiStage {

    public CheckPartnerExistenceStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        raceCmdId = 0x0D00;
        packetType = 0x5B;
    }

    public CheckPartnerExistenceStage(LorvevelMmiManager mmiManager, int retryLimit) {
        this(mmiManager);
        this.retryLimit = retryLimit;
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new RacePacket((byte) 0x5A, raceCmdId));
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packet, byte status, int raceType) {
        RacePacket racePacket = packetMap.get(stageName);
        if (mmiManager.getAwsPeerDst() != null) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            logger.d(stageName, "partner not existing");
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
        }
    }
}

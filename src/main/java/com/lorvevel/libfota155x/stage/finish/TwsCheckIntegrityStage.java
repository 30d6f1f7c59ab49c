package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 * Asks the partner to check the image it received (0x1C15), before the agent checks its own.
 */
public class TwsCheckIntegrityStage extends FotaStage {

    public TwsCheckIntegrityStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "20_TwsCheckIntegrity";
        raceId = 7189;
        raceType = 93;
        stageEnum = FotaStageEnum.CheckIntegrity;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId, new byte[]{manager.getFotaStorageType()});
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }
}

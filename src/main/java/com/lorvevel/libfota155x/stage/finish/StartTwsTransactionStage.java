package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 *   Race command 7184: starts the TWS transaction.
 * */
public class StartTwsTransactionStage extends FotaStage {
    public StartTwsTransactionStage(FotaManager manager) {
        super(manager);
        stageName = "20_TwsStartTranscation";
        raceId = 7184;
        raceType = 93;
        stageEnum = FotaStageEnum.TwsStartTranscation;
    }

    @Override
    public final void genRacePackets() {
        // The request has no payload.
        RacePacket packet = new RacePacket((byte) 90, raceId, null);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // handleTwsStatus gets only the status byte. Neither the payload nor the race type is read
        // here.
        handleRespStatus(status);
    }
}

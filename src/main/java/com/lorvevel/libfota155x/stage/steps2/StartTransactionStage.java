/*
 * Queues a single payload-free packet for the start-transaction step and passes the reply's status
 * to the shared status handler.
 */
package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

public class StartTransactionStage extends FotaStage {
    public StartTransactionStage(FotaManager manager) {
        super(manager);
        stageName = "11_StartTranscation";
        raceId = 7178;
        raceType = 91;
        stageEnum = FotaStageEnum.StartTranscation;
    }


    @Override
    public final void genRacePackets() {

        // The 90 type byte and null payload match the query-state request, and only the race id
        // differs.
        RacePacket packet = new RacePacket(
                (byte) 90,
                raceId,
                null);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int  raceId, byte[] payload, byte status,
                                                   int raceType) {
        logger.d(stageName, "resp status: " + status);
        // Unlike the query-state stage, this stage ignores the payload, and only the status
        // decides the outcome.
        handleRespStatus(status);
    }

}

/*
 * Sends one unlock request that carries a single zero byte and leaves the reply's status to the
 * shared handler, ignoring any payload.
 */
package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.FotaStage;

public class UnlockStage extends FotaStage {


    final static byte STATUS_OK = (byte) 0;


    /**
     * No stageEnum is assigned here, unlike the query-state and start-transaction stages.
     */
    public UnlockStage(FotaManager manager) {
        super(manager);
        stageName = "10_Unlock";
        raceId = 1794;
        raceType = 91;
    }



    @Override
    public final void genRacePackets() {

        // The payload is a one-byte array holding zero, rather than null as in the other two
        // stages.
        RacePacket packet = new RacePacket(
                (byte) 90,
                raceId,
                new byte[]{0});
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }


    @Override
    public final void parsePayloadAndCheckCompeted(int  raceId, byte[] payload, byte status,
                                                  int raceType) {
        logger.d(stageName, "resp status: " + status);
        handleRespStatus(status);
    }



}

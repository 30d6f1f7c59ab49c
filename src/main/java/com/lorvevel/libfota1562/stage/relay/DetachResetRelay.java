/*
 * Queues one relay request with no payload and marks the stage completed at once. needsResponse is
 * false and no packetMap entry is created for a response to update.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class DetachResetRelay extends FotaStage {
    public DetachResetRelay(FotaManager core) {
        super(core);
        stageName = "05_DetachResetRelay";
        // initialize race commands
        raceId = 3329;
        respType = 91;

        relayRaceId =  7173;
        relayRespType = 91;

        needsResponse = false;
    }

    @Override
    protected final void enqueuePacket(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);
    }

    @Override
    public final void genRacePackets() {
        // Built without a payload; the ID matches relayRaceId.
        RacePacket cmd = new RacePacket((byte) 90, 7173);
        enqueuePacket(cmd);

        // commit upgrade state
        stageCompleted = true;
    }
}

package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class DetachResetRelay extends FotaStage {
    public DetachResetRelay(FotaManager core) {
        super(core);
        relayName = "05_DetachResetRelay";
        // initialize race commands
        cmdType = 3329;
        cmdSubType = 91;

        commandId =  7173;
        respSubType = 91;

        needsResponse = false;
    }

    @Override
    protected final void enqueue(RacePacket cmd) {
        RacePacket wrapCmd = wrapPacket(cmd);

        packetQueue.offer(wrapCmd);
    }

    @Override
    public final void genRacePackets() {
        RacePacket cmd = new RacePacket((byte) 90, 7173);
        enqueue(cmd);

        // commit upgrade state
        commitSucceeded = true;
    }
}

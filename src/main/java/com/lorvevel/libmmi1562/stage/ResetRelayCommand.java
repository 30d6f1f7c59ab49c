/*
 * Sends the inner command 0x1C05, with no data, wrapped in a 0x0D01 relay packet, and stores it
 * under the stage name ResetRelay. Reply handling is inherited from BaseMmiStage.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

public class ResetRelayCommand extends BaseMmiStage {

    public ResetRelayCommand(LorvevelMmiMgr mmiMgr) {
        super(mmiMgr);
        this.stageName = "ResetRelay";
        this.cmdId      = 0x0D01;
        this.respType = 0x5D;
        this.raceId     = 0x1C05; // ResetRelay
        this.raceType   = 0x5B;
        this.relay   = true;
    }

    @Override
    public final void genRacePackets() {
        // No data array is passed, so only the type and raceId go into the inner packet.
        RacePacket racePacket = wrapRelayPacket(new RacePacket((byte)0x5A, raceId));
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

}

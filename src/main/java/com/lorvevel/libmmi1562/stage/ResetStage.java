/*
 * Queues a reset command with no payload, using opcode 0x5C rather than the 0x5A the other stages
 * here use, and records it in packetMap under the name Reset.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;

public class ResetStage extends BaseMmiStage {

    public ResetStage(LorvevelMmiMgr mgr) {
        super(mgr);
        this.stageName = "Reset";
        this.cmdId = 0x1C05;
        this.respType = 0x5B;
        this.relay = false;
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = new RacePacket((byte) 0x5C, cmdId);
        this.cmdQueue.offer(racePacket);
        this.packetMap.put(stageName, racePacket);
    }
}

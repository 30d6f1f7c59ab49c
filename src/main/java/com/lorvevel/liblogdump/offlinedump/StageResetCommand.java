/*
 * Queues a single reset packet with id 0x1C05 and no payload, filed under the name "StageReset".
 * It defines no reply parsing of its own, and relayMode is turned off.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class StageResetCommand extends BaseStage {

    public StageResetCommand(DumpManager dumpManager){
        super(dumpManager);
        simpleName = "StageReset";
        packetId =  (short) 0x1C05;
        respType = (byte) 0x5C;
        relayMode = false;
    }

    @Override
    public final void genRacePackets() {
        // Uses respType 0x5C as the packet's type byte, unlike the 0x5A used by the other commands
        // here.
        RacePacket raceCommand = new RacePacket(respType, 0x1C05);
        cmdQueue.offer(raceCommand);
        cmdMap.put(simpleName, raceCommand);
    }
}

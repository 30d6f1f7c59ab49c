/*
 * Queues a single packet with id 0x1101, the fixed two-byte payload {0x19, 0x00} and the 0x5C type
 * byte. It defines no reply parsing of its own, and relayMode is turned off.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class StageResetWithPayloadCommand extends BaseStage {

    public StageResetWithPayloadCommand(DumpManager dumpManager){
        super(dumpManager);
        // Shares the name "StageReset" with StageResetCommand, so both file their packet under
        // that same key.
        simpleName = "StageReset";
        packetId =  (short) 0x1101;
        respType = (byte) 0x5C;
        relayMode = false;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket(respType, 0x1101, new byte[]{0x19, 0x00});
        cmdQueue.offer(raceCommand);
        cmdMap.put(simpleName, raceCommand);
    }
}

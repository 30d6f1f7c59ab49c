/*
 * Stage that queues one SuspendDspPacket, which takes no caller-supplied data, and records it in
 * packetMap under stageName; reply handling is left to FotaStage.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.command.SuspendDspPacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class SuspendDspCommand extends FotaStage {


    public SuspendDspCommand(FotaManager fotaManager) {
        super(fotaManager);
        this.stageName = "SuspendDsp";
        this.raceId = 3585;
        this.respType = (byte) 0x5B;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        // If genRacePackets runs twice, two packets are queued but packetMap keeps only the
        // second, because the key is the fixed stage name.
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        SuspendDspPacket cmd = new SuspendDspPacket();
        enqueuePacket(cmd);

    }

}

/*
 * Queues one race id 7173 packet with no payload and marks the stage completed at once. It sets no
 * respType and does not record the packet in packetMap.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class DetachResetStage extends FotaStage {
    public DetachResetStage(FotaManager context) {
        super(context);

        stageName = "05_DetachReset";
        raceId = 7173;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
    }

    @Override
    public final void genRacePackets() {
        enqueuePacket(new RacePacket(
            (byte) 90,
            7173));
        stageCompleted = true;
    }
}

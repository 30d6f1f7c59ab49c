/*
 * Stage that queues a single ResumeDspPacket and also stores it in packetMap under stageName. No
 * parse method is overridden here, so replies are handled by FotaStage; getCmd exposes the queued
 * packet.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.dsp.ResumeDspPacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class ResumeDspCommand extends FotaStage {

    RacePacket cmd;

    public ResumeDspCommand(FotaManager fotaManager) {
        super(fotaManager);
        this.stageName = "ResumeDsp";
        this.raceId = 3586;
        this.respType = (byte) 0x5B;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        cmd = new ResumeDspPacket();
        enqueuePacket(cmd);

    }

    /**
     * Returns null until genRacePackets has run, because cmd is only assigned there.
     */
    public final RacePacket getCmd() {
        return cmd;
    }

}

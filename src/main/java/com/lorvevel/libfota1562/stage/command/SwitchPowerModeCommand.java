/*
 * Stage that queues one SwitchPowerModePacket carrying the mode byte given at construction. Unlike
 * its sibling commands, the constructor does not set respType, so that field keeps whatever value
 * FotaStage leaves it with.
 */
package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.command.SwitchPowerModePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class SwitchPowerModeCommand extends FotaStage {


    protected byte mode;

    public SwitchPowerModeCommand(FotaManager fotaManager, byte mode) {
        super(fotaManager);
        this.stageName = "SwitchPowerMode";
        this.raceId = 525;
        this.mode = mode;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void genRacePackets() {
        // The payload is a one-element array, so mode is sent as exactly one byte.
        RacePacket packet = new SwitchPowerModePacket(new byte[]{ mode });
        enqueuePacket(packet);
    }

}

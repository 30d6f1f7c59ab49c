/*
 * Defines a FOTA stage that wraps a single SuspendDspCommand, queues it and maps it under the
 * stage name, expecting a response. It is set up the same way as ResumeDspRelay.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.command.SuspendDspCommand;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class SuspendDspRelay extends FotaStage {

    public SuspendDspRelay(FotaManager manager){
        super(manager);
        this.stageName = "SuspendDspRelay";
        this.raceId = 0xd01;
        this.respType = (byte)0x5d;
        // This relay id, 0xe01, is the only setting that differs from ResumeDspRelay, which uses
        // 0xe02.
        this.relayRaceId = 0xe01;
        this.relayRespType = (byte)0x5b;
        this.needsResponse = true;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet){
        packet = this.wrapPacket(packet);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void genRacePackets(){
        this.enqueuePacket(new SuspendDspCommand());
    }
}

package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.command.SuspendDspCommand;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

/**
 * Matches ResumeDspRelay except command id 0xe01; queues one SuspendDspCommand and requires an
 * acknowledgement.
 */
public class SuspendDspRelay extends FotaStage {

    public SuspendDspRelay(FotaManager manager){
        super(manager);
        this.name = "SuspendDspRelay";
        this.moduleId = 0xd01;
        this.requestType = (byte)0x5d;
        this.commandId = 0xe01;
        this.responseType = (byte)0x5b;
        this.ackRequired = true;
    }

    @Override
    protected final void sendPacket(RacePacket packet){
        packet = this.prepare(packet);
        this.pending.offer(packet);
        this.sentPackets.put(this.name, packet);
    }

    @Override
    public final void genRacePackets(){
        this.sendPacket(new SuspendDspCommand());
    }
}

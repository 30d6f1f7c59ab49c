package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.command.ResumeDspCommand;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

/**
 * Stage that queues one ResumeDspCommand under request type 0x5d, expecting response type 0x5b and
 * requiring an acknowledgement.
 */
public class ResumeDspRelay extends FotaStage {

    RacePacket cmd;

    public ResumeDspRelay(FotaManager manager){
        super(manager);
        this.name = "ResumeDspRelay";
        this.moduleId = 0xd01;
        this.requestType = (byte)0x5d;
        this.commandId = 0xe02;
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
        cmd = new ResumeDspCommand();
        this.sendPacket(cmd);
    }

    /**
     * Null until genRacePackets has run.
     */
    public final RacePacket getCmd(){
        return cmd;
    }
}

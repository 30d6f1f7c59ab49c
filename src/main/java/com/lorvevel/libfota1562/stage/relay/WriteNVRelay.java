package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.command.FotaPayloadCommand;
import com.lorvevel.libfota1562.stage.FotaStage;

/**
 * Queues one FotaPayloadCommand built from the constructor's index and data. The data array is
 * kept by reference, so caller edits made before genRacePackets are seen.
 */
public class WriteNVRelay extends FotaStage {

    private int index;
    private byte[] data;

    public WriteNVRelay(FotaManager manager, int index, byte[] data){
        super(manager);
        this.name = "WriteNVRelay";
        this.moduleId = 0xd01;
        this.requestType = (byte)0x5d;
        this.commandId = 0xa01;
        this.responseType = (byte)0x5b;
        this.ackRequired = true;
        this.index = index;
        this.data = data;
    }

    @Override
    protected final void sendPacket(RacePacket packet){
        packet = this.prepare(packet);
        this.pending.offer(packet);
        this.sentPackets.put(this.name, packet);
    }

    @Override
    public final void genRacePackets(){
        this.sendPacket(new FotaPayloadCommand(this.index, this.data));
    }
}

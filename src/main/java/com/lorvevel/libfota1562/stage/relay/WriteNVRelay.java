/*
 * Defines a FOTA stage that carries one FotaPayloadCommand built from the index and data given to
 * the constructor. genRacePackets wraps it, queues it and maps it under the stage name, using
 * relay id 0xa01 and expecting a response.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.command.FotaPayloadCommand;
import com.lorvevel.libfota1562.stage.FotaStage;

public class WriteNVRelay extends FotaStage {

    private int index;
    /**
     * Only the array reference is stored, so changes the caller makes to it before genRacePackets
     * runs show up in the command.
     */
    private byte[] data;

    public WriteNVRelay(FotaManager manager, int index, byte[] data){
        super(manager);
        this.stageName = "WriteNVRelay";
        this.raceId = 0xd01;
        this.respType = (byte)0x5d;
        this.relayRaceId = 0xa01;
        this.relayRespType = (byte)0x5b;
        this.needsResponse = true;
        this.index = index;
        this.data = data;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet){
        packet = this.wrapPacket(packet);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void genRacePackets(){
        this.enqueuePacket(new FotaPayloadCommand(this.index, this.data));
    }
}

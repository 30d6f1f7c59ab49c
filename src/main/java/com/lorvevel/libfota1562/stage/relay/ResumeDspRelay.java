/*
 * Defines a FOTA stage that builds one ResumeDspCommand, runs it through wrapPacket, queues the
 * wrapped result and records it under the stage name. The constructor sets outer id 0xd01 with
 * response type 0x5d and relay id 0xe02 with relay response type 0x5b, and marks that a response
 * is expected.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.command.ResumeDspCommand;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

public class ResumeDspRelay extends FotaStage {

    /**
     * Holds the unwrapped command from the latest genRacePackets call; it is null until that runs,
     * and getCmd returns it as stored.
     */
    RacePacket cmd;

    public ResumeDspRelay(FotaManager manager){
        super(manager);
        this.stageName = "ResumeDspRelay";
        this.raceId = 0xd01;
        this.respType = (byte)0x5d;
        this.relayRaceId = 0xe02;
        this.relayRespType = (byte)0x5b;
        this.needsResponse = true;
    }

    @Override
    protected final void enqueuePacket(RacePacket packet){
        // The wrapped packet, not the argument, is what gets queued and mapped.
        packet = this.wrapPacket(packet);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void genRacePackets(){
        cmd = new ResumeDspCommand();
        this.enqueuePacket(cmd);
    }

    public final RacePacket getCmd(){
        return cmd;
    }
}

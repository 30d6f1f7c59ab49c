/*
 * Stops the user trigger sequence on both sides. It queues the same 0x0E13 request twice, once
 * directly and once wrapped as a relay packet, and raises the response timeout while they run. The
 * reply handler marks the stored packet Success and restores the default timeout.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class StopAncUserTrigger extends BaseRaceStage {  
    protected byte[] payload = new byte[2];
    protected byte subCommand;
    protected boolean relay = false;

    public StopAncUserTrigger(AncManager context, boolean relay){
        super(context);
        this.stageName = "AncStageStopAncUserTrigger";
        this.commandId = 0x0E13;
        this.respType = (byte)0x5d;
        this.relayRaceId = 0x0E13;
        this.relayRaceType = 0x5d;
        this.subCommand = 0x02;
        this.relay = relay;
    }
       
    @Override
    public final void genRacePackets() {
        // Both packets share this array, so they carry the same bytes: 0x02, 0x01.
        this.payload[0] = this.subCommand;
        this.payload[1] = 0x01;
        
        RacePacket pkt = new RacePacket((byte)0x5a,this.commandId, payload);
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);

        RacePacket relayPkt = new RacePacket((byte)0x5a,this.relayRaceId, payload);
        relayPkt = wrapRelayPacket(relayPkt);
        this.cmdQueue.offer(relayPkt);
        // This put replaces the direct packet stored under the same key, so the map ends up
        // holding the relay packet.
        this.cmdPacketMap.put(this.stageName, relayPkt);

        host.setRespTimeout(60 * 1000);    
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp status: " + statusCode);
        RacePacket pkt = this.cmdPacketMap.get(this.stageName);               
        // Marks success whatever the status byte is, then puts the timeout back to
        // AncManager.DEFAULT_RESP_TIMEOUT.
        pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        this.statusCode = 0;
        host.setRespTimeout(AncManager.DEFAULT_RESP_TIMEOUT);
    }
}

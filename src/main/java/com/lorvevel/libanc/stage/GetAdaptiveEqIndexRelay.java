/*
 * Reads the module 0x0015 index from the other side by wrapping the normal 0x0901 query in a relay
 * packet, and reports the result tagged PARTNER. The outer packet travels as command 0x0D01 with
 * response type 0x5d, while relayRaceId and relayRaceType hold the inner 0x0901 and 0x5b. The
 * reply handler checks the inner id, so it works on the relayed reply rather than the outer
 * envelope.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.constant.StatusCodes;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class GetAdaptiveEqIndexRelay extends BaseRaceStage {
    protected short moduleId = 0x0015;
    protected AgentPartnerEnum partnerType;
	
    public GetAdaptiveEqIndexRelay(AncManager context){
        super(context);
        this.stageName = "AdvancedStageGetAdaptiveEqIndexRelay";
        // Outer relay command id. The inner query ids are kept in relayRaceId and relayRaceType
        // below.
        this.commandId = 0x0D01;
        this.respType = 0x5d;
        this.relayRaceId = 0x0901;
        this.relayRaceType = 0x5b;
        this.relayMode = true;
        this.partnerType = AgentPartnerEnum.PARTNER;
    }
       
    @Override
    public final void genRacePackets() {
        byte [] payload = ByteUtils.shortToBytes(this.moduleId);
        // Builds the inner request with the inner id 0x0901, then wrapRelayPacket turns it into
        // the packet that is actually queued.
        RacePacket pkt = new RacePacket((byte)0x5a,this.relayRaceId, payload);
        pkt = wrapRelayPacket(pkt);
        this.cmdQueue.offer(pkt);
        // The wrapped packet is stored, so the reply handler updates the status of the relay
        // packet.
        this.cmdPacketMap.put(this.stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket pkt = this.cmdPacketMap.get(this.stageName);
        // The id is compared with relayRaceId 0x0901, not commandId 0x0D01, so only a reply
        // carrying the inner command id passes. The byte checks are the same as in the direct
        // query: at least 10 bytes and byte 8 zero.
        if (cmdId != this.relayRaceId || payload.length < 10 || payload[8] != 0x00) {
            this.respSuccess = false;
            this.statusCode = StatusCodes.INVALID;      
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        short id = ByteUtils.bytesToShort(payload[7], payload[6]);
        
        logger.d(stageName, "module id = " + id);
        
        if (id != this.moduleId) {  
            this.respSuccess = false;
            this.statusCode = StatusCodes.INVALID;      
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        byte data = payload[9];
        pkt.setPacketStatusEnum(PacketStatusEnum.Success);        
        this.respSuccess = true;
        this.statusCode = 0;
        // Same listener call as the direct query, but tagged PARTNER.
        this.listener.notifyAdaptiveEqIndex(this.partnerType, data);
    }
}

/*
 * Reads the index value for module 0x0015 from the directly connected side and reports it tagged
 * AGENT. genRacePackets queues one request and records it under stageName so the reply handler can
 * mark that same packet Success or NotSend. GetAdaptiveEqIndexRelay sends the same module query
 * through a relay and reports its result as PARTNER.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.constant.StatusCodes;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class GetAdaptiveEqIndex extends BaseRaceStage {
    protected short moduleId = 0x0015;
    /**
     * Passed to notifyAdaptiveEqIndex. Fixed to AGENT so a listener can tell this reply apart from
     * the relayed PARTNER one.
     */
    protected AgentPartnerEnum partnerType;
	
    public GetAdaptiveEqIndex(AncManager context){
        super(context);
        this.stageName = "AdvancedStageGetAdaptiveEqIndex";
        this.commandId = 0x0901;
        this.respType = (byte)0x5b;
        this.partnerType = AgentPartnerEnum.AGENT;
    }
       
    @Override
    public final void genRacePackets() {
        byte [] payload = ByteUtils.shortToBytes(this.moduleId);
        RacePacket pkt = new RacePacket((byte)0x5a,this.commandId, payload);
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket pkt = this.cmdPacketMap.get(this.stageName);
        // Needs at least 10 bytes because byte 9 holds the index, and byte 8 must be zero. Any
        // other reply marks the packet NotSend and statusCode INVALID.
        if (cmdId != this.commandId || payload.length < 10 || payload[8] != 0x00) {
            this.respSuccess = false;
            this.statusCode = StatusCodes.INVALID;      
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        short id = ByteUtils.bytesToShort(payload[7], payload[6]);
        
        logger.d(stageName, "module id = " + id);
        
        // The module id is rebuilt from bytes 6 and 7, with payload[7] passed first, and must
        // equal 0x0015.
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
        // Reports byte 9 as the index value for the AGENT side.
        this.listener.notifyAdaptiveEqIndex(this.partnerType, data);
    }
}

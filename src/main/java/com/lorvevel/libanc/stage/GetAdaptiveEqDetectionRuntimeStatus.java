/*
 * Asks the device for one detection runtime status value, selected by module id 0x0018, and passes
 * it to the listener. genRacePackets queues a single request and records it in cmdPacketMap under
 * stageName. parsePayloadAndCheckCompeted later looks up that same packet, checks the reply, marks
 * the packet Success or NotSend, and sets respSuccess and statusCode to match.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.constant.StatusCodes;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class GetAdaptiveEqDetectionRuntimeStatus extends BaseRaceStage {
	/**
	 * Module id sent as the whole request payload; the reply must echo it in bytes 6 and 7.
	 */
	private short moduleId = 0x0018;
	
    public GetAdaptiveEqDetectionRuntimeStatus(AncManager context){
        super(context);
        this.stageName = "AdvancedStageGetAdaptiveEqDetectionRuntimeStatus";
        this.commandId = 0x0901;
        this.respType = (byte)0x5b;
    }
       
    @Override
    public final void genRacePackets() {
        byte [] payload = ByteUtils.shortToBytes(moduleId);  
        RacePacket pkt = new RacePacket((byte)0x5a,this.commandId, payload);
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket pkt = this.cmdPacketMap.get(this.stageName);
        // Rejects three cases: a wrong command id, a reply shorter than 10 bytes (byte 9 is read
        // below), or a non-zero byte 8. On rejection the packet drops back to NotSend.
        if (cmdId != this.commandId || payload.length < 10 || payload[8] != 0x00) {
            this.respSuccess = false;
            this.statusCode = StatusCodes.INVALID;      
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        short moduleId = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "module id = " + moduleId);
        // A reply for another module on the shared command id 0x0901 fails here.
        if (moduleId != this.moduleId) {  
            this.respSuccess = false;
            this.statusCode = StatusCodes.INVALID;      
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        byte status = payload[9];
        
        pkt.setPacketStatusEnum(PacketStatusEnum.Success);        
        this.respSuccess = true;
        this.statusCode = 0;
        
        // Byte 8 already passed the zero check, so the first argument is always 0.
        this.listener.notifyAdaptiveEqDetectionRuntimeStatus(payload[8], status);

    }

}

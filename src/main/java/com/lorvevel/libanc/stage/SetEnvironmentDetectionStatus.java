/*
 * Turns environment detection on or off by sending a mode byte 0x03 and an enabled byte on command
 * 0x0E17. SetWindDetectionStatus uses the same command with mode 0x00, so the mode byte echoed in
 * reply byte 7 tells the two replies apart. On a matching reply the packet is marked Success and
 * the listener gets the resulting state.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.constant.StatusCodes;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class SetEnvironmentDetectionStatus extends BaseRaceStage {  
    
    /**
     * Request byte 0. The reply must echo it in byte 7.
     */
    private int envMode = 0x03;
    private int enabled;
    
    public SetEnvironmentDetectionStatus(AncManager context, boolean enabled){
        super(context);
        this.stageName = "AncStageSetEnvironmentDetectionStatus";
        this.commandId = 0x0E17;
        this.respType = (byte)0x5b;
        // Stored as 1 or 0 so it can be sent as one byte and reported back unchanged.
        this.enabled = enabled ? 1 : 0;
    }
       
    @Override
    public final void genRacePackets() {
        byte [] payload = {(byte)this.envMode, (byte)this.enabled};
        RacePacket pkt = new RacePacket((byte)0x5a,this.commandId, payload);
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket pkt = this.cmdPacketMap.get(this.stageName);               
        // Byte 8 may be read below, so at least 9 bytes are needed. A reply with mode byte 0x00
        // comes from the wind stage and is rejected here.
        if (cmdId != this.commandId || payload.length < 9 || payload[7] != this.envMode) {
            this.respSuccess = false;
            this.statusCode = StatusCodes.INVALID;      
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }        
        pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        this.respSuccess = true;
        this.statusCode = StatusCodes.NONE; //0
        // A status of 0 reports the requested value: for example, constructed with true, the
        // listener gets 1. Any other status reports the device's own byte 8 instead.
        if (statusCode == 0) {
            this.listener.notifyEnvironmentDetectionStatus(payload[6], (byte)this.enabled);
        } else {
            this.listener.notifyEnvironmentDetectionStatus(payload[6], payload[8]);
        }
    }

}

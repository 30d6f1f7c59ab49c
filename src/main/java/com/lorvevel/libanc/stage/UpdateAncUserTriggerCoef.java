/*
 * Sends ANC coefficient data on command 0x0E14, sub-command 0x02, either as a 202-byte block taken
 * from AncUserTriggerSettings or as a 10-byte header-only request. On a reply with status 0 that
 * echoes sub-command 0x02 in byte 7, byte 8 is stored in the static AncCoefModel.coefValue, where
 * other code can read it, and the packet is marked Success.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncCoefModel;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libutils.ByteUtils;

public class UpdateAncUserTriggerCoef extends BaseRaceStage {  

    protected byte subCommand;
    byte []payload;
    AgentPartnerEnum partnerType;
    /**
     * Chooses between the full data payload and the header-only payload in genRacePackets.
     */
    boolean hasData = true;
    AncUserTriggerSettings settings;
    
    /**
     * Leaves settings null, so with hasData true genRacePackets would dereference a null settings.
     * Only hasData false works with this constructor.
     */
    public UpdateAncUserTriggerCoef(AncManager context, int retryLimit, boolean hasData){
        super(context);
        this.stageName = "AncStageUpdateAncUserTriggerCoef";
        this.commandId = 0x0E14;
        this.respType = (byte)0x5b;
        this.subCommand = 0x02;
        this.retryLimit = retryLimit;
        this.partnerType = AgentPartnerEnum.AGENT;
        this.hasData = hasData;
    }
       
    @Override
    public final void genRacePackets() {
        if (this.hasData) {
            // 202 bytes: 2 command bytes, an 8-byte header (bytes 2 to 9), then a 4-byte offset at
            // 10 to 13 and 188 data bytes at 14 to 201.
            this.payload = new byte[2 + 8 + 192];
            this.payload[0] = 0x00;
            this.payload[1] = this.subCommand; 
            this.payload[2]  = 0x11;
            this.payload[3]  = 0x02;
            this.payload[4]  = 0x00;
            this.payload[5]  = 0x00;
            this.payload[6]  = 0x00;
            this.payload[7]  = (byte)18;
            // (byte)(24 * 8) is (byte)192, stored as 0xC0, which reads as -64 as a signed byte.
            this.payload[8]  = (byte)(24*8);
            this.payload[9]  = (byte)0x00;
            // The inherited initialized flag decides whether the right or the left offset and data
            // are copied. The data array must hold at least 188 bytes.
            if (initialized) {
                System.arraycopy(ByteUtils.intToByteArray(settings.getRightAncOffset()), 0, payload, 10, 4);
                System.arraycopy(settings.getRightAncData(), 0, payload, 14, 188);
            } else {
                System.arraycopy(ByteUtils.intToByteArray(settings.getLeftAncOffset()), 0, payload, 10, 4);
                System.arraycopy(settings.getLeftAncData(), 0, payload, 14, 188);
            }
        } else {
            // Header-only form: byte 2 is 0x13 instead of 0x11, and byte 8 is zero because no data
            // block follows.
            this.payload = new byte[10];
            this.payload[0] = (byte)0x00;
            this.payload[1] = this.subCommand;
            this.payload[2] = (byte)0x13;
            this.payload[3] = (byte)0x00;
            this.payload[4] = (byte)0x00;
            this.payload[5] = (byte)0x00;
            this.payload[6] = (byte)0x00;
            this.payload[7] = (byte)18;
            this.payload[8] = (byte)0x00;
            this.payload[9] = (byte)0x00;
        }
        
        
        RacePacket pkt = new RacePacket((byte)0x5a,this.commandId, payload);
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp status: " + statusCode);
        RacePacket pkt = this.cmdPacketMap.get(this.stageName); 
        
        // A non-zero status puts the packet back to NotSend without touching statusCode.
        if (statusCode != 0) {
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        
        byte mode = payload[7];
        
        logger.d(stageName, "mode = " + mode);
        
        // A wrong echoed sub-command returns without changing the packet status or statusCode, and
        // the coefficient byte is not stored.
        if (mode != this.subCommand) {
            logger.d(stageName, "expected mode = " + this.subCommand);
            return;
        }     
        
        //parse and store payload coef
        AncCoefModel.coefValue = payload[8];
        
        this.statusCode = 0;      
        pkt.setPacketStatusEnum(PacketStatusEnum.Success);
    }

    /**
     * The only constructor that supplies settings, as the hasData true path requires.
     */
    public UpdateAncUserTriggerCoef(AncManager context, int retryLimit, boolean hasData, AncUserTriggerSettings settings){
        super(context);
        this.stageName = "AncStageUpdateAncUserTriggerCoef";
        this.commandId = 0x0E14;
        this.respType = (byte)0x5b;
        this.subCommand = 0x02;
        this.retryLimit = retryLimit;
        this.partnerType = AgentPartnerEnum.AGENT;
        this.hasData = hasData;
        this.settings = settings;
    }
}

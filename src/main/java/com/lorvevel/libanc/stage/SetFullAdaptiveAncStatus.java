/*
 * Sets the adaptive ANC mode with one of two request layouts, chosen by adaptiveType. Type 0x0c
 * uses command 0x0E26 with a 4-byte payload. Every other type uses 0x0E06 with a 15-byte payload
 * carrying the mode, noise level, gains and flags. The constructor fixes the command id, and both
 * genRacePackets and the reply handler branch on the same field, so request, expected reply and
 * command stay consistent. On a matching reply the listener receives an AncModeStatus built from
 * the requested values.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.constant.StatusCodes;
import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class SetFullAdaptiveAncStatus extends BaseRaceStage {

    /**
     * The field defaults never reach a packet, because the only constructor overwrites all eight
     * fields.
     */
    private byte ancMode = 0x01;
    private byte adaptiveType = 0x00;
    private byte noiseLevel = 0x01;
    private byte gainA = 0x00;
    private byte gainB = 0x00;
    private byte gainC = 0x00;
    private byte gainD = 0x00;
    private byte flags = 0x00;

    public SetFullAdaptiveAncStatus(AncManager context, byte ancMode, byte adaptiveType, byte noiseLevel,
            byte gainA, byte gainB, byte gainC, byte gainD, byte flags) {
        super(context);
        this.stageName = "AncStageSetFullAdaptiveAncStatus";
        // The command id is chosen once here. For example, 0x0c gives 0x0E26 and 0x0a gives
        // 0x0E06.
        if (adaptiveType == (byte)0x0c) {
            this.commandId = 0x0E26;
        } else {
            this.commandId = 0x0E06;
        }
        this.respType = (byte)0x5b;

        this.ancMode = ancMode;
        this.adaptiveType = adaptiveType;
        this.noiseLevel = noiseLevel;
        this.gainA = gainA;
        this.gainB = gainB;
        this.gainC = gainC;
        this.gainD = gainD;
        this.flags = flags;
    }


    @Override
    public final void genRacePackets() {
        RacePacket pkt;
        
        if (this.adaptiveType == (byte)0x0c) {
            // Short form: only byte 1 carries the type, so for 0x0c the payload is 00 0c 00 00.
            byte[] payload = new byte[4];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = 0x00;
            }
            payload[1] = adaptiveType;
            pkt = new RacePacket((byte)0x5a, this.commandId, payload);
        } else {
            // Long form layout: byte 1 is 0x0a, byte 2 the mode, byte 3 is 0x05, byte 4 the noise
            // level, byte 6 the type, bytes 7 to 10 the gains, byte 11 the flags, and bytes 12 to
            // 14 stay zero.
            byte[] payload = new byte[15];
            for (int i = 0; i < payload.length; i++) {
                payload[i] = 0x00;
            }
            payload[1] = 0x0a;
            payload[2] = ancMode;
            payload[3] = 0x05;
            payload[4] = noiseLevel;
            payload[5] = 0x00;
            payload[6] = adaptiveType;
        
            // For type 0x0a, gainA goes to byte 7, gainC to byte 9 and gainB to byte 10, while
            // byte 8 stays zero. For type 0x0b only gainD is sent, in byte 7. Any other type
            // leaves bytes 7 to 10 at zero.
            if (adaptiveType == 0x0a) {
                payload[7] = gainA;
                payload[9] = gainC;
                payload[10] = gainB;
            } else if (adaptiveType == 0x0b) {
                payload[7] = gainD;
            }
         
            payload[11] = flags;
            pkt = new RacePacket((byte) 0x5a, this.commandId, payload);
        }
        
        this.cmdQueue.offer(pkt);
        this.cmdPacketMap.put(this.stageName, pkt);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int failType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket pkt = this.cmdPacketMap.get(this.stageName);

        if (this.adaptiveType == (byte)0x0c) {
            // Short reply: at least 9 bytes, byte 6 zero and byte 7 echoing the type.
            if (cmdId != this.commandId || payload.length < 9 || payload[6] != 0x00 || payload[7] != this.adaptiveType) {
                this.respSuccess = false;
                this.statusCode = StatusCodes.INVALID;
                pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
                return;
            }
        } else {
	        // Long reply: at least 13 bytes, byte 6 zero and the type echoed at byte 12 instead.
	        if (cmdId != this.commandId || payload.length < 13 || payload[6] != 0x00 || payload[12] != this.adaptiveType) {
	            this.respSuccess = false;
	            this.statusCode = StatusCodes.INVALID;
	            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
	            return;
	        }
        }

        // Built from the values that were requested, not read from the reply. gainD is not part of
        // it.
        AncModeStatus model = new AncModeStatus(this.adaptiveType, this.gainA, this.gainB, this.gainC, this.flags);

        pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        this.respSuccess = true;
        this.statusCode = 0;

        // payload[6] passed the zero check, so the first argument is always 0.
        this.listener.notifyFullAdaptiveAncStatus(payload[6], model);
    }

}

/*
 * Queries full adaptive ANC status with a 0x0E26 request carrying featureId 0x0D, and turns a
 * valid response into an AncModeStatus for the listener. The meaning of bytes 9 to 11 depends on
 * the mode byte at index 8, which picks between two AncModeStatus constructors.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncModeStatus;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class GetFullAdaptiveAncStatus extends BaseRaceStage {
    private byte featureId = 0x0D;

    public GetFullAdaptiveAncStatus(AncManager manager) {
        super(manager);
        this.stageName = "AncStageGetFullAdaptiveAncStatus";
        this.commandId = 0x0E26;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[] {
                (byte) 0x00,
                this.featureId,
                (byte) 0x00,
                (byte) 0x00
        };
        RacePacket newPacket = new RacePacket((byte) 0x5A, this.commandId, payload);
        cmdQueue.offer(newPacket);
        cmdPacketMap.put(stageName, newPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int command_id, byte[] payload, byte target, int errorCode) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPacketMap.get(stageName); // update packet

        // Thirteen bytes are needed because byte 12 is read in both branches.
        if(command_id != commandId || payload.length < 13 || payload[6] != (byte) 0x00 || payload[7] != this.featureId) {
            respSuccess = false;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } else {
            AncModeStatus status;
            if(payload[8] == (byte) 0x02) {
                // Mode 0x02: byte 9 is the freeze engineering mode, bytes 10 and 11 are ignored,
                // and the rates and power-saving mode become 0.
                status = new AncModeStatus(payload[8], payload[9], payload[12]);
            }
            else {
                // Other modes: byte 9 is the power-saving mode, byte 11 goes to activeRate and
                // byte 10 to passiveRate, matching the constructor's argument order.
                status = new AncModeStatus(payload[8], payload[9], payload[11], payload[10], payload[12]);
            }
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            listener.notifyFullAdaptiveAncStatus(payload[6], status);
        }
    }
}

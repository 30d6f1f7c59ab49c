/*
 * Sends a direct 0x0E26 query with featureId 0x0E and, on a matching response, passes the two
 * bytes at indexes 8 and 9 to the listener. genRacePackets stores its packet under stageName so
 * parsePayloadAndCheckCompeted can find it and mark it Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class GetFullAdaptiveAncReport extends BaseRaceStage {
    protected byte featureId = 0x0E;

    public GetFullAdaptiveAncReport(AncManager manager) {
        super(manager);
        this.stageName = "AncStageGetFullAdaptiveAncReport";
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

        // Byte 6 must be 0x00 and byte 7 must echo featureId; any response shorter than 12 bytes
        // is rejected, though only indexes up to 9 are read.
        if(command_id != 0x0E26 || payload.length < 12 || payload[6] != (byte) 0x00 || payload[7] != this.featureId) {
            respSuccess = false;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } else {
            byte[] payloadCut = new byte[] {
                    payload[8],
                    payload[9]
            };
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            // Because the check above requires byte 6 to be 0x00, the first argument is 0 whenever
            // this line runs.
            listener.notifyFullAdaptiveAncReport(payload[6], payloadCut);
        }
    }
}

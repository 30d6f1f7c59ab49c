/*
 * Asks for wind detection status with command 0x0E17 and a two-byte payload of channel 0x00 and
 * mode 0x02, then reports response bytes 6 and 8 to the listener. The queued packet is stored
 * under stageName so the response handler can mark it Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class GetWindDetectionStatus extends BaseRaceStage {
    private int channel = 0x00;
    private int mode = 0x02;

    public GetWindDetectionStatus(AncManager manager) {
        super(manager);
        this.stageName = "AncStageGetWindDetectionStatus";
        this.commandId = 0x0E17;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[] {
                (byte) this.channel,
                (byte) this.mode
        };
        RacePacket newPacket = new RacePacket((byte) 0x5A, this.commandId, payload);
        cmdQueue.offer(newPacket);
        cmdPacketMap.put(stageName, newPacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int command_id, byte[] payload, byte target, int errorCode) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket packet = cmdPacketMap.get(stageName); // update packet

        // Byte 7 must echo the channel, and a length of at least 9 makes index 8 readable; since
        // channel is 0, byte 7 must be 0.
        if(command_id != commandId || payload.length < 9 || payload[7] != this.channel) {
            respSuccess = false;
            statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            listener.notifyWindDetectionStatus(payload[6], payload[8]);
        }
    }
}

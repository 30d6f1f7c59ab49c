/*
 * Requests a status with a fixed six-byte payload on command 3606 with response type 93 and passes
 * three bytes of the answer to the listener. A response counts only if it has at least 18 bytes
 * and byte 10 echoes channelB. Then bytes 15, 16 and 17 go to notifyEarCanalCompensationStatus.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class EarCompensationStatusStage extends BaseRaceStage {
    private int channelA = 0x02;
    private int channelB = 0x02;

    public EarCompensationStatusStage(AncManager anchost) {
        super(anchost);
        this.stageName = "AncStageGetEarCompensationStatus";
        this.commandId = 3606;
        this.respType = 93;
    }

    @Override
    public final void genRacePackets() {
        // channelA and channelB are both 2 and sit at payload positions 0 and 3.
        byte[] payload = new byte[]{(byte)channelA, (byte)0x03, (byte)0x00, (byte)channelB, (byte)0x00, (byte)0x01};
        RacePacket packet;
        packet = new RacePacket((byte) 0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName,packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetBytes));

        RacePacket packet = cmdPacketMap.get(stageName);

        // These early returns leave the packet status and statusCode unchanged. handleResp
        // therefore judges the response by the status byte it read itself.
        if (commandId != this.commandId) return;
        if (packetBytes.length < 18) return; //length not match the response
        if (packetBytes[10] != channelB) return; // not this channel

        if(statusCode == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0;
            byte leftEarCompensation = packetBytes[15];
            byte rightEarCompensation = packetBytes[16];
            byte statusBit = packetBytes[17];
            listener.notifyEarCanalCompensationStatus(leftEarCompensation, rightEarCompensation, statusBit);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

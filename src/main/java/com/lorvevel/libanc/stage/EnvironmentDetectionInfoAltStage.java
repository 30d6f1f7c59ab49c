/*
 * Reads detection gains with command 3608, sending detectionType as a one-byte payload. A response
 * must have at least 17 bytes, and its byte 7 must echo that type. Decoded values are wrapped in
 * an AncLevelGains and sent to the listener only on a zero status. A mismatch marks the packet
 * NotSend and sets statusCode to -1, which handleResp turns into a failed response.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class EnvironmentDetectionInfoAltStage extends BaseRaceStage {
    private int detectionType = 0x03;

    public EnvironmentDetectionInfoAltStage(AncManager anchost) {
        super(anchost);
        this.stageName = "AncStageGetEnvironmentDetectionInfo1562";
        this.commandId = 3608;
        this.respType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[]{(byte)detectionType};
        RacePacket packet;
        packet = new RacePacket((byte) 0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName,packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetBytes));

        RacePacket packet = cmdPacketMap.get(stageName);

        if(commandId != this.commandId || packetBytes.length<17 || packetBytes[7] != detectionType) {
            respSuccess = false;
            this.statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Bytes 8-9 and 10-11 are each turned into a short and divided by 100.0. A raw 1234
        // becomes 12.34, and -250 becomes -2.5.
        double ff = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[9], packetBytes[8]) / 100.0;
        double fb = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[11], packetBytes[10]) / 100.0;
        byte level = packetBytes[12];
        short agentGain = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[14], packetBytes[13]);
        short partnerGain = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[16], packetBytes[15]);
        // Built before the status check. On a non-zero status it is dropped, and the packet stays
        // NotSend for isRetryUpToLimit to resend.
        AncLevelGains ancLevelGains = new AncLevelGains(level, ff, fb, agentGain, partnerGain);

        if(statusCode == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0;
            listener.notifyEnvironmentDetectionInfo(ancLevelGains);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}

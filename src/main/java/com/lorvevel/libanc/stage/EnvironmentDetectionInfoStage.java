/*
 * Sends command 3605 with the detection type as a one-byte payload and decodes gains from the
 * answer. A response is accepted only if it has at least 17 bytes and echoes the type at byte 7.
 * Otherwise the packet is marked NotSend and statusCode is forced to -1. On a zero status the
 * decoded AncLevelGains goes to notifyEnvironmentDetectionInfo.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libanc.model.AncLevelGains;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class EnvironmentDetectionInfoStage extends BaseRaceStage {
    private int detectionType = 0x03;

    public EnvironmentDetectionInfoStage(AncManager anchost) {
        super(anchost);
        this.stageName = "AncStageGetEnvironmentDetectionInfo";
        this.commandId = 3605;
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

        // Both values are two-byte shorts scaled down by 100, so a raw 500 gives 5.0 and a raw -75
        // gives -0.75.
        double ff = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[9], packetBytes[8]) / 100.0;
        double fb = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[11], packetBytes[10]) / 100.0;
        byte level = packetBytes[12];
        short agent = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[14], packetBytes[13]);
        short partner = com.lorvevel.libutils.ByteUtils.bytesToShort(packetBytes[16], packetBytes[15]);
        // Decoded even when the status is non-zero, but only delivered on success. A failed packet
        // stays NotSend so it can be queued again.
        AncLevelGains ancLevelGains = new AncLevelGains(level, ff, fb, agent, partner);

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

/*
 * Sends command 3607 with a two-byte payload of detection type and subtype. On a matching response
 * it reports two status bytes to the listener.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;

public class EnvironmentDetectionStatusStage extends BaseRaceStage {
    private int detectionType = 0x03;
    private int detectionSubType = 0x02;

    public EnvironmentDetectionStatusStage(AncManager anchost) {
        super(anchost);
        this.stageName = "AncStageGetEnvironmentDetectionStatus";
        this.commandId = 3607;
        this.respType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[]{(byte)detectionType, (byte)detectionSubType};
        RacePacket packet;
        packet = new RacePacket((byte) 0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName,packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(packetBytes));

        RacePacket packet = cmdPacketMap.get(stageName);

        // A response must have at least 9 bytes and echo detectionType at byte 7. Anything else
        // fails the packet and sets statusCode to -1.
        if(commandId != this.commandId || packetBytes.length<9 || packetBytes[7]!=detectionType) {
            respSuccess = false;
            this.statusCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Success does not depend on statusCode. Forcing the field to 0 makes handleResp count the
        // response as successful even when the byte it read was non-zero.
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        respSuccess = true;
        this.statusCode = 0;
        // In direct mode this is the same byte handleResp took as statusCode for this command.
        byte ancStatus = packetBytes[6];
        byte envStatus = packetBytes[8];
        listener.notifyEnvironmentDetectionStatus(ancStatus, envStatus);
    }
}

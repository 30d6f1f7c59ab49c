/*
 * Sends one fixed three-byte command (0, 11, 1) on command 3590 and records whether the device
 * accepted it. A response belongs to it only when byte 7 echoes the 11.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncManager;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

public class AncOffStage extends BaseRaceStage {

    public AncOffStage(AncManager anchost) {
        super(anchost);
        commandId = 3590;
        respType = 91;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream raceback = new ByteArrayOutputStream();
        raceback.write(0);
        raceback.write(11);
        raceback.write(1);
        byte[] payload = raceback.toByteArray();
        RacePacket packet = new RacePacket((byte) 0x5A, commandId, payload);
        cmdQueue.offer(packet);
        cmdPacketMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] packetBytes, byte statusCode, int raceType) {
        // Setting statusCode to -1 makes handleResp, which rereads the field after this call,
        // report failure and skip the completed-task count. The packet keeps its current status.
        if (packetBytes[7] != 11) {
            this.statusCode = -1;
            return;
        }

        logger.d(stageName, "AncStageAncOff resp status: " + statusCode);
        RacePacket packet = cmdPacketMap.get(stageName);
        // respSuccess is not set here; handleResp derives it from statusCode once this method
        // returns.
        if (statusCode == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

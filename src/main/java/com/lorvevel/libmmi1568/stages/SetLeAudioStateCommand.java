/*
 * Switches LE Audio on or off by sending command 0x1101 with a two-byte opcode payload: 0xB1 to
 * enable or 0xB2 to disable, followed by 0x00. genRacePackets queues the packet and stores it
 * under stageName, where parsePayloadAndCheckCompeted looks it up. The response is matched only by
 * command id, unlike the subcommand-based stages. A response for another command returns without
 * touching the stage or the packet.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;

import java.io.ByteArrayOutputStream;

public class SetLeAudioStateCommand extends MmiStage {

    boolean enabled = false;

    public SetLeAudioStateCommand(MmiManager mmiManager, boolean enabled) {
        super(mmiManager);
        stageName = "MmiStageSetLeAudioState";
        this.enabled = enabled;
        commandId = 0x1101;
        respType = 0x5b;
    }

    @Override
    public final void genRacePackets() {
        // The initial 0 is replaced in both branches.
        byte opCode1 = 0;
        if (enabled) {
            opCode1 = (byte) 0xB1;
        } else {
            opCode1 = (byte) 0xB2;
        }
        byte opCode2 = 0;

        // ByteArrayOutputStream.write(int) keeps the low 8 bits, so the byte 0xB1 (-79 in Java) is
        // still written as 0xB1.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        outputStream.write(opCode1);
        outputStream.write(opCode2);
        byte[] payload = outputStream.toByteArray();

        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(
            int commondId,
            byte[] payload,
            byte packetStatus,
            int raceType) {
        logger.d(stageName, "resp status: " + packetStatus);
        // Responses for other commands leave status, completed and resultCode as they were.
        if (commondId != commandId) {
            return;
        }
        // Success depends on byte 6 of this command's response. A zero there completes the stage
        // with result 0 and reports the requested state.
        if (payload.length > 6 && payload[6] == 0) {
            completed = true;
            resultCode = 0;
            RacePacket racePacket = packetMap.get(stageName);
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyLeAudioState(enabled ? (byte) 0x01 : (byte) 0x00);
            return;
        }
        // Reached when the payload is too short or byte 6 is non-zero. The stage stays incomplete
        // with resultCode -1 and the packet is marked NotSend.
        completed = false;
        resultCode = -1;
        RacePacket racePacket = packetMap.get(stageName);
        racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
    }
}

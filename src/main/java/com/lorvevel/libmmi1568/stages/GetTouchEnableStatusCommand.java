/*
 * Reads whether touch control is enabled, using command 0x2C83 with subcommand 0 and passing
 * response byte 9 to the listener. genRacePackets builds the request, queues it and stores it in
 * packetMap under stageName, where parsePayloadAndCheckCompeted finds it to update its status.
 * Responses with another command id or a different subcommand echo in bytes 7–8 are marked NotSend
 * with resultCode -1. Otherwise packetStatus decides between Success and NotSend.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class GetTouchEnableStatusCommand extends MmiStage {
    short subCommand = 0x00;

    public GetTouchEnableStatusCommand(MmiManager mmiManager) {
        super(mmiManager);
        stageName = "MmiStageGetTouchEnableStatus";
        commandId = 0x2C83;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[2];
        // The subcommand is split into two bytes, low byte first; for 0x00 both bytes are zero.
        payload[0] = (byte) (subCommand & 0xFF);
        payload[1] = (byte) ((subCommand >> 8) & 0xFF);
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        // The length must be at least 10 because byte 9 holds the touch state read below.
        if (commondId != commandId ||
                payload.length < 10 ||
                payload[7] != (byte) (subCommand & 0xFF) ||
                payload[8] != (byte) ((subCommand >> 8) & 0xFF)) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        if (packetStatus == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // Reports through the same listener call that SetTouchEnableStatusCommand uses for the
            // value it sets.
            listener.notifyTouchOnOff(payload[9]);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

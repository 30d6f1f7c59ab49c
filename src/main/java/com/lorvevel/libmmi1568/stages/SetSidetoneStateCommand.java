/*
 * Turns sidetone on or off with command 0x2C82, subcommand 0x07 and a one-byte flag.
 * genRacePackets queues the request and records it under stageName, where
 * parsePayloadAndCheckCompeted finds it. A response must match the command id and have bytes 7–8
 * equal to {0x07, 0x00}. A zero status at byte 6 then reports the flag through the same listener
 * call that GetSidetoneStateCommand uses.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SetSidetoneStateCommand extends MmiStage {
    final short subCommand = 0x07;
    /**
     * Holds 1 or 0, converted from the boolean in the constructor.
     */
    byte enabled;

    public SetSidetoneStateCommand(MmiManager mmiManager, boolean enabled) {
        super(mmiManager);
        stageName = "MmiStageSetSidetoneState";
        this.enabled = (byte) (enabled ? 1 : 0);
        commandId = 0x2C82;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[3];
        payload[0] = subCommand;
        payload[1] = 0;
        // Produces the payload {0x07, 0x00, 1} to enable or {0x07, 0x00, 0} to disable.
        payload[2] = enabled;
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        // A response for another command or subcommand marks the packet NotSend and sets
        // resultCode to -1.
        if (commondId != commandId ||
                payload.length < 9 ||
                payload[7] != subCommand ||
                payload[8] != 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        // Byte 6 is the device status; a non-zero value marks Error without notifying.
        if (payload[6] != 0) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[6]));
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
            return;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // Reports the value that was sent, not one read from the response.
            listener.notifySidetoneState(enabled);
        }
    }
}

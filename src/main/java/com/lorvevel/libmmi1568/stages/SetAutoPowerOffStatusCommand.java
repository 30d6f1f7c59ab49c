/*
 * Sets whether the device powers off automatically and after what time, using command 0x2C82 and
 * subcommand 0x01. genRacePackets writes a six-byte payload: the subcommand, a two-byte enable
 * flag and a two-byte time. It queues that packet and stores it under stageName for
 * parsePayloadAndCheckCompeted. A response must match the command id and the echoed subcommand.
 * Byte 6 is then read as the status, where zero means success.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SetAutoPowerOffStatusCommand extends MmiStage {

    short subCommand = 0x01;
    boolean enabled = false;
    /**
     * Only the low 16 bits go into the request; the unit is not defined here.
     */
    int powerOffTime = 0;

    public SetAutoPowerOffStatusCommand(MmiManager mmiManager, boolean enabled, int powerOffTime) {
        super(mmiManager);
        stageName = "MmiStageSetAutoPowerOffStatus";
        this.enabled = enabled;
        this.powerOffTime = powerOffTime;
        commandId = 0x2C82;
        respType = 0x5b;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[6];
        payload[0] = (byte) (subCommand & 0xFF);
        payload[1] = (byte) ((subCommand >> 8) & 0xFF);
        // The enable flag takes two bytes, and the second is 0x00 in both branches.
        if (enabled) {
            payload[2] = 0x01;
            payload[3] = 0x00;
        } else {
            payload[2] = 0x00;
            payload[3] = 0x00;
        }
        // Little-endian: 300 (0x012C) gives payload[4]=0x2C and payload[5]=0x01. A value of 70000
        // (0x11170) loses its top bits and is sent as 0x1170.
        payload[4] = (byte) (powerOffTime & 0xFF);
        payload[5] = (byte) ((powerOffTime >> 8) & 0xFF);
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        if (commondId != commandId ||
                payload.length < 9 ||
                payload[7] != (byte) (subCommand & 0xFF) ||
                payload[8] != (byte) ((subCommand >> 8) & 0xFF)) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        // A non-zero status byte marks Error with resultCode -1 and does not notify.
        if (payload[6] != 0) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[6]));
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
            return;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // In this branch payload[6] is 0, so the listener always receives 0.
            listener.notifySetAutoPowerOffStatus(payload[6]);
        }
    }
}

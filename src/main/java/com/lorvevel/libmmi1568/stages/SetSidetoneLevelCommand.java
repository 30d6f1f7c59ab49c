/*
 * Sets the sidetone level with command 0x2C82, subcommand 0x06 and a two-byte level.
 * genRacePackets builds and queues the packet and records it under stageName.
 * parsePayloadAndCheckCompeted reads that record to set the packet's status. A response must match
 * the command id and have bytes 7–8 equal to {0x06, 0x00}. Byte 6 is then the device status, and
 * zero confirms the level to the listener.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SetSidetoneLevelCommand extends MmiStage {
    final short subCommand = 0x06;
    /**
     * Sent as two bytes, low byte first. For example, 0x0102 gives {0x02, 0x01} and -1 gives
     * {0xFF, 0xFF}.
     */
    short level;

    public SetSidetoneLevelCommand(MmiManager mmiManager, short level) {
        super(mmiManager);
        stageName = "MmiStageSetSidetoneLevel";
        this.level = level;
        commandId = 0x2C82;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[4];
        // The short 0x06 is narrowed to a byte, and the second subcommand byte is fixed at 0.
        payload[0] = subCommand;
        payload[1] = 0;
        payload[2] = (byte) (level & 0xFF);
        payload[3] = (byte) ((level >> 8) & 0xFF);
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        // A mismatch marks the packet NotSend, with completed false and resultCode -1.
        if (commondId != commandId ||
                payload.length < 9 ||
                payload[7] != subCommand ||
                payload[8] != 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        // A non-zero status at byte 6 marks Error; packetStatus is not used.
        if (payload[6] != 0) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[6]));
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
            return;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // The listener receives the level that was sent.
            listener.notifySidetoneLevel(level);
        }
    }
}

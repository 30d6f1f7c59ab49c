/*
 * Sets the game microphone volume as one byte under command 0x2C82, subcommand 0x0C.
 * genRacePackets queues the request and records it under stageName, which
 * parsePayloadAndCheckCompeted needs to update that packet's status. A response must match the
 * command id and echo the subcommand in bytes 7–8. A zero status at byte 6 then confirms the
 * volume to the listener.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SetGameMicVolumeCommand extends MmiStage {
    final short subCommand = 0x0C;
    /**
     * Masked to its low 8 bits at construction. For example, 128 is stored as the Java byte -128
     * but goes on the wire as 0x80, and 256 becomes 0x00.
     */
    byte volume;

    public SetGameMicVolumeCommand(MmiManager mmiManager, int volume) {
        super(mmiManager);
        stageName = "MmiStageSetGameMicVolume";
        this.volume = (byte) (volume & 0xFF);
        commandId = 0x2C82;
        respType = 0x5B;
    }

    @Override
    public void genRacePackets() {
        byte[] payload = new byte[3];
        payload[0] = (byte) (subCommand & 0xFF);
        payload[1] = (byte) ((subCommand >> 8) & 0xFF);
        // Produces the payload {0x0C, 0x00, volume}.
        payload[2] = volume;
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        // A response for another command or subcommand marks the packet NotSend, with completed
        // false and resultCode -1.
        if (commondId != commandId ||
                payload.length < 9 ||
                payload[7] != (byte) (subCommand & 0xFF) ||
                payload[8] != (byte) ((subCommand >> 8) & 0xFF)) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        // Byte 6 is the device status; packetStatus is not used.
        if (payload[6] != 0) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[6]));
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
            return;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // The listener receives the volume that was sent.
            listener.notifyGameMicVolume(volume);
        }
    }
}

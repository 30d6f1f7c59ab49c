/*
 * Turns the in-ear setting on or off with command 0x2C82, subcommand 0x02 and a one-byte flag.
 * genRacePackets builds the packet, queues it and stores it under stageName.
 * parsePayloadAndCheckCompeted reads it back from there to mark the result. A response must match
 * the command id and echo the subcommand in bytes 7–8. Byte 6 is then the device status, and zero
 * reports the requested state to the listener.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SetInearEnableStatusCommand extends MmiStage {

    short subCommand = 0x02;
    /**
     * Fixed at construction, so one instance always sends the same state.
     */
    boolean enabled = false;

    public SetInearEnableStatusCommand(MmiManager mmiManager, boolean enabled) {
        super(mmiManager);
        stageName = "MmiStageSetInearEnableStatus";
        this.enabled = enabled;
        commandId = 0x2C82;
        respType = 0x5b;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[3];
        payload[0] = (byte) (subCommand & 0xFF);
        payload[1] = (byte) ((subCommand >> 8) & 0xFF);
        // Maps true to 0x01 and false to 0x00. For example, disabling gives the payload {0x02,
        // 0x00, 0x00}.
        if (enabled) {
            payload[2] = 0x01;
        } else {
            payload[2] = 0x00;
        }
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        // Any mismatch marks the packet NotSend and sets resultCode to -1 without notifying.
        if (commondId != commandId ||
                payload.length < 9 ||
                payload[7] != (byte) (subCommand & 0xFF) ||
                payload[8] != (byte) ((subCommand >> 8) & 0xFF)) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        // A non-zero status marks Error and returns; packetStatus is not checked.
        if (payload[6] != 0) {
            logger.d(stageName, "status= " + ByteUtils.byte2HexStr(payload[6]));
            racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
            resultCode = -1;
            return;
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // Reports the requested state as 1 or 0 rather than a value read from the response.
            listener.notifyIrOnOff(enabled ? (byte) 0x01 : (byte) 0x00);
        }

    }
}

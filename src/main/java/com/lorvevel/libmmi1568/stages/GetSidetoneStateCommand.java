/*
 * Queries the sidetone state and reports the byte the device returns. genRacePackets queues a
 * single 0x5A packet for command 0x2C83 with payload {0x07, 0x00} and records it in packetMap
 * under stageName. parsePayloadAndCheckCompeted looks that packet up again, so it must run after
 * genRacePackets. A response counts only if its command id matches and bytes 7 and 8 echo the
 * subcommand; a zero packetStatus then completes the stage.
 */
package com.lorvevel.libmmi1568.stages;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi1568.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class GetSidetoneStateCommand extends MmiStage {
    /**
     * Sent as the first payload byte, followed by a zero byte, and expected back at response byte
     * 7.
     */
    final short subCommand = 0x07;

    public GetSidetoneStateCommand(MmiManager mmiManager) {
        super(mmiManager);
        stageName = "MmiStageGetSidetoneState";
        commandId = 0x2C83;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = new RacePacket((byte) 0x5A, commandId, new byte[]{subCommand, 0});
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commondId, byte[] payload, byte packetStatus, int raceType) {
        logger.d(stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = packetMap.get(stageName);
        // A foreign command id, a short payload or a mismatched subcommand echo marks the packet
        // NotSend and sets resultCode to -1 before any state byte is read.
        if (commondId != commandId ||
                payload.length < 9 ||
                payload[7] != subCommand ||
                payload[8] != 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            completed = false;
            resultCode = -1;
            return;
        }
        if (packetStatus == 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            // Byte 9 of the response carries the state; the same listener call is used by
            // SetSidetoneStateCommand.
            listener.notifySidetoneState(payload[9]);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

/*
 * Requests A2DP codec info with one command packet and passes seven bytes of the reply to the
 * listener. genRacePackets queues the packet and stores it in packetMap under stageName.
 * parsePayloadAndCheckCompeted later looks it up by the same key to mark it Success or NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetA2dpCodecInfo extends MmiStage2 {

    public GetA2dpCodecInfo(MmiManager manager) {
        super(manager);
        this.stageName = "MmiStageGetA2dpCodecInfo";
        this.commandId = 3269;
        this.respType = 91;
    }

    @Override
    public void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, this.commandId);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {

        logger.d(this.stageName, "MmiStageGetA2dpCodecInfo resp packet: " + ByteUtils.byte2HexStr(payload));

        RacePacket packet = this.packetMap.get(this.stageName);

        // Success needs the matching command id, at least 14 bytes and a zero byte at index 6. Any
        // other reply falls through to the failure path below.
        if(raceId == this.commandId && payload.length >= 14 && payload[6] == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.completed = true;
            this.resultCode = 0;

            // Copies indices 7 to 13 inclusive, so exactly seven bytes, and the length check above
            // guarantees they exist.
            byte[] a2dpCodecInfo = Arrays.copyOfRange(payload, 7, 14);

            this.listener.notifyA2dpCodecInfo(a2dpCodecInfo);
            return;
        }

        this.completed = false;
        this.resultCode = -1;
        packet.setPacketStatusEnum(PacketStatusEnum.NotSend);

    }
}

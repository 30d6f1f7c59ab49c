/*
 * Sends one request with no payload and records from the reply whether the agent is the right one.
 * genRacePackets queues the packet and stores it in packetMap under stageName, and
 * parsePayloadAndCheckCompeted finds it again under that key to set its status.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;

/**
 *   Race command 3284: checks which channel the agent is on.
 * */
public class CheckAgentChannelStage extends FotaStage {
    public CheckAgentChannelStage(FotaManager manager) {
        super(manager);
        stageName = "20_CheckAgentChannel";
        raceId = 3284;
        stageEnum = FotaStageEnum.CheckAgentChannel;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId, null);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        // Only a zero status reads the payload. A non-zero status leaves the manager's agent flag
        // unchanged and marks the packet NotSend.
        if (status == 0) {
            // 0x01 means the agent is the right one
            if (payload[7] == 0x01) {
                manager.setAgentIsRight(true);
            } else {
                manager.setAgentIsRight(false);
            }
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

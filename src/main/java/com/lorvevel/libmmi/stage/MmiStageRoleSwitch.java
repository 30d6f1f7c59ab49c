/*
 * Sends command 3287 with no payload and marks the stored packet Success or NotSend from the
 * response status. STAGE_NAME is used as the packetMap key in both methods, so the two stay
 * matched.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class MmiStageRoleSwitch extends MmiStage{

    private static final String STAGE_NAME = "MmiStageRoleSwitch";

    public MmiStageRoleSwitch(LorvevelMmiManager host) {
        super(host);
        raceCmdId = 3287;
    }

    @Override
    public final void genRacePackets() {
        // The packet carries no payload, so null is passed.
        RacePacket packet = new RacePacket((byte) 0x5A, raceCmdId, null);
        packetQueue.offer(packet);
        packetMap.put(STAGE_NAME, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] packetData, byte status, int raceType) {
        logger.d(STAGE_NAME, "resp status: " + status);
        RacePacket packet = packetMap.get(STAGE_NAME);
        // Only a zero status counts as success. Neither completed nor resultCode is set in either
        // branch.
        if (status == 0x00) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

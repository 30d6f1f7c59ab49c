/*
 * Asks the device which side holds the agent role and stores the answer both in this stage and in
 * the manager. The packet is sent with no payload. A reply is ignored unless its packet type is
 * 91, and a non-zero status marks the packet NotSend and returns before any byte is read.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class MmiStageCheckAgentChannel extends MmiStage {
    /**
     * Hides the inherited stageName, so every packetMap put and get in this class uses this key.
     */
    private static final String stageName = "MmiStageCheckAgentChannel";

    public MmiStageCheckAgentChannel(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.raceCmdId = 3284; //0xcd4
        this.packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, this.raceCmdId, null);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        if (packetType != 91) {
            return;
        }
        logger.d(stageName, "resp status: " + status);

        RacePacket racePacket = packetMap.get(stageName);
        if (status == (byte) 0) {
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Byte 7 is the channel: 1 sets agentIsRight to true and any other value sets it to false.
        byte channel = payload[7];
        agentIsRight = channel == 1;
        mmiManager.setAgentIsRight(agentIsRight);
    }
}

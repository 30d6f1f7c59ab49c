/*
 * Reads the nonvolatile item 0xf2e6 and stores the 3M-enabled flag in the A2dpSettings singleton.
 * genRacePackets sends the item id through buildPacket, and the reply handler either completes the
 * stage or marks it failed.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libutils.ByteUtils;

public class GetNv3MEnabledStage extends MmiStage {
    protected AgentPartnerEnum agentPartner;
    protected int nvItemId = 0xf2e6;
    public GetNv3MEnabledStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        stageName = "MmiStageGetNV_3MEnabled";
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        // The cast keeps the low 16 bits; 0xf2e6 exceeds Short.MAX_VALUE, so it becomes a negative
        // short.
        byte[] itemId = ByteUtils.shortToBytes((short) nvItemId);
        RacePacket packet = buildPacket(itemId);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte status, int raceType) {
        // The length field combines payload[3] and payload[2].
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket packet = packetMap.get(stageName);
        // For example, a length of 5 reads payload[8]; only the value 0x01 sets the flag true, and
        // any other value sets it false.
        if (length >= 5) {
            A2dpSettings.getInst().setIs3MEnabled(payload[8] == 0x01);
            completed = true;
            resultCode = 0;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            // A shorter length leaves the stage incomplete with resultCode -1 and the packet
            // marked NotSend.
            completed = false;
            resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

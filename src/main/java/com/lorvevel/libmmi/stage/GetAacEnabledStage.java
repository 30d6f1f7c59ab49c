/*
 * Reads whether AAC is enabled by sending command id 0xF2E1 as two bytes. The flag is taken from
 * one byte of the reply and stored in the shared A2dpSettings instance. Unlike the other read
 * stages, it does not notify the listener.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libutils.ByteUtils;

public class GetAacEnabledStage extends MmiStage {
    protected int commandId = 0xF2E1;
    protected AgentPartnerEnum partner;

    public GetAacEnabledStage(LorvevelMmiManager set) {
        super(set);
        stageName = "MmiStageGetNV_AACEnabled";
        partner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        RacePacket pkt = buildPacket(ByteUtils.shortToBytes((short) commandId));
        packetQueue.offer(pkt);
        packetMap.put(stageName, pkt);
    }
    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] data, byte status, int raceType) {
        // Combines data[3] and data[2] into the reply length. No command id check is made first.
        short resultLength = ByteUtils.bytesToShort(data[3], data[2]);
        logger.d(stageName, "resp length: " + resultLength);

        RacePacket pkt = packetMap.get(stageName);
        if (resultLength >= 5) {
            // Only a byte of exactly 0x01 means enabled. For example, 0x02 or 0xFF both store
            // false.
            A2dpSettings.getInst().setIsAACEnabled((data[8] == 0x01) ? true : false);
            this.completed = true;
            this.resultCode = 0;
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            // A reported length below 5 leaves the stored flag unchanged and marks the packet
            // NotSend.
            this.completed = false;
            this.resultCode = -1;
            pkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

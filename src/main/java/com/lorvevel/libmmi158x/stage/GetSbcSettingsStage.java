/*
 * Sends requestId through buildPacket and lets A2dpSinkSettings parse the reply. genRacePackets
 * queues the packet and stores it under stageName. The parser looks it up there and marks it
 * Success or Error by the result of parseSBCSettingPacket.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libutils.ByteUtils;

public class GetSbcSettingsStage extends MmiStage2 {
    /**
     * Encoded with shortToBytes as the body handed to buildPacket.
     */
    protected int requestId = 0x1838;
    protected AgentPartnerEnum agentPartner;

    public GetSbcSettingsStage(MmiManager mMmiManager) {
        super(mMmiManager);
        stageName = "MmiStageGetNV_SBCSettings";
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        RacePacket mRacePacket = buildPacket(ByteUtils.shortToBytes((short) requestId));
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        // A reply whose length field, from bytes 2 and 3, is under 6 is not parsed. The packet is
        // marked NotSend, and completed and resultCode keep their earlier values.
        if (respLength >= 6) {
            // The whole reply, header included, goes to the shared A2dpSinkSettings instance,
            // whose boolean result picks Error or Success.
            if (!A2dpSinkSettings.getInst().parseSBCSettingPacket(packetData)) {
                completed = false;
                resultCode = -1;
                racePkt.setPacketStatusEnum(PacketStatusEnum.Error);
            } else {
                completed = true;
                resultCode = 0;
                racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            }

        } else {
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}

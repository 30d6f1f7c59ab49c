/*
 * Fetches codec settings and hands the reply to the shared A2dpSettings instance for parsing. The
 * request is built by buildPacket from the two bytes of commandId. The reply's length field
 * decides whether parsing is attempted, and the parser's boolean result sets completed, resultCode
 * and the packet status.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.packet.A2dpSettings;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageGetNvSbcSettings extends MmiStage {
    /**
     * Sent as the request body through shortToBytes. 62722 does not fit a signed short, so the
     * cast wraps it to a negative value with the same low 16 bits.
     */
    protected int commandId = 62722;
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;

    public MmiStageGetNvSbcSettings(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        this.stageName = "MmiStageGetNV_SBCSettings";
    }

    @Override
    public final void genRacePackets() {
        RacePacket racePacket = buildPacket(ByteUtils.shortToBytes((short) commandId));
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        // The declared length comes from bytes 3 and 2, passed in that order.
        short payloadLength = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + payloadLength);
        RacePacket racePacket = packetMap.get(stageName);
        // A length below 6 leaves the stage incomplete with NotSend. A failed parse instead marks
        // Error and returns before Success is set.
        if (payloadLength >= 6) {
            boolean parseSuccess = A2dpSettings.getInst().parseSBCSettingPacket(payload);
            if (parseSuccess) {
                completed = true;
                resultCode = 0;
            } else {
                completed = false;
                resultCode = -1;
                racePacket.setPacketStatusEnum(PacketStatusEnum.Error);
                return;
            }
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

/*
 * Reads NV key 0x1837 from the agent and passes the whole response to
 * A2dpSinkSettings.parseAACSettingPacket. The request from buildPacket is kept in packetMap under
 * stageName so the handler can update its status; no listener is notified on any path.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libutils.ByteUtils;

/**
 * MMI command - GET_NV_AACSettings
 */
public class GetNvAacSettingsStage extends MmiStage2 {
    protected int nvId = 0x1837;

    protected AgentPartnerEnum agentPartner;

    public GetNvAacSettingsStage(MmiManager engine) {
        super(engine);

        this.stageName = "MmiStageGetNV_AACSettings";

        this.agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        // shortToBytes splits the 16-bit key into the two bytes that buildPacket takes as its
        // payload.
        byte[] ids = ByteUtils.shortToBytes((short) nvId);
        RacePacket packet = buildPacket(ids);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        byte[] lenArray = new byte[2];
        lenArray[0] = payload[3];
        lenArray[1] = payload[2];
        short respLen = ByteUtils.bytesToShort(lenArray[0], lenArray[1]);
        logger.d(stageName, "resp length: " + respLen);

        RacePacket thsPacket = this.packetMap.get(stageName);

        // Nine is the shortest accepted length field. A shorter reply marks the packet NotSend,
        // while a long enough reply that the parser rejects marks it Error. Both cases leave
        // completed false and resultCode -1.
        if (respLen >= 9) {
            boolean isParsingSuccess = A2dpSinkSettings.getInst().parseAACSettingPacket(payload);

            if (isParsingSuccess) {
                this.completed = true;
                this.resultCode = 0;
                thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            }
            else {
                this.completed = false;
                this.resultCode = -1;
                thsPacket.setPacketStatusEnum(PacketStatusEnum.Error);
            }
        }
        else {
            this.completed = false;
            this.resultCode = -1;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

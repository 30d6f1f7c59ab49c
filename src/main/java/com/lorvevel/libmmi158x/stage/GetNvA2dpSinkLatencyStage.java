/*
 * Reads NV key 0xE440 from the agent and hands the whole response to A2dpSinkSettings for parsing.
 * The stage completes only when the length field is at least 25 and the settings parser accepts
 * the reply. In that case it notifies the listener with the agent id and the shared settings
 * instance.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libutils.ByteUtils;

/**
 * MMI command - get NV A2DP Sink Latency value
 */
public class GetNvA2dpSinkLatencyStage extends MmiStage2 {
    protected int nvId = 0xE440;

    protected AgentPartnerEnum agentPartner;

    public GetNvA2dpSinkLatencyStage(MmiManager engine) {
        super(engine);

        this.stageName = "MmiStageGetNV_A2dpSinkLatency";

        this.agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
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

        // The two failure paths both leave the stage incomplete with resultCode -1 but mark the
        // packet differently: Error when parsing fails, NotSend when the length is too short, for
        // example 24.
        if (respLen >= 25) {
            boolean isParsingSuccess = A2dpSinkSettings.getInst().parseA2dpSinkLatencyPacket(payload);
            if (isParsingSuccess) {
                this.completed = true;
                this.resultCode = 0;
                thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
                // The listener receives the same shared instance the parser has just filled.
                this.listener.notifyFieldTrialRelatedNV(this.agentPartner.getId(), A2dpSinkSettings.getInst());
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

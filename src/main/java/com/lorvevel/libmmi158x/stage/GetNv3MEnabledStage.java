/*
 * Reads NV key 0xF2E6 from the agent and stores whether response byte 8 equals 1 as the 3M-enabled
 * flag in the shared A2dpSinkSettings instance. The packet is built by buildPacket from the two
 * key bytes and recorded in packetMap for the response handler.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libmmi158x.settings.A2dpSinkSettings;
import com.lorvevel.libutils.ByteUtils;

/**
 * MMI command - get NV 3M enabled flag
 */
public class GetNv3MEnabledStage extends MmiStage2 {
    protected int nvId = 0xF2E6;

    protected AgentPartnerEnum agentPartner;

    public GetNv3MEnabledStage(MmiManager engine) {
        super(engine);

        this.stageName = "MmiStageGetNV_3MEnabled";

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

        // A length field of 5 or more counts as a valid reply. For example, 5 passes and byte 8 is
        // read, while 4 leaves the stage incomplete with resultCode -1 and the packet NotSend. No
        // listener is called on either path.
        if (respLen >= 5) {
            A2dpSinkSettings.getInst().setIs3MEnabled(payload[8] == 1);
            this.completed = true;
            this.resultCode = 0;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        }
        else {
            this.completed = false;
            this.resultCode = -1;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

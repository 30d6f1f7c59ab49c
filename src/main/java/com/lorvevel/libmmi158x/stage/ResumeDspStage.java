/*
 * Sends commandId 3586 with no payload straight to the device. The packet is queued and stored
 * under stageName. The parser takes it back from there, marks it Success and hands the raw reply
 * status to the listener.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ResumeDspStage extends MmiStage2 {

    public ResumeDspStage(MmiManager mMmiManager) {
        super(mMmiManager);
        commandId = 3586;
        stageName = "MmiStageResumeDsp";

    }

    @Override
    public final void genRacePackets() {
        RacePacket mRacePacket = new RacePacket((byte) 90,
                commandId, null);
        packetQueue.offer(mRacePacket);
        // The parser depends on this stageName entry to find the packet.
        packetMap.put(stageName, mRacePacket);
    }

    /**
     * Every reply is taken as success because status is not checked, only forwarded. The side follows
     * isRelay, which this class does not set.
     */
    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; it plays no part in the result.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        completed = true;
        resultCode = 0;
        racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
        listener.notifyResumeDsp(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()), status);
    }
}

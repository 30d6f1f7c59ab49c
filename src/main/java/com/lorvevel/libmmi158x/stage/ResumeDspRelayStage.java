/*
 * Sends a relayed command with no payload, relayCommandId 3586, to the partner side.
 * genRacePackets wraps the inner packet with wrapRelay, queues it and stores it under stageName.
 * The parser fetches the packet from there, marks it Success without looking at the reply body,
 * and passes the raw status on to the listener.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ResumeDspRelayStage extends MmiStage2 {

    public ResumeDspRelayStage(MmiManager mMmiManager) {
        super(mMmiManager);
        commandId = 3329;
        respType = 93;
        relayCommandId = 3586;
        relayRespType = 91;
        relay = true;
        stageName = "MmiStageResumeDspRelay";

    }

    @Override
    public final void genRacePackets() {
        RacePacket mRacePacket = new RacePacket((byte) 90, relayCommandId, null);
        // The wrapped packet replaces the inner one before it is queued and stored.
        mRacePacket = wrapRelay(mRacePacket);
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    /**
     * Any reply counts as success because status is only forwarded. isRelay is true, so the side
     * reported is always PARTNER.
     */
    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; nothing in this method decides the outcome.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        completed = true;
        resultCode = 0;
        racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
        listener.notifyResumeDsp(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()), status);
    }
}

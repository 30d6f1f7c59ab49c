/*
 * Sends a relayed command with no payload, relayCommandId 3585, to the partner side.
 * genRacePackets wraps the inner packet, queues the result and stores it under stageName. The
 * parser fetches it there, marks it Success and forwards the raw reply status to the listener.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class SuspendDspRelayStage extends MmiStage2 {

    public SuspendDspRelayStage(MmiManager mMmiManager) {
        super(mMmiManager);
        commandId = 3329;
        respType = 93;
        relayCommandId = 3585;
        relayRespType = 91;
        relay = true;
        stageName = "MmiStageSuspendDspRelay";

    }

    @Override
    public final void genRacePackets() {
        RacePacket mRacePacket = new RacePacket((byte) 90,
                relayCommandId, null);
        // The wrapped packet replaces the inner one before queueing.
        mRacePacket = wrapRelay(mRacePacket);
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    /**
     * Any reply counts as success because status is never checked, only forwarded. isRelay is true
     * here, so the side reported is always PARTNER.
     */
    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; the reply body does not affect the result.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        completed = true;
        resultCode = 0;
        racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
        listener.notifySuspendDsp(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()), status);
    }
}

/*
 * Asks the partner side, through a relayed packet, to reload one NV key by id. genRacePackets
 * builds the inner packet with relayCommandId 2569, carrying only the id's bytes, then wraps it,
 * queues it and stores it under stageName. The parser forwards every reply status to the listener,
 * then marks the stored packet Success or NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ReloadNvRelayStage extends MmiStage2 {
    /**
     * The only payload content, encoded with shortToBytes.
     */
    protected short nvId;

    public ReloadNvRelayStage(MmiManager mMmiManager, short nvId) {
        super(mMmiManager);
        stageName = "MmiStageReloadNvRelay";
        this.nvId = nvId;
        commandId = 3329;
        respType = 93;
        relayCommandId = 2569;
        relayRespType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] data = ByteUtils.shortToBytes(nvId);

        RacePacket mRacePacket = new RacePacket((byte) 90, relayCommandId, data);
        // wrapRelay's result replaces the inner packet before it is queued.
        mRacePacket = wrapRelay(mRacePacket);
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // The "Relay" text always appears in this log because relay is true.
        logger.d(stageName, "MmiStageReloadNv " + (relay ? "Relay" : "") + " resp status: " + status);
        RacePacket racePkt = packetMap.get(stageName);
        // isRelay is true, so the side is always PARTNER. The listener is called for every status,
        // before the status is set.
        listener.notifyReloadNv(relay ? (AgentPartnerEnum.PARTNER.getId()) : (AgentPartnerEnum.AGENT.getId()), status);
        // Status 0 is the only case that sets completed true and resultCode 0.
        if (status == 0) {
            racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            // A nonzero status marks the packet NotSend but leaves success and resultCode unchanged.
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}

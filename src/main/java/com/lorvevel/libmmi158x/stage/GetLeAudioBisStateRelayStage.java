package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * RACE command for LE audio broadcast (BIS) state query, relayed to the partner
 * relay race id : 0x2208
 */
public class GetLeAudioBisStateRelayStage extends MmiStage2 {
    protected AgentPartnerEnum agentPartner;

    /**
     * Relayed form of the BIS state query: its inner id 0x2208 matches the direct query's id.
     */
    public GetLeAudioBisStateRelayStage(MmiManager engine) {
        super(engine);

        this.commandId = 0x0D01;
        this.respType = 0x5D;

        this.relayCommandId = 0x2208; // RACE command id for relay
        this.relayRespType = 0x5B; // RACE respond id for relay

        this.relay = true;

        this.stageName = "MmiStageGetLeAudioBisStateRelay";

        // Results from this stage are always reported for the partner.
        this.agentPartner = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void genRacePackets() {
        // The inner query carries no payload and is wrapped before being queued.
        RacePacket packet = new RacePacket((byte) 0x5A, this.relayCommandId, null);
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        // The length field is only logged and does not affect the outcome.
        byte[] lenArray = new byte[2];
        lenArray[0] = payload[3];
        lenArray[1] = payload[2];
        short respLen = ByteUtils.bytesToShort(lenArray[0], lenArray[1]);
        logger.d(stageName, "resp length: " + respLen);

        RacePacket thsPacket = this.packetMap.get(stageName);

        // Only the status byte decides the outcome. On success, byte 7 of the partner's packet is
        // read as the state, as in the direct query.
        if (status == 0) { // success
            this.completed = true;
            this.resultCode = 0;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            byte state = payload[7];
            this.listener.notifyGetLeAudioBisState(this.agentPartner, status, state);
        }
        else { // fail
            // A failure leaves the stage incomplete with result -1.
            this.completed = false;
            this.resultCode = -1;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

/*
 * Asks the partner to stop LE audio BIS by wrapping an empty 0x2203 request with wrapRelay and
 * queueing it under the 0x0D01 relay command. The response's status byte alone decides the
 * outcome. Zero completes the stage and notifies the listener with PARTNER; any other value sets
 * resultCode -1 and marks the packet NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * RACE command for stopping LE audio broadcast (BIS), relayed to the partner
 * relay race id : 0x2203
 */
public class StopLeAudioBisRelayStage extends MmiStage2 {
    protected AgentPartnerEnum agentPartner;

    public StopLeAudioBisRelayStage(MmiManager engine) {
        super(engine);

        this.commandId = 0x0D01;
        this.respType = 0x5D;

        this.relayCommandId = 0x2203; // RACE command id for relay
        this.relayRespType = 0x5B; // RACE respond id for relay

        this.relay = true;

        this.stageName = "MmiStageStopLeAudioBisRelay";

        // Fixed to PARTNER, and passed to the listener as the enum value itself, not its id.
        this.agentPartner = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, this.relayCommandId, null);
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int raceType) {
        // The length field at bytes 2 and 3 is decoded with byte 3 passed first but is only
        // logged.
        byte[] lenArray = new byte[2];
        lenArray[0] = payload[3];
        lenArray[1] = payload[2];
        short respLen = ByteUtils.bytesToShort(lenArray[0], lenArray[1]);
        logger.d(stageName, "resp length: " + respLen);

        RacePacket thsPacket = this.packetMap.get(stageName);

        if (status == 0) { // success
            this.completed = true;
            this.resultCode = 0;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);

            this.listener.notifyStopLeAudioBis(this.agentPartner, status);
        }
        else { // fail
            // The listener is not called on failure, so callers learn of it only through completed
            // and resultCode.
            this.completed = false;
            this.resultCode = -1;
            thsPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

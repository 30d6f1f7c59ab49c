/*
 * Writes an index to the partner side by wrapping the write in a relay packet. The inner packet
 * uses relayCmdId 2561 with a 3-byte payload of two fixed bytes and the index. wrapRelay builds
 * the outer packet, which is the one queued and stored. Any reply completes the stage with Success
 * and resultCode 0, and its status is passed to notifySetVaIndex.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class MmiStageSetVaIndex extends MmiStage {
    protected byte vaIndex = 0;


    public MmiStageSetVaIndex(LorvevelMmiManager mmiManager, byte vaIndex) {
        super(mmiManager);
        this.raceCmdId = 3329;
        this.packetType = 93;
        this.vaIndex = vaIndex;
        relayCmdId = 2561;
        relayPacketType = 91;
        // relay is set here, so parsePayloadAndCheckCompeted always reports PARTNER.
        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[3];
        // The two fixed bytes come before the index; for example, index 3 gives the inner payload
        // EA F2 03.
        payload[0] = (byte) 0xEA;
        payload[1] = (byte) 0xF2;
        payload[2] = vaIndex;
        RacePacket packet = new RacePacket((byte) 90, this.relayCmdId, payload);
        RacePacket racePacket = wrapRelay(packet);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte status, int packetType) {
        logger.d(stageName, "MmiStageSetVaIndex " + (relay ? "Relay" : "") + " resp status: " + status);
        AgentPartnerEnum partner = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;

        listener.notifySetVaIndex(partner.getId(), status);
        // The status is reported but not checked, so every reply marks the stored packet Success.
        RacePacket mmiPacket = this.packetMap.get(stageName);
        mmiPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
    }

}

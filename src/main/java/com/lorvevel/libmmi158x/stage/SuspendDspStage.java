/*
 * Sends a 0x0E01 request with no payload and treats any reply as success. The stage completes with
 * resultCode 0 and the packet is marked Success whatever the status byte holds. The status is
 * forwarded to the listener with the agent or partner id, chosen by the relay flag, which this
 * class never sets.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * MMI command for suspending the DSP
 * race id : 0x0E01
 */

public class SuspendDspStage extends MmiStage2 {
    public SuspendDspStage(MmiManager engine) {
        super(engine);

        this.commandId = 0x0E01;

        this.stageName = "MmiStageSuspendDsp";
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5A, this.commandId, null);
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

        // Completion does not depend on status; a status of 1, for example, still completes the
        // stage and is reported only through notifySuspendDsp.
        this.completed = true;
        this.resultCode = 0;
        thsPacket.setPacketStatusEnum(PacketStatusEnum.Success);

        this.listener.notifySuspendDsp(
                (relay?AgentPartnerEnum.PARTNER:AgentPartnerEnum.AGENT).getId(),
                status);
    }
}

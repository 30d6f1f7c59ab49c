/*
 * Sends the caller's nvValue inside a relay wrapper and reports the response status for the
 * PARTNER role. The outer command is 3329 with packet type 93, and the inner one is 2569 with
 * packet type 91. genRacePackets wraps the inner packet, then queues and stores the result. A
 * status of 0 completes the stage, and any other value marks the packet NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageReloadNvRelay extends MmiStage {

    protected short nvValue;

    public MmiStageReloadNvRelay(LorvevelMmiManager host, short nvValue) {
        super(host);
        // A stage name of its own keeps this packetMap entry apart from the direct
        // MmiStageReloadNv.
        stageName = "MmiStageReloadNvRelay";
        this.nvValue = nvValue;
        raceCmdId = 3329;
        packetType = 93;
        relayCmdId = 2569;
        relayPacketType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {

        final byte[] v1 = ByteUtils.shortToBytes(nvValue);

        // The inner packet is built with relayCmdId (2569), and raceCmdId is left to the wrapper.
        RacePacket packet = new RacePacket((byte) 0x5A, relayCmdId, v1);
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] args, byte status, int raceType) {
        // Any response is accepted, and the log text says "MmiStageReloadNv Relay" because relay
        // is true.
        logger.d(stageName, "MmiStageReloadNv " + (relay? "Relay": "") + " resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        AgentPartnerEnum role = relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT;
        // The listener always gets the status, whether it is 0 or not.
        listener.notifyReloadNv(role.getId(), status);
        if (status == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

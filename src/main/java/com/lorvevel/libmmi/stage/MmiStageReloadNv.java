/*
 * Sends the caller's nvValue as a 2-byte payload under command 2569 on the direct link. The
 * response status goes to the listener every time. Only a status of 0 marks the stored packet
 * Success and the stage completed.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

public class MmiStageReloadNv extends MmiStage{

    protected short nvValue;

    public MmiStageReloadNv(LorvevelMmiManager host, short nvValue) {
        super(host);
        // Set explicitly because both genRacePackets and the parser use this string as the
        // packetMap key.
        stageName = "MmiStageReloadNv";
        this.nvValue = nvValue;
        raceCmdId = 2569;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {

        // The whole payload is the two bytes of nvValue, with nothing else added.
        final byte[] values = ByteUtils.shortToBytes(nvValue);

        RacePacket packet = new RacePacket((byte) 0x5A, raceCmdId, values);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] packetData, byte status, int raceType) {
        // No packetId or length check is done here, so any response routed to this stage is
        // treated as the reply.
        logger.d(stageName, "MmiStageReloadNv " + (relay? "Relay": "") + " resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        AgentPartnerEnum role = relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT;
        // The listener is told before the status check, so it sees non-zero statuses too.
        listener.notifyReloadNv(role.getId(), status);
        if (status == 0) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            completed = true;
            resultCode = 0;
        } else {
            // A non-zero status marks the packet NotSend and leaves completed unset.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

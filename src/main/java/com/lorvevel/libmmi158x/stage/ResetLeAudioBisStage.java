/*
 * Sends commandId 8708 with no payload straight to the device and reports success as AGENT. The
 * packet is queued and stored under stageName. The parser uses that entry to mark Success on
 * status 0 or NotSend otherwise, and notifies the listener only in the first case.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

public class ResetLeAudioBisStage extends MmiStage2 {
    protected AgentPartnerEnum agentPartner;

    public ResetLeAudioBisStage(MmiManager mMmiManager) {
        super(mMmiManager);
        commandId = 8708;
        stageName = "MmiStageResetLeAudioBis";
        // Always AGENT, used only as the listener argument.
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        RacePacket mRacePacket = new RacePacket((byte) 90,
                commandId, null);
        packetQueue.offer(mRacePacket);
        // The parser gets this packet back by stageName.
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; the outcome depends on status alone.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        // Only a zero status succeeds and reaches notifyResetLeAudioBis, so the listener always
        // receives 0.
        if (status == 0) {
            completed = true;
            resultCode = 0;
            racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyResetLeAudioBis(agentPartner, status);

        } else {
            // Any nonzero status sets completed false and resultCode -1.
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}

/*
 * Sends a one-byte index directly with commandId 8706 and reports success as AGENT. genRacePackets
 * queues a packet whose payload is that single byte and stores it under stageName. The parser
 * finds the packet there and sets Success or NotSend from the reply status.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class PlayLeAudioBisSubGroupStage extends MmiStage2 {
    /**
     * The only payload byte; write keeps its low eight bits, so negative values go out unchanged.
     */
    protected byte bisSubGroup;
    protected AgentPartnerEnum agentPartner;

    public PlayLeAudioBisSubGroupStage(MmiManager mMmiManager, byte index) {
        super(mMmiManager);
        commandId = 8706;
        this.bisSubGroup = index;
        stageName = "MmiStageplayLeAudioBisSubGroup";
        // Always AGENT here, and passed to the listener only on success.
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream payloadBuilder = new ByteArrayOutputStream();
        payloadBuilder.write(bisSubGroup);

        byte[] payload = payloadBuilder.toByteArray();
        RacePacket mRacePacket = new RacePacket((byte) 90,
                commandId, payload);

        packetQueue.offer(mRacePacket);
        // The same key the parser reads back.
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; the outcome depends on status alone.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        // Only a zero status counts as success and reaches the listener, so the listener always
        // receives 0.
        if (status == 0) {
            completed = true;
            resultCode = 0;
            racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyPlayLeAudioBisSubGroup(agentPartner, status);

        } else {
            // Any nonzero status clears completed and sets resultCode to -1.
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}

/*
 * Sends a one-byte index to the partner side inside a relayed packet and reports success to the
 * listener. genRacePackets builds the inner packet with relayCommandId 8706, wraps it with
 * wrapRelay, queues it and stores it under stageName. The parser fetches it there and sets its
 * status from the reply status.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class PlayLeAudioBisSubGroupRelayStage extends MmiStage2 {
    /**
     * The single byte that makes up the whole payload.
     */
    protected byte bisSubGroup;
    protected AgentPartnerEnum agentPartner;

    public PlayLeAudioBisSubGroupRelayStage(MmiManager mMmiManager, byte index) {
        super(mMmiManager);
        commandId = 3329;
        respType = 93;
        relayCommandId = 8706;
        relayRespType = 91;
        relay = true;
        stageName = "MmiStagePlayLeAudioBisSubGroupRelay";
        // Fixed to PARTNER and handed to the listener only on success.
        agentPartner = AgentPartnerEnum.PARTNER;
        this.bisSubGroup = index;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream payloadBuilder = new ByteArrayOutputStream();
        // ByteArrayOutputStream.write(int) keeps the low eight bits, so a negative byte such as -1
        // goes out as 0xFF.
        payloadBuilder.write(bisSubGroup);

        byte[] payload = payloadBuilder.toByteArray();
        RacePacket mRacePacket = new RacePacket((byte) 90,
                relayCommandId, payload);
        // The queued and stored packet is the wrapped one, not the inner one.
        mRacePacket = wrapRelay(mRacePacket);
        packetQueue.offer(mRacePacket);
        packetMap.put(stageName, mRacePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] packetData, byte status, int raceType) {
        // Only logged; the result rests on status alone.
        int respLength = ByteUtils.bytesToShort(packetData[3], packetData[2]);
        logger.d(stageName, "resp length: " + respLength);
        RacePacket racePkt = packetMap.get(stageName);
        // Only a zero status succeeds and reaches the listener, which therefore always receives 0.
        if (status == 0) {
            completed = true;
            resultCode = 0;
            racePkt.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyPlayLeAudioBisSubGroup(agentPartner, status);
        } else {
            completed = false;
            resultCode = -1;
            racePkt.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }

}

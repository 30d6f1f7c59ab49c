/*
 * One MMI stage that sends the agent a command selecting an LE Audio broadcast source and finishes
 * when the response status is zero. The payload is payloadBytes in reverse order followed by the
 * two parameter bytes, sent directly with commandId and not wrapped as a relay. The packet is
 * stored in packetMap under stageName, and parsePayloadAndCheckCompeted looks it up there, so
 * genRacePackets must run before a response is handled.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class SelectLeAudioBroadcastSourceStage extends MmiStage2 {

    protected byte[] payloadBytes;
    protected AgentPartnerEnum agentPartner;
    protected byte paramFirst;
    protected byte paramSecond;

    public SelectLeAudioBroadcastSourceStage(MmiManager mmiManager, byte[] payloadBytes, byte paramFirst,
                                             byte paramSecond) {
        super(mmiManager);
        commandId = 8705;
        this.payloadBytes = payloadBytes;
        this.paramFirst = paramFirst;
        this.paramSecond = paramSecond;
        stageName = "MmiStageSelectLeAudioBroadcastSource";
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // written in reverse byte order
        for (int i = payloadBytes.length - 1; i >= 0; i--) {
            byteArrayOutputStream.write(payloadBytes[i]);
        }
        byteArrayOutputStream.write(paramFirst);
        byteArrayOutputStream.write(paramSecond);
        byte[] payload = byteArrayOutputStream.toByteArray();
        // The packet is queued for sending and also kept under stageName so the response handler
        // can set its status.
        RacePacket racePacket = new RacePacket((byte) 90, commandId, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);

    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // Bytes 2 and 3 give the response length, low byte first, used only for logging; the
        // payload must hold at least 4 bytes.
        short respLength = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(stageName, "resp length: " + respLength);

        RacePacket racePacket = packetMap.get(stageName);

        if (status == 0x00) {
            completed = true;
            resultCode = 0;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            // Reports the agent side, since agentPartner is set to AGENT in the constructor.
            listener.notifySelectLeAudioBroadcastSource(agentPartner, status);
        } else {
            // On any nonzero status the stage stays incomplete with resultCode -1, the packet is
            // marked NotSend and the listener is not called.
            completed = false;
            resultCode = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

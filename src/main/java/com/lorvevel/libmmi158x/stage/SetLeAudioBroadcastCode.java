/*
 * Sends a byte array supplied by the caller as the body of one command. A zero reply status is
 * reported through notifySetLeAudioBroadcastCode with the agent tag. The code bytes are given to
 * the constructor and written into the packet by genRacePackets. The packet is kept in packetMap
 * under stageName so the response handler can set its status.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class SetLeAudioBroadcastCode extends MmiStage2 {
    /**
     * Stored as passed to the constructor and read only when genRacePackets runs, so changes made
     * to the array before then are sent.
     */
    protected byte[] code;

    protected AgentPartnerEnum partner;

    public SetLeAudioBroadcastCode(MmiManager manager, byte[] code) {
        super(manager);
        this.commandId = 8713;
        this.code = code;
        this.stageName = "MmiStageSetLeAudioBroadcastCode";
        this.partner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Writes each byte in order, so the body equals the code array, and an empty array gives
        // an empty body.
        for(byte b: this.code) {
            byteArrayOutputStream.write(b);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();


        RacePacket packet = new RacePacket((byte) 90, this.commandId, byteArray);

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // The length is only logged. Success depends on status alone.
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(this.stageName, "resp length: " + length);

        RacePacket packet = this.packetMap.get(this.stageName);
        // A nonzero status marks the packet NotSend, sets resultCode -1 and makes no listener
        // call.
        if(status == 0) {
            this.completed = true;
            this.resultCode = 0;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            this.listener.notifySetLeAudioBroadcastCode(this.partner, status);
        } else {
            this.completed = false;
            this.resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

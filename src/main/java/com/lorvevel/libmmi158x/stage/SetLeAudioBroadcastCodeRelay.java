/*
 * Sends a byte array supplied by the caller to the partner through a relay, and reports a zero
 * reply status through notifySetLeAudioBroadcastCode with the partner tag. genRacePackets copies
 * the code into an inner packet under relayCommandId and lets wrapRelay build the queued packet.
 * The wrapped packet is stored in packetMap under stageName for the response handler.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class SetLeAudioBroadcastCodeRelay extends MmiStage2 {
    protected byte[] code;

    protected AgentPartnerEnum partner;

    public SetLeAudioBroadcastCodeRelay(MmiManager manager, byte[] code) {
        super(manager);
        // The code itself goes in the inner packet with relayCommandId 8713, and the fields around
        // it are used with wrapRelay.
        this.commandId = 3329;
        this.respType = 93;
        this.relayCommandId = 8713;
        this.relayRespType = 91;
        this.relay = true;
        this.stageName = "MmiStageSetLeAudioBroadcastCodeRelay";
        this.partner = AgentPartnerEnum.PARTNER;
        this.code = code;
    }

    @Override
    public final void genRacePackets() {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Copies each code byte in order, so the inner body equals the array given to the
        // constructor.
        for(byte b: this.code) {
            byteArrayOutputStream.write(b);
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // The packet returned by wrapRelay, not the inner one, is the one queued and registered.
        RacePacket packet = wrapRelay(new RacePacket((byte) 90, this.relayCommandId, byteArray));

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // The length is only logged. The outcome depends only on status.
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(this.stageName, "resp length: " + length);

        RacePacket packet = this.packetMap.get(this.stageName);
        // Only status 0 notifies the listener. Otherwise the packet is marked NotSend with
        // resultCode -1.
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

/*
 * Sends an id and two trailer bytes to the partner through a relay, and reports a zero reply
 * status through notifySelectLeAudioBroadcastSource with the partner tag. The constructor keeps
 * the arguments. genRacePackets builds the inner body under relayCommandId and wraps it with
 * wrapRelay. The stored packet is marked Success or NotSend when the reply arrives.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class SetLeAudioBroadcastSourceRelay extends MmiStage2 {
    /**
     * Kept as passed and read only when genRacePackets builds the body.
     */
    protected byte[] idBytes;
    protected byte trailer1;
    protected byte trailer2;

    protected AgentPartnerEnum partner;

    public SetLeAudioBroadcastSourceRelay(MmiManager manager, byte[] idBytes, byte trailer1, byte trailer2) {
        super(manager);
        this.commandId = 3329;
        this.respType = 93;
        this.relayCommandId = 8705;
        this.relayRespType = 91;
        // relay is set here with the other relay fields, so that wrapRelay can be used in
        // genRacePackets.
        this.relay = true;
        this.stageName = "MmiStageSelectLeAudioBroadcastSourceRelay";
        this.idBytes = idBytes;
        this.trailer1 = trailer1;
        this.trailer2 = trailer2;
        this.partner = AgentPartnerEnum.PARTNER;

    }

    @Override
    public final void genRacePackets() {
        // id bytes are sent in reverse order, followed by the two trailer bytes
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        for (int i = this.idBytes.length - 1; i >= 0; i--) {
            byteArrayOutputStream.write(this.idBytes[i]);
        }
        byteArrayOutputStream.write(this.trailer1);
        byteArrayOutputStream.write(this.trailer2);
        // For a 3-byte id the body is 5 bytes: id[2], id[1], id[0], trailer1, trailer2.
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // The inner packet carries relayCommandId 8705, and wrapRelay gives the packet that is
        // actually queued.
        RacePacket packet = wrapRelay(new RacePacket((byte) 90, this.relayCommandId, byteArray));

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // The length is only logged, and the outcome depends on status alone.
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(this.stageName, "resp length: " + length);

        RacePacket packet = this.packetMap.get(this.stageName);
        // Only status 0 notifies the listener. Any other status marks the packet NotSend, sets
        // resultCode -1 and makes no callback.
        if (status == 0) {
            this.completed = true;
            this.resultCode = 0;
            packet.setPacketStatusEnum(PacketStatusEnum.Success);

            this.listener.notifySelectLeAudioBroadcastSource(this.partner, status);
        } else {
            this.completed = false;
            this.resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

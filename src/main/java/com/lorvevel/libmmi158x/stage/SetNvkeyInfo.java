/*
 * Writes a value to one NV key and checks that the reply echoes the same key id. The request body
 * is the two nvId bytes from shortToBytes followed by nvValue. The reply is rejected unless its id
 * is 2573, it has at least 9 bytes and bytes 7 and 8 form nvId. On success the listener gets the
 * agent or partner id chosen by relay, payload[6], the key id and the value that was sent.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;

public class SetNvkeyInfo extends MmiStage2 {


    protected short nvId;

    protected byte[] nvValue;

    public SetNvkeyInfo(MmiManager manager, short nvId, byte[] nvValue) {
        super(manager);
        this.commandId = 2573;
        this.nvId = nvId;
        this.nvValue = nvValue;
        this.stageName = "MmiStageSetNvkeyInfo";
    }

    @Override
    public final void genRacePackets() {

        // The body is 2 + nvValue.length bytes, so a 4-byte value gives a 6-byte body.
        byte[] nvIdBytes = ByteUtils.shortToBytes(this.nvId);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        for(byte b: nvIdBytes) {
            byteArrayOutputStream.write(b);
        }

        for(byte b: this.nvValue) {
            byteArrayOutputStream.write(b);
        }


        byte[] payload = byteArrayOutputStream.toByteArray();

        RacePacket packet = new RacePacket((byte) 90, this.commandId, payload);

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // The length is only logged, and acceptance rests on the checks below.
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(this.stageName, "resp length: " + length);
        logger.d(this.stageName, "resp packet: " + ByteUtils.byte2HexStr(payload));


        RacePacket packet = this.packetMap.get(this.stageName);


        if(raceId != 2573) {
            this.completed = false;
            this.resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }


        // Nine bytes are needed so that index 8, the second byte of the echoed id, exists.
        if(payload.length < 9) {
            this.completed = false;
            this.resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Built with the same bytesToShort call and argument order used for the length. Any
        // mismatch with nvId fails the stage.
        short queryNvId = ByteUtils.bytesToShort(payload[8], payload[7]);
        if(this.nvId != queryNvId) {
            logger.d(this.stageName, "NV Id does not match. queryNvId=" + this.nvId + " returnNvId=" + queryNvId);
            this.completed = false;
            this.resultCode = -1;
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }


        packet.setPacketStatusEnum(PacketStatusEnum.Success);
        this.completed = true;
        this.resultCode = 0;

        // payload[6] is passed on unchanged, and nvValue is the value that was sent, not one read
        // from the reply.
        this.listener.notifyNvkeyInfo((this.relay? AgentPartnerEnum.PARTNER.getId(): AgentPartnerEnum.AGENT.getId()), payload[6], this.nvId, this.nvValue);

    }
}

/*
 * Fetches the partner's firmware version and last-modified date by relaying a request. The inner
 * packet uses relayCommandId with a body of the fwInfoCommand bytes followed by the bytes of the
 * value 1000, and wrapRelay produces the packet that is queued. The reply is accepted only when
 * its length field is 44, and the two strings are reported with the partner tag.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetFwInfoRelay extends MmiStage2 {
    protected int fwInfoCommand = 4099;
    protected AgentPartnerEnum partner;

    public GetFwInfoRelay(MmiManager manager) {
        // These relay fields work with wrapRelay in genRacePackets, where relayCommandId is the id
        // given to the inner packet.
        super(manager);
        this.commandId = 3329;
        this.respType = 93;
        this.relayCommandId = 2560;
        this.relayRespType = 91;
        this.relay = true;
        this.partner = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void genRacePackets() {

        byte[] fwInfoBytes = ByteUtils.shortToBytes((short) this.fwInfoCommand);
        byte[] timeoutBytes = ByteUtils.shortToBytes((short) 1000);

        // Four bytes: the two from fwInfoCommand, then the two from 1000, each pair in the order
        // shortToBytes returns.
        byte[] getFwInfo = {fwInfoBytes[0], fwInfoBytes[1], timeoutBytes[0], timeoutBytes[1]};

        RacePacket packet = wrapRelay(new RacePacket((byte) 90, this.relayCommandId, getFwInfo));

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(this.stageName, "resp length: " + length);

        RacePacket packet = this.packetMap.get(this.stageName);

        // Any length other than 44 fails the stage, with resultCode -1 and the packet reset to
        // NotSend.
        if(length != 44) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            this.completed = false;
            this.resultCode = -1;
            return;
        }

        if(length <= 40) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }

        // Same layout as the direct query: 20 version bytes at index 8 and 20 date bytes at index
        // 28.
        byte[] version = Arrays.copyOfRange(payload, 8, 28);
        byte[] lastModifyDate = Arrays.copyOfRange(payload, 28, 48);
        String versionStr = ByteUtils.hexToAsciiString(version);
        String lastModifyDateStr = ByteUtils.hexToAsciiString(lastModifyDate);


        this.completed = true;
        this.resultCode = 0;

        packet.setPacketStatusEnum(PacketStatusEnum.Success);

        this.listener.notifyFwInfo(this.partner, versionStr, lastModifyDateStr);
    }
}

/*
 * Asks for firmware version and last-modified date and reports both as ASCII strings through
 * notifyFwInfo, tagged with agent. The request body is only the fwInfoCommand value as two bytes,
 * wrapped by buildPacket. The response is judged by a length field read from its header.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetFwInfo extends MmiStage2 {
    /**
     * Turned into the two body bytes by shortToBytes in genRacePackets.
     */
    protected int fwInfoCommand = 4099;
    protected AgentPartnerEnum agent = AgentPartnerEnum.AGENT;

    public GetFwInfo(MmiManager manager) {
        super(manager);
    }

    @Override
    public final void genRacePackets() {
        byte[] fwInfoBytes = ByteUtils.shortToBytes((short) this.fwInfoCommand);

        RacePacket packet = buildPacket(fwInfoBytes);

        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // Builds the 16-bit length from payload bytes 2 and 3, and only a value of exactly 44 is
        // accepted below.
        short length = ByteUtils.bytesToShort(payload[3], payload[2]);
        logger.d(this.stageName, "resp length: " + length);

        RacePacket packet = this.packetMap.get(this.stageName);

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

        // Two 20-byte fields: version from indices 8 to 27 and date from 28 to 47, each turned
        // into text by hexToAsciiString.
        byte[] version = Arrays.copyOfRange(payload, 8, 28);
        byte[] lastModifyDate = Arrays.copyOfRange(payload, 28, 48);
        String versionStr = ByteUtils.hexToAsciiString(version);
        String lastModifyDateStr = ByteUtils.hexToAsciiString(lastModifyDate);


        this.completed = true;
        this.resultCode = 0;

        packet.setPacketStatusEnum(PacketStatusEnum.Success);

        this.listener.notifyFwInfo(this.agent, versionStr, lastModifyDateStr);
    }

}

/*
 * Requests firmware information from the agent side and reports two version strings through
 * notifyFwInfo. genRacePackets builds the packet from the two bytes of commandValue. The parser
 * accepts only a reply whose 16-bit length field reads 44. It then slices two 20-byte ranges
 * starting at payload byte 8.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetFwInfo extends MmiStage {

    protected int commandValue = 0xF500;
    /**
     * This is the only side value passed to notifyFwInfo; the relay counterpart uses PARTNER.
     */
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;

    public GetFwInfo(LorvevelMmiManager mmiManager) {
        super(mmiManager);

    }

    @Override
    public final void genRacePackets() {
        // The inherited buildPacket receives only the two command bytes, whereas the relay variant
        // appends a size value.
        byte[] payload = ByteUtils.shortToBytes((short) commandValue);
        RacePacket racePacket = buildPacket(payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        // The length is read from bytes 2 and 3, with byte 3 passed first. Any value other than 44
        // returns before the packet is looked up, leaving its status unchanged.
        short length = ByteUtils.bytesToShort(racePayload[3], racePayload[2]);
        logger.d(stageName, "resp length: " + length);
        if(length != 44)
            return;
        RacePacket racePacket = packetMap.get(stageName);
        if(length > 40){
            // Bytes 8 to 27 hold the mcver text and bytes 28 to 47 hold the dspver text; each is
            // converted by ByteUtils.hexToAsciiString.
            byte[] mcverBytes = Arrays.copyOfRange(racePayload, 8, 28);
            byte[] dspverBytes = Arrays.copyOfRange(racePayload, 28, 48);
            String mcver = ByteUtils.hexToAsciiString(mcverBytes);
            String dspver = ByteUtils.hexToAsciiString(dspverBytes);
            completed = true;
            resultCode = 0;
            racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            listener.notifyFwInfo(partner, mcver, dspver);
        } else {
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

/*
 * Asks the directly connected device for its name and turns the reply into a listener
 * notification. genRacePackets queues one packet and stores it in packetMap under stageName.
 * parsePayloadAndCheckCompeted later looks up that same entry to mark it Success, so both methods
 * share that map entry. The side id reported with the name follows the inherited relay flag, which
 * this class does not set.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GetDeviceName extends MmiStage {
    protected short payloadValue = (short) 0xF203;

    public GetDeviceName(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        raceCmdId = 0x0A00;
        packetType = 0x5B;

    }

    @Override
    public final void genRacePackets() {
        // The request payload is four bytes: the two bytes of payloadValue, then the two bytes of
        // the length value 100, each split by ByteUtils.shortToBytes.
        byte[] payloadBytes = ByteUtils.shortToBytes(payloadValue);
        byte[] lengthBytes = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[]{
                payloadBytes[0],
                payloadBytes[1],
                lengthBytes[0],
                lengthBytes[1]
        };
        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x0A00, payload);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, "GetUserDeviceName " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(racePayload));
        if(raceId != 0x0A00)
            return;
        // A reply shorter than 8 bytes has no length field at bytes 6 and 7, so it is dropped
        // without touching the packet status.
        if(racePayload.length < 8)
            return;
        // The length is read from bytes 6 and 7, with byte 7 passed first.
        short length = ByteUtils.bytesToShort(racePayload[7], racePayload[6]);
        logger.d(stageName, "GetUserDeviceName " + (((!this.relay) ? "" : "Relay")) + " resp length: " + length);
        RacePacket racePacket = packetMap.get(stageName);
        String name = "";
        if(length > 0){
            // The copy is capped at the end of the payload, so a length larger than what arrived
            // yields only the bytes present; for example, length 20 with a 15-byte payload copies
            // bytes 8 to 14.
            byte[] nameBytes = Arrays.copyOfRange(racePayload, 8, Math.min(length + 8, racePayload.length));
            try {
                name = new String(nameBytes, StandardCharsets.UTF_8);
            } catch (Exception ex){
                logger.e(ex);
                // If decoding throws, ByteUtils.hexToAsciiString converts the same bytes instead,
                // so a name is still reported.
                name = ByteUtils.hexToAsciiString(nameBytes);
            }
        }
        listener.notifyDeviceName((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, false, name);
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        resultCode = 0;
    }
}

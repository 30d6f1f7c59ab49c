/*
 * Relay variant of the device-name query. It builds the same four-byte request with inner id
 * 0x0A00 and passes it through the inherited wrapRelay. The packet returned by that call, not the
 * inner one, is queued and stored in packetMap. The reply parser matches id 0x0A00 and decodes the
 * name from byte 8 onward as UTF-8. Because the constructor sets relay to true, the name is
 * reported under the PARTNER id.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GetDeviceNameRelay extends MmiStage {

    protected short payloadValue = (short) 0xF203;

    public GetDeviceNameRelay(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        raceCmdId = 0x0D01;
        packetType = 0x5D;
        relayCmdId = 0x0A00;
        relayPacketType = 0x5B;
        // Setting relay to true makes the parser report under AgentPartnerEnum.PARTNER and adds
        // "Relay" to the log lines.
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] payloadBytes = ByteUtils.shortToBytes(payloadValue);
        byte[] lengthBytes = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[]{
                payloadBytes[0],
                payloadBytes[1],
                lengthBytes[0],
                lengthBytes[1]
        };
        RacePacket racePacket = new RacePacket((byte) 0x5A, 0x0A00, payload);
        // Reassigning racePacket keeps packetMap holding the same object that was queued, so the
        // status set in the parser applies to the packet actually sent.
        racePacket = wrapRelay(racePacket);
        packetQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] racePayload, byte status, int raceType) {
        logger.d(stageName, "GetUserDeviceName " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(racePayload));
        if(raceId != 0x0A00)
            return;
        if(racePayload.length < 8)
            return;
        // A zero or negative length leaves the name empty, but the listener is still notified and
        // the packet is still marked Success.
        short length = ByteUtils.bytesToShort(racePayload[7], racePayload[6]);
        logger.d(stageName, "GetUserDeviceName " + ((!this.relay ? "" : "Relay")) + " resp length: " + length);
        RacePacket racePacket = packetMap.get(stageName);
        String name = "";
        if(length > 0){
            // Capping at racePayload.length keeps an oversized length from reading past the
            // received bytes.
            byte[] nameBytes = Arrays.copyOfRange(racePayload, 8, Math.min(length + 8, racePayload.length));
            try {
                name = new String(nameBytes, StandardCharsets.UTF_8);
            } catch (Exception ex){
                logger.e(ex);
                name = ByteUtils.hexToAsciiString(nameBytes);
            }
        }
        listener.notifyDeviceName((this.relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), true, false, name);
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        resultCode = 0;
    }
}

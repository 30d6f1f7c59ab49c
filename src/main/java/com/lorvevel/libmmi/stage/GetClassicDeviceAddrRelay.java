/*
 * Asks for the same classic device address as GetClassicDeviceAddr, but sends the request through
 * a relay. The constructor sets an outer command, 3329 with packet type 93, and an inner one, 2560
 * with packet type 91. genRacePackets builds the inner 2560 packet, wraps it, then queues and
 * stores the wrapped packet. The parser matches on the inner id and reports the address under the
 * PARTNER role.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetClassicDeviceAddrRelay extends MmiStage{

    /**
     * First two bytes of the inner request, followed by the fixed value 100.
     */
    protected short param = (short) 0x3600;

    public GetClassicDeviceAddrRelay(LorvevelMmiManager host) {
        super(host);
        raceCmdId = 3329;
        packetType = 93;
        relayCmdId = 2560;
        relayPacketType = 91;
        // This flag decides the PARTNER role in the parser and adds "Relay" to its log lines.
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] bytes = ByteUtils.shortToBytes(param);
        byte[] bytes2 = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[] {
                bytes[0], bytes[1],
                bytes2[0], bytes2[1]
        };
        RacePacket packet = new RacePacket((byte) 0x5A, 2560, payload);
        // What gets queued and stored under stageName is the packet returned by wrapRelay, not the
        // inner packet.
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] args, byte  status, int raceType) {
        logger.d(stageName, "GetClassicDeviceAddr " + (relay? "Relay": "") + " resp packet: " + ByteUtils.byte2HexStr(args));
        // The check uses 2560, the inner relayCmdId, not the outer raceCmdId of 3329.
        if (packetId != 2560) {
            return;
        }
        if (args.length < 8) {
            return;
        }

        RacePacket currentPacket = packetMap.get(stageName);
        // Bytes 6 and 7 give the length, with byte 7 first. Responses shorter than 8 bytes were
        // already dropped above.
        final short len = ByteUtils.bytesToShort(args[7], args[6]);
        logger.d(stageName, "GetClassicDeviceAddr " + (relay? "Relay": "") + " resp length: " + len);
        if (len != 0) {
            // The address bytes are written as hex joined by colons. copyOfRange pads with zeros
            // if the length runs past the end of args.
            String deviceAddr = ByteUtils.byte2HexStr(Arrays.copyOfRange(args, 8, len + 8)).replace(' ', ':');
            AgentPartnerEnum role = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
            listener.notifyDeviceAddr(role.getId(), true, deviceAddr);
            currentPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            resultCode = 0;
        } else {
            // A zero length gives no listener call and marks the packet NotSend.
            currentPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

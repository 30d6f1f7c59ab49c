/*
 * Asks the directly connected device for its classic device address and passes the result to the
 * listener. genRacePackets builds a single 4-byte request, queues it and stores it in packetMap
 * under stageName. parsePayloadAndCheckCompeted later fetches that same packet by stageName and
 * marks it Success or NotSend from the response.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetClassicDeviceAddr extends MmiStage{

    /**
     * Goes into the first two bytes of every request, ahead of the fixed value 100.
     */
    protected short param = (short) 0x3600;

    public GetClassicDeviceAddr(LorvevelMmiManager host) {
        super(host);
        raceCmdId = 2560;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] bytes = ByteUtils.shortToBytes(param);
        byte[] bytes2 = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[] {
                bytes[0], bytes[1],
                bytes2[0], bytes2[1]
        };
        // The literal 2560 equals raceCmdId, and it is also the only packetId the parser accepts.
        RacePacket packet = new RacePacket((byte) 0x5A, 2560, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] args, byte  status, int raceType) {
        logger.d(stageName, "GetClassicDeviceAddr " + (relay? "Relay": "") + " resp packet: " + ByteUtils.byte2HexStr(args));
        // Responses for any other command id return before packetMap is read, so the stored packet
        // keeps its status.
        if (packetId != 2560) {
            return;
        }
        // Fewer than 8 bytes means there is no length field at indexes 6 and 7, so the response is
        // dropped and the status is left as it was.
        if (args.length < 8) {
            return;
        }

        RacePacket currentPacket = packetMap.get(stageName);
        // The length comes from bytes 6 and 7, with byte 7 passed first, and the address bytes
        // start at index 8.
        final short len = ByteUtils.bytesToShort(args[7], args[6]);
        logger.d(stageName, "GetClassicDeviceAddr " + (relay? "Relay": "") + " resp length: " + len);
        if (len != 0) {
            // The space separators from byte2HexStr become colons. If len + 8 is past the end of
            // args, copyOfRange pads with zero bytes.
            String deviceAddr = ByteUtils.byte2HexStr(Arrays.copyOfRange(args, 8, len + 8)).replace(' ', ':');
            AgentPartnerEnum role = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
            listener.notifyDeviceAddr(role.getId(), true, deviceAddr);
            currentPacket.setPacketStatusEnum(PacketStatusEnum.Success);
            resultCode = 0;
        } else {
            // A zero length gives no address, so the listener is not called and the packet is
            // marked NotSend.
            currentPacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

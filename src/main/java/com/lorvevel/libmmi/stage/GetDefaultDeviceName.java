/*
 * Asks the directly connected device for its default device name and passes it to the listener.
 * genRacePackets queues a 4-byte request under command 2560 and stores it by stageName. The parser
 * decodes the name from index 8 onward. Any response for 2560 that is at least 8 bytes long marks
 * the stage completed, even when the name is empty.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetDefaultDeviceName extends MmiStage{
    /**
     * Goes into the first two bytes of the request, ahead of the fixed value 100.
     */
    protected short param = (short) -3582;
    public GetDefaultDeviceName(LorvevelMmiManager host) {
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
        RacePacket packet = new RacePacket((byte) 0x5A, 2560, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] args, byte  status, int raceType) {
        logger.d(stageName, "GetDefaultDeviceName " + (relay? "Relay": "") + " resp packet: " + ByteUtils.byte2HexStr(args));
        // Other command ids and responses shorter than 8 bytes return without any listener call or
        // status change.
        if (packetId != 2560) {
            return;
        }
        if (args.length < 8) {
            return;
        }

        RacePacket currentPacket = packetMap.get(stageName);
        String deviceName;
        // The name length is read from bytes 6 and 7, with byte 7 passed first.
        short length = ByteUtils.bytesToShort(args[7], args[6]);
        logger.d(stageName, "GetDefaultDeviceName " + (relay? "Relay": "") + " resp length: " + length);
        if (length != 0) {
            // Bytes from index 8 through 8 + length are turned into text by hexToAsciiString.
            // copyOfRange pads with zeros past the end of args.
            deviceName = ByteUtils.hexToAsciiString(Arrays.copyOfRange(args,
                    8, length + 8));
        } else {
            // A zero length still counts as success and reports an empty name instead of failing.
            deviceName = "";
        }
        AgentPartnerEnum role = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;
        listener.notifyDeviceName(role.getId(), true, true, deviceName);
        currentPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        // Unlike the address stage, this sets completed on every accepted response.
        completed = true;
        resultCode = 0;
    }
}

/*
 * Asks for the default device name through a relay and reports it under the PARTNER role. The
 * constructor sets the outer command to 3329 with packet type 93, and the inner command to 2560
 * with packet type 91. genRacePackets wraps the inner request before it queues the packet and
 * stores it by stageName. Any accepted response marks the stage completed, even with an empty
 * name.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetDefaultDeviceNameRelay extends MmiStage{

    /**
     * First two bytes of the inner request, followed by the fixed value 100.
     */
    protected short param = (short) -3582;

    public GetDefaultDeviceNameRelay(LorvevelMmiManager host) {
        super(host);
        raceCmdId = 3329;
        packetType = 93;
        relayCmdId = 2560;
        relayPacketType = 91;
        relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] v1 = ByteUtils.shortToBytes(param);
        byte[] v2 = ByteUtils.shortToBytes((short) 100);
        byte[] payload = new byte[] {
                v1[0], v1[1],
                v2[0], v2[1]
        };
        RacePacket packet = new RacePacket((byte) 0x5A, 2560, payload);
        // The wrapped packet is both queued and stored, so the parser updates the status of the
        // wrapper.
        packet = wrapRelay(packet);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] args, byte  status, int raceType) {
        logger.d(stageName, "GetDefaultDeviceName " + (relay? "Relay": "") + " resp packet: " + ByteUtils.byte2HexStr(args));
        // The filter matches the inner id 2560, not raceCmdId 3329.
        if (packetId != 2560) {
            return;
        }
        if (args.length < 8) {
            return;
        }

        RacePacket currentPacket = packetMap.get(stageName);
        String deviceName;
        // The length comes from bytes 6 and 7, with byte 7 first, and the name bytes begin at
        // index 8.
        short length = ByteUtils.bytesToShort(args[7], args[6]);
        logger.d(stageName, "GetDefaultDeviceName " + (relay? "Relay": "") + " resp length: " + length);
        if (length != 0) {
            deviceName = ByteUtils.hexToAsciiString(Arrays.copyOfRange(args,
                    8, length + 8));
        } else {
            // An empty name is still reported, and the packet is still marked Success.
            deviceName = "";
        }
        // relay is set to true in the constructor, so this always resolves to PARTNER.
        AgentPartnerEnum role = relay ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT;

        listener.notifyDeviceName(role.getId(), true, true, deviceName);
        currentPacket.setPacketStatusEnum(PacketStatusEnum.Success);
        completed = true;
        resultCode = 0;
    }
}

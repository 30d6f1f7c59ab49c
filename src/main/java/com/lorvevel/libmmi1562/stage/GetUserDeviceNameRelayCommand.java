/*
 * Reads the user-set device name from the partner, sending the 0xf203 request as an inner 0x0A00
 * packet wrapped in a 0x0D01 relay packet. The reply handler decodes the name as UTF-8 and reports
 * it under the partner id, because relay is set in the constructor. genRacePackets must run first,
 * since the handler fetches the stored request from packetMap by stageName to mark it successful.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class GetUserDeviceNameRelayCommand extends BaseMmiStage {

    protected short configValue = (short) 0xf203;

    public GetUserDeviceNameRelayCommand(LorvevelMmiMgr mmiMgr) {
        super(mmiMgr);
        this.cmdId = 0x0D01;
        this.respType = 0x5D;
        // These are the inner command and response type; cmdId and respType describe the outer
        // relay envelope.
        this.raceId = 0x0A00;
        this.raceType = 0x5B;
        this.relay = true;
    }

    @Override
    public final void genRacePackets() {
        byte[] config = ByteUtils.shortToBytes(configValue);
        byte[] maxLength = ByteUtils.shortToBytes((short) 100);
        byte[] data = new byte[]{
                config[0],
                config[1],
                maxLength[0],
                maxLength[1]
        };

        // wrapRelayPacket takes the inner packet built from raceId, and the wrapped result is what
        // gets queued and stored.
        RacePacket racePacket = wrapRelayPacket(new RacePacket((byte) 0x5A, raceId, data));
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "GetUserDeviceName " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // This is compared against the inner id 0x0A00 rather than this.cmdId (0x0D01).
        if (cmdId != 0x0A00) {
            return;
        }

        if (payload.length < 8) {
            return;
        }

        short len = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "GetUserDeviceName " + (relay ? "Relay" : "") + " resp length: " + len);

        RacePacket racePacket = packetMap.get(stageName);
        String deviceName = "";
        // A len of 5 with a 12-byte payload gives nameLen 4, so only bytes 8 to 11 are decoded.
        int nameLen = Math.min(len, payload.length - 8);
        if (nameLen > 0) {
            byte[] _deviceName = Arrays.copyOfRange(payload, 8, 8 + nameLen);
            try {
                deviceName = new String(_deviceName, StandardCharsets.UTF_8);
            } catch (Exception e) {
                logger.e(e);
                deviceName = ByteUtils.hexToAsciiString(_deviceName);
            }
        }

        // The partner id is always chosen here because relay is true, and the false flag marks
        // this as a user name.
        notifier.notifyDeviceName(relay?AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(), true, false, deviceName);
        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        this.statusCode = 0;
    }

}

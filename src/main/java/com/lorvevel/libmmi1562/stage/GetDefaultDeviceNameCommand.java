/*
 * Reads the default device name from the agent. genRacePackets sends config key 0xf202 plus a
 * maximum length of 100 as a four-byte payload under command 0x0A00. parsePayloadAndCheckCompeted
 * extracts the name from the reply and passes it to the notifier. The request is kept in packetMap
 * under stageName so the reply handler can mark that same packet successful.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.LorvevelMmiMgr;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

public class GetDefaultDeviceNameCommand extends BaseMmiStage {

    protected short configValue = (short)0xf202;

    public GetDefaultDeviceNameCommand(LorvevelMmiMgr mmiMgr) {
        super(mmiMgr);
        this.cmdId = 0x0A00;
        this.respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        // The key bytes come first, then the length bytes, each in the order
        // ByteUtils.shortToBytes returns them.
        byte[] config = ByteUtils.shortToBytes(configValue);
        byte[] maxLength = ByteUtils.shortToBytes((short)100);
        byte[] data = new byte[] {
                config[0],
                config[1],
                maxLength[0],
                maxLength[1]
        };
        RacePacket racePacket = new RacePacket((byte)0x5A, cmdId, data);
        cmdQueue.offer(racePacket);
        packetMap.put(stageName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int cmdId, byte[] payload, byte statusCode, int respType) {
        logger.d(stageName, "GetDefaultDeviceName " + (relay ? "Relay" : "") + " resp packet: " + ByteUtils.byte2HexStr(payload));

        // Replies for other commands return before the stored packet is touched, so it keeps its
        // current status.
        if (cmdId != 0x0A00) {
            return;
        }


        if (payload.length < 8) {
            return;
        }

        RacePacket racePacket = packetMap.get(stageName);

        // The name length is built from bytes 6 and 7, and the name text starts at index 8.
        short len = ByteUtils.bytesToShort(payload[7], payload[6]);
        logger.d(stageName, "GetDefaultDeviceName " + (relay ? "Relay" : "") + " resp length: " + len);

        String deviceName = "";
        // The declared length is clamped to the bytes actually present. With len 10 but a 15-byte
        // payload, only 7 bytes are copied; a zero or negative len leaves the name empty.
        int nameLen = Math.min(len, payload.length - 8);
        if (nameLen > 0) {
            byte[] _deviceName = Arrays.copyOfRange(payload, 8, 8 + nameLen);
            deviceName = ByteUtils.hexToAsciiString(_deviceName);
        }
        // relay is false for this class, so the name is reported under the agent id. The third
        // flag is true here and false in the user-name readers.
        notifier.notifyDeviceName(relay?AgentPartnerEnum.PARTNER.getId():AgentPartnerEnum.AGENT.getId(), true, true, deviceName);

        racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
        this.respSuccess      = true;
        this.statusCode       = 0;

    }
}

/*
 * Configures howling detection with an on/off flag and a 16-bit threshold, and reports the sent
 * settings once the device acknowledges them. The constructor packs three bytes into settingData.
 * genRacePackets appends them to raceType and the commandId bytes, queues the packet and stores it
 * under simpleName. The parser accepts a reply with a matching packet id, at least 9 bytes, and
 * raceType and commandId echoed at indexes 7 and 8.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetHowlingDetectionSetting extends HaStage {
    final short commandId = 0x18;
    private byte raceType = 0x01;
    private byte[] settingData = new byte[3];

    public SetHowlingDetectionSetting(LorvevelHaMgr haMgr, boolean OnOff, int Threshold) {
        super(haMgr);
        simpleName = "HaStageSetHowlingDetectionSetting";
        cmdId = 0x2C87;
        respType = 0x5B;
        // Byte 0 is 1 for on and 0 for off.
        settingData[0] = (byte)(OnOff?1:0);
        // The threshold is split low byte first: 300 (0x012C) becomes 0x2C then 0x01. Bits above
        // 16 are dropped, so 70000 is sent as 4464.
        settingData[1] = (byte)(Threshold & 0x0FF);
        settingData[2] = (byte)((Threshold >> 8) & 0x0FF);
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1],
                settingData[0],
                settingData[1],
                settingData[2]
        };
        RacePacket racePacket = new RacePacket((byte) 0x5A, cmdId, payload);
        cmdQueue.offer(racePacket);
        cmdPackets.put(simpleName, racePacket);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int packetId, byte[] payload, byte sn, int statusCode) {
        logger.d(simpleName, "resp packet: " + ByteUtils.byte2HexStr(payload));
        RacePacket racePacket = cmdPackets.get(simpleName);
        boolean parseFail = true;
        if (packetId == cmdId) {
            // The reply only needs to reach the echo at index 8; no threshold is read back.
            if (payload.length >= 9) {
                if (payload[7] == raceType && payload[8] == commandId) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // settingData is the array built in the constructor, so the callback sees the
                    // requested threshold.
                    haCallback.notifyHaHowlingDetectionSetting(payload[6], settingData);
                } // End of if (payload[7] == raceType && payload[8] == commandId)
            } // End of if (payload.length >= 9)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}

/*
 * Switches hearing-test mode on or off and reports the requested value once the device
 * acknowledges it. The constructor truncates the int argument to settingData. genRacePackets sends
 * it after raceType and the commandId bytes, and records the packet under simpleName. The parser
 * reads that packet back to mark Success or NotSend. Acknowledgement requires a matching packet
 * id, at least 9 bytes, raceType at index 7 and 0x20 at index 8.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetHearingTestModeOnOff extends HaStage {
    final short commandId = 0x20;
    private byte raceType = 0x01;
    private byte settingData;

    public SetHearingTestModeOnOff(LorvevelHaMgr haMgr, int hearingTestOnOff) {
        super(haMgr);
        simpleName = "HaStageSetHearingTestModeOnOff";
        cmdId = 0x2C87;
        respType = 0x5B;
        // Only the low 8 bits of hearingTestOnOff survive the cast.
        settingData = (byte)hearingTestOnOff;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1],
                settingData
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
            // Index 8 is the highest one checked, so 9 bytes suffice; no data field is read from
            // the reply.
            if (payload.length >= 9) {
                // The literal 0x20 is the same value as commandId, compared directly with the
                // echoed byte.
                if (payload[7] == raceType && payload[8]==0x20) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // The callback receives the value this stage sent, not a value decoded from
                    // the response.
                    haCallback.notifyHaHearingTestMode(payload[6], settingData);
                } // End of if (payload[7] == raceType && payload[8]==0x20)
            } // End of if (payload.length >= 9)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}

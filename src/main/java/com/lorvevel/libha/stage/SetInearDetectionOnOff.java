/*
 * Turns in-ear detection on or off and reports the requested value after the device acknowledges
 * it. It shares commandId 0x1A with the matching query stage, but uses raceType 0x01, which the
 * reply must echo at index 7. The request is raceType, the commandId bytes and one setting byte.
 * It is queued and stored under simpleName, and the parser fetches it from there. Success also
 * requires a matching packet id and at least 9 bytes.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetInearDetectionOnOff extends HaStage {
    final short commandId = 0x1A;
    private byte raceType = 0x01;
    private byte settingData;

    public SetInearDetectionOnOff(LorvevelHaMgr haMgr, int onOff) {
        super(haMgr);
        simpleName = "HaStageSetInearDetectionOnOff";
        cmdId = 0x2C87;
        respType = 0x5B;
        // The int is truncated to its low byte before sending.
        settingData = (byte)onOff;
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
            // The check only reaches index 8, so 9 bytes are enough; the reply carries no setting
            // back.
            if (payload.length >= 9) {
                if (payload[7] == raceType && payload[8] == commandId) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // This uses the same callback as the query stage, but passes settingData, the
                    // value requested here, as the second argument.
                    haCallback.notifyHaInearDetectionSwitch(payload[6], settingData);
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

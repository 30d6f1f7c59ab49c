/*
 * Sets the hear-through mode by sending the mode byte followed by four zero bytes. Unlike most of
 * these stages, its commandId is larger than one byte. The parser therefore checks both command
 * bytes of the reply, at indexes 8 and 9. The request is queued and stored under simpleName, and
 * the parser retrieves it from there. On success the callback receives the mode value that was
 * sent.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class SetHearThroughMode extends HaStage {
    /**
     * 0x1002 fits in no single byte, so a one-byte echo comparison could never match it.
     */
    final short commandId = 0x1002;
    private byte raceType = 0x01;
    private byte settingData;

    public SetHearThroughMode(LorvevelHaMgr haMgr, int mode) {
        super(haMgr);
        simpleName = "HaStageSetHearThroughMode";
        cmdId = 0x2C87;
        respType = 0x5B;
        // The cast keeps only the low 8 bits, so for example a mode of 258 is sent as 2.
        settingData = (byte)mode;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        // The request is 8 bytes: raceType, two command bytes, the mode byte, then four zero
        // padding bytes.
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1],
                settingData,
                0x0,0x0,0x0,0x0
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
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        if (packetId == cmdId) {
            if (payload.length >= 10) {
                // Both halves are compared in the same order shortToBytes produced them for the
                // request, so the check holds whatever byte order that helper uses.
                if (payload[7] == raceType && payload[8] == commandIdBytes[0] && payload[9]==commandIdBytes[1]) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // The reported mode is the stored settingData, not a value parsed from the
                    // reply.
                    haCallback.notifyHearThroughMode(payload[6], settingData);
                } // End of if (payload[7] == raceType && payload[8] == commandIdBytes[0] && payload[9]==commandIdBytes[1])
            } // End of if (payload.length >= 10)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}

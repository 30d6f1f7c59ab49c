/*
 * Reads the mix mode setting and delivers its nine data bytes to the callback. Generation queues a
 * three-byte query and stores it under simpleName. The parser depends on that stored entry, so
 * generation must happen first. A reply is accepted only when its packet id equals cmdId, it has
 * at least 19 bytes, and bytes 7 and 8 repeat raceType and commandId. The callback then receives a
 * copy.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetMixModeSetting extends HaStage {
    final short commandId = 0x12;
    private byte raceType = 0x02;

    public GetMixModeSetting(LorvevelHaMgr haMgr) {
        super(haMgr);
        simpleName = "HaStageGetMixModeSetting";
        cmdId = 0x2C87;
        respType = 0x5B;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload;
        byte[] commandIdBytes = ByteUtils.shortToBytes(commandId);
        payload = new byte[] {
                raceType,
                commandIdBytes[0],
                commandIdBytes[1]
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
            // The copy covers 10 + 9 = 19 bytes, so this bound keeps System.arraycopy from
            // throwing on short replies.
            if (payload.length >= 19) {
                if (payload[7] == raceType && payload[8] == commandId) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    byte[] mode = new byte[9];
                    // The data is copied into a new array, so the callback holds its own bytes
                    // rather than a view of payload.
                    System.arraycopy(payload, 10, mode, 0, 9);
                    haCallback.notifyHaMixModeSetting(payload[6], mode);
                } // End of if (payload[7] == raceType && payload[8] == commandId)
            } // End of if (payload.length >= 19)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}

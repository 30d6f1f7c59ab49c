/*
 * Queries the level sync switch and forwards the single reported byte to the callback.
 * genRacePackets sends a three-byte request made of raceType and commandId and records it under
 * simpleName. parsePayloadAndCheckCompeted reloads that record to mark the result. Success needs a
 * matching packet id, at least 11 bytes, and bytes 7 and 8 equal to raceType and commandId. The
 * switch value is taken from index 10.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetLevelSyncSwitch extends HaStage {
    final short commandId = 0x03;
    private byte raceType = 0x02;

    public GetLevelSyncSwitch(LorvevelHaMgr haMgr) {
        super(haMgr);
        simpleName = "HaStageGetLevelSyncSwitch";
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
            // 11 bytes is the minimum because index 10 is the last one read.
            if (payload.length >= 11) {
                if (payload[7] == raceType && payload[8] == commandId) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // payload[10] is passed as one byte, with no check on its range.
                    haCallback.notifyHaLevelSyncSwitch(payload[6], payload[10]);
                } // End of if (payload[7] == raceType && payload[8] == commandId)
            } // End of if (payload.length >= 11)
        } // End of if (packetId == cmdIdentityId)
        // Any of the three failed checks lands here; the response bytes are then ignored, and no
        // callback fires.
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}

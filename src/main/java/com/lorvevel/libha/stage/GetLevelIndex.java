/*
 * Reads the current level index and reports two data bytes through the callback. genRacePackets
 * must run before any response is parsed, because the parser fetches its packet from cmdPackets
 * under simpleName. A reply succeeds only if its packet id is cmdId, it holds at least 12 bytes,
 * and indexes 7 and 8 echo raceType and commandId. On success the packet becomes Success and
 * status 0. Any other outcome gives NotSend and -1.
 */
package com.lorvevel.libha.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libha.LorvevelHaMgr;
import com.lorvevel.libutils.ByteUtils;

public class GetLevelIndex extends HaStage {
    final short commandId = 0x02;
    private byte raceType = 0x02;

    public GetLevelIndex(LorvevelHaMgr haMgr) {
        super(haMgr);
        simpleName = "HaStageGetLevelIndex";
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
            // The data occupies indexes 10 and 11, so a 12-byte payload is the shortest one that
            // can be read; for example, an 11-byte reply goes straight to the failure branch.
            if (payload.length >= 12) {
                if (payload[7] == raceType && payload[8] == commandId) {
                    parseFail = false;
                    racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
                    respStatusSuccess = true;
                    status = 0;
                    // payload[6] is forwarded unchanged alongside the two-byte index.
                    byte[] levelIndex = new byte[] {payload[10],payload[11]};
                    haCallback.notifyHaLevelIndex(payload[6], levelIndex);
                } // End of if (payload[7] == raceType && payload[8] == commandId)
            } // End of if (payload.length >= 12)
        } // End of if (packetId == cmdIdentityId)
        if (parseFail) {
            respStatusSuccess = false;
            status = -1;
            racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
        } // End of if (parseFail)
    }
}

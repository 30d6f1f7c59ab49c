/*
 * Queries the VP language list of module 0x0002. The parser first matches the command id, the
 * module id at bytes 6 and 7, and a zero status at index 8. It then reads an entry count at index
 * 9 and copies count × 2 bytes, starting at index 10, into a new array for the listener.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libutils.ByteUtils;

/**
 * Workflow stage that queries the VP language list of module 0x0002.
 * Sends the module id, extracts the language data (two bytes per entry) and
 * reports it via notifyQueryVpLanguage.
 */
public class VpLanguageStage extends MmiStage {

    final short moduleId = (short) 0x0002;


    public VpLanguageStage(LorvevelMmiManager manager) {
        super(manager);

        raceCmdId = 2305;
        packetType = 91;
    }

    @Override
    public final void genRacePackets() {
        byte[] moduleIdBytes = ByteUtils.shortToBytes(moduleId);

        RacePacket packet = new RacePacket((byte) 90, raceCmdId, moduleIdBytes);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int commandId, byte[] payload, byte respStatus,
                                                   int packetType) {
        logger.d(stageName, "MmiStageQueryVPLanguage resp packet: " + ByteUtils.byte2HexStr(payload));

        if (commandId != this.raceCmdId) {
            return;
        }

        final short MODULE_ID = ByteUtils.bytesToShort(payload[4 + 1 + 2], payload[4 + 1 + 1]);
        logger.d(stageName, "module id = " + MODULE_ID);
        if (MODULE_ID != moduleId) {
            return;
        }

        final byte STATUS = payload[4 + 1 + 3];
        if (STATUS != 0) {
            return;
        }

        final byte DATA_LEN = payload[4 + 1 + 4];

        // The count is a signed byte, so values above 127 become negative and are rejected, and a
        // count of 0 yields an empty array. The upper bound keeps the copy inside the payload: for
        // example, a 16-byte payload with count 3 needs 6 bytes and fits exactly in indexes 10 to
        // 15.
        final int VP_LANGUAGE_DATA_LEN = DATA_LEN * 2;
        if (VP_LANGUAGE_DATA_LEN < 0 || VP_LANGUAGE_DATA_LEN > payload.length - (4 + 1 + 5)) {
            return;
        }
        byte[] VP_LANGUAGE = new byte[VP_LANGUAGE_DATA_LEN];
        System.arraycopy(payload,
                4 + 1 + 5,
                VP_LANGUAGE,
                0,
                VP_LANGUAGE_DATA_LEN);

        RacePacket packet = packetMap.get(stageName);
        // The list is reported whatever respStatus is; only the stored packet's status differs.
        if (respStatus == 0x0000) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }

        listener.notifyQueryVpLanguage(VP_LANGUAGE);
    }
}

/*
 * Asks where one numbered entry of a dump type sits in device memory. On a successful reply it
 * forwards the address and length to the listener, together with the same dump type and index. The
 * request payload is built once in the constructor. genRacePackets queues it under tag, and the
 * reply handler looks the packet up by that key to set Success or Error, reporting a failed status
 * to the listener.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class QueryDumpLogAddressCommand extends BaseStage {
    String tag = "StageQueryDumpLogAddress";
    private int index;
    private DumpTypeEnum dumpType;
    /**
     * Five bytes: the dump type's ordinal at 0, then memoryIdx from offset 1 on. This fits only if
     * intToByteArray returns at most four bytes; a longer array makes arraycopy throw.
     */
    public byte[] payload = new byte[5];
    public QueryDumpLogAddressCommand(DumpManager dumpManager, DumpTypeEnum dumpTypeID, int memoryIdx) {
        super(dumpManager);
        packetId = (short) 0x1E05;
        respType = (byte) 0x5B;
        index = memoryIdx;
        dumpType = dumpTypeID;
        payload[0] = (byte) dumpTypeID.ordinal();
        byte[] memoryIdxBytes = ByteUtils.intToByteArray(memoryIdx);
        System.arraycopy(memoryIdxBytes, 0, payload, 1, memoryIdxBytes.length);
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageQueryDumpLogAddress resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            byte[] addr = new byte[4];
            byte[] len = new byte[4];
            // The address is at offsets 8–11 and the three-byte length at 12–14, so the reply
            // needs at least 15 bytes. The fourth byte of len stays 0.
            System.arraycopy(payload, 8, addr, 0, 4);
            // the length is sent as 3 bytes
            System.arraycopy(payload, 12, len, 0, 3);
            int address = ByteUtils.bytesToInt32(addr);
            int length = ByteUtils.bytesToInt32(len);

            listener.notifyUpdateDumpAddrLength(length, address, dumpType, index);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}

/*
 * Asks the device where a given dump type's region lies in memory and passes the answer on. The
 * constructor puts the dump type's ordinal into the one-byte request payload. genRacePackets
 * queues the request and files it under tag, and parsePayloadAndCheckCompeted fetches it by that
 * key, so it needs genRacePackets to have run first. On status 0 the region's address and length
 * go to notifyOfflineLogRegion; otherwise the listener gets an error naming the dump type.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class GetDumpRegionInfoCommand extends BaseStage {
    String tag = "StageGetDumpRegionInfo";
    public byte[] payload = new byte[1];
    private DumpTypeEnum dumpType;
    public GetDumpRegionInfoCommand(DumpManager dumpManager, DumpTypeEnum dumpTypeID) {
        super(dumpManager);
        packetId = (short) 0x1E04;
        respType = (byte) 0x5B;
        payload[0] = (byte) dumpTypeID.ordinal();
        dumpType = dumpTypeID;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId, payload);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageGetDumpRegionInfo resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);

            // The address is the four bytes at offsets 8–11 and the length the four bytes at
            // 12–15. A success payload shorter than 16 bytes makes arraycopy throw
            // IndexOutOfBoundsException.
            byte[] addr = new byte[4];
            byte[] len = new byte[4];
            System.arraycopy(payload, 8, addr, 0, 4);
            System.arraycopy(payload, 12, len, 0, 4);
            int address = ByteUtils.bytesToInt32(addr);
            int length = ByteUtils.bytesToInt32(len);
            listener.notifyOfflineLogRegion(address, length, dumpType);

        } else {
            listener.notifyRespError(tag, "" + dumpType);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}

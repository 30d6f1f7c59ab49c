/*
 * Requests the exception log's location with no payload and reports the address and length from a
 * successful reply as an Exception_Log dump with a fixed index of 1. genRacePackets files the
 * packet under tag, and the reply handler reads it back by that key to set Success or Error. On
 * failure the handler also reports the status to the listener.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stages.BaseStage;

public class GetExceptionLogAddressCommand extends BaseStage {
    String tag = "StageGetExceptionLogAddress";
    public GetExceptionLogAddressCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x1E06;
        respType = (byte) 0x5B;
    }

    @Override
    public final void genRacePackets() {
        RacePacket raceCommand = new RacePacket((byte) 0x5A, packetId);
        cmdQueue.offer(raceCommand);
        cmdMap.put(tag, raceCommand);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int toAddressID, byte[] payload, byte status, int pktLen) {
        logger.d(tag, "StageGetExceptionLogAddress resp status: " + status);

        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);

            byte[] addr = new byte[4];
            byte[] len = new byte[4];
            // These offsets are one lower than in the region and dump-address replies: the address
            // is at 7–10 and the length at 11–13. The payload therefore needs at least 14 bytes.
            System.arraycopy(payload, 7, addr, 0, 4);
            // the length is sent as 3 bytes
            System.arraycopy(payload, 11, len, 0, 3);
            int address = ByteUtils.bytesToInt32(addr);
            int length = ByteUtils.bytesToInt32(len);

            // Length comes before address in this call, the reverse of the argument order in
            // notifyOfflineLogRegion.
            listener.notifyUpdateDumpAddrLength(length, address, DumpTypeEnum.Exception_Log, 1);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}

package com.lorvevel.liblogdump.logfile;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;
import com.lorvevel.liblogdump.stages.BaseStage;
import com.lorvevel.libutils.ByteUtils;

/**
 * Asks where the mini dump is stored (0x1E07). The answer is laid out as the exception log
 * address answer: address at 7..10, length (3 bytes) at 11..13.
 */
public class GetMimiDumpAddressCommand extends BaseStage {
    String tag = "StageGetMiniDumpAddress";

    public GetMimiDumpAddressCommand(DumpManager dumpManager) {
        super(dumpManager);
        packetId = (short) 0x1E07;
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
        RacePacket pkt = cmdMap.get(tag);
        if (status == 0x00 && payload.length >= 14) {
            pkt.setPacketStatusEnum(PacketStatusEnum.Success);
            byte[] addr = new byte[4];
            byte[] len = new byte[4];
            System.arraycopy(payload, 7, addr, 0, 4);
            System.arraycopy(payload, 11, len, 0, 3);
            listener.notifyUpdateDumpAddrLength(ByteUtils.bytesToInt32(len), ByteUtils.bytesToInt32(addr), DumpTypeEnum.Mini_Dump, 1);
        } else {
            listener.notifyRespError(tag, "status error: " + status);
            pkt.setPacketStatusEnum(PacketStatusEnum.Error);
        }
    }
}

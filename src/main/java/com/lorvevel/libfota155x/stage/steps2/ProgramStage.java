package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.Crc8;
import com.lorvevel.libutils.DummyDataUtils;

import java.util.Arrays;
import java.util.Locale;

/**
 * Writes the partitions still to update, one 256-byte page per 0x0402 command (storage type,
 * count 1, CRC8, address, data). Pages that are all 0xFF are left as erased.
 */
public class ProgramStage extends FotaStage {

    private static final int PAGE_SIZE = 256;
    private int programmed = 0;

    public ProgramStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "15_Program";
        raceId = 0x0402;
        raceType = 93;
        stageEnum = FotaStageEnum.Unknown;
    }

    @Override
    public final void genRacePackets() {
        for (PartitionInfo partition : getSingleDeviceDiffPartitions().values()) {
            if (!partition.needErase) {
                continue;
            }
            int start = ByteUtils.bytesToInt32(partition.addr);
            for (int offset = 0; offset < partition.length; offset += PAGE_SIZE) {
                byte[] page = new byte[PAGE_SIZE];
                Arrays.fill(page, (byte) 0xFF);
                System.arraycopy(partition.data, offset, page, 0, Math.min(PAGE_SIZE, partition.length - offset));
                if (DummyDataUtils.isAllDummyHexFF(page)) {
                    continue;
                }
                Crc8 crc8 = new Crc8((byte) 0x00);
                crc8.update(page);
                byte[] addr = ByteUtils.intToByteArray(start + offset);
                byte[] payload = new byte[2 + 1 + 4 + PAGE_SIZE];
                payload[0] = manager.getFotaStorageType();
                payload[1] = 1;
                payload[2] = (byte) crc8.getValue();
                System.arraycopy(addr, 0, payload, 3, 4);
                System.arraycopy(page, 0, payload, 7, PAGE_SIZE);
                RacePacket packet = new RacePacket((byte) 90, raceId, payload);
                packet.setAddr(addr);
                packetQueue.offer(packet);
                packetMap.put(ByteUtils.byte2HexStr(addr), packet);
            }
        }
        FotaStage.programCount = packetQueue.size();
        programmed = 0;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        // Layout from 7: reserved, address count, then the 4-byte addresses written.
        if (status != 0 || payload.length < 13) {
            return;
        }
        RacePacket packet = packetMap.get(ByteUtils.byte2HexStr(Arrays.copyOfRange(payload, 9, 13)));
        if (packet != null && packet.getPacketStatusEnum() != PacketStatusEnum.Success) {
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            programmed++;
            notifier.notifyAppListenerStatus(String.format(Locale.US, "Programming: %d / %d", programmed, FotaStage.programCount));
        }
    }
}

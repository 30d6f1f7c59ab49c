package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

/**
 * Splits the image into 4 KB blocks at offsets in the queried partition and asks the device which
 * of them are already erased (0x0433: per partition its id, flags, offset and length; answered
 * with one status bit per 4 KB). All erased skips the compare and erase stages; a first block
 * already erased skips the compare.
 */
public class AgentFileStreamStage extends FotaStage {

    private static final int BLOCK_SIZE = 4096;
    private static final int PAGE_SIZE = 256;
    private final InputStream inputStream;
    private boolean readFailed;
    protected int role = AgentPartnerEnum.AGENT.getId();

    public AgentFileStreamStage(FotaManager fotaManager, InputStream inputStream) {
        super(fotaManager);
        stageName = "02_FileStream";
        raceId = 0x0433;
        respType = 0x5D;
        this.inputStream = inputStream;
    }

    @Override
    public final void genRacePackets() {
        List<DiffPartition> partitions = getSingleDeviceDiffPartitions();
        partitions.clear();
        readFailed = false;
        int offset = 0;
        int pages = 0;
        try {
            byte[] buffer = new byte[BLOCK_SIZE];
            int read;
            while (inputStream != null && (read = readBlock(buffer)) > 0) {
                DiffPartition partition = new DiffPartition();
                partition.partitionId = ByteUtils.intToByteArray(offset);
                partition.size = read;
                partition.data = Arrays.copyOf(buffer, read);
                partitions.add(partition);
                offset += BLOCK_SIZE;
                pages += (read + PAGE_SIZE - 1) / PAGE_SIZE;
            }
        } catch (IOException e) {
            logger.e(e);
            readFailed = true;
            return;
        }
        setTotalWriteCmdCount(role, pages);
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(partitionInfos.length);
        for (int i = 0; i < partitionInfos.length; i++) {
            os.write(partitionInfos[i].partitionId);
            os.write(partitionInfos[i].flags);
            os.write(ByteUtils.intToByteArray(0), 0, 4);
            os.write(ByteUtils.intToByteArray(offset), 0, 4);
        }
        enqueuePacket(new RacePacket((byte) 0x5A, 0x0433, os.toByteArray()));
    }

    private int readBlock(byte[] buffer) throws IOException {
        int total = 0;
        int read;
        while (total < buffer.length && (read = inputStream.read(buffer, total, buffer.length - total)) > 0) {
            total += read;
        }
        return total;
    }

    @Override
    public final boolean isCompleted() {
        if (readFailed || !super.isCompleted()) {
            return false;
        }
        List<DiffPartition> partitions = getSingleDeviceDiffPartitions();
        boolean allErased = true;
        for (DiffPartition partition : partitions) {
            allErased &= partition.erased;
        }
        if (allErased) {
            skipType = SKIP_TYPE.CompareErase_stages;
        } else if (partitions.get(0).erased) {
            skipType = SKIP_TYPE.Compare_stages;
        }
        return true;
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        logger.d(stageName, "resp status: " + status);
        // Layout from 7: count, partition id, flags, 4-byte offset, 4-byte length, 2-byte status
        // size, then the status bits, most significant first.
        if (status == 0 && payload.length >= 20) {
            int size = ByteUtils.bytesToU16(payload[19], payload[18]);
            List<DiffPartition> partitions = getSingleDeviceDiffPartitions();
            for (int i = 0; i < partitions.size() && i / 8 < size && 20 + i / 8 < payload.length; i++) {
                partitions.get(i).erased = ((payload[20 + i / 8] >> (7 - i % 8)) & 0x01) == 1;
            }
        }
        return resolveStatus(status);
    }
}

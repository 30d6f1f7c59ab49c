/*
 * Builds the erase-status query for both earbuds and turns the replies into per-block erased flags
 * and a skip decision. genRacePackets reads the FOTA image in 4096-byte blocks and records one
 * DiffPartition per block in both the left and right maps. It then queues one RolePacket per role
 * covering the whole range. parsePayloadAndCheckCompeted matches each reply to its packet by
 * address plus role, decodes the bitmap into the erased flags of one map, and stores per-role
 * totals. isCompleted reads those totals only after both packets are marked, so genRacePackets
 * must run before replies are parsed.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.race.packet.command.RolePacket;
import com.lorvevel.libutils.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class TwsEraseStatusStage extends BaseFotaStage {
    /**
     * Number of packets queued by genRacePackets, two after a successful load; it is used only as
     * the denominator in the progress log.
     */
    private int initialQueuedSize = 0;
    /**
     * Count of first-time matched replies; a duplicate reply does not raise it.
     */
    private int eraseStatusCount = 0;
    private byte[] partitionKeyBytes;
    private byte[] eraseStatusBytes;
    /**
     * The map size and erased-bit count for each role are recorded by the last parsed reply for
     * that role; isCompleted compares each pair to decide which stages to skip.
     */
    private int leftPartitionCount;
    /**
     * Diff entry and batch counts are derived in genRacePackets from the map sizes and
     * pageCountOfEachWriteCmd.
     */
    private int leftDiffPartitionCount;
    private int leftBatchCount;
    private int rightDiffPartitionCount;
    private int rightBatchCount;
    private int rightPartitionCount;
    private String leftPartitionKey;
    private String rightPartitionKey;
    private int leftErasedCount;
    private int rightErasedCount;
    /**
     * Set when reading the image throws, which keeps isCompleted returning false until
     * genRacePackets runs again.
     */
    private boolean loadFailed = false;

    public TwsEraseStatusStage(FotaContext context) {
        super(context);
        this.raceId = 0x0433;
        this.raceType = 0x5D;
        this.stageName = "23_TwsGetEraseStatus";
    }


    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = TWS Get Partition Erase Status");

        // Block addresses start here and step by 4096, so the map keys are consecutive block
        // addresses.
        int startAddr = context.getFotaPartitionStartAddress();

        // Hex of the start address; it prefixes both request keys, and a reply must echo this same
        // address to match.
        byte[] flashAddrBytes = ByteUtils.intToByteArray(startAddr);
        String flashAddr = ByteUtils.byte2HexStr(flashAddrBytes);

        InputStream mGetFotaFileStream = context.getFotaInputStream();

        // 初始化 dev diff partition
        newTwsLeftDeviceDiffPartitions();
        newTwsRightDeviceDiffPartitions();

        // Filled with 0xFF once, before the first read; the same array is handed to every
        // DiffPartition built in the loop.
        byte[] dataBytes = new byte[4096];
        Arrays.fill(dataBytes, (byte) 0xFF);
        loadFailed = false;
        try {

            int fileLength = 0;
            int read = ByteUtils.readBlock(mGetFotaFileStream, dataBytes);

            while (read != -1) {
                // Length grows by a full 4096 per block whatever read returned, so three blocks
                // give 12288 even if the last one is short.
                fileLength += 4096;

                byte[] partitionAddrBytes = ByteUtils.intToByteArray(startAddr);
                String partitionAddr = ByteUtils.byte2HexStr(partitionAddrBytes);

                // Each block goes into both maps under the same key, so the left and right maps
                // start with identical entries.
                putTwsLeftDeviceDiffPartition(partitionAddr, new DiffPartition(partitionAddrBytes, dataBytes, read));
                putTwsRightDeviceDiffPartition(partitionAddr, new DiffPartition(partitionAddrBytes, dataBytes, read));

                startAddr += 4096;

                read = ByteUtils.readBlock(mGetFotaFileStream, dataBytes);
            }


            // The requested range spans every block read, starting at the partition start address.
            byte[] partitionLenBytes = ByteUtils.intToByteArray(fileLength);

            // one erase status request per role, both for the whole partition
            leftPartitionKey = flashAddr + ByteUtils.byte2HexStr((byte) 0x00);
            // The key is the start address hex plus the role byte hex, the same form that
            // parsePayloadAndCheckCompeted builds from a reply.
            RolePacket rolePacket = new RolePacket((byte) 0x00, context.getFotaStorageType(), flashAddrBytes, partitionLenBytes);
            packetQueue.offer(rolePacket);
            packetMap.put(leftPartitionKey, rolePacket);

            rightPartitionKey = flashAddr + ByteUtils.byte2HexStr((byte) 0x01);
            RolePacket rightRolePacket = new RolePacket((byte) 0x01, context.getFotaStorageType(), flashAddrBytes, partitionLenBytes);
            packetQueue.offer(rightRolePacket);
            packetMap.put(rightPartitionKey, rightRolePacket);
        } catch (IOException e) {
            // Returning here skips the counters below, and isCompleted then stays false.
            logger.e(e);
            loadFailed = true;
            return;
        }

        initialQueuedSize = packetQueue.size();
        eraseStatusCount = 0;
        leftDiffPartitionCount = getTwsLeftDeviceDiffPartitions().values().size();
        // This is a ceiling division over 16 entries per partition. For example, 3 partitions with
        // pageCountOfEachWriteCmd 10 give 48 / 10 = 4, plus 1 for the remainder, so 5.
        leftBatchCount = 16 * leftDiffPartitionCount / pageCountOfEachWriteCmd;
        if ((16 * leftDiffPartitionCount) % pageCountOfEachWriteCmd != 0) {
            leftBatchCount++;
        }

        rightDiffPartitionCount = getTwsRightDeviceDiffPartitions().values().size();
        rightBatchCount = 16 * rightDiffPartitionCount / pageCountOfEachWriteCmd;
        if ((16 * rightDiffPartitionCount) % pageCountOfEachWriteCmd != 0) {
            rightBatchCount++;
        }

        logger.d(this.stageName, "state = mInitialQueuedSize: " + initialQueuedSize);
    }

    @Override
    public final boolean isCompleted() {
        // A failed load never completes this stage, whatever replies arrive.
        if (loadFailed) {
            return false;
        }
        // Every queued role packet must have a first matched reply before any skip decision is
        // made.
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) {
                return false;
            }
        }

        logger.d(this.stageName, "state = all resp collected");

        // Snapshots of map values in iteration order; only the first entry of each is inspected
        // below.
        ArrayList<DiffPartition> leftPartitions = new ArrayList<>(getTwsLeftDeviceDiffPartitions().values());
        ArrayList<DiffPartition> rightPartitions = new ArrayList<>(getTwsRightDeviceDiffPartitions().values());

        // If both roles report every entry erased, the compare and erase stages are skipped.
        // Otherwise, if the first entry of each map is erased, only the compare stages are
        // skipped. Failing both, skipType keeps its previous value.
        if (leftErasedCount == leftPartitionCount && rightErasedCount == rightPartitionCount) {
            logger.d(this.stageName, "state = SKIP_TYPE.CompareErase_stages");
            skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        } else if (leftPartitions.get(0).erased && rightPartitions.get(0).erased) {
            logger.d(this.stageName, "state = SKIP_TYPE.Compare_stages");
            skipType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        }


        return true;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int gotRaceId, byte[] payload, byte status, int raceType) {
        // Replies of another race type are rejected before any decoding.
        if (raceType != 0x5D) { // 回包Race Type异常
            logger.d(this.stageName, "state = raceType: " + raceType);
            return false;
        }

        if (status != 0) { // 回包状态异常
            return false;
        }

        // 19 bytes cover the fixed header up to the two-byte bitmap length; indexes 0 to 6 are not
        // read here.
        if (payload.length < 19) {
            return false;
        }

        // Layout read below: byte 7 partition, byte 8 role, bytes 9 to 12 address, 13 to 16
        // length, 17 to 18 bitmap length, and the bitmap from 19.
        byte rspPartition = payload[7];
        byte rspRole = payload[8];
        logger.d(this.stageName, "state = role: " + ByteUtils.byte2HexStr(rspRole));

        byte[] rspPartitionAddr = new byte[4];
        System.arraycopy(payload, 9, rspPartitionAddr, 0, 4);
        logger.d(this.stageName, "state = partitionAddress: " + ByteUtils.byte2HexStr(rspPartitionAddr));

        byte[] rspPartitionSize = new byte[4];
        System.arraycopy(payload, 13, rspPartitionSize, 0, 4);
        logger.d(this.stageName, "state = partitionLength: " + ByteUtils.byte2HexStr(rspPartitionSize));

        // One status bit per 4096-byte block, so a length of 12288 gives 3 bits.
        int partition_total_bit = ByteUtils.bytesToInt32(rspPartitionSize) / 4096;
        logger.d(this.stageName, "state = totalBitNum: " + partition_total_bit);

        byte[] partitionEraseSize = new byte[2];
        System.arraycopy(payload, 17, partitionEraseSize, 0, 2);
        logger.d(this.stageName, "state = eraseStatusSize: " + ByteUtils.byte2HexStr(partitionEraseSize));

        // The second length byte is passed first to bytesToU16; a declared length beyond the bytes
        // after offset 19 rejects the reply.
        int rspPartitionSizeByteLen = ByteUtils.bytesToU16(partitionEraseSize[1], partitionEraseSize[0]);
        logger.d(this.stageName, "state = eraseStatusByteLen: " + rspPartitionSizeByteLen);
        if (rspPartitionSizeByteLen < 0 || rspPartitionSizeByteLen > payload.length - 19) {
            return false;
        }
        byte[] rspPartitionSizeBytes = new byte[rspPartitionSizeByteLen];

        System.arraycopy(payload, 19, rspPartitionSizeBytes, 0, rspPartitionSizeBytes.length);
        logger.d(this.stageName, "state = eraseStatus: " + ByteUtils.byte2HexStr(rspPartitionSizeBytes));

        String keyAddr = ByteUtils.byte2HexStr(rspPartitionAddr);
        String keyRole = ByteUtils.byte2HexStr(rspRole);
        // This is the same address-plus-role key genRacePackets used, so only replies echoing the
        // start address with role 00 or 01 match.
        String mapKey = keyAddr + keyRole;
        logger.d(this.stageName, "state = mapKey: " + mapKey);


        // 刷新处理进度表单，并核对整个队列是否全部完成
        RacePacket cmd = packetMap.get(mapKey);
        // A reply with no matching packet still updates the erased flags below and returns true. A
        // repeat of an already-matched reply returns false and changes nothing.
        if (cmd != null) {
            if (cmd.isRespStatusSuccess()) {
                return false;   // 重复的回包执行这里
            } else {
                cmd.setIsRespStatusSuccess();
                eraseStatusCount++;
                logger.d(this.stageName, "state = " + String.format(Locale.US, "GetPartitionEraseStatus: %d / %d", eraseStatusCount, initialQueuedSize));
            }
        }


        HashMap<String, DiffPartition> diffPartitions = null;
        // Java evaluates == before ^. Role 0 selects the left map unless the agent side is right,
        // and role 1 selects the left map only when it is.
        if (rspRole == 0 ^ context.checkAgentIsRight()) {    // 判断是左耳还是右耳 Xor检查法
            diffPartitions = getTwsLeftDeviceDiffPartitions();
        } else {
            diffPartitions = getTwsRightDeviceDiffPartitions();
        }

        // 处理回包
        int erasedPartitionCount = 0;
        ArrayList<DiffPartition> partitions = new ArrayList<>(diffPartitions.values());
        // Only bits backed by the block length, the bitmap and the map are applied. With 3 blocks,
        // a 1-byte bitmap and 5 entries, 3 bits are read and the other entries keep their flags.
        int bitCount = Math.min(partition_total_bit, Math.min(rspPartitionSizeBytes.length * 8, partitions.size()));
        for (int i = 0; i < bitCount; i++) {
            int byteIndex = i / 8;
            // Bits are taken most significant first: i = 9 reads byte 1 with mask 0x40.
            int bitIndex = 0x80 >> (i % 8);  // bigEndian
            boolean isErased = (rspPartitionSizeBytes[byteIndex] & bitIndex) == bitIndex;

            partitions.get(i).erased = isErased;
            if (isErased) {
                erasedPartitionCount++;
            }
            logger.d(this.stageName, "state = partition " + i + " isErased: " + isErased);
        }

        // Totals are stored by raw role value, while the map choice above also depends on the
        // agent side.
        if (rspRole == 0) {
            leftPartitionCount = diffPartitions.size();
            leftErasedCount = erasedPartitionCount;
        } else {
            rightPartitionCount = diffPartitions.size();
            rightErasedCount = erasedPartitionCount;
        }

        return true;
    }


}

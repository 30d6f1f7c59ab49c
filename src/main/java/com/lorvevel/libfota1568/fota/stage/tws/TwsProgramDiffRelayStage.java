/*
 * Splits the diff partitions of the map opposite to the one TwsWriteFlashStage picks into 256-byte
 * blocks, queues them as multi-block requests with race id 0x0D01, and tracks which requests are
 * acknowledged. genRacePackets picks the map from the agent side and cuts each partition needing
 * an update into blocks. It drops blocks that are all 0xFF and groups the rest through queueBatch.
 * parsePayloadAndCheckCompeted marks a request done when a reply lists its first block address,
 * and isCompleted reports true once every request is marked.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.fota.BlockEntry;
import com.lorvevel.libfota1568.protocol.packet.command.fota.MultiBlockRequest;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.Crc8;
import com.lorvevel.libutils.DummyHexUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class TwsProgramDiffRelayStage extends BaseFotaStage {
    private static final String LOG_TAG = "FotaStage_22_TwsProgramDiffFotaStorageRelay";
    /**
     * Packet count after genRacePackets; it is the denominator of the progress log.
     */
    private int totalQueuedCount = 0;
    /**
     * Bytes of image data per block entry; the last block of a partition is padded with 0xFF up to
     * this size.
     */
    private static final int CHUNK_SIZE = 256;   // 每包 256 Bytes

    public TwsProgramDiffRelayStage(FotaContext context) {
        super(context);

        relayCount = 0;
        this.raceId = 0x0D01; // Send race command id for command
        this.raceType = 0x5D;
        this.relayRaceId = 0x0402;    // Get race id from event
        this.relayRaceType = 0x5B;
        this.isResponseTracked = true;
    }

    /**
     * Same keying as the own-side write. An empty list queues nothing and relayCount is not
     * incremented.
     */
    final void queueBatch(LinkedList<BlockEntry> entries) {
        BlockEntry[] array = entries.toArray(new BlockEntry[entries.size()]);
        if (array.length != 0) {
            MultiBlockRequest multiBlockRequest = new MultiBlockRequest(context.getFotaStorageType(), (byte)array.length, array);
            packetQueue.offer(multiBlockRequest);

            // Only the first block's address becomes the key, so a reply must list that address to
            // mark the whole batch.
            packetMap.put(ByteUtils.byte2HexStr(array[0].address), multiBlockRequest);
            relayCount++;
        }
    }

    @Override
    public final void genRacePackets() {

        HashMap<String, DiffPartition> diffPartitions = null;
        // When the agent is the right side this takes the left map, and the other way round.
        boolean toComparePartitions = context.checkAgentIsRight();
        if (toComparePartitions) {
            diffPartitions = getTwsLeftDeviceDiffPartitions();
        } else {
            diffPartitions = getTwsRightDeviceDiffPartitions();
        }
        LinkedList<BlockEntry> memoryList = new LinkedList<>();

        for (DiffPartition partition : diffPartitions.values()) {
            // Partitions whose needUpdate flag is false add no blocks.
            if (!partition.needUpdate)
                continue;

            int startAddress = ByteUtils.bytesToInt32(partition.address);
            // Example: a 600-byte partition at 0x1000 yields blocks at 0x1000, 0x1100 and 0x1200,
            // the last holding 88 bytes of data and 168 bytes of 0xFF.
            int endAddress = startAddress + partition.length;
            int dataIndex = 0;

            while (true) {

                if (startAddress >= endAddress) {
                    break; // Ensure we exit when all partition data is processed
                }
                byte[] packet = new byte[CHUNK_SIZE + 4 + 1];  // 4 <= address
                Arrays.fill(packet, (byte) 0x00);

                int endIndex = startAddress + CHUNK_SIZE;
                int chunkSize = CHUNK_SIZE;
                // On the short final chunk, only the bytes up to endAddress are copied from
                // partition.data.
                if (endIndex > endAddress) {
                    chunkSize = endAddress - startAddress;
                }

                // 从头填充data
                byte[] data = new byte[CHUNK_SIZE];  // fixed size, fill with 0xFF if needed
                Arrays.fill(data, (byte) 0xFF);
                System.arraycopy(partition.data, dataIndex, data, 0, chunkSize);
                // dataIndex and startAddress advance together by 256, except after the final short
                // chunk, where the loop ends anyway.
                dataIndex = dataIndex + CHUNK_SIZE;

                // 如果数据都是0xFF, 则不需要写入flash
                if (DummyHexUtils.isAllDummyHexFF(data)) {
                    // An all-0xFF block still advances the address, so later blocks keep their
                    // offsets.
                    startAddress = startAddress + chunkSize;
                    continue;
                }

                // Calculate CRC (data only)
                Crc8 crc8 = new Crc8((byte) 0x00);
                // The CRC covers all 256 bytes, including any 0xFF padding, matching the data
                // stored in the BlockEntry.
                crc8.update(data);
                byte checksum = (byte) crc8.getValue();

                packet[0] = checksum;  // Checksum byte
                byte[] addressBytes = ByteUtils.intToByteArray(startAddress);
                System.arraycopy(addressBytes, 0, packet, 1, 4);  // Write 4-byte address
                System.arraycopy(data, 0, packet, 5, CHUNK_SIZE);  // Payload data
                BlockEntry blockEntry = new BlockEntry(checksum, addressBytes, data);
                memoryList.add(blockEntry);
                // Update for next packet
                startAddress += chunkSize;
            }
        }


        // 由上到下开始遍历，每组batchSize合成一个command
        for (int i = 0; i < memoryList.size(); ) {
            // Full groups of pageCountOfEachWriteCmd entries are queued first. With 23 entries and
            // a page count of 10, this queues two batches of 10 and leaves 3 for the step below.
            if (i + pageCountOfEachWriteCmd > memoryList.size())
                break;

            LinkedList<BlockEntry> memoryChunk = new LinkedList<>();

            for (int j = 0; j < pageCountOfEachWriteCmd; j++) {
                BlockEntry task = memoryList.get(i + j);
                memoryChunk.add(task);
            }

            queueBatch(memoryChunk);

            i += pageCountOfEachWriteCmd;
        }

        // 處理剩餘的item，生成額外一組commands來處理
        int remainingItems = memoryList.size() % pageCountOfEachWriteCmd;
        if (remainingItems > 0) {
            int startIndex = memoryList.size() - remainingItems;
            LinkedList<BlockEntry> tasksChunk = new LinkedList<>();
            for (int j = startIndex; j < memoryList.size(); ) {
                BlockEntry task = memoryList.get(j);
                tasksChunk.add(task);
                j++;
            }
            queueBatch(tasksChunk);
        }

        // Reset here so progress counts only replies to this set of packets.
        totalQueuedCount = packetQueue.size();
        completedCount = 0;
    }


    @Override
    public final boolean isCompleted() {
        // With no packets queued, for example when no partition needs an update, this returns true
        // at once.
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) {
                return false;
            }
        }

        logger.d(LOG_TAG, "all resp collected");
        return true;
    }


    @Override
    public final boolean parsePayloadAndCheckCompeted(int gotRaceId, byte[] payload, byte status, int raceType) {
        if (status != 0) { // 回包状态异常
            return false;
        }

        // Nine bytes cover the header up to the address count at index 8; the count is then
        // checked against the remaining bytes, four per address.
        if (payload.length < 9) {
            return false;
        }
        byte gotFlag = payload[7];
        byte addrCount = payload[8];
        if (addrCount < 0 || payload.length - 9 < addrCount * 4) {
            return false;
        }
        byte[] gotMultiAddr = new byte[addrCount * 4];  // 根据 addrCount 读取全部 multi4B 地址
        System.arraycopy(payload, 9, gotMultiAddr, 0, gotMultiAddr.length);

        // 刷新处理进度表单，并核对整个队列是否全部完成
        logger.d(LOG_TAG, String.format(Locale.US, "state = Current queue size: %d", packetQueue.size()));
        // Addresses that match no key, including non-first addresses of a batch, are skipped. An
        // address already marked returns false at once, so later addresses in the same reply are
        // left unprocessed.
        for (int i = 0; i < addrCount; i++) {
            byte[] gotAddress = new byte[4];
            System.arraycopy(gotMultiAddr, 4 * i, gotAddress, 0, 4);
            RacePacket cmd = packetMap.get(ByteUtils.byte2HexStr(gotAddress));
            if (cmd != null) {
                if (cmd.isRespStatusSuccess()) {
                    logger.d(LOG_TAG, "state = cmd isRespStatusSuccess, skip");
                    return false;   // 重复的回包执行这里
                } else {
                    logger.d(LOG_TAG, "state = cmd.setIsRespStatusSuccess(); addr:" + ByteUtils.byte2HexStr(cmd.getAddr()));
                    cmd.setIsRespStatusSuccess();
                    completedCount++;
                    logger.d(LOG_TAG, "state = " + String.format(Locale.US, "WriteFlash: %d / %d", completedCount, totalQueuedCount));
                }
            }
        }
        // True is returned whenever the reply passes the checks, even if it matched no request;
        // isCompleted decides whether the stage is done.
        return true;
    }

}

/*
 * Cuts the diff partitions of the map matching the agent side into 256-byte blocks, queues them as
 * multi-block write requests with race id 0x0402, and tracks their acknowledgements.
 * genRacePackets selects the right map when the agent is the right side and the left map
 * otherwise. It skips partitions needing no update and all-0xFF blocks, then groups the rest
 * through queueBatch. parsePayloadAndCheckCompeted marks the request keyed by each address a reply
 * lists, and isCompleted reports true once all are marked. getRspAddrLog only formats a reply for
 * logging.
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

public class TwsWriteFlashStage extends BaseFotaStage {

    private static final int CHUNK_SIZE = 256;   // 每包 256 Bytes
    /**
     * Packet count after genRacePackets; it is the denominator of the WriteFlash progress log.
     */
    private int totalCommandCount = 0;


    public TwsWriteFlashStage(FotaContext context) {
        super(context);
        this.raceId = 0x0402;
        // totalWriteCount counts queued batches and is raised only by queueBatch.
        totalWriteCount = 0;
        this.isResponseTracked = true;
        this.stageName = "22_TwsWrite";
    }

    /**
     * An empty list queues nothing and leaves totalWriteCount unchanged. The map key is the first
     * block's address, so a response must echo that address to mark the whole batch done.
     */
    final void queueBatch(LinkedList<BlockEntry> entries) {
        BlockEntry[] array = entries.toArray(new BlockEntry[entries.size()]);
        if (array.length != 0) {
            MultiBlockRequest multiBlockRequest = new MultiBlockRequest(context.getFotaStorageType(), (byte)array.length, array);

            packetQueue.offer(multiBlockRequest);
            // keyed by the address of the first block in the batch
            packetMap.put(ByteUtils.byte2HexStr(array[0].address), multiBlockRequest);
            totalWriteCount++;
        }
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = TWS Write Flash");

        HashMap<String, DiffPartition> diffPartitions = null;
        boolean toComparePartitions = context.checkAgentIsRight();
        if (toComparePartitions) {
            diffPartitions = getTwsRightDeviceDiffPartitions();
        } else {
            diffPartitions = getTwsLeftDeviceDiffPartitions();
        }
        LinkedList<BlockEntry> memoryList = new LinkedList<>();

        for (DiffPartition partition : diffPartitions.values()) {
            if (!partition.needUpdate)
                continue;

            int startAddress = ByteUtils.bytesToInt32(partition.address);
            // For a partition of length 300 at 0x2000, the loop makes a 256-byte block at 0x2000
            // and a 44-byte block at 0x2100 padded with 212 bytes of 0xFF.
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
                if (endIndex > endAddress) {
                    chunkSize = endAddress - startAddress;
                }

                // 从头填充data
                byte[] data = new byte[CHUNK_SIZE];  // fixed size, fill with 0xFF if needed
                Arrays.fill(data, (byte) 0xFF);
                // dataIndex starts at 0 for each partition, so partition.data is read from its own
                // start whatever the flash address.
                System.arraycopy(partition.data, dataIndex, data, 0, chunkSize);
                dataIndex = dataIndex + CHUNK_SIZE;

                // 如果数据都是0xFF, 则不需要写入flash
                if (DummyHexUtils.isAllDummyHexFF(data)) {
                    // Skipped blocks still move the address forward, keeping the next block
                    // aligned to its data offset.
                    startAddress = startAddress + chunkSize;
                    continue;
                }

                // Calculate CRC (data only)
                Crc8 crc8 = new Crc8((byte) 0x00);
                crc8.update(data);
                // CRC8 is seeded with 0 and computed over the full padded 256 bytes; the same
                // value goes into the BlockEntry.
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
            // Groups are taken in list order, so batches follow the map's iteration order across
            // partitions and address order within each partition.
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

        // 处理剩余的item，生成额外一组commands来处理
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

        // Reset so the progress count restarts for this set of packets.
        totalCommandCount = packetQueue.size();
        completedCount = 0;
    }

    @Override
    public final String getRspAddrLog(int gotRaceId, byte[] payload, int payloadLen) {
        String gotLog = "";
        try {
            // Layout read for the log: flag at index 6, reserved byte at 7, address count at 8,
            // then four bytes per address from index 9.
            byte gotFlag = payload[6];
            byte gotReserved = payload[7];
            byte addrCount = payload[8];
            byte[] gotMultiAddr = new byte[addrCount * 4];  // 根据 addrCount 读取全部 multi4B 地址
            System.arraycopy(payload, 9, gotMultiAddr, 0, gotMultiAddr.length);

            gotLog = "rsp = " + stageName
                    + ", race_id = 0x" + ByteUtils.shortToHexStr((short) gotRaceId);
            for (int i = 0; i < addrCount; i++) {
                byte[] gotAddress = new byte[4];
                System.arraycopy(gotMultiAddr, 4 * i, gotAddress, 0, 4);
                gotLog += ", flash_address = " + ByteUtils.byte2HexStr(gotAddress);
            }
            gotLog += ", race_type = 0x" + ByteUtils.byte2HexStr((byte) payloadLen);    // 传入 payloadLen = race_type
            gotLog += ", status = 0x" + ByteUtils.byte2HexStr(gotFlag);
        } catch (Exception e) {
            logger.e(e);
        }
        return gotLog;
    }

    @Override
    public final boolean isCompleted() {
        // An empty map, when every block was all 0xFF or no partition needed an update, completes
        // at once.
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) {
                return false;
            }
        }

        logger.d(this.stageName, "state = all resp collected");
        return true;
    }


    @Override
    public final boolean parsePayloadAndCheckCompeted(int gotRaceId, byte[] payload, byte status, int raceType) {
        if (status != 0) { // 回包状态异常
            return false;
        }

        // Nine bytes cover the header up to the address count at index 8.
        if (payload.length < 9) {
            return false;
        }
        byte gotFlag = payload[7];
        byte addrCount = payload[8];
        // A negative count, or fewer than four bytes per claimed address, rejects the reply; a
        // count of 2 needs at least 17 bytes.
        if (addrCount < 0 || payload.length - 9 < addrCount * 4) {
            return false;
        }
        byte[] gotMultiAddr = new byte[addrCount * 4];  // 根据 addrCount 读取全部 multi4B 地址
        System.arraycopy(payload, 9, gotMultiAddr, 0, gotMultiAddr.length);

        // 刷新处理进度表单，并核对整个队列是否全部完成
        for (int i = 0; i < addrCount; i++) {
            byte[] gotAddress = new byte[4];
            System.arraycopy(gotMultiAddr, 4 * i, gotAddress, 0, 4);
            RacePacket cmd = packetMap.get(ByteUtils.byte2HexStr(gotAddress));
            if (cmd != null) {
                if (cmd.isRespStatusSuccess())
                    return false;   // 重复的回包执行这里
                cmd.setIsRespStatusSuccess();
                completedCount++;
                logger.d(this.stageName, "state = " + String.format(Locale.US, "WriteFlash: %d / %d", completedCount, totalCommandCount));
            }
        }
        // True means the reply was well formed, not that it matched a request.
        return true;
    }

}

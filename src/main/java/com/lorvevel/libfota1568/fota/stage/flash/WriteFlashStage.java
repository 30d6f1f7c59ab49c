/*
 * Turns every diff partition flagged needUpdate into 256-byte write entries, each with a CRC-8,
 * and groups them into multi-block write commands. genRacePackets builds and queues these
 * commands, keyed by the hex of each command's first entry address. parsePayloadAndCheckCompeted
 * marks a command as done when a response's first address matches that key. isCompleted reports
 * true once every queued command is marked. The constructor resets the shared static
 * totalWriteCount, which enqueueWritePackets then increments once per command.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.protocol.packet.command.fota.BlockEntry;
import com.lorvevel.libfota1568.protocol.packet.command.fota.MultiBlockRequest;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.Crc8;
import com.lorvevel.libutils.DummyDataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

public class WriteFlashStage extends BaseFotaStage {

    private final static int CHUNK_SIZE = 256; // bytes
    private int totalPackets = 0;

    public WriteFlashStage(FotaContext context) {
        super(context);
        this.raceId = 0x0402;
        // totalWriteCount is static and shared, so it is reset here. enqueueWritePackets then counts
        // one per queued command.
        BaseFotaStage.totalWriteCount = 0;
        this.isResponseTracked = true;
        this.stageName = "12_Write";
    }

    /**
     * Wraps one batch in a MultiBlockRequest, with the entry count passed as a byte. The batch is
     * registered under its first entry's address, because responses are matched only by their
     * first address. An empty list queues nothing and leaves the count unchanged.
     */
    final void enqueueWritePackets(LinkedList<BlockEntry> dataList) {

        BlockEntry[] blockEntries = dataList.toArray(new BlockEntry[dataList.size()]);
        if (blockEntries.length == 0) {
            return;
        }
        MultiBlockRequest multiBlockRequest = new MultiBlockRequest(context.getFotaStorageType(), (byte) blockEntries.length, blockEntries);

        packetQueue.offer(multiBlockRequest);
        packetMap.put(ByteUtils.byte2HexStr(blockEntries[0].address), multiBlockRequest);
        totalWriteCount++;
    }

    @Override
    public void genRacePackets() {
        logger.d("", "fota_step = Write Flash");
        HashMap<String, DiffPartition> diffPartitions = BaseFotaStage.getSingleDeviceDiffPartitions();

        LinkedList<BlockEntry> dataList = new LinkedList<>();

        // Construct data write structure:
        for (DiffPartition dp : diffPartitions.values()) {
            if (!dp.needUpdate) {
                continue;
            }
            // Each partition is walked in 256-byte steps from its own address, with sourceOffset
            // tracking the same position inside dp.data.
            int startAddr = ByteUtils.bytesToInt32(dp.address);
            int endAddr = startAddr + dp.length;
            int sourceOffset = 0;

            while (startAddr < endAddr) {

                byte[] block = new byte[261];
                Arrays.fill(block, (byte) 0x00);

                // The last step takes only what is left. For a partition length of 300, the steps
                // are 256 bytes and then 44 bytes, and the 44 are padded with 0xFF up to 256.
                int chunkSize = startAddr + CHUNK_SIZE > endAddr ? endAddr - startAddr : CHUNK_SIZE;

                // Skip dummy packets
                byte[] chunkData = new byte[CHUNK_SIZE]; // 256 bytes
                Arrays.fill(chunkData, (byte) 0xFF);
                System.arraycopy(dp.data, sourceOffset, chunkData, 0, chunkSize);
                // A chunk that is all 0xFF after padding gets no entry. Both cursors still
                // advance, so later chunks keep their correct addresses.
                if (DummyDataUtils.isAllDummyHexFF(chunkData)) {
                    startAddr += CHUNK_SIZE;
                    sourceOffset += CHUNK_SIZE;
                    continue;
                }
                // The CRC-8 starts from 0x00 and covers the full padded 256 bytes, so padding is
                // part of the checksum.
                Crc8 crc8 = new Crc8((byte) 0x00);
                crc8.update(chunkData);
                int checksum = (int) crc8.getValue();
                block[0] = (byte) checksum;

                byte[] addressBytes = ByteUtils.intToByteArray(startAddr);
                System.arraycopy(addressBytes, 0, block, 0 + 1, 4);
                System.arraycopy(chunkData, 0, block, 0 + 1 + 4, CHUNK_SIZE);

                // Add chunk to dataList:
                BlockEntry blockEntry = new BlockEntry((byte) checksum, addressBytes, chunkData);
                dataList.add(blockEntry);

                startAddr += CHUNK_SIZE;
                sourceOffset += CHUNK_SIZE;
            }
        }

        // Create race commands, at most pageCountOfEachWriteCmd entries per race command
        for (int i = 0; i < dataList.size(); i += BaseFotaStage.pageCountOfEachWriteCmd) {
            // Only full batches are taken in this loop. The remainder is handled after it. With 10
            // entries and pageCountOfEachWriteCmd 4, this loop makes two commands and the remainder makes one of
            // 2.
            if (i + pageCountOfEachWriteCmd > dataList.size()) {
                // break here
                break;
            }
            LinkedList<BlockEntry> chunkData = new LinkedList<>();
            for (int j = 0; j < pageCountOfEachWriteCmd; j++) {
                chunkData.add(dataList.get(i + j));
            }
            enqueueWritePackets(chunkData);
        }
        // The remainder is taken from the tail of the list. This matches the entries the loop
        // above skipped when it stopped at the last full batch.
        int mod = dataList.size() % BaseFotaStage.pageCountOfEachWriteCmd;
        if (mod > 0) {
            LinkedList<BlockEntry> chunkData = new LinkedList<>();
            for (int j = dataList.size() - mod; j < dataList.size(); j++) {
                chunkData.add(dataList.get(j));
            }
            enqueueWritePackets(chunkData);
        }

        // Used only for the progress log. completedCount restarts at 0 for this stage's responses.
        totalPackets = packetQueue.size();
        completedCount = 0;
    }

    @Override
    public String getRspAddrLog(int raceId, byte[] payload, int raceType) {
        String addrsLog = "";
        try {
            byte raceSubEvt = payload[6];
            byte reserved = payload[7];
            byte numberOfAddresses = payload[8];

            byte[] addrsBytes = new byte[numberOfAddresses * 4];
            System.arraycopy(payload, 9, addrsBytes, 0, addrsBytes.length);

            addrsLog = "rsp = " + stageName + ", race_id = 0x" + ByteUtils.shortToHexStr((short) raceId);
            for (int i = 0; i < numberOfAddresses; i++) {
                byte[] addrBytes = new byte[4];
                System.arraycopy(addrsBytes, i * 4, addrBytes, 0, addrBytes.length);
                addrsLog += ", flash_address = " + ByteUtils.byte2HexStr(addrBytes);
            }
            addrsLog += ", race_type = 0x" + ByteUtils.byte2HexStr((byte) raceType);
            addrsLog += ", status = 0x" + ByteUtils.byte2HexStr(raceSubEvt);

        } catch (Exception e) {
            logger.e(e);
        }
        return addrsLog;
    }

    @Override
    public boolean isCompleted() {
        // With no queued commands, for example when no partition needs updating, the loop finds
        // nothing and the stage reports complete at once.
        boolean isSuccess = true;
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) {
                isSuccess = false;
                break;
            }
        }
        if (isSuccess) {
            logger.d(stageName, "state = all resp collected");
        }
        return isSuccess;
    }

    @Override
    public boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte raceSubEvt, int raceType) {
        byte numberOfAddresses = 0;

        /** RACE ID		2 Bytes, 0x0402
         * Race Subevt	1 BYTE
         * Reserved		1 Byte
         * Number of addresses	1 BYTE
         * addr_0		4 Bytes
         * addr_1		4 Bytes
         */
        if (raceSubEvt != 0) {
            return false;
        }
        if (payload == null || payload.length < 9) {
            return false;
        }
        byte reserved = payload[7];
        numberOfAddresses = payload[8];
        // The count is a signed byte, so values of 128 or more read as negative and are rejected
        // along with 0.
        if (numberOfAddresses <= 0) {
            return false;
        }
        if (payload.length - 9 < numberOfAddresses * 4) {
            return false;
        }

        byte[] addrsBytes = new byte[numberOfAddresses * 4];
        System.arraycopy(payload, 9, addrsBytes, 0, addrsBytes.length);
        byte[] addrBytes = new byte[4];
        System.arraycopy(addrsBytes, 0, addrBytes, 0, addrBytes.length);

        // Only the first returned address is used, matching the key that enqueueWritePackets
        // stored for each command.
        String key = ByteUtils.byte2HexStr(addrBytes);
        RacePacket cmd = packetMap.get(key);
        if (cmd != null) {
            // A repeated confirmation returns false, so completedCount is not increased twice. A
            // response with an unknown address still returns true without counting.
            if (cmd.isRespStatusSuccess()) {
                return false;
            }
            cmd.setIsRespStatusSuccess();
            completedCount++;

            logger.d(stageName, "state = " + String.format(Locale.US, "WriteFlash: %d / %d", completedCount, totalPackets));
        }
        return true;
    }
}

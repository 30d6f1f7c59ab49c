/*
 * Reads the context's input stream into 4 KB diff partitions, asks the device for the erase state
 * of the flash those partitions cover, and then decides which later stages can be skipped.
 * genRacePackets must run first: it fills the shared partition map and queues one role 0x00 query
 * per blockSize span, each keyed by address hex plus role hex. parsePayloadAndCheckCompeted marks
 * the matching query as answered and, for role 0x00, collects the returned bitmap. isCompleted,
 * once every query is answered, maps the collected bits onto the partitions and sets skipType.
 */
package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.race.packet.command.RolePacket;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EraseStatusStage extends BaseFotaStage {

    /**
     * Used only for the progress log in parsePayloadAndCheckCompeted. Set to the number of queued
     * queries and counted up per role 0x00 response.
     */
    private int expectedResponses = 0;
    private int receivedResponses = 0;
    /**
     * Sum of fotaAreaLen / 4096 over role 0x00 responses, one bit per 4 KB. Caps how many bits
     * updateEraseStatus reads.
     */
    private int totalEraseBits;
    private int partitionCount;
    private int erasedPartitionCount;
    private int unusedCount = 0;
    private int unusedTotal = 0;
    private int unusedOffset = 0;
    private int unusedIndex = 0;
    /**
     * Role 0x00 erase bitmaps, appended in the order the responses arrive. They are read back as
     * one continuous bitmap.
     */
    private ByteArrayOutputStream eraseStatusBAOS = new ByteArrayOutputStream();
    private ByteArrayOutputStream backupBAOS = new ByteArrayOutputStream();
    /**
     * Set when reading the stream fails. isCompleted then returns false.
     */
    private boolean loadFailed = false;

    public EraseStatusStage(FotaContext context) {
        super(context);
        this.raceId = 0x0433;
        this.raceType = 0x5D;
        this.stageName = "13_GetEraseStatusExt";
    }

    /**
     * Bit i marks whether partition i in the map's values() iteration order is erased. Bits are
     * read MSB first. For eraseStatus {0xA0} (10100000), partitions 0 and 2 become erased and
     * partition 1 does not. Only as many bits as the smallest of partitionCount, list size and
     * available bits are applied. Partitions beyond that keep their earlier erased value.
     */
    private void updateEraseStatus(byte role, int partitionCount, byte[] eraseStatus) {
        HashMap<String, DiffPartition> diffPartitions = BaseFotaStage.getSingleDeviceDiffPartitions();
        List<DiffPartition> dpList = new ArrayList<>(diffPartitions.values());
        int erasedPaCount = 0;
        int bitCount = Math.min(partitionCount, Math.min(dpList.size(), eraseStatus.length * 8));
        for (int i = 0; i < bitCount; i++) {
            int byteIndex = i / 8;
            int bitIndex = 7 - (i % 8);
            byte bitValue = (byte) ((eraseStatus[byteIndex] >> bitIndex) & 0x01);
            DiffPartition dp = dpList.get(i);
            dp.erased = bitValue == 1;
            if (dp.erased) {
                erasedPaCount++;
            }
            logger.d(stageName, "state = partition " + i + " isErased: " + dp.erased);
        }

        // The parameter partitionCount shadows the field. The field is set to the map size, not to
        // the bit count.
        if (role == 0x00) {
            this.partitionCount = diffPartitions.size();
            this.erasedPartitionCount = erasedPaCount;
        }
    }

    @Override
    public void genRacePackets() {
        logger.d("", "fota_step = Get Partition Erase Status");

        int partitionStartAddr = context.getFotaPartitionStartAddress();
        InputStream is = context.getFotaInputStream();

        // Read input stream and construct diff partitions
        BaseFotaStage.newSingleDeviceDiffPartitions();

        byte[] buffer = new byte[4096];
        Arrays.fill(buffer, (byte) 0xFF);

        int length;
        loadFailed = false;
        try {
            int totalLen = 0;
            // Each block becomes a partition at the next 4 KB address, starting at the context's
            // start address. The first block goes to start, the second to start + 0x1000, and so
            // on.
            while ((length = ByteUtils.readBlock(is, buffer)) != -1) {
                // This adds a full 4096 even when the last read returned fewer bytes. The queried
                // span therefore always covers whole 4 KB partitions.
                totalLen += 4096;
                byte[] address = ByteUtils.intToByteArray(partitionStartAddr);
                DiffPartition dp = new DiffPartition(address, buffer, length);
                String key = ByteUtils.byte2HexStr(address);
                BaseFotaStage.putSingleDeviceDiffPartition(key, dp);

                partitionStartAddr += 1024 * 4;
            }

            // The span is split into blockSize queries plus one residual query. For example, with
            // 3 partitions (12288 bytes) and a blockSize of 8192, this gives one query at start of
            // 8192 bytes and one at start + 8192 of 4096 bytes.
            int loopCount = totalLen / blockSize;
            int len = totalLen % blockSize;

            byte[] blockSizeBytes = ByteUtils.intToByteArray(blockSize);
            byte[] residualSizeBytes = ByteUtils.intToByteArray(len);

            int startAddr = context.getFotaPartitionStartAddress();
            for (int i = 0; i < loopCount; i++) {
                byte[] startAddrBytes = ByteUtils.intToByteArray(startAddr);
                // The key is address hex plus role hex. It must match the key that
                // parsePayloadAndCheckCompeted rebuilds from a response.
                String key = ByteUtils.byte2HexStr(startAddrBytes) + ByteUtils.byte2HexStr((byte) 0x00);
                RolePacket rolePkt = new RolePacket((byte) 0x00, context.getFotaStorageType(), startAddrBytes, blockSizeBytes);
                packetQueue.offer(rolePkt);
                packetMap.put(key, rolePkt);
                startAddr += blockSize;
            }

            if (len > 0) {
                byte[] startAddrBytes = ByteUtils.intToByteArray(startAddr);
                String key = ByteUtils.byte2HexStr(startAddrBytes) + ByteUtils.byte2HexStr((byte) 0x00);
                RolePacket rolePkt = new RolePacket((byte) 0x00, context.getFotaStorageType(), startAddrBytes, residualSizeBytes);
                packetQueue.offer(rolePkt);
                packetMap.put(key, rolePkt);
            }

        } catch (IOException e) {
            logger.e(e);
            // On a read error the response counters and totals below are left unchanged, and the
            // stage never completes.
            loadFailed = true;
            return;
        }
        // Counted only after a successful load. The return in the catch block skips this step and
        // the batch totals.
        expectedResponses = packetQueue.size();
        receivedResponses = 0;

        BaseFotaStage.totalItems = BaseFotaStage.getSingleDeviceDiffPartitions().values().size();
        // Each 4 KB partition is 16 write entries of 256 bytes, rounded up to whole batches. 3
        // partitions with pageCountOfEachWriteCmd 20 give 48 entries and 3 batches.
        BaseFotaStage.totalBatches = BaseFotaStage.totalItems * 16 / pageCountOfEachWriteCmd;
        if (BaseFotaStage.totalItems * 16 % pageCountOfEachWriteCmd != 0) {
            BaseFotaStage.totalBatches++;
        }
    }

    @Override
    public boolean isCompleted() {
        if (loadFailed) {
            return false;
        }
        boolean isSuccess = true;
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) {
                isSuccess = false;
                break;
            }
        }
        if (isSuccess) {
            logger.d(stageName, "state = all resp collected");

            // Runs every time isCompleted finds all queries answered. The result is recomputed
            // from the full collected bitmap, so repeated calls give the same partition states.
            updateEraseStatus((byte) 0x00, totalEraseBits, eraseStatusBAOS.toByteArray());
            List<DiffPartition> dpList = new ArrayList<>(BaseFotaStage.getSingleDeviceDiffPartitions().values());
            int diffCount = BaseFotaStage.getSingleDeviceDiffPartitions().size();
            // When every partition is already erased, the compare and erase stages are both
            // skipped. With no partitions both counts are 0, so this branch is taken and get(0)
            // below is never reached.
            if (erasedPartitionCount == diffCount) {
                skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
            } else if (dpList.get(0).erased) {
                skipType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
            }
        }
        return isSuccess;
    }

    @Override
    public boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte raceSubEvt, int raceType) {
        // The raceType check comes first, so responses of any other type are rejected before the
        // payload is read.
        if (raceType != 0x5D) {
            logger.d(stageName, "state = raceType: " + raceType);
            return false;
        }

        /** RACE ID		2 Bytes, 0x0433
         * Race Subevt	1 BYTE
         * Reserved		1 Byte
         * Role		    1 BYTE
         * Partition Address	4 BYTE
         * Partition Size	4 BYTE
         * Erase Progress Status Size	2 BYTE
         * Erase Progress Status
         */
        if (raceSubEvt != 0) {
            return false;
        }
        // 19 is the smallest payload that has a role at 8, an address at 9–12, a size at 13–16 and
        // a status length at 17–18.
        if (payload == null || payload.length < 19) {
            return false;
        }
        // Rejects a payload whose declared status length is longer than the bytes that follow
        // offset 19. This keeps the copy below inside bounds.
        if (payload.length - 19 < ByteUtils.bytesToU16(payload[18], payload[17])) {
            return false;
        }
        byte reserved = payload[7];
        byte role = payload[8];
        logger.d(stageName, "state = role: " + ByteUtils.byte2HexStr(role));
        byte[] addressBytes = new byte[4];
        System.arraycopy(payload, 9, addressBytes, 0, addressBytes.length);
        logger.d(stageName, "state = partitionAddress: " + ByteUtils.byte2HexStr(addressBytes));
        String key = ByteUtils.byte2HexStr(addressBytes) + ByteUtils.byte2HexStr(role);
        RacePacket cmd = packetMap.get(key);
        if (cmd != null) {
            // A repeated response for a query already answered returns false before anything is
            // accumulated, so its bits are not added twice. A response with an unknown key is
            // still accumulated.
            if (cmd.isRespStatusSuccess()) {
                return false;
            }
            logger.d(stageName, "state = cmd success; key: " + key);
            cmd.setIsRespStatusSuccess();
        }

        byte[] fotaAreaLenBytes = new byte[4];
        System.arraycopy(payload, 13, fotaAreaLenBytes, 0, fotaAreaLenBytes.length);
        logger.d(stageName, "state = partitionLength: " + ByteUtils.byte2HexStr(fotaAreaLenBytes));
        int fotaAreaLen = ByteUtils.bytesToInt32(fotaAreaLenBytes);
        // A partition size of 8192 gives 2 erase bits. Any remainder below 4096 is dropped.
        int eraseBitNum = fotaAreaLen / 4096;
        logger.d(stageName, "state = totalBitNum: " + eraseBitNum);

        byte[] eraseStatusSize = new byte[2];
        System.arraycopy(payload, 17, eraseStatusSize, 0, eraseStatusSize.length);
        logger.d(stageName, "state = eraseStatusSize: " + ByteUtils.byte2HexStr(eraseStatusSize));
        int eraseStatusByteLen = ByteUtils.bytesToU16(eraseStatusSize[1], eraseStatusSize[0]);
        logger.d(stageName, "state = eraseStatusByteLen: " + eraseStatusByteLen);
        byte[] eraseStatus = new byte[eraseStatusByteLen];
        System.arraycopy(payload, 19, eraseStatus, 0, eraseStatus.length);
        logger.d(stageName, "state = eraseStatus: " + ByteUtils.byte2HexStr(eraseStatus));

        if (role == 0x00) {
            totalEraseBits += eraseBitNum;
            try {
                eraseStatusBAOS.write(eraseStatus);
                receivedResponses++;
                logger.d(stageName, "state = " + String.format(Locale.US, "GetPartitionEraseStatus: %d / %d", receivedResponses, expectedResponses));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Returns true for any accepted response, including roles other than 0x00, which only mark
        // their query as answered.
        return true;
    }
}

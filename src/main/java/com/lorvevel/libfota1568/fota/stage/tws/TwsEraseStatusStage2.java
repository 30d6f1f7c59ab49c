/*
 * Reads the agent and partner firmware streams into 4096-byte DiffPartition blocks, asks each
 * device which of those blocks are already erased, and records the answers on each block's erased
 * flag. genRacePackets fills the left and right partition maps and queues one erase-status request
 * per blockSize range of each image. parsePayloadAndCheckCompeted appends each response's bitmap
 * to a per-role stream and sums the bit counts. Once every request has succeeded, isCompleted
 * decodes both bitmaps onto the partitions and sets skipType when everything, or the first block
 * of each device, is already erased.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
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
import java.util.LinkedHashMap;
import java.util.Locale;

public class TwsEraseStatusStage2 extends BaseFotaStage {
    private int initialQueuedSize = 0;
    private int responseCount = 0;
    /**
     * Bitmaps are collected by the response's role byte: 0 goes into agentStream and any other
     * value into partnerStream, appended in arrival order.
     */
    private ByteArrayOutputStream agentStream = new ByteArrayOutputStream();
    private ByteArrayOutputStream partnerStream = new ByteArrayOutputStream();
    /**
     * Written by processResponse; the left fields receive role 0's figures, which come from the
     * agent's map whichever side the agent is on.
     */
    private int leftTotal;
    private int rightTotal;
    private int leftErased;
    private int rightErased;
    /**
     * Bits expected per role, summed over responses as requested length divided by 4096.
     */
    private int leftBitNum;
    private int rightBitNum;
    private int leftScaledCount;
    private int leftPageCount;
    private int rightScaledCount;
    private int rightPageCount;

    public TwsEraseStatusStage2(FotaContext context) {
        super(context);
        raceId = 0x433;
        raceType = 0x5D;
        stageName = "23_TwsGetEraseStatusExt";
    }

    private void processResponse(byte src, int length, byte[] bitmap) {
        logger.d(stageName,"state = role:" + src + "; isRight:" + context.checkAgentIsRight());
        HashMap<String, DiffPartition> target;
        // With the agent on the right, src 0 selects the right map and src 1 the left, matching
        // how genRacePackets filled them.
        if ((src == 0) ^ context.checkAgentIsRight()) {
            target = getTwsLeftDeviceDiffPartitions();
        } else {
            target = getTwsRightDeviceDiffPartitions();
        }
        ArrayList<DiffPartition> list = new ArrayList<>(target.values());
        int count = 0;
        // one bit per partition, most significant bit first
        for (int i = 0; i < length && i < list.size() && i / 8 < bitmap.length; i++) {
            // For example, a first byte of 0xA0 marks partitions 0 and 2 as erased. The loop stops
            // at the bit count, the partition count or the end of the bitmap, whichever comes
            // first, and leaves later partitions' flags untouched.
            int index = i/8;
            int bit = i%8;
            boolean b;
            if((bitmap[index] & (128>>bit)) == (128>>bit))
                b = true;
            else b = false;
            list.get(i).erased = b;
            if(b) count++;
            logger.d(stageName,"state = partition " + i + " isErased: " + b);
        }
        if(src == (byte)0x00) {
            leftTotal = target.size();
            leftErased = count;
        } else {
            rightTotal = target.size();
            rightErased = count;
        }
    }

    /**
     * Splits the stream into DiffPartitions keyed by hex address from the role's start address,
     * then queues requests over the same range in blockSize pieces, with a shorter last piece.
     */
    final void readPartitionBlocks(AgentPartnerEnum role, InputStream is, LinkedHashMap<String, DiffPartition> map) {
        int startAddr;
        if (role == AgentPartnerEnum.AGENT) {
            startAddr = context.getFotaPartitionStartAddress();
        } else {
            startAddr = context.getFotaPartitionStartAddressPartner();
        }

        byte[] buffer = new byte[4096];
        Arrays.fill(buffer, (byte) 0xFF);
        int totalBytes = 0;

        try {
            int bytesRead = 0;
            while ((bytesRead = ByteUtils.readBlock(is, buffer)) != -1) {
                // Adds a full 4096 even for a short final read, so requests cover whole blocks.
                // Example: a 10000-byte image gives three blocks and a totalBytes of 12288.
                totalBytes += 4096;
                byte[] addrBytes = ByteUtils.intToByteArray(startAddr);
                map.put(ByteUtils.byte2HexStr(addrBytes), new DiffPartition(addrBytes, buffer, bytesRead));
                startAddr += 4096;
            }

            // If blockSize were 8192, 12288 bytes would give one full request and a last request
            // of 4096 bytes.
            int blockCount = totalBytes / blockSize;
            int lastSize = totalBytes % blockSize;
            byte[] blockSizeBytes = ByteUtils.intToByteArray(blockSize);
            byte[] lastSizeBytes = ByteUtils.intToByteArray(lastSize);
            int currentAddr;
            if (role == AgentPartnerEnum.AGENT) {
                currentAddr = context.getFotaPartitionStartAddress();
            } else {
                currentAddr = context.getFotaPartitionStartAddressPartner();
            }
            for (int i = 0; i < blockCount; i++) {
                byte[] currentAddrBytes = ByteUtils.intToByteArray(currentAddr);
                // The key is the hex address followed by the hex role id, the same form
                // parsePayloadAndCheckCompeted rebuilds from a response.
                String key = ByteUtils.byte2HexStr(currentAddrBytes) + ByteUtils.byte2HexStr(role.getId());
                RolePacket packet = new RolePacket(role.getId(), context.getFotaStorageType(), currentAddrBytes, blockSizeBytes);
                packetQueue.offer(packet);
                packetMap.put(key, packet);
                currentAddr += blockSize;
            }
            if (lastSize > 0) {
                byte[] currentAddrBytes = ByteUtils.intToByteArray(currentAddr);
                String key = ByteUtils.byte2HexStr(currentAddrBytes) + ByteUtils.byte2HexStr(role.getId());
                RolePacket packet = new RolePacket(role.getId(), context.getFotaStorageType(), currentAddrBytes, lastSizeBytes);
                packetQueue.offer(packet);
                packetMap.put(key, packet);
            }
        } catch (IOException e) {
            // A read failure jumps past the request loops, so nothing is queued for this role.
            context.notifyAppListenerError(e.getMessage());
        }
    }

    @Override
    public final void genRacePackets() {
        logger.d("","fota_step = " + "TWS Get Partition Erase Status");
        InputStream agentInputStream = context.getFotaInputStream();
        InputStream partnerInputStream = context.getFotaInputStreamPartner();
        newTwsLeftDeviceDiffPartitions();
        newTwsRightDeviceDiffPartitions();
        // The agent stream fills the right map when the agent is on the right; processResponse
        // depends on this same pairing.
        readPartitionBlocks(AgentPartnerEnum.AGENT, agentInputStream, context.checkAgentIsRight() ? getTwsRightDeviceDiffPartitions() : getTwsLeftDeviceDiffPartitions());
        readPartitionBlocks(AgentPartnerEnum.PARTNER, partnerInputStream, context.checkAgentIsRight() ? getTwsLeftDeviceDiffPartitions() : getTwsRightDeviceDiffPartitions());
        initialQueuedSize = packetQueue.size();
        responseCount = 0;
        leftScaledCount = getTwsLeftDeviceDiffPartitions().values().size();
        // Each partition counts as 16 bytes, and the page count rounds up. For example, 100
        // partitions give 1600 bytes, which is 2 pages at a pageCountOfEachWriteCmd of 1024.
        int leftBytes = leftScaledCount * 16;
        leftPageCount = leftBytes / pageCountOfEachWriteCmd;
        if (leftBytes % pageCountOfEachWriteCmd != 0) leftPageCount += 1;
        rightScaledCount = getTwsRightDeviceDiffPartitions().values().size();
        int rightBytes = rightScaledCount * 16;
        rightPageCount = rightBytes / pageCountOfEachWriteCmd;
        if (rightBytes % pageCountOfEachWriteCmd != 0) rightPageCount += 1;
        logger.d(stageName,"variable = mInitialQueuedSize: " + initialQueuedSize);
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) return false;
        }
        logger.d(stageName,"state = all resp collected");
        processResponse((byte)0x00, leftBitNum, agentStream.toByteArray());
        processResponse((byte)0x01, rightBitNum, partnerStream.toByteArray());
        ArrayList<DiffPartition>list = new ArrayList<>(getTwsLeftDeviceDiffPartitions().values());
        ArrayList<DiffPartition>list2 = new ArrayList<>(getTwsRightDeviceDiffPartitions().values());

        // If every block is erased on both devices, skipType becomes CompareErase_stages.
        // Otherwise, if both first blocks are erased, it becomes Compare_stages. In any other case
        // skipType keeps its earlier value.
        if(leftErased  == leftTotal && rightErased == rightTotal) {
            logger.d(stageName,"state = SKIP_TYPE.CompareErase_stages");
            skipType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        } else if(list.get(0).erased && list2.get(0).erased) {
            logger.d(stageName,"state = SKIP_TYPE.Compare_stages");
            skipType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        }
        return true;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int type) {
        if (type != 0x5D) {
            logger.d(stageName,"variable = raceType: " + type);
            return false;
        }
        if (status != 0x00) return false;
        // Byte 8 is the role, bytes 9-12 the address, 13-16 the requested length, 17-18 the bitmap
        // length and the bitmap follows from byte 19, so 19 bytes is an empty bitmap.
        if (payload == null || payload.length < 19) return false;
        byte storageType = payload[7];
        byte role = payload[8];
        logger.d(stageName,"variable = role: " + ByteUtils.byte2HexStr(role));

        byte[] addr = new byte[4];
        System.arraycopy(payload, 9, addr, 0, addr.length);
        logger.d(stageName,"variable = partitionAddress: " + ByteUtils.byte2HexStr(addr));
        byte[] byteLen = new byte[4];
        System.arraycopy(payload, 13, byteLen, 0, byteLen.length);
        logger.d(stageName,"variable = partitionLength: " + ByteUtils.byte2HexStr(byteLen));

        // One bit per 4096-byte block, so a requested length of 65536 gives 16 bits.
        int eraseStatusBitNum = ByteUtils.bytesToInt32(byteLen)/4096;
        logger.d(stageName,"variable = totalBitNum: " + eraseStatusBitNum);
        byte[] eraseStatusSize = new byte[2];
        System.arraycopy(payload, 17, eraseStatusSize, 0, eraseStatusSize.length);
        logger.d(stageName,"variable = eraseStatusSize: " + ByteUtils.byte2HexStr(eraseStatusSize));
        int eraseStatusByteLen = ByteUtils.bytesToU16(eraseStatusSize[1],eraseStatusSize[0]);
        logger.d(stageName,"variable = eraseStatusByteLen: " + eraseStatusByteLen);
        if (eraseStatusByteLen < 0 || payload.length - 19 < eraseStatusByteLen) return false;
        byte[] eraseStatus = new byte[eraseStatusByteLen];
        System.arraycopy(payload, 19, eraseStatus, 0, eraseStatus.length);
        logger.d(stageName,"variable = eraseStatus: " + ByteUtils.byte2HexStr(eraseStatus));

        String key = ByteUtils.byte2HexStr(addr) + ByteUtils.byte2HexStr(role);
        RacePacket command = packetMap.get(key);
        // Only a matched, unanswered request adds bits; a repeat returns false, and an unmatched
        // key is accepted with no effect.
        if (command != null) {
            if (command.isRespStatusSuccess()) return false;
            command.setIsRespStatusSuccess();

            // Bitmaps for a role are later read as one run, so bit positions match partitions only
            // if responses arrive in address order and each carries a whole number of bytes of
            // bits.
            if (role == 0) {
                leftBitNum += eraseStatusBitNum;
                try {
                    agentStream.write(eraseStatus);
                } catch (IOException e) {
                    logger.e(e);
                }
            } else {
                rightBitNum += eraseStatusBitNum;
                try {
                    partnerStream.write(eraseStatus);
                } catch (IOException e) {
                    logger.e(e);
                }
            }
            responseCount++;
            logger.d(stageName,"state = " + String.format(Locale.US, "GetPartitionEraseStatus: %d / %d", responseCount, initialQueuedSize));
        }
        return true;
    }
}

package com.lorvevel.libfota1568.fota.stage.flash;

import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage.SKIP_TYPE;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.race.packet.command.StorageRoleAddrPacket;
import com.lorvevel.libutils.ArrayUtils;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.HashUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class CompareStageSingle extends BaseFotaStage {

    private HashMap<Byte, String> partition2Key; //partition 2
    private HashMap<Byte, String> partition1Key; //partition1
    private HashMap<Byte, ArrayList<DiffPartition>> subPartitions; //partition1
    private HashMap<Byte, Boolean> uncoveredPartitions; //needed partitions after a gap in range 1

    private int totalCount = 0;
    private int doneCount = 0;

    /**
     * firstPartition: diff list 中最后一个未 skip 的 partition, sha256_2
     * lastPartition: diff list 中最后一个 partition
     * when targetSha1 == realSha1 所有 subPartitions skip
     */
    private HashMap<Byte, DiffPartition> firstPartition;
    private HashMap<Byte, DiffPartition> lastPartition;

    private HashMap<Byte, byte[]> targetSha1; //从 diff list 第一个 partition 地址开始,  sha256_1
    private HashMap<Byte, byte[]> targetSha2;//diff list 中最后一个未 skip 的 partition  sha256_2, targetSHA256

    /**
     * 真实 sha256, 与 target 一致则对应 partition skip
     */
    private HashMap<Byte, byte[]> realSha1; //sha256_1
    private HashMap<Byte, byte[]> realSha2;//sha256_2, realSHA256

    public CompareStageSingle(FotaContext context) {

        super(context);

        this.raceId = 0x431;
        this.raceType = 0x5d;
        this.stageName = "14_Compare";
    }

    /**
     * Queues at most two hash requests for a role. One is for the last non-skipped partition
     * (sha256_2). The other covers the leading non-skipped partitions before it as one range
     * (sha256_1). An empty list throws here.
     */
    private void handleRole(Byte role, ArrayList<DiffPartition> diffPartitions) {

        //target 2
        DiffPartition p2;

        int idx = diffPartitions.size() - 1;
        lastPartition.put(role, diffPartitions.get(idx));

        // Stays -1 when every partition is skipped. Then nothing is queued and targetSha2 gets no
        // entry, which getSkipType treats as Erase_stages.
        int firstNeededPartitionIdx = -1;
        for (int i = idx; i >= 0; i --) {
            p2 = diffPartitions.get(i);
            if (p2.erased) {
                continue;
            }

            firstNeededPartitionIdx = i;
            break;
        }
        idx = firstNeededPartitionIdx;
        if (idx >= 0) {

            p2 = diffPartitions.get(idx);
            firstPartition.put(role, p2);

            byte[] targetAddress2 = p2.address;
            String comp2 = ByteUtils.byte2HexStr(targetAddress2) + ByteUtils.byte2HexStr(role);
            partition2Key.put(role, comp2);
            targetSha2.put(role, p2.hash);

            byte[] targetByteLength = ByteUtils.intToByteArray(p2.length);

            logger.d(stageName, "state = target role: "+ByteUtils.byte2HexStr(role));
            logger.d(stageName, "state = target sha256_2_addr: "+ByteUtils.byte2HexStr(targetAddress2));
            logger.d(stageName, "state = target sha256_2_byteLen: "+ByteUtils.byte2HexStr(targetByteLength));
            logger.d(stageName, "state = target targetSHA256_2: "+ByteUtils.byte2HexStr(p2.hash));

            RacePacket storageSHA256Command = new StorageRoleAddrPacket(role, context.getFotaStorageType(), targetAddress2, targetByteLength);
            packetQueue.offer(storageSHA256Command);
            packetMap.put(partition2Key.get(role), storageSHA256Command);

        }


        // Only partitions before the sha256_2 one belong to range 1. If the sha256_2 partition is
        // at index 0, there is no range 1.
        if (idx > 0) {

            //target 1
            ArrayList<DiffPartition> sub = new ArrayList<>();
            subPartitions.put(role, sub);
            byte[] joinContent = new byte[0];

            // Stops at the first skipped partition so the range stays contiguous from partition
            // 0's address. The target hash is over the content joined in list order.
            for (int i = 0; i < idx; i++) {
                p2 = diffPartitions.get(i);
                if (p2.erased) {
                    for (int j = i + 1; j < idx; j++) {
                        if (!diffPartitions.get(j).erased) {
                            uncoveredPartitions.put(role, true);
                        }
                    }
                    break;
                }
                else {
                    sub.add(p2);
                    joinContent = ArrayUtils.concatenateByteArrays(joinContent, p2.data);
                }
            }

            targetSha1.put(role, HashUtils.calculate(joinContent));
            byte[] targetAddress1 = diffPartitions.get(0).address;
            String comp1 = ByteUtils.byte2HexStr(targetAddress1) + ByteUtils.byte2HexStr(role);
            partition1Key.put(role, comp1);
            // For example, lengths 0x1000 and 0x2000 give one request for 0x3000 bytes starting at
            // partition 0's address.
            int length = 0;
            for (DiffPartition p: subPartitions.get(role)) {
                length += p.length;
            }

            // No request is sent for an empty range. Equal empty target and real hashes then make
            // getSkipType count range 1 as matching.
            if (length == 0) {
                targetSha1.put(role, new byte[]{});
                realSha1.put(role, new byte[]{});
                return;
            }

            byte[] targetByteLength = ByteUtils.intToByteArray(length);

            RacePacket targetAddressTotalLengthCommand = new StorageRoleAddrPacket(role, context.getFotaStorageType(), targetAddress1, targetByteLength);
            packetQueue.offer(targetAddressTotalLengthCommand);
            packetMap.put(partition1Key.get(role), targetAddressTotalLengthCommand);

            logger.d(stageName, "state = target role: "+ByteUtils.byte2HexStr(role));
            logger.d(stageName, "state = target sha256_1_addr: "+ByteUtils.byte2HexStr(targetAddress1));
            logger.d(stageName, "state = target sha256_1_byteLen: "+ByteUtils.byte2HexStr(targetByteLength));
            logger.d(stageName, "state = target targetSHA256_1: "+ByteUtils.byte2HexStr(targetSha1.get(role)));
        }
    }

    /**
     * Runs once every response is in, and marks partitions whose hashes match as not needed.
     * All_stages only when range 1 and the sha256_2 partition both match and that partition is
     * also the last in the list. Erase_stages when everything still needed matches but more
     * partitions follow, when there is no range 1 and sha256_2 matches, or when no hash was
     * requested. Otherwise None.
     */
    final SKIP_TYPE getSkipType(Byte role) {

        SKIP_TYPE res = SKIP_TYPE.None;

        if (targetSha2.containsKey(role)) {
            logger.d(stageName, "state = role: "+ByteUtils.byte2HexStr(role));
            logger.d(stageName, "state = mTargetSHA256_2: "+ByteUtils.byte2HexStr(targetSha2.get(role)));
            logger.d(stageName, "state = mRealSHA256_2: "+ByteUtils.byte2HexStr(realSha2.get(role)));

            if (Arrays.equals(targetSha2.get(role), realSha2.get(role))) {
                firstPartition.get(role).needUpdate = false;
            }

            if (!targetSha1.containsKey(role)) {
                if (!firstPartition.get(role).needUpdate) {
                    res = SKIP_TYPE.Erase_stages;
                }
            }
            else {
                logger.d(stageName, "state = mTargetSHA256_1: "+ByteUtils.byte2HexStr(targetSha1.get(role)));
                logger.d(stageName, "state = mRealSHA256_1: "+ByteUtils.byte2HexStr(realSha1.get(role)));

                if (Arrays.equals(targetSha1.get(role), realSha1.get(role))) {
                    for (DiffPartition p: subPartitions.get(role)) {
                        p.needUpdate = false;
                    }

                    if (!firstPartition.get(role).needUpdate && !uncoveredPartitions.containsKey(role)) {
                        if (Arrays.equals(lastPartition.get(role).address, firstPartition.get(role).address)) {
                            res = SKIP_TYPE.All_stages;
                        }
                        else {
                            res = SKIP_TYPE.Erase_stages;
                        }
                    }
                }
            }
        }
        else { //无需fota
            res = SKIP_TYPE.Erase_stages;
        }

        return res;
    }

    @Override
    final public void genRacePackets() {

        logger.d("", "fota_step = Compare Partition");

        partition2Key = new HashMap<>();
        partition1Key = new HashMap<>();
        subPartitions = new HashMap<>();
        uncoveredPartitions = new HashMap<>();
        this.firstPartition = new HashMap<>();
        this.lastPartition = new HashMap<>();
        this.targetSha1 = new HashMap<>();
        this.targetSha2 = new HashMap<>();
        this.realSha1 = new HashMap<>();
        this.realSha2 = new HashMap<>();

        byte[] dummy = new byte[0x1000];
        Arrays.fill(dummy, (byte) 0xff);

        try {
            // On an empty list or any other exception the error is logged, and the stage returns
            // with nothing queued and the counters not set.
            ArrayList<DiffPartition> diffPartitions = new ArrayList<>(getSingleDeviceDiffPartitions().values());
            if (!diffPartitions.get(0).erased) {
                handleRole((byte) 0x00, diffPartitions);
            }
        } catch (Exception e) {
            logger.e(e);
            return;
        }

        // Used only for the progress log.
        totalCount = packetQueue.size();
        doneCount = 0;
    }

    @Override
    final public boolean isCompleted() {

        // Any request still lacking a successful response keeps the stage waiting. With nothing
        // queued the stage completes at once.
        for (RacePacket command : packetMap.values()) {
            if (!command.isRespStatusSuccess()) {
                return false;
            }
        }
        logger.d(stageName, "state = all resp collected");

        SKIP_TYPE skipType0 = getSkipType((byte) 0x00);
        if (skipType0 == SKIP_TYPE.All_stages)
            this.skipType = SKIP_TYPE.All_stages;
        else if (skipType0 == SKIP_TYPE.Erase_stages) {
                this.skipType = SKIP_TYPE.Erase_stages;
        }

        return true;
    }

    @Override
    final public boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte raceStatus, int raceType) {

        boolean isDeviceRespStatusSuccess = false;

        // Only type 0x5d responses with status 0 are parsed. Anything else returns false.
        if (raceType != 0x5d) {
            logger.d(stageName, "state = raceType: "+raceType);
            return isDeviceRespStatusSuccess;
        }

        if (raceStatus != 0x00) {
            return isDeviceRespStatusSuccess;
        }

        // From offset 7 the payload holds storage type (1), role (1), address (4), length (4) and
        // SHA-256 (32). A shorter payload throws.
        int index = 7;

        byte storageType = payload[index++];

        byte role = payload[index++];

        byte[] partitionAddr = new byte[4];
        System.arraycopy(payload, index, partitionAddr, 0, 4);
        index += 4;
        // Same address-plus-role hex key that handleRole stores, so each response finds its
        // request.
        String comp = ByteUtils.byte2HexStr(partitionAddr) + ByteUtils.byte2HexStr(role);

        RacePacket command = packetMap.get(comp);
        if (command != null) {
            // A repeated response for an answered request is ignored and not counted twice.
            if (command.isRespStatusSuccess()) {
                return isDeviceRespStatusSuccess;
            }
            else {
                command.setIsRespStatusSuccess();
            }
        }

        // A response with an unknown key still counts toward progress, but its hash is not stored.
        doneCount ++;
        logger.d(stageName, "state = "+String.format(Locale.US, "Comparing: %d / %d", doneCount, totalCount));

        byte[] partitionLength = new byte[4];
        System.arraycopy(payload, index, partitionLength, 0, 4);
        index += 4;

        byte[] sha256 = new byte[32];
        System.arraycopy(payload, index, sha256, 0, 32);

        logger.d(stageName, "state = resp storageType "+ByteUtils.byte2HexStr(storageType));
        logger.d(stageName, "state = resp role: "+ByteUtils.byte2HexStr(role));
        logger.d(stageName, "state = resp partitionAddress: "+ByteUtils.byte2HexStr(partitionAddr));
        logger.d(stageName, "state = resp partitionLength: "+ByteUtils.byte2HexStr(partitionLength));
        logger.d(stageName, "state = resp sha256: "+ByteUtils.byte2HexStr(sha256));

        // The key decides whether the hash is the range 1 hash or the sha256_2 hash.
        if (comp.equals(this.partition1Key.get(role))) {
            this.realSha1.put(role, sha256);
        }
        else if (comp.equals(this.partition2Key.get(role))) {
            this.realSha2.put(role, sha256);
        }

        return true;
    }
}

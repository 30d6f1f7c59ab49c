/*
 * Decides which partitions of the two TWS earbuds still need flashing. It asks the device for
 * hashes of storage ranges and compares them with hashes computed from the local partition lists.
 * genRacePackets queues one storage-address packet per range for the agent list (role 0) and the
 * partner list (role 1). parsePayloadAndCheckCompeted matches each reply to its packet and stores
 * the returned hash. Once every packet has a successful reply, isCompleted compares hashes per
 * role, clears needUpdate on matching partitions and picks the skip type. All maps are created in
 * genRacePackets, so it must run before the other two.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage.SKIP_TYPE;
import com.lorvevel.libfota1568.fota.stage.PartitionKey;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.race.packet.command.StorageRoleAddrPacket;
import com.lorvevel.libutils.ByteArrayUtils;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.HashUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TwsCompareStage2 extends BaseFotaStage {

    /**
     * Groups of 4K partitions, looked up by the {@link PartitionKey} of the group's first partition.
     */
    private HashMap<PartitionKey, ArrayList<DiffPartition>> segmentsByKey;

    /**
     * The last not-erased partition of each role, looked up by its {@link PartitionKey}.
     */
    private HashMap<PartitionKey, DiffPartition> diffPartitionByKey;

    /**
     * The last partition of each role's partition list.
     */
    private HashMap<String, DiffPartition> lastPartitionByRole;

    /**
     * SHA1 calculated locally for each group of partitions.
     */
    private HashMap<PartitionKey, byte[]> sha1ByKey;

    /**
     * Expected SHA2 of the last not-erased partition of each role.
     */
    private HashMap<PartitionKey, byte[]> sha2ByKey;

    /**
     * SHA1 values reported by the device.
     */
    private HashMap<PartitionKey, byte[]> receivedSha1ByKey;

    /**
     * SHA2 values reported by the device.
     */
    private HashMap<PartitionKey, byte[]> receivedSha2ByKey;

    /**
     * Count of queued compare packets and of those answered so far; both feed only the progress
     * log in parsePayloadAndCheckCompeted.
     */
    private int totalCount = 0;
    private int comparedCount = 0;

    /**
     * Staging queue filled by queuePartitionPackets, agent first, then drained into packetQueue at
     * the end of genRacePackets.
     */
    protected Queue<RacePacket> outgoingQueue;

    public TwsCompareStage2(FotaContext context) {
        super(context);
        // parsePayloadAndCheckCompeted accepts only replies carrying this same raceType value.
        raceId = 1073;
        raceType = 93;
        stageName = "24_TwsCompareExt";
    }


    /**
     * Builds compare ranges for one role's list and queues a StorageRoleAddrPacket per range.
     * roleParts must not be empty, since its last element is read first. Each packet is also
     * stored in packetMap under hex address plus hex role, the key a reply is matched by.
     */
    private void queuePartitionPackets(Byte role, ArrayList<DiffPartition> roleParts) {
        final int size = roleParts.size();
        lastPartitionByRole.put(String.valueOf(role), roleParts.get(size - 1));
        // The scan stops at the first erased partition, so index ends on the last element of the
        // leading non-erased run. For erased flags [false, false, true, false] it is 1; it stays
        // -1 when the first partition is erased.
        int index = -1;
        for (int i = 0; i < size; i++) {
            DiffPartition part = roleParts.get(i);
            if (part.erased) {
                break;
            }
            index = i;
        }
        logger.d(stageName, "variable = theLastNotErasedIndex: " + index);

        // That last partition is compared on its own: its stored hash becomes the expected SHA2
        // and its length the range size.
        if (index >= 0) {
            DiffPartition LastPartition = roleParts.get(index);
            byte[] addrByte = LastPartition.address;
            byte[] sizeByte = ByteUtils.intToByteArray(LastPartition.length);
            String mapKey = ByteUtils.byte2HexStr(addrByte) +
                    ByteUtils.byte2HexStr(role);
            PartitionKey key = new PartitionKey();
            key.role = String.valueOf(role);
            key.address = ByteUtils.byte2HexStr(addrByte);

            logger.d(stageName, "variable = target role: " + ByteUtils.byte2HexStr(role));

            diffPartitionByKey.put(key, LastPartition);
            sha2ByKey.put(key, LastPartition.hash);
            StorageRoleAddrPacket storageRoleAddrPacketExt = new StorageRoleAddrPacket(role, context.getFotaStorageType(), addrByte, sizeByte);
            outgoingQueue.offer(storageRoleAddrPacketExt);
            packetMap.put(mapKey, storageRoleAddrPacketExt);
        }

        // Only partitions before index are grouped, so index 0 yields no SHA1 groups. Each group
        // covers numParts consecutive 4K partitions and is keyed by its first partition's address.
        if (index > 0) {
            ArrayList<DiffPartition> diffPartitions = new ArrayList<>();
            byte[] trunkBuffer = new byte[0];
            final int numParts = BaseFotaStage.blockSize / 0x1000; //0x1000 is 4k
            PartitionKey key = null;
            for (int i = 0; i < index; i++) {
                DiffPartition part = roleParts.get(i);
                // A new group starts whenever i is a multiple of numParts. With numParts 4 and
                // index 6, partitions 0-3 form one group and 4-5 a second.
                int partIdx = i % numParts;
                if (partIdx == 0) {
                    diffPartitions = new ArrayList<>();
                    trunkBuffer = new byte[0];
                    key = new PartitionKey();
                    key.address = ByteUtils.byte2HexStr(part.address);
                    key.role = String.valueOf(role);
                }

                if (!part.erased) {
                    diffPartitions.add(part);
                    trunkBuffer = ByteArrayUtils.concatenateByteArrays(trunkBuffer, part.data);
                }

                // A group is stored when it is full or when the last partition before index is
                // reached, so a short final group is still hashed.
                if (partIdx == (numParts - 1) || i == index - 1) {
                    segmentsByKey.put(key, diffPartitions);
                    sha1ByKey.put(key, HashUtils.calculate(trunkBuffer));
                }
            }

            // When the partner is handled second, segmentsByKey already holds the agent's groups,
            // so other roles' keys are skipped to avoid queuing them twice.
            Set<PartitionKey> set = segmentsByKey.keySet();
            Iterator<PartitionKey> iterator = set.iterator();
            while (iterator.hasNext()) {
                PartitionKey segmentKey = iterator.next();
                if (!segmentKey.role.equals(String.valueOf(role))) {
                    continue;
                }

                ArrayList<DiffPartition> partitions = segmentsByKey.get(segmentKey);
                if (partitions.size() > 0) {
                    byte[] addrByte = (partitions.get(0)).address;
                    // The range starts at the first grouped partition's address and its length is
                    // the sum of the grouped lengths.
                    int totalLength = 0;
                    for (DiffPartition part : partitions) {
                        totalLength += part.length;
                    }
                    byte[] sizeByte = ByteUtils.intToByteArray(totalLength);
                    String mapKey = ByteUtils.byte2HexStr(addrByte) +
                            ByteUtils.byte2HexStr(role);

                    logger.d(stageName, "variable = target role: " + ByteUtils.byte2HexStr(role));
                    StorageRoleAddrPacket storageRoleAddrPacketExt = new StorageRoleAddrPacket(role, context.getFotaStorageType(), addrByte, sizeByte);
                    outgoingQueue.offer(storageRoleAddrPacketExt);
                    packetMap.put(mapKey, storageRoleAddrPacketExt);
                }
            }
        }


    }


    /**
     * Compares local and device hashes for role "0" or "1" and clears needUpdate where they match.
     * It returns Erase_stages when the role has no SHA2 key, or when SHA2 matches and there are no
     * groups. If SHA2 and every SHA1 match, it returns All_stages when the last non-erased
     * partition is also the list's last partition, and Erase_stages otherwise. Every other case
     * returns None.
     */
    private SKIP_TYPE getSkipType(String role) {
        logger.d(stageName, "state = getSkipTypeV2, role = " + role.toString());
        SKIP_TYPE skipTypeTmp = SKIP_TYPE.None;
        List<PartitionKey> mapKeyListTargetSha2 = new ArrayList<>();
        PartitionKey lastKey = new PartitionKey();

        Set<PartitionKey> set = sha2ByKey.keySet();
        Iterator<PartitionKey> iterator = set.iterator();
        while (iterator.hasNext()) {
            PartitionKey keySha2 = iterator.next();

            if (keySha2.role.equals(role)) {
                mapKeyListTargetSha2.add(keySha2);
                lastKey = keySha2;
            }
        }

        // No SHA2 key means no leading non-erased partition was queued for this role.
        if (mapKeyListTargetSha2.size() == 0) {
            logger.d(stageName, "variable = mapKeyListTargetSha2.size() is 0");
            return SKIP_TYPE.Erase_stages;
        }

        List<PartitionKey> mapKeyListTargetSha1 = new ArrayList<>();
        Set<PartitionKey> setSha1 = sha1ByKey.keySet();
        Iterator<PartitionKey> iteratorSha1 = setSha1.iterator();
        while (iteratorSha1.hasNext()) {
            PartitionKey keySha1 = iteratorSha1.next();
            if (keySha1.role.equals(role)) {
                mapKeyListTargetSha1.add(keySha1);
            }
        }


        boolean isSha2Equal = true;
        for (PartitionKey key : mapKeyListTargetSha2) {
            byte[] hash2Value = sha2ByKey.get(key);
            byte[] receivedHash2Value = receivedSha2ByKey.get(key);

            // A missing reply leaves the received value null, which Arrays.equals treats as
            // different from any non-null hash.
            if (Arrays.equals(hash2Value, receivedHash2Value)) {
                logger.d(stageName, "variable = SHA2 address: " + key.address + ", role: " + key.role + ", mIsDiff: false");
                DiffPartition partition = diffPartitionByKey.get(key);
                partition.needUpdate = false;
            } else {
                logger.d(stageName, "variable = SHA2 address: " + key.address + ", role: " + key.role + ", isSha2Equal: false");//不相等，此阶段的SHA2不同
                isSha2Equal = false;
            }
        }

        logger.d(stageName, "variable = isSha2Equal : " + isSha2Equal);

        // With matching SHA2 and no groups this returns before the last-partition check below.
        if (isSha2Equal && mapKeyListTargetSha1.size() == 0) {
            logger.d(stageName, "state = mapKeyListTargetSha1.size() is 0");
            return SKIP_TYPE.Erase_stages;
        }

        boolean isAllSha1Equal = true;
        for (PartitionKey key : mapKeyListTargetSha1) {
            byte[] sha1Value = sha1ByKey.get(key);
            byte[] receivedSha1Value = receivedSha1ByKey.get(key);

            if (Arrays.equals(sha1Value, receivedSha1Value)) {
                ArrayList<DiffPartition> parts = segmentsByKey.get(key);
                for (DiffPartition partition : parts) {
                    partition.needUpdate = false;
                    logger.d(stageName, "variable = SHA1 address: " + key.address + ", role: " + key.role + ", mIsDiff: false");
                }
            } else {
                logger.d(stageName, "variable = SHA1 address: " + key.address + ", role: " + key.role + ", mIsDiff: true, isAllShaOneEqual: false");//不相等，有SHA1不相等表示此阶段有差异
                isAllSha1Equal = false;
            }
        }
        logger.d(stageName, "variable = isAllShaOneEqual : " + isAllSha1Equal);

        // When every SHA1 matches but SHA2 differs, neither branch changes skipTypeTmp, so None is
        // returned.
        if (isAllSha1Equal) {
            if (isSha2Equal) {
                // Equal addresses mean the leading non-erased run reaches the end of the list;
                // only then are all stages skipped.
                if (Arrays.equals(lastPartitionByRole.get(role).address, diffPartitionByKey.get(lastKey).address)) {
                    return SKIP_TYPE.All_stages;
                } else {
                    skipTypeTmp = SKIP_TYPE.Erase_stages;
                }
            }
        } else {
            logger.d(stageName, "step = reset all partition mIsDiff = true");
            // A single mismatching group marks every partition of the other list as differing
            // again. Role "0" resets the partner's list, and any other role resets the
            // agent's.
            if (role.equals(String.valueOf(0)) != context.checkAgentIsRight()) {
                Collection<DiffPartition> partitions = new ArrayList<>(BaseFotaStage.getTwsRightDeviceDiffPartitions().values());
                for (DiffPartition partitionOther : partitions) {
                    partitionOther.needUpdate = true;
                }
            } else {
                Collection<DiffPartition> partitions = new ArrayList<>(BaseFotaStage.getTwsLeftDeviceDiffPartitions().values());
                for (DiffPartition partitionOther : partitions) {
                    partitionOther.needUpdate = true;
                }
            }
        }
        return skipTypeTmp;
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = TWS Compare Partition");

        segmentsByKey = new LinkedHashMap<PartitionKey, ArrayList<DiffPartition>>();
        diffPartitionByKey = new LinkedHashMap<>();
        lastPartitionByRole = new LinkedHashMap<String, DiffPartition>();

        sha1ByKey = new LinkedHashMap<>();
        sha2ByKey = new LinkedHashMap<>();
        receivedSha1ByKey = new LinkedHashMap<>();
        receivedSha2ByKey = new LinkedHashMap<>();
        outgoingQueue = new ConcurrentLinkedQueue<>();

        byte[] EMPTY_4K_PARTITION = new byte[0x1000];
        final byte padding = (byte) 0xff;
        Arrays.fill(EMPTY_4K_PARTITION, padding);

        try {

            ArrayList<DiffPartition> agentDiffPartitions;
            ArrayList<DiffPartition> partnerDiffPartitions;
            if (context.checkAgentIsRight()) {
                agentDiffPartitions = new ArrayList<DiffPartition>(BaseFotaStage.getTwsRightDeviceDiffPartitions().values());
                partnerDiffPartitions = new ArrayList<DiffPartition>(BaseFotaStage.getTwsLeftDeviceDiffPartitions().values());
            } else {
                agentDiffPartitions = new ArrayList<DiffPartition>(BaseFotaStage.getTwsLeftDeviceDiffPartitions().values());
                partnerDiffPartitions = new ArrayList<DiffPartition>(BaseFotaStage.getTwsRightDeviceDiffPartitions().values());
            }

            // get(0) throws on an empty list. The catch then returns before the drain, so
            // packetQueue receives none of this call's packets.
            if (!agentDiffPartitions.get(0).erased) {
                queuePartitionPackets((byte) 0, agentDiffPartitions);
            }
            if (!partnerDiffPartitions.get(0).erased) {
                queuePartitionPackets((byte) 1, partnerDiffPartitions);
            }

        } catch (Exception e) {
            logger.e(e);
            return;
        }

        RacePacket packetExt;
        // Draining keeps the agent-then-partner order. totalCount is read after the drain.
        while ((packetExt = outgoingQueue.poll()) != null) {
            packetQueue.add(packetExt);
        }

        totalCount = packetQueue.size();
        comparedCount = 0;

    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket packet : packetMap.values()) {
            if (!packet.isRespStatusSuccess()) {
                return false;
            }
        }
        SKIP_TYPE agentSkipType;
        SKIP_TYPE clientSkipType;

        agentSkipType = getSkipType(String.valueOf(0));
        clientSkipType = getSkipType(String.valueOf(1));

        context.setClientSkipType(clientSkipType);
        logger.d(stageName, "variable = agentSkipType: " + agentSkipType.toString());
        logger.d(stageName, "variable = clientSkipType: " + clientSkipType.toString());

        // Agent All_stages skips everything. Otherwise, a client result of All or Erase gives
        // Erase_stages when the agent is Erase and Client_Erase_stages for any other agent result.
        // For example, agent None with client All gives Client_Erase_stages.
        skipType = SKIP_TYPE.Sinlge_StateUpdate_stages;
        if (agentSkipType == SKIP_TYPE.All_stages){
            //No need flash FOTA
            skipType = SKIP_TYPE.All_stages;
        }else if (clientSkipType == SKIP_TYPE.All_stages || clientSkipType == SKIP_TYPE.Erase_stages ){
            //No need flash FOTA
            if (agentSkipType == SKIP_TYPE.Erase_stages){
                skipType = SKIP_TYPE.Erase_stages;
            }else {
                skipType = SKIP_TYPE.Client_Erase_stages;
            }
        }

        // Independently of skipType, a client needing nothing switches progress reporting to the
        // partner.
        if (clientSkipType== SKIP_TYPE.All_stages){
            context.setProgressRoleIndex(AgentPartnerEnum.PARTNER);
            logger.d(stageName, "state = client SKIP All_stages, variable = mProgressRoleIndex: " + AgentPartnerEnum.PARTNER);
        }

        logger.d(stageName, "variable = mSkipType: " + skipType.toString());
        return true;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte statusCode, int raceType) {
        if (raceType != 93) {
            logger.d(stageName, "variable = raceType: " + raceType);
            return false;
        }
        if (statusCode != 0) {
            return false;
        }

        // Payload from offset 7:
        //        8 bits     Storage Type
        //        8 bits     Role
        //        32 bits    Storage Address
        //        32 bits    Length
        //        32 bytes   SHA2 or SHA1 value

        int offset = 7;
        // The layout needs at least 49 bytes (7 + 1 + 1 + 4 + 4 + 32); a shorter payload throws an
        // index exception.
        byte curType = payload[offset++];
        byte curRole = payload[offset++];
        byte[] curAddress = new byte[4];
        System.arraycopy(payload, offset, curAddress, 0, 4);
        offset += curAddress.length;

        byte[] curLength = new byte[4];
        System.arraycopy(payload, offset, curLength, 0, 4);
        offset += curLength.length;

        byte[] curSha = new byte[32];
        System.arraycopy(payload, offset, curSha, 0, 32);

        // Built like the key in queuePartitionPackets, hex address then hex role, so a reply finds
        // the packet that asked for that range.
        String mapKey = ByteUtils.byte2HexStr(curAddress) +
                ByteUtils.byte2HexStr(curRole);

        PartitionKey key = new PartitionKey();
        key.address = ByteUtils.byte2HexStr(curAddress);
        key.role = String.valueOf(curRole);

        //check different partitions
        RacePacket packet = packetMap.get(mapKey);

        // An unknown key skips the status update, but the hash below is still recorded if the
        // PartitionKey is known.
        if (packet != null) {
            if (packet.isRespStatusSuccess()) {
                return false;
            } else {
                packet.setIsRespStatusSuccess();
                comparedCount++;
                logger.d(stageName, "state = " + String.format(Locale.US, "Comparing: %d / %d", comparedCount, totalCount));
            }
        }

        // SHA1 is checked first, so a key in both maps is stored only as a SHA1 reply; a key in
        // neither map is dropped.
        if (this.sha1ByKey.containsKey(key)) {
            receivedSha1ByKey.put(key, curSha);
        } else if (sha2ByKey.containsKey(key)) {
            receivedSha2ByKey.put(key, curSha);
        }
        return true;
    }


}

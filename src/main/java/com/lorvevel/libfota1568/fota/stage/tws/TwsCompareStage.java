/*
 * Decides how much of a two-earbud firmware update can be skipped by comparing partition hashes
 * reported by the devices with hashes computed locally. genRacePackets splits the diff partitions
 * into an agent list (role 0) and a partner list (role 1), and prepareComparison queues up to two
 * hash requests per role: one over the leading run of non-erased partitions and one over the last
 * non-erased partition. parsePayloadAndCheckCompeted matches each response to its request by
 * address and role and stores the reported hash. Once every queued request has a successful
 * response, isCompleted calls getSkipType for each role and merges the two results into skipType.
 */
package com.lorvevel.libfota1568.fota.stage.tws;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.fota.FotaContext;
import com.lorvevel.libfota1568.fota.stage.BaseFotaStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.race.packet.command.StorageRoleAddrPacket;
import com.lorvevel.libutils.ByteArrayUtils;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.HashUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class TwsCompareStage extends BaseFotaStage {
    /**
     * Number of hash requests queued, used only as the denominator of the progress log, with
     * responseCount as the numerator.
     */
    private int initialQueuedSize = 0;
    private int responseCount = 0;

    /**
     * Per-role keys made of the hex partition address followed by the hex role byte, one for the
     * leading-run request and one for the last-partition request; parsePayloadAndCheckCompeted
     * rebuilds the same key from each response to route its hash.
     */
    private HashMap<Byte, String> firstHashKeys;
    private HashMap<Byte, String> secondHashKeys;
    /**
     * Reported (real) and expected (target) hashes by role; getSkipType compares pairs with
     * Arrays.equals, so a role that was never answered compares null with its target and counts as
     * different.
     */
    private HashMap<Byte, byte[]> realFirstHash;
    private HashMap<Byte, byte[]> realSecondHash;
    private HashMap<Byte, byte[]> targetFirstHash;
    private HashMap<Byte, byte[]> targetSecondHash;

    /**
     * unhashedGapRoles marks roles with non-erased partitions between the leading run and the last
     * non-erased partition; no requested hash covers those partitions.
     */
    private HashMap<Byte, ArrayList<DiffPartition>> notErasedPartitions;
    private HashMap<Byte, DiffPartition> lastPartition;
    private HashMap<Byte, DiffPartition> lastNotErasedPartition;
    private HashMap<Byte, Boolean> unhashedGapRoles;

    public TwsCompareStage(FotaContext context) {
        super(context);
        raceId = 0x431;
        raceType = 0x5D;
        stageName = "24_TwsCompare";
    }

    /**
     * Needs a non-empty list; lastSet stays -1 only if every partition is erased, which
     * genRacePackets rules out by checking index 0 first.
     */
    private void prepareComparison(Byte role, ArrayList<DiffPartition> partitions) {
        lastPartition.put(role,partitions.get(partitions.size()-1));
        int lastSet = -1;
        for(int i = partitions.size()-1; i >= 0; i--) {
            if(!partitions.get(i).erased) {
                lastSet = i;
                break;
            }
        }
        logger.d(stageName,"state = theLastNotErasedIndex: " + lastSet);

        if(lastSet >= 0) {
            DiffPartition partition = partitions.get(lastSet);
            lastNotErasedPartition.put(role, partition);
            byte[] sha256_2_addr_byte = partition.address;
            String key = ByteUtils.byte2HexStr(sha256_2_addr_byte);
            secondHashKeys.put(role, key + ByteUtils.byte2HexStr(role.byteValue()));
            targetSecondHash.put(role, partition.hash);
            byte[] sha256_2_byteLen = ByteUtils.intToByteArray(partition.length);
            logger.d(stageName,"state = target role: " + ByteUtils.byte2HexStr(role.byteValue()));
            logger.d(stageName,"state = target sha256_2_addr: " + ByteUtils.byte2HexStr(sha256_2_addr_byte));
            logger.d(stageName,"state = target sha256_2_byteLen: " + ByteUtils.byte2HexStr(sha256_2_byteLen));
            logger.d(stageName,"state = target targetSHA256_2: " + ByteUtils.byte2HexStr(partition.hash));

            StorageRoleAddrPacket packet = new StorageRoleAddrPacket(role, context.getFotaStorageType(), sha256_2_addr_byte, sha256_2_byteLen);
            packetQueue.offer(packet);
            packetMap.put(secondHashKeys.get(role), packet);
        }
        // A first hash is built only when partitions precede the last non-erased one. Example:
        // states [set, set, erased, set, set, erased] give lastSet 4, a run of partitions 0 and 1,
        // and a gap flag for partition 3.
        if(lastSet > 0) {
            ArrayList<DiffPartition> notErasedPartition = new ArrayList<>();
            notErasedPartitions.put(role, notErasedPartition);
            byte[] targetBin = new byte[0];
            // The run stops at the first erased partition. Non-erased partitions after a gap are
            // in neither hash, so getSkipType then skips nothing for the role.
            for (int idx = 0; idx < lastSet; idx++) {
                DiffPartition partition = partitions.get(idx);
                if (!partition.erased) {
                    notErasedPartition.add(partition);
                    byte[]data = partition.data;
                    targetBin = ByteArrayUtils.concatenateByteArrays(targetBin, data);
                } else {
                    break;
                }
            }
            // Starts past the erased partition that ended the run; if the run reached lastSet, the
            // loop does nothing.
            for (int idx = notErasedPartition.size() + 1; idx < lastSet; idx++) {
                if (!partitions.get(idx).erased) {
                    unhashedGapRoles.put(role, true);
                    break;
                }
            }
            targetFirstHash.put(role, HashUtils.calculate(targetBin));
            byte[] sha256_1_addr_byte = partitions.get(0).address;
            String key1 = ByteUtils.byte2HexStr(sha256_1_addr_byte);
            firstHashKeys.put(role, key1 + ByteUtils.byte2HexStr(role.byteValue()));

            // The request asks the device to hash the run's summed length starting at partition
            // 0's address.
            int len = 0;
            for(DiffPartition partition : notErasedPartitions.get(role)) len += partition.length;
            // A zero-length run sends no request and stores two empty hashes, which Arrays.equals
            // then treats as a match.
            if(len == 0) {
                targetFirstHash.put(role, new byte[0]);
                realFirstHash.put(role, new byte[0]);
                return;
            }
            byte[] sha256_1_byteLen = ByteUtils.intToByteArray(len);

            StorageRoleAddrPacket packet = new StorageRoleAddrPacket(role, context.getFotaStorageType(), sha256_1_addr_byte, sha256_1_byteLen);
            packetQueue.offer(packet);
            packetMap.put(firstHashKeys.get(role), packet);
            logger.d(stageName,"state = target role: " + ByteUtils.byte2HexStr(role.byteValue()));
            logger.d(stageName,"state = target sha256_1_addr: " + ByteUtils.byte2HexStr(sha256_1_addr_byte));
            logger.d(stageName,"state = target sha256_1_byteLen: " + ByteUtils.byte2HexStr(sha256_1_byteLen));
            logger.d(stageName,"state = target targetSHA256_1: " + ByteUtils.byte2HexStr(targetFirstHash.get(role)));
        }
    }

    /**
     * Returns All_stages only when both hashes match, no gap was flagged, and the last non-erased
     * partition is also the last partition. Returns Erase_stages for an unprepared role, or when
     * everything hashed matches but those conditions fail. Returns None otherwise.
     */
    final ILorvevelFotaStage.SKIP_TYPE getSkipType(Byte role) {
        logger.d(stageName, "function = getSkipType; role:" + role);
        ILorvevelFotaStage.SKIP_TYPE result = ILorvevelFotaStage.SKIP_TYPE.None;
        if (targetSecondHash.containsKey(role)) {
            logger.d(stageName, "state = mTargetSHA256_2_" + role + ByteUtils.byte2HexStr(targetSecondHash.get(role)));
            logger.d(stageName, "state = mRealSHA256_2" + role + ByteUtils.byte2HexStr(realSecondHash.get(role)));
            if (Arrays.equals(targetSecondHash.get(role), realSecondHash.get(role))) {
                // The list in prepareComparison holds the map's own partition objects, so this
                // flag is cleared on the objects in the device maps.
                lastNotErasedPartition.get(role).needUpdate = false;
            }
            if (!targetFirstHash.containsKey(role)) {
                if (!lastNotErasedPartition.get(role).needUpdate) {
                    result = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
                }
            } else {
                logger.d(stageName, "state = mTargetSHA256_1: " + ByteUtils.byte2HexStr(targetFirstHash.get(role)));
                logger.d(stageName, "state = mRealSHA256_1: " + ByteUtils.byte2HexStr(realFirstHash.get(role)));
                if (Arrays.equals(targetFirstHash.get(role), realFirstHash.get(role))) {
                    Iterator<DiffPartition> iterator = notErasedPartitions.get(role).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().needUpdate = false;
                    }
                    if (!lastNotErasedPartition.get(role).needUpdate && !unhashedGapRoles.containsKey(role)) {
                        // everything is up to date only if the last non-erased partition is also the last one
                        result = Arrays.equals(lastPartition.get(role).address, lastNotErasedPartition.get(role).address)
                                ? ILorvevelFotaStage.SKIP_TYPE.All_stages
                                : ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
                    }
                }
            }
        } else {
            result = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        }
        return result;
    }

    @Override
    public final void genRacePackets() {
        logger.d("", "fota_step = TWS Compare Partition");
        firstHashKeys = new HashMap<>();
        secondHashKeys = new HashMap<>();
        notErasedPartitions = new HashMap<>();
        lastNotErasedPartition = new HashMap<>();
        lastPartition = new HashMap<>();
        unhashedGapRoles = new HashMap<>();
        targetFirstHash = new HashMap<>();
        targetSecondHash = new HashMap<>();
        realFirstHash = new HashMap<>();
        realSecondHash = new HashMap<>();
        Arrays.fill(new byte[4096], (byte) 0xFF);
        try {
            ArrayList<DiffPartition> agentPartitions;
            ArrayList<DiffPartition> partnerPartitions;
            // Role 0 is always the agent's list: the right device's partitions when the agent is
            // on the right, otherwise the left device's.
            if (context.checkAgentIsRight()) {
                agentPartitions = new ArrayList<>(getTwsRightDeviceDiffPartitions().values());
                partnerPartitions = new ArrayList<>(getTwsLeftDeviceDiffPartitions().values());
            } else {
                agentPartitions = new ArrayList<>(getTwsLeftDeviceDiffPartitions().values());
                partnerPartitions = new ArrayList<>(getTwsRightDeviceDiffPartitions().values());
            }
            // A role whose first partition is erased gets no requests, and getSkipType returns
            // Erase_stages for it.
            if (!agentPartitions.get(0).erased) {
                prepareComparison((byte) 0, agentPartitions);
            }
            if (!partnerPartitions.get(0).erased) {
                prepareComparison((byte) 1, partnerPartitions);
            }
        } catch (Exception e) {
            logger.e(e);
            return;
        }
        initialQueuedSize = packetQueue.size();
        responseCount = 0;
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket cmd : packetMap.values()) {
            if (!cmd.isRespStatusSuccess()) return false;
        }
        // Runs only after every request has succeeded, so any missing hash is one the device was
        // never asked for.
        ILorvevelFotaStage.SKIP_TYPE agentSkipType = getSkipType((byte) 0);
        ILorvevelFotaStage.SKIP_TYPE clientSkipType = getSkipType((byte) 1);
        context.setClientSkipType(clientSkipType);
        logger.d(stageName, "state = agentSkipType: " + agentSkipType.toString());
        logger.d(stageName, "state = clientSkipType: " + clientSkipType.toString());
        // Agent All_stages gives All_stages. Otherwise a client result of All_stages or
        // Erase_stages gives Erase_stages if the agent is Erase_stages, and Client_Erase_stages if
        // not. Example: agent None with client Erase_stages gives Client_Erase_stages.
        skipType = ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages;
        if (agentSkipType == ILorvevelFotaStage.SKIP_TYPE.All_stages) {
            skipType = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        } else if (clientSkipType == ILorvevelFotaStage.SKIP_TYPE.All_stages
                || clientSkipType == ILorvevelFotaStage.SKIP_TYPE.Erase_stages) {
            if (agentSkipType == ILorvevelFotaStage.SKIP_TYPE.Erase_stages) {
                skipType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
            } else {
                skipType = ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages;
            }
        }
        // Set whenever the client needs nothing, whatever the agent's result.
        if (clientSkipType == ILorvevelFotaStage.SKIP_TYPE.All_stages) {
            context.setProgressRoleIndex(AgentPartnerEnum.PARTNER);
        }
        return true;
    }

    @Override
    public final boolean parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int type) {
        // Needs at least 49 bytes: byte 7 is the storage type, byte 8 the role, bytes 9-12 the
        // address, bytes 13-16 the length and bytes 17-48 the 32-byte hash.
        if (type != 0x5D) {
            logger.d(stageName, "state = raceType: " + type);
            return false;
        }
        if (status != 0x00) return false;
        if (payload == null || payload.length < 17 + 32) return false;
        byte storageType = payload[7];
        byte role = payload[8];
        byte[] addr = new byte[4];
        System.arraycopy(payload, 9, addr, 0, addr.length);
        byte[] byteLen = new byte[4];
        System.arraycopy(payload, 13, byteLen, 0, byteLen.length);
        byte[] sha256 = new byte[32];
        System.arraycopy(payload, 17, sha256, 0, sha256.length);
        logger.d(stageName, "state = resp storageType " + ByteUtils.byte2HexStr(storageType));
        logger.d(stageName, "state = resp role: " + ByteUtils.byte2HexStr(role));
        logger.d(stageName, "state = resp partitionAddress: " + ByteUtils.byte2HexStr(addr));
        logger.d(stageName, "state = resp partitionLength: " + ByteUtils.byte2HexStr(byteLen));
        logger.d(stageName, "state = resp sha256: " + ByteUtils.byte2HexStr(sha256));

        String key = ByteUtils.byte2HexStr(addr) + ByteUtils.byte2HexStr(role);
        RacePacket command = packetMap.get(key);
        if (command != null) {
            // A repeated response to an answered request returns false and is not counted again.
            if (command.isRespStatusSuccess()) return false;
            command.setIsRespStatusSuccess();
            responseCount++;
            logger.d(stageName, "state = " + String.format(Locale.US, "Comparing: %d / %d", responseCount, initialQueuedSize));
        }
        // Routing is by key alone, so a response matching neither stored key is accepted but its
        // hash is dropped.
        if (key.equals(firstHashKeys.get(role))) {
            realFirstHash.put(role, sha256);
        } else if (key.equals(secondHashKeys.get(role))) {
            realSecondHash.put(role, sha256);
        }
        return true;
    }
}

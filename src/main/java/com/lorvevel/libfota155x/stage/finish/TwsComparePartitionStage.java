package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.addressed.StorageRoleRequest;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libfota155x.stage.ILorvevelFotaStage.SKIP_TYPE;
import com.lorvevel.libutils.ByteArrayUtils;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.Sha256Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * @file TwsComparePartitionStage.java
 * @brief Compare Partition for TWS
 */
public class TwsComparePartitionStage extends FotaStage {
    //mRole -> 1's key
    private HashMap<Byte, String> firstKeys;
    //mRole -> 2's key
    private HashMap<Byte, String> singleKeys;
    //mRole -> 1's partitions
    private HashMap<Byte, ArrayList<PartitionInfo>> groupPartitions;
    //mRole -> 2's partitions
    private HashMap<Byte, PartitionInfo> targetPartitions;
    //mRole -> last partitions
    private HashMap<Byte, PartitionInfo> lastPartitions;
    //mRole -> 1's targetSHA
    private HashMap<Byte, byte[]> targetSha256Group;
    //mRole -> 2's targetSHA
    private HashMap<Byte, byte[]> targetSha256Single;
    //mRole -> 1's realSHA
    private HashMap<Byte, byte[]> realSha256Group;
    //mRole -> 2's realSHA
    private HashMap<Byte, byte[]> realSha256Single;

    private int totalPackets;
    private int donePackets;

    public TwsComparePartitionStage(FotaManager manager) {
        super(manager);
        this.stageName = "23_TwsComparePartition";
        this.raceId = 0x431;
        this.raceType = 0x5d;
        this.stageEnum = FotaStageEnum.TwsComparePartition;
        this.totalPackets = 0;
        this.donePackets = 0;
    }

    /**
     * Add partition packets
     * @param role agent or partner.
     * @param partitionList list of partitions.
     */
    private void addPartitionPackets(Byte role, ArrayList<PartitionInfo> partitionList) {

        int lastIndex = partitionList.size() - 1;
        // The last entry may be a placeholder. getSkipType compares its address with the target's
        // to decide whether every stage can be skipped. An empty list throws here.
        lastPartitions.put(role, partitionList.get(lastIndex));

        int firstShowIndex = -1;
        // This scans from the end for the last non-placeholder entry, which is then hashed alone
        // as the single target. If every entry is a placeholder, nothing is queued for this role.
        for (int i = lastIndex; i >= 0; i--) {
            if (!partitionList.get(i).erased) {
                firstShowIndex = i;
                break;
            }
        }

        if (firstShowIndex >= 0) {
            PartitionInfo partitionInfo = partitionList.get(firstShowIndex);
            targetPartitions.put(role, partitionInfo);
            byte[] sha256_2_addr = partitionInfo.addr;
            // The key is the hex address followed by the hex role. parsePayloadAndCheckCompeted
            // rebuilds it from the response, so both sides must format the address and role bytes
            // the same way or the response is never matched.
            String keyStr = ByteUtils.byte2HexStr(sha256_2_addr) + ByteUtils.byte2HexStr(role);
            singleKeys.put(role, keyStr);
            //compare first with second
            byte[] targetSHA256_2 = partitionInfo.sha256;
            targetSha256Single.put(role, targetSHA256_2);

            byte[] sha256_2_byteLen = ByteUtils.intToByteArray(partitionInfo.length);

            logger.d(stageName, "target role: " +  ByteUtils.byte2HexStr(role));
            logger.d(stageName, "target sha256_2_addr: " + ByteUtils.byte2HexStr(sha256_2_addr));
            logger.d(stageName, "target sha256_2_byteLen: " + ByteUtils.byte2HexStr(sha256_2_byteLen));
            logger.d(stageName, "target targetSHA256_2: " +  ByteUtils.byte2HexStr(targetSHA256_2));

            StorageRoleRequest sha256Req = new StorageRoleRequest(role, manager.getFotaStorageType(), sha256_2_addr, sha256_2_byteLen);
            packetQueue.offer(sha256Req);
            this.packetMap.put(this.singleKeys.get(role), sha256Req);
        }

        if (firstShowIndex > 0) {
            ArrayList<PartitionInfo> groupPartitionList = new ArrayList<>();
            groupPartitions.put(role, groupPartitionList);

            //compare first two
            //concatenate fragment.
            byte[] withoutLastSHA256_ByteArray = new byte[0];
            // The group covers entries before the target and stops at the first placeholder.
            // Entries after a placeholder gap are left out even though they come before the
            // target.
            for (int i = 0; firstShowIndex > i; i++) {
                PartitionInfo partitionDiff = partitionList.get(i);
                if (partitionDiff.erased) {
                    break;
                }
                groupPartitionList.add(partitionDiff);
                byte[] bytes = partitionDiff.data;
                withoutLastSHA256_ByteArray = ByteArrayUtils.concatenateByteArrays(withoutLastSHA256_ByteArray, bytes);
            }

            //calculate original SHA256.
            byte[] targetSHA256_1 = Sha256Utils.calculate(withoutLastSHA256_ByteArray);
            targetSha256Group.put(role, targetSHA256_1);

            // The group is read back as one range that starts at the first partition's address and
            // whose length is the sum of the group lengths. For example, three 0x1000-byte
            // partitions give one request for 0x3000 bytes. That hash equals the local one only if
            // the group partitions lie next to each other in storage.
            byte[] sha256_1_addr = partitionList.get(0).addr;
            String firstKeyStr = ByteUtils.byte2HexStr(sha256_1_addr) + ByteUtils.byte2HexStr(role);
            firstKeys.put(role, firstKeyStr);

            //get original byte length.
            int withoutLastSHA256_ByteLength = 0;
            for (PartitionInfo partitionDiff : groupPartitions.get(role)) {
                withoutLastSHA256_ByteLength += partitionDiff.length;
            }

            // An empty group stores equal empty hashes, so getSkipType treats it as matched, and
            // no request is sent. firstKeys still holds a key that no packet uses.
            if (withoutLastSHA256_ByteLength == 0) {
                targetSha256Group.put(role, new byte[0]);
                realSha256Group.put(role, new byte[0]);
                return;
            }

            byte[] sha256_1_byteLen = ByteUtils.intToByteArray(withoutLastSHA256_ByteLength);

            StorageRoleRequest sha256Req = new StorageRoleRequest(role, manager.getFotaStorageType(), sha256_1_addr, sha256_1_byteLen);
            packetQueue.offer(sha256Req);
            this.packetMap.put(this.firstKeys.get(role), sha256Req);

            logger.d(stageName, "target role: " + ByteUtils.byte2HexStr(role));
            logger.d(stageName, "target sha256_1_addr: " + ByteUtils.byte2HexStr(sha256_1_addr));
            logger.d(stageName, "target sha256_1_byteLen: " + ByteUtils.byte2HexStr(sha256_1_byteLen));
            logger.d(stageName, "target targetSHA256_1: " +  ByteUtils.byte2HexStr(targetSha256Group.get(role)));
        }
    }

    @Override
    public final void genRacePackets() {
        //Init
        firstKeys = new HashMap<>();
        singleKeys = new HashMap<>();
        groupPartitions = new HashMap<>();
        targetPartitions = new HashMap<>();
        lastPartitions = new HashMap<>();
        targetSha256Group = new HashMap<>();
        targetSha256Single = new HashMap<>();
        realSha256Group = new HashMap<>();
        realSha256Single = new HashMap<>();
        byte[] b = new byte[4096];
        Arrays.fill(b, (byte) 0xFF);

        try {
            ArrayList<PartitionInfo> agentPartitionList;
            ArrayList<PartitionInfo> partnerPartitionList;

            if (this.manager.checkAgentIsRight()) {
                agentPartitionList = new ArrayList(FotaStage.getTwsRightDeviceDiffPartitions().values());
                partnerPartitionList = new ArrayList(FotaStage.getTwsLeftDeviceDiffPartitions().values());
            } else {
                agentPartitionList = new ArrayList(FotaStage.getTwsLeftDeviceDiffPartitions().values());
                partnerPartitionList = new ArrayList(FotaStage.getTwsRightDeviceDiffPartitions().values());
            }

            //gen packet for Agent.
            if (!agentPartitionList.get(0).erased) {
                // A role whose first entry is a placeholder gets no requests, and getSkipType
                // later returns Erase_stages for it. An empty list throws and is reported as
                // EXCEPTION.
                this.addPartitionPackets(((byte) AgentPartnerEnum.AGENT.ordinal()), agentPartitionList);
            }
            //gen packet for Partner.
            if (!partnerPartitionList.get(0).erased) {
                this.addPartitionPackets(((byte) AgentPartnerEnum.PARTNER.ordinal()), partnerPartitionList);
            }

        }
        catch (Exception e) {
            this.errorEnum = FotaErrorEnum.EXCEPTION;
            notifier.notifyAppListenerError(stageEnum, this.errorEnum, e.getMessage());
            return;
        }

        // The progress total counts up to two requests per role: one for the single target and one
        // for the group.
        this.totalPackets = this.packetQueue.size();
        this.donePackets = 0;

        return;
    }

    /**
     * Get skip type
     * @param role agent or partner.
     * @return skip type
     */
    final SKIP_TYPE getSkipType(Byte role) {
        SKIP_TYPE status = SKIP_TYPE.None;

        // Without a single target, no request was made for this role, so it is treated as
        // Erase_stages.
        if (targetSha256Single.containsKey(role)) {
            logger.d(stageName, "mTargetSHA256_2_" + role + ByteUtils.byte2HexStr(targetSha256Single.get(role)));
            logger.d(stageName, "mRealSHA256_2" + role + ByteUtils.byte2HexStr(realSha256Single.get(role)));

            // realSha256Single is filled only by a matching response. When it is absent,
            // Arrays.equals against null is false, so the target stays needed.
            if (Arrays.equals(targetSha256Single.get(role), realSha256Single.get(role))) {
                targetPartitions.get(role).needErase = false;
            }

            // Without a group, the single target alone decides.
            if (!targetSha256Group.containsKey(role)) {
                if (!targetPartitions.get(role).needErase) {
                    status = SKIP_TYPE.Erase_stages;
                }
            } else {
                logger.d(stageName, "mTargetSHA256_1: " + ByteUtils.byte2HexStr(targetSha256Group.get(role)));
                logger.d(stageName, "mRealSHA256_1: " + ByteUtils.byte2HexStr(realSha256Group.get(role)));

                if (Arrays.equals(targetSha256Group.get(role), realSha256Group.get(role))) {
                    Iterator<PartitionInfo> iterator = groupPartitions.get(role).iterator();

                    while (iterator.hasNext()) {
                        PartitionInfo partitionDiff = iterator.next();
                        partitionDiff.needErase = false;
                    }

                    if (!targetPartitions.get(role).needErase) {
                        // All_stages only when the target is also the last list entry; otherwise
                        // only the erase stages are skipped.
                        if (Arrays.equals(lastPartitions.get(role).addr, targetPartitions.get(role).addr)) {
                            status = SKIP_TYPE.All_stages;
                        } else {
                            status = SKIP_TYPE.Erase_stages;
                        }
                    }
                } else {
                    status = SKIP_TYPE.None;
                }
            }
        } else {
            status = SKIP_TYPE.Erase_stages;
        }

        return status;
    }

    @Override
    public final boolean isCompleted() {
        // Any request not yet answered with status 0 keeps the stage incomplete. Skip types are
        // computed only after every request has succeeded.
        for (RacePacket racePacket: this.packetMap.values()) {
            PacketStatusEnum currentStatus = racePacket.getPacketStatusEnum();
            if (currentStatus != PacketStatusEnum.Success) {
                StorageRoleRequest storageRoleRequestPacket = (StorageRoleRequest) racePacket;
                String msg = "addr is not resp yet: addr = " + ByteUtils.byte2HexStr(storageRoleRequestPacket.getAddr()) + ", role = " + ByteUtils.byte2HexStr(storageRoleRequestPacket.getRole());
                logger.d(this.stageName, msg);
                return false;
            }
        }

        SKIP_TYPE agentSkipType = getSkipType(((byte) AgentPartnerEnum.AGENT.ordinal()));
        SKIP_TYPE partnerSkipType = getSkipType(((byte) AgentPartnerEnum.PARTNER.ordinal()));
        this.partnerSkipType = partnerSkipType;
        // The agent's result folds in the partner's and defaults to Single_StateUpdate_stages. It
        // is All_stages only when the agent alone is All_stages. When the partner can skip erase,
        // the agent becomes Erase_stages if it can skip erase too, otherwise Partner_Erase_stages.
        this.skipType = SKIP_TYPE.Single_StateUpdate_stages;

        if (agentSkipType == SKIP_TYPE.All_stages) {
            this.skipType = SKIP_TYPE.All_stages;
        } else if ((partnerSkipType == SKIP_TYPE.All_stages) || (partnerSkipType == SKIP_TYPE.Erase_stages)) {
            if (agentSkipType == SKIP_TYPE.Erase_stages) {
                this.skipType = SKIP_TYPE.Erase_stages;
            } else {
                this.skipType = SKIP_TYPE.Partner_Erase_stages;
            }
        }

        return true;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(this.stageName, "resp status: " + (int) status);

        // This counts every response, including failed or unmatched ones, so the shown count can
        // exceed the total.
        donePackets++;
        notifier.notifyAppListenerStatus(String.format(Locale.US, "Comparing: %d / %d", donePackets, totalPackets));

        // The response layout from offset 7 is storage type (1), role (1), address (4), length
        // (4), SHA-256 (32), so the payload must hold at least 49 bytes.
        int index = 7;
        byte storageType = payload[index++];
        byte role = payload[index++];
        byte[] partitionAddress = new byte[4];
        System.arraycopy(payload, index, partitionAddress, 0, 4);
        index += 4;
        byte[] partitionLength = new byte[4];
        System.arraycopy(payload, index, partitionLength, 0, 4);
        index += 4;
        byte[] sha256 = new byte[32];
        System.arraycopy(payload, index, sha256, 0, 32);

        logger.d(this.stageName, "resp storageType " + ByteUtils.byte2HexStr(storageType));
        logger.d(this.stageName, "resp role: " + ByteUtils.byte2HexStr(role));
        logger.d(this.stageName, "resp partitionAddress: " + ByteUtils.byte2HexStr(partitionAddress));
        logger.d(this.stageName, "resp partitionLength: " + ByteUtils.byte2HexStr(partitionLength));
        logger.d(this.stageName, "resp sha256: " + ByteUtils.byte2HexStr(sha256));

        String keyStr = ByteUtils.byte2HexStr(partitionAddress) + ByteUtils.byte2HexStr(role);

        // The group key is checked first. A response matching neither key only advances progress.
        if (keyStr.equals(this.firstKeys.get(role))) {
            //get real SHA256
            realSha256Group.put(role, sha256);
        } else if (keyStr.equals(this.singleKeys.get(role))) {
            realSha256Single.put(role, sha256);
        }

        RacePacket racePacket = this.packetMap.get(keyStr);
        if (racePacket != null) {
            // A non-zero status marks the request NotSend, so isCompleted keeps returning false
            // for it.
            if (status == (byte) 0x0) {
                racePacket.setPacketStatusEnum(PacketStatusEnum.Success);
            } else {
                racePacket.setPacketStatusEnum(PacketStatusEnum.NotSend);
            }
        }

        return;
    }
}

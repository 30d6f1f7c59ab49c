package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.addressed.StorageRoleRequest;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.util.Arrays;

/**
 * Asks the device for the SHA-256 of every partition that is not erased (0x0431) and marks the
 * ones already holding the image as done. Nothing left to write skips every write stage; nothing
 * left to erase skips the erase stages.
 */
public class EraseProgramStage extends FotaStage {

    public EraseProgramStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "13_Compare";
        raceId = 0x0431;
        raceType = 93;
    }

    @Override
    public final void genRacePackets() {
        for (PartitionInfo partition : getSingleDeviceDiffPartitions().values()) {
            if (partition.erased) {
                continue;
            }
            RacePacket packet = new StorageRoleRequest((byte) 0, manager.getFotaStorageType(), partition.addr,
                    ByteUtils.intToByteArray(partition.length));
            packetQueue.offer(packet);
            packetMap.put(ByteUtils.byte2HexStr(partition.addr), packet);
        }
    }

    @Override
    public final boolean isCompleted() {
        if (!super.isCompleted()) {
            return false;
        }
        boolean anyToWrite = false;
        boolean anyToErase = false;
        for (PartitionInfo partition : getSingleDeviceDiffPartitions().values()) {
            anyToWrite |= partition.needErase;
            anyToErase |= partition.needErase && !partition.erased;
        }
        if (!anyToWrite) {
            skipType = SKIP_TYPE.All_stages;
        } else if (!anyToErase) {
            skipType = SKIP_TYPE.Erase_stages;
        }
        return true;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // Layout from 7: storage type, role, 4-byte address, 4-byte length, 32-byte SHA-256.
        if (status != 0 || payload.length < 49) {
            return;
        }
        String key = ByteUtils.byte2HexStr(Arrays.copyOfRange(payload, 9, 13));
        RacePacket packet = packetMap.get(key);
        PartitionInfo partition = getSingleDeviceDiffPartitions().get(key);
        if (packet == null || partition == null) {
            return;
        }
        if (Arrays.equals(partition.sha256, Arrays.copyOfRange(payload, 17, 49))) {
            partition.needErase = false;
        }
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}

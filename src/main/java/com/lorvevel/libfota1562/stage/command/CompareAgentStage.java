package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.HashUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Asks the device for the SHA-256 of every block that is not erased (0x0431, per partition its id,
 * flags, offset and length) and marks the blocks already holding the image as done. Nothing left
 * to write skips the erase and write stages; nothing left to erase skips the erase stage.
 */
public class CompareAgentStage extends FotaStage {

    public CompareAgentStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "03_Compare";
        raceId = 0x0431;
        respType = 0x5D;
    }

    @Override
    public final void genRacePackets() {
        for (DiffPartition partition : getSingleDeviceDiffPartitions()) {
            if (partition.erased) {
                continue;
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            os.write(partitionInfos.length);
            for (int i = 0; i < partitionInfos.length; i++) {
                os.write(partitionInfos[i].partitionId);
                os.write(partitionInfos[i].flags);
                os.write(partition.partitionId, 0, 4);
                os.write(ByteUtils.intToByteArray(partition.size), 0, 4);
            }
            enqueueWithKey(new RacePacket((byte) 0x5A, 0x0431, os.toByteArray()), ByteUtils.byte2HexStr(partition.partitionId));
        }
    }

    @Override
    public final boolean isCompleted() {
        if (!super.isCompleted()) {
            return false;
        }
        boolean anyToWrite = false;
        boolean anyToErase = false;
        for (DiffPartition partition : getSingleDeviceDiffPartitions()) {
            anyToWrite |= partition.needsProgram;
            anyToErase |= partition.needsErase && !partition.erased;
        }
        if (!anyToWrite) {
            skipType = SKIP_TYPE.All_stages;
        } else if (!anyToErase) {
            skipType = SKIP_TYPE.Erase_stages;
        }
        return true;
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        logger.d(stageName, "resp status: " + status);
        // Layout from 7: count, partition id, flags, 4-byte offset, 4-byte length, 32-byte SHA-256.
        if (payload.length < 50) {
            return PacketStatusEnum.Sent;
        }
        String key = ByteUtils.byte2HexStr(Arrays.copyOfRange(payload, 10, 14));
        RacePacket packet = packetMap.get(key);
        if (packet == null) {
            return PacketStatusEnum.Sent;
        }
        if (status == 0) {
            for (DiffPartition partition : getSingleDeviceDiffPartitions()) {
                if (ByteUtils.byte2HexStr(partition.partitionId).equals(key)
                        && Arrays.equals(HashUtils.calculate(partition.data), Arrays.copyOfRange(payload, 18, 50))) {
                    partition.needsErase = false;
                    partition.needsProgram = false;
                }
            }
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
        } else {
            packet.setPacketStatusEnum(PacketStatusEnum.Error);
        }
        return packet.getPacketStatusEnum();
    }
}

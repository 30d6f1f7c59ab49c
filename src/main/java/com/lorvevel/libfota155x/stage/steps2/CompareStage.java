package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.packet.addressed.RoleAddressRequest;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Splits the image into 4 KB partitions at the FOTA partition's address and asks the device which
 * of them are already erased (0x0433, one status bit per 4 KB). All erased skips the compare and
 * erase stages; a first erased partition skips the compare.
 */
public class CompareStage extends FotaStage {

    public CompareStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "12_GetEraseStatus";
        raceId = 0x0433;
        raceType = 93;
    }

    @Override
    public void genRacePackets() {
        FotaStage.newSingleDeviceDiffPartitions();
        queueEraseStatus((byte) 0, manager.getFotaInputStream(), manager.getFotaAgentPartitionStartAddress(),
                getSingleDeviceDiffPartitions());
    }

    /**
     * Reads the stream into partitions of the given map and queues the status query covering them.
     */
    protected final void queueEraseStatus(byte role, InputStream stream, int startAddr, HashMap<String, PartitionInfo> partitions) {
        if (stream == null) {
            return;
        }
        int address = startAddr;
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = ByteUtils.readBlock(stream, buffer)) > 0) {
                byte[] addr = ByteUtils.intToByteArray(address);
                partitions.put(ByteUtils.byte2HexStr(addr), new PartitionInfo(addr, Arrays.copyOf(buffer, read)));
                address += 4096;
            }
        } catch (IOException e) {
            logger.e(e);
            partitions.clear();
            return;
        }
        byte[] startBytes = ByteUtils.intToByteArray(startAddr);
        RacePacket packet = new RoleAddressRequest(role, manager.getFotaStorageType(), startBytes,
                ByteUtils.intToByteArray(address - startAddr));
        packetQueue.offer(packet);
        packetMap.put(ByteUtils.byte2HexStr(startBytes) + ByteUtils.byte2HexStr(role), packet);
    }

    /**
     * Partitions of the given role's map, in flash order, marked with the status bits of a reply.
     */
    protected HashMap<String, PartitionInfo> partitionsOf(byte role) {
        return getSingleDeviceDiffPartitions();
    }

    @Override
    public boolean isCompleted() {
        if (!super.isCompleted()) {
            return false;
        }
        List<PartitionInfo> partitions = new ArrayList<>(getSingleDeviceDiffPartitions().values());
        skipType = skipFor(partitions);
        return true;
    }

    protected final SKIP_TYPE skipFor(List<PartitionInfo> partitions) {
        boolean allErased = !partitions.isEmpty();
        for (PartitionInfo partition : partitions) {
            allErased &= partition.erased;
        }
        if (allErased) {
            return SKIP_TYPE.CompareErase_stages;
        }
        return !partitions.isEmpty() && partitions.get(0).erased ? SKIP_TYPE.Compare_stages : SKIP_TYPE.None;
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        // Layout from 7: reserved, role, 4-byte address, 4-byte length, 2-byte status size, status.
        if (status != 0 || payload.length < 19) {
            return;
        }
        byte role = payload[8];
        byte[] addr = Arrays.copyOfRange(payload, 9, 13);
        RacePacket packet = packetMap.get(ByteUtils.byte2HexStr(addr) + ByteUtils.byte2HexStr(role));
        if (packet == null) {
            return;
        }
        int size = ByteUtils.bytesToU16(payload[18], payload[17]);
        List<PartitionInfo> partitions = new ArrayList<>(partitionsOf(role).values());
        for (int i = 0; i < partitions.size() && i / 8 < size && 19 + i / 8 < payload.length; i++) {
            partitions.get(i).erased = ((payload[19 + i / 8] >> (7 - i % 8)) & 0x01) == 1;
        }
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}

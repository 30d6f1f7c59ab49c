package com.lorvevel.libfota155x.stage.steps2;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

/**
 * Queries the FOTA partition of the single device (0x1C00) and keeps its id, storage type, start
 * address and length on the manager.
 */
public class QueryInfoStage extends FotaStage {

    public QueryInfoStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "00_QueryPartitionInfo";
        raceId = 7168;
        raceType = 93;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 90, raceId, new byte[]{0x00});
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        if (status != 0 || payload.length < 17) {
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
            return;
        }
        // Layout from 7: partition id, storage type, 4-byte start address, 4-byte length.
        manager.setPartitionId(payload[7]);
        manager.setFotaStorageType(payload[8]);
        byte[] address = new byte[4];
        System.arraycopy(payload, 9, address, 0, 4);
        byte[] length = new byte[4];
        System.arraycopy(payload, 13, length, 0, 4);
        manager.setFotaAgentPartitionStartAddress(ByteUtils.bytesToInt32(address));
        manager.setFotaAgentPartitionLength(ByteUtils.bytesToInt32(length));
        packet.setPacketStatusEnum(PacketStatusEnum.Success);
    }
}

/*
 * Asks for the partition layout with a one-byte zero payload. On a zero status it reads the
 * storage type and the agent and partner partition start and length from fixed reply offsets into
 * the manager. The addresses are accepted only when the storage type is 0x01 or the agent start is
 * nonzero; otherwise the stage is flagged failed with WRONG_PARTITION_ADDR. The packet is stored
 * under stageName so the reply handler can find it again.
 */
package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

/**
 *   Race command 7188: queries the agent and partner partitions.
 * */
public class TwsQueryPartitionStage extends FotaStage {
    public TwsQueryPartitionStage(FotaManager manager) {
        super(manager);
        stageName = "20_TwsQueryPartition";
        raceId = 7188;
        raceType = 93;
        stageEnum = FotaStageEnum.TwsQueryPartition;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[1];
        payload[0] = 0x00;
        RacePacket packet = new RacePacket((byte) 90, raceId, payload);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void parsePayloadAndCheckCompeted(int raceId, byte[] payload, byte status, int raceType) {
        logger.d(stageName, "resp status: " + status);
        RacePacket packet = packetMap.get(stageName);
        if (status == 0) {
            // The packet is marked Success and the storage type is stored before the address
            // check, so both stay set even when that check fails.
            packet.setPacketStatusEnum(PacketStatusEnum.Success);
            // Reply layout as read: byte 7 is a result, 8 the storage type, 9–12 the agent start,
            // 13–16 the agent length, 17 a second result, 18–21 the partner start and 22–25 the
            // partner length, so at least 26 bytes are needed.
            byte result = payload[7];
            byte fotaStorageType = payload[8];
            manager.setFotaStorageType(fotaStorageType);
            logger.d(stageName, "agent storageType: " + fotaStorageType);

            byte[] agentPartitionStartTemp = new byte[4];
            System.arraycopy(payload, 9, agentPartitionStartTemp, 0, agentPartitionStartTemp.length);
            byte[] agentPartitionLengthTemp = new byte[4];
            System.arraycopy(payload, 13, agentPartitionLengthTemp, 0, agentPartitionLengthTemp.length);

            byte result2 = payload[17];
            byte[] agentPartnerStartAddrTemp = new byte[4];
            System.arraycopy(payload, 18, agentPartnerStartAddrTemp, 0, agentPartnerStartAddrTemp.length);
            byte[] agentPartnerPartitionLengthTemp = new byte[4];
            System.arraycopy(payload, 22, agentPartnerPartitionLengthTemp, 0, agentPartnerPartitionLengthTemp.length);

            int agentStartAddr = ByteUtils.bytesToInt32(agentPartitionStartTemp);
            int agentPartitionLength = ByteUtils.bytesToInt32(agentPartitionLengthTemp);
            int agentPartnerStartAddr = ByteUtils.bytesToInt32(agentPartnerStartAddrTemp);
            int agentPartnerPartitionLength = ByteUtils.bytesToInt32(agentPartnerPartitionLengthTemp);

            // For example, storage type 0x00 with agent start 0 fails, while type 0x01 with start
            // 0, or type 0x00 with start 0x1000, stores all four values.
            if (fotaStorageType == 0x01 || agentStartAddr != 0) {
                manager.setFotaAgentPartitionStartAddress(agentStartAddr);
                manager.setFotaAgentPartitionLength(agentPartitionLength);

                manager.setFotaPartnerPartitionStartAddress(agentPartnerStartAddr);
                manager.setFotaPartnerPartitionLength(agentPartnerPartitionLength);
            } else { // storage type must be 0x01, or the agent address must not be 0x00
                logger.e(stageName, "WRONG_PARTITION_ADDR");
                // An error sets failed and errorCode without changing the stored partition
                // addresses.
                this.failed = true;
                this.errorEnum = FotaErrorEnum.WRONG_PARTITION_ADDR;
                return;
            }
        } else {
            // A non-zero status stores nothing in the manager.
            packet.setPacketStatusEnum(PacketStatusEnum.NotSend);
        }
    }
}

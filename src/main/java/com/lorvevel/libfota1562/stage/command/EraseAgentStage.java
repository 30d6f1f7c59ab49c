package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Erases the agent's blocks that still need it (0x0404, per partition its id, flags, offset and
 * size), as EraseFlashPartitionRelay does for the partner, last block first.
 */
public class EraseAgentStage extends FotaStage {

    protected int agentId = AgentPartnerEnum.AGENT.getId();

    public EraseAgentStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "11_EraseFlashPartition";
        raceId = 0x0404;
        respType = 0x5D;
    }

    @Override
    public final void genRacePackets() {
        setRealEraseCmdCount(agentId, 0);
        reverseSingleDeviceDiffPartitions();
        for (DiffPartition partition : getSingleDeviceDiffPartitions()) {
            if (partition.needsErase && !partition.erased) {
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                os.write(partitionInfos.length);
                for (int j = 0; j < partitionInfos.length; ++j) {
                    os.write(partitionInfos[j].partitionId);
                    os.write(partitionInfos[j].flags);
                    os.write(partition.partitionId, 0, 4);
                    os.write(ByteUtils.intToByteArray(partition.size), 0, 4);
                }
                RacePacket cmd = new RacePacket((byte) 0x5A, 0x0404, os.toByteArray());
                cmd.setAddr(partition.partitionId);
                enqueueWithKey(cmd, ByteUtils.byte2HexStr(partition.partitionId));
                setRealEraseCmdCount(agentId, getRealEraseCmdCount(agentId) + 1);
            }
        }
        reverseSingleDeviceDiffPartitions();
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        logger.d(stageName, "resp status: " + status);
        if (payload.length < 14) {
            return PacketStatusEnum.Sent;
        }
        RacePacket cmd = packetMap.get(ByteUtils.byte2HexStr(Arrays.copyOfRange(payload, 10, 14)));
        if (cmd == null) {
            return PacketStatusEnum.Sent;
        }
        cmd.setPacketStatusEnum(status == 0 || status == -48 || status == -47 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
        return cmd.getPacketStatusEnum();
    }
}

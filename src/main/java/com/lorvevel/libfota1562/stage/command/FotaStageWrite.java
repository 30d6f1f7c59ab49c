package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libutils.ByteUtils;
import com.lorvevel.libutils.DummyDataUtils;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/**
 * Writes the blocks still to update, one 256-byte page per 0x0402 command (partition id, flags,
 * 4-byte offset, 2-byte length, data). Pages that are all 0xFF are left as erased.
 */
public class FotaStageWrite extends FotaStage {

    private static final int PAGE_SIZE = 256;
    protected int role = AgentPartnerEnum.AGENT.getId();

    public FotaStageWrite(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "12_Write";
        raceId = 0x0402;
        respType = 0x5D;
    }

    @Override
    public final void genRacePackets() {
        for (DiffPartition partition : getSingleDeviceDiffPartitions()) {
            if (!partition.needsProgram) {
                continue;
            }
            int start = ByteUtils.bytesToInt32(partition.partitionId);
            for (int offset = 0; offset < partition.size; offset += PAGE_SIZE) {
                byte[] page = Arrays.copyOfRange(partition.data, offset, Math.min(offset + PAGE_SIZE, partition.size));
                if (DummyDataUtils.isAllDummyHexFF(page)) {
                    continue;
                }
                byte[] address = ByteUtils.intToByteArray(start + offset);
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                os.write(partitionInfos[0].partitionId);
                os.write(partitionInfos[0].flags);
                os.write(address, 0, 4);
                os.write(ByteUtils.shortToBytes((short) page.length), 0, 2);
                os.write(page, 0, page.length);
                RacePacket cmd = new RacePacket((byte) 0x5A, 0x0402, os.toByteArray());
                cmd.setAddr(address);
                enqueueWithKey(cmd, ByteUtils.byte2HexStr(address));
            }
        }
        setTotalWriteCmdCount(role, packetQueue.size());
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        // Layout from 7: partition id, flags, 4-byte offset written.
        if (payload.length < 13) {
            return PacketStatusEnum.Sent;
        }
        RacePacket cmd = packetMap.get(ByteUtils.byte2HexStr(Arrays.copyOfRange(payload, 9, 13)));
        if (cmd == null) {
            return PacketStatusEnum.Sent;
        }
        cmd.setPacketStatusEnum(status == 0 || status == -48 || status == -47 ? PacketStatusEnum.Success : PacketStatusEnum.Error);
        return cmd.getPacketStatusEnum();
    }
}

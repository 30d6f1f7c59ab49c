package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.FotaStage;
import com.lorvevel.libfota155x.stage.steps2.CompareStage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The erase status of both earbuds: the agent's image against the agent's partition (role 0) and
 * the partner's image against the partner's (role 1). The skips apply when both agree.
 */
public class TwsCompareStage extends CompareStage {

    public TwsCompareStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "22_TwsGetEraseStatus";
    }

    @Override
    public final void genRacePackets() {
        FotaStage.newTwsDeviceDiffPartitions();
        InputStream agentStream = manager.getFotaInputStream() != null ? manager.getFotaInputStream() : manager.getFotaInputStreamAgent();
        InputStream partnerStream = manager.getFotaInputStream() != null ? manager.getFotaInputStream() : manager.getmFotaInputStream_Partner();
        // A single image serves both earbuds, so each pass reads its own copy of it.
        byte[] image = manager.getFotaInputStream() != null ? readImage(manager.getFotaInputStream()) : null;
        if (image != null) {
            agentStream = new ByteArrayInputStream(image);
            partnerStream = new ByteArrayInputStream(image);
        }
        queueEraseStatus((byte) 0, agentStream, manager.getFotaAgentPartitionStartAddress(), partitionsOf((byte) 0));
        queueEraseStatus((byte) 1, partnerStream, manager.getFotaPartnerPartitionStartAddress(), partitionsOf((byte) 1));
    }

    private static byte[] readImage(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    @Override
    protected final HashMap<String, PartitionInfo> partitionsOf(byte role) {
        // The agent's partitions are kept on its side, right or left.
        return (role == 0) == manager.checkAgentIsRight() ? getTwsRightDeviceDiffPartitions() : getTwsLeftDeviceDiffPartitions();
    }

    @Override
    public final boolean isCompleted() {
        for (RacePacket packet : packetMap.values()) {
            if (packet.getPacketStatusEnum() != PacketStatusEnum.Success) {
                return false;
            }
        }
        List<PartitionInfo> agent = new ArrayList<>(partitionsOf((byte) 0).values());
        List<PartitionInfo> partner = new ArrayList<>(partitionsOf((byte) 1).values());
        SKIP_TYPE agentSkip = skipFor(agent);
        skipType = agentSkip == skipFor(partner) ? agentSkip : SKIP_TYPE.None;
        return true;
    }
}

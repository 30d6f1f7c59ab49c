package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

import java.util.Arrays;

/**
 * Reads the FOTA version of the given partitions (0x1C07, a count and the partition ids) and keeps
 * the first one as the agent's version.
 */
public class AgentQueryStage extends FotaStage {

    private final byte[] partitions;

    public AgentQueryStage(FotaManager fotaManager, byte[] partitions) {
        super(fotaManager);
        stageName = "00_QueryVersion";
        raceId = 0x1C07;
        respType = 0x5D;
        this.partitions = partitions;
    }

    @Override
    public final void genRacePackets() {
        byte[] payload = new byte[partitions.length + 1];
        payload[0] = (byte) partitions.length;
        System.arraycopy(partitions, 0, payload, 1, partitions.length);
        enqueuePacket(new RacePacket((byte) 0x5A, 0x1C07, payload));
    }

    protected void applyVersion(byte[] version) {
        manager.setAgentVersion(version);
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        logger.d(stageName, "resp status: " + status);
        // Layout from 7: the side answering, a length byte, then the version.
        if (status == 0 && payload.length > 9) {
            int length = Math.min(payload[8] & 0xff, payload.length - 9);
            applyVersion(Arrays.copyOfRange(payload, 9, 9 + length));
        }
        return resolveStatus(status);
    }
}

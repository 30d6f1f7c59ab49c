package com.lorvevel.libfota1562.stage.command;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;

/**
 * Reads the agent's audio channel (0x0CD4; 1 left, 2 right) and keeps it on the manager.
 */
public class AgentCheckStage extends FotaStage {

    public AgentCheckStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "00_CheckAgentChannel";
        raceId = 0x0CD4;
        respType = 0x5B;
    }

    @Override
    public void genRacePackets() {
        enqueuePacket(new RacePacket((byte) 0x5A, 0x0CD4));
    }

    protected void applyChannel(byte channel) {
        manager.setAgentAudioChannel(channel);
    }

    @Override
    public final PacketStatusEnum parsePayloadAndCheckCompeted(int id, byte[] payload, byte status, int type) {
        logger.d(stageName, "resp status: " + status);
        if (status == 0 && payload.length > 7) {
            applyChannel(payload[7]);
        }
        return resolveStatus(status);
    }
}

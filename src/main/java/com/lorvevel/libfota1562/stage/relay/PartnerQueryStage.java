package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.command.AgentCheckStage;

/**
 * Reads the partner's audio channel through the agent.
 */
public class PartnerQueryStage extends AgentCheckStage {

    public PartnerQueryStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "00_CheckPartnerChannelRelay";
        raceId = 0x0D01;
        respType = 0x5D;
        relayRaceId = 0x0CD4;
        relayRespType = 0x5B;
        needsResponse = true;
    }

    @Override
    protected final void applyChannel(byte channel) {
        manager.setPartnerAudioChannel(channel);
    }
}

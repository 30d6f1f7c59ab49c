package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.command.AgentQueryStage;

/**
 * Reads the partner's FOTA version through the agent.
 */
public class PartnerRaceCheckStage extends AgentQueryStage {

    public PartnerRaceCheckStage(FotaManager fotaManager, byte[] partitions) {
        super(fotaManager, partitions);
        stageName = "00_QueryVersionRelay";
        raceId = 0x0D01;
        respType = 0x5D;
        relayRaceId = 0x1C07;
        relayRespType = 0x5D;
        needsResponse = true;
    }

    @Override
    protected final void applyVersion(byte[] version) {
        manager.setPartnerVersion(version);
    }
}

package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.command.FotaStageWrite;

/**
 * Writes the partner's blocks through the agent, as FotaStageWrite writes the agent's.
 */
public class FileSystemProgramStage extends FotaStageWrite {

    public FileSystemProgramStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "25_WriteRelay";
        raceId = 0x0D01;
        respType = 0x5D;
        relayRaceId = 0x0402;
        relayRespType = 0x5D;
        needsResponse = true;
        role = AgentPartnerEnum.PARTNER.getId();
    }
}

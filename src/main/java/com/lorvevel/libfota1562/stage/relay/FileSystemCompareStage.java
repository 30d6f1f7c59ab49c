package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.command.CompareAgentStage;

/**
 * The partner's block hashes, asked through the agent as CompareAgentStage asks the agent's.
 */
public class FileSystemCompareStage extends CompareAgentStage {

    public FileSystemCompareStage(FotaManager fotaManager) {
        super(fotaManager);
        stageName = "23_CompareRelay";
        raceId = 0x0D01;
        respType = 0x5D;
        relayRaceId = 0x0431;
        relayRespType = 0x5D;
        needsResponse = true;
    }
}

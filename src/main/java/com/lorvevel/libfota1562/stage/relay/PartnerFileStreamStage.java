package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.command.AgentFileStreamStage;

import java.io.InputStream;

/**
 * The partner's erase status, asked through the agent as AgentFileStreamStage asks the agent's.
 */
public class PartnerFileStreamStage extends AgentFileStreamStage {

    public PartnerFileStreamStage(FotaManager fotaManager, InputStream inputStream) {
        super(fotaManager, inputStream);
        stageName = "22_FileStreamRelay";
        raceId = 0x0D01;
        respType = 0x5D;
        relayRaceId = 0x0433;
        relayRespType = 0x5D;
        needsResponse = true;
        role = AgentPartnerEnum.PARTNER.getId();
    }
}

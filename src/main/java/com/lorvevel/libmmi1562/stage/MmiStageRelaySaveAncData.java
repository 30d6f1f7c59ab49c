package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.LorvevelMmiMgr;

/**
 * WriteNvStage on the partner, relayed through 0x0D01.
 */
public class MmiStageRelaySaveAncData extends WriteNvStage {

    public MmiStageRelaySaveAncData(LorvevelMmiMgr mgr, int nvKey, byte[] value, int retryLimit) {
        super(mgr, nvKey, value, retryLimit);
        raceId = cmdId;
        raceType = respType;
        cmdId = 0x0D01;
        respType = 0x5D;
        relay = true;
    }
}

package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libmmi1562.LorvevelMmiMgr;

/**
 * MmiStageSaveAncLength on the partner, relayed through 0x0D01.
 */
public class MmiStageRelaySaveAncLength extends MmiStageSaveAncLength {

    public MmiStageRelaySaveAncLength(LorvevelMmiMgr mgr, short length) {
        super(mgr, length);
        raceId = cmdId;
        raceType = respType;
        cmdId = 0x0D01;
        respType = 0x5D;
        relay = true;
    }
}

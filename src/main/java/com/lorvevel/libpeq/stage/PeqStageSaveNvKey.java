package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

/**
 * PeqStageReclaimNvkey on the partner, relayed through 0x0D01.
 */
public class PeqStageSaveNvKey extends PeqStageReclaimNvkey {

    public PeqStageSaveNvKey(LorvevelPeqMgr mgr, Option option) {
        super(mgr, option);
        relay = true;
    }
}

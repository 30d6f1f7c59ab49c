package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

/**
 * SaveCoefStage on the partner, relayed through 0x0D01.
 */
public class PeqStageSaveCoefDone extends SaveCoefStage {

    public PeqStageSaveCoefDone(LorvevelPeqMgr mgr) {
        super(mgr);
        relay = true;
    }
}

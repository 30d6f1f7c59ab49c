package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

/**
 * LoadUiDataStage on the partner, relayed through 0x0D01.
 */
public class PeqStageLoadUiDataClient extends LoadUiDataStage {

    public PeqStageLoadUiDataClient(LorvevelPeqMgr mgr, byte[] uiDataNvKey) {
        super(mgr, uiDataNvKey);
        stageName = "PeqStageLoadUiDataClient";
        relay = true;
    }
}

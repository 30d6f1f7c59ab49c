/*
 * Relayed variant of LoadUiExtDataStage: each constructor forwards to the matching parent
 * constructor, then overrides the stage name and sets the inherited relay flag.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class LoadUiExtDataRelayStage extends LoadUiExtDataStage {

    public LoadUiExtDataRelayStage(LorvevelPeqMgr mPeqMgr, byte[] uiExtData) {
        super(mPeqMgr, uiExtData);
        stageName = "PeqStageLoadUiExtDataRelay";
        relay = true;
    }
    public LoadUiExtDataRelayStage(LorvevelPeqMgr mPeqMgr, byte[] uiExtData, boolean isNotify) {
        super(mPeqMgr, uiExtData, isNotify);
        stageName = "PeqStageLoadUiExtDataRelay";
        relay = true;
    }
}

/*
 * Runs the extended UI data save of SaveUiExtDataStage with the relay flag set and its own stage
 * name.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiExtDataRelayStage extends SaveUiExtDataStage {
    public SaveUiExtDataRelayStage(LorvevelPeqMgr mgr) {
        super(mgr);
        stageName = "PeqStageSaveUiExtDataRelay";
        relay = true;
    }
}

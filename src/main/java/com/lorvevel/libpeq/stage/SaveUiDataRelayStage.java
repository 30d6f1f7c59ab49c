/*
 * Performs the same UI data save as SaveUiDataStage, but with the relay flag set.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class SaveUiDataRelayStage extends SaveUiDataStage {
    public SaveUiDataRelayStage(LorvevelPeqMgr mgr) {
        super(mgr);
        relay = true;
    }
}

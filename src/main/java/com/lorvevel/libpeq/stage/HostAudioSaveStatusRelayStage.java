/*
 * Same save-status stage as its parent, with its own stage name and the inherited relay flag set.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class HostAudioSaveStatusRelayStage extends HostAudioSaveStatusStage {
    public HostAudioSaveStatusRelayStage(LorvevelPeqMgr mPeqMgr) {
        super(mPeqMgr);
        stageName = "PeqStageHostAudioSaveStatusRelay";
        relay = true;
    }
}

/*
 * Performs the same audio path write-back as UpdateAudioPathStage, but with the relay flag set.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class UpdateAudioPathRelayStage extends UpdateAudioPathStage {
    public UpdateAudioPathRelayStage(LorvevelPeqMgr mgr) {
        super(mgr);
        relay = true;
    }
}

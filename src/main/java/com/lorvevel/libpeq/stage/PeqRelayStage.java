/*
 * Relayed form of PeqStageSavePeqPathAck; its constructor only sets the inherited relay flag.
 */
package com.lorvevel.libpeq.stage;

import com.lorvevel.libpeq.LorvevelPeqMgr;

public class PeqRelayStage extends PeqStageSavePeqPathAck
{
    public PeqRelayStage(LorvevelPeqMgr mPeqMgr) {
        super(mPeqMgr);
        relay = true;
    }
}

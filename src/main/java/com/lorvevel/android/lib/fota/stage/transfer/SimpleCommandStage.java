/*
 * Sends one RACE command with id 7173 and no payload; genRacePackets builds it and hands it
 * straight to the queue.
 */
package com.lorvevel.android.lib.fota.stage.transfer;

import com.lorvevel.android.lib.race.packet.RaceCommand;
import com.lorvevel.android.lib.fota.FotaConfig;
import com.lorvevel.android.lib.fota.stage.FotaStage;

public class SimpleCommandStage extends FotaStage {

    public SimpleCommandStage(FotaConfig config) {
        super(config);
        mRaceId = 7173;
    }

    @Override
    public void genRacePackets() {
        RaceCommand cmd = new RaceCommand((byte) 90, 7173);
        placeCmd(cmd);
    }


    /**
     * The command is only queued and never put in mCmdMap, so nothing can later look it up by TAG.
     */
    @Override
    protected void placeCmd(RaceCommand cmd) {
        mCmdQueue.offer(cmd);
    }
}

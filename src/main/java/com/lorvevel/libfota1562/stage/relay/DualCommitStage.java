/*
 * Starts a CommitRelay and then a CommitStage, both bound to this stage's manager, by calling
 * start() on each in turn.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libfota1562.stage.command.CommitStage;

public class DualCommitStage extends FotaStage {

    public DualCommitStage(FotaManager fotaManager) {
        super(fotaManager);
        this.stageName = "DualCommit";
    }

    @Override
    public void start() {
        FotaStage commandStage1 = new CommitRelay(manager);
        FotaStage commandStage2 = new CommitStage(manager);
        // The relay stage's start() is called before the local stage's, and this method makes no
        // other calls.
        commandStage1.start();
        commandStage2.start();
    }

}

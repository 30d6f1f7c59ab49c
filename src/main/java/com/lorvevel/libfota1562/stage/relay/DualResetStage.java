/*
 * Starts a DetachResetRelay and then a DetachResetStage, both bound to the same manager, by
 * calling start() on each directly.
 */
package com.lorvevel.libfota1562.stage.relay;

import com.lorvevel.libfota1562.FotaManager;
import com.lorvevel.libfota1562.stage.FotaStage;
import com.lorvevel.libfota1562.stage.command.DetachResetStage;

public class DualResetStage extends FotaStage {


    public DualResetStage(FotaManager fotaManager) {
        super(fotaManager);
        this.stageName = "DualReset";

    }

    @Override
    public void start() {
        FotaStage commandStage1 = new DetachResetRelay(manager);
        FotaStage commandStage2 = new DetachResetStage(manager);
        // The relay stage's start() is called first, then the local stage's; nothing else happens
        // in this start().
        commandStage1.start();
        commandStage2.start();
    }

}

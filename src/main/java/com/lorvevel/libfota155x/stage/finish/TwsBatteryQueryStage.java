package com.lorvevel.libfota155x.stage.finish;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.FotaManager;
import com.lorvevel.libfota155x.stage.steps.BatteryQueryStage;

/**
 * Checks the partner's battery again in the middle of the dual update.
 */
public class TwsBatteryQueryStage extends BatteryQueryStage {

    public TwsBatteryQueryStage(FotaManager fotaManager) {
        super(fotaManager, AgentPartnerEnum.PARTNER.getId());
        stageName = "20_TwsGetBattery";
    }
}

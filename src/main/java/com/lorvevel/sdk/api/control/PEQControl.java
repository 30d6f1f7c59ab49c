package com.lorvevel.sdk.api.control;

import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.sdk.api.message.LorvevelEQPayload;

/**
 * Custom EQ (PEQ) of a connected device.
 */
public interface PEQControl extends LorvevelBaseControl {
    LorvevelPeqMgr getLorvevelPeqMgr();

    void getAllEQSettings(LorvevelDeviceListener listener);

    void getRunningEQSetting(LorvevelDeviceListener listener);

    void replaceEQSetting(int sourceCategoryId, int targetCategoryId, LorvevelDeviceListener listener);

    void resetEQSetting(int eqIndex, LorvevelDeviceListener listener);

    void setEQSetting(int eqIndex, LorvevelEQPayload eqPayload, boolean saveOrNot, LorvevelDeviceListener listener);
}

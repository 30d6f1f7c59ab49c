package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libcommon.LorvevelCommonMgr;
import com.lorvevel.sdk.api.control.LorvevelBaseControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;

/**
 * Interface for getting device information.
 */
public interface LorvevelDeviceQueryControl extends LorvevelBaseControl {

    /**
     *  Method to get instance of Lorvevel Common SDK Manager.
     * @return Instance of Lorvevel Common SDK Manager.
     */
    LorvevelCommonMgr getLorvevelCommonMgr();

    /**
     * Method to read chip information.
     * @param listener gets error responses and callback methods to be called when message is received.
     */
    void getChipSettings(@Nullable LorvevelDeviceListener listener);

    /**
     * Method to get current device role.
     * @param listener gets error responses and callback methods to be called when message is received.
     */
    void getDeviceRole(@Nullable LorvevelDeviceListener listener);

    /**
     * Method to get current device type.
     * @param listener gets error responses and callback methods to be called when message is received.
     */
    void getDeviceType(@Nullable LorvevelDeviceListener listener);

    /**
     * Method to get current chip NVDM version.
     * @param listener gets error responses and callback methods to be called when message is received.
     */
    void getNvdmVersion(@Nullable LorvevelDeviceListener listener);
}

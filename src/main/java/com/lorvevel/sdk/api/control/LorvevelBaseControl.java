package com.lorvevel.sdk.api.control;

/**
 * A control that also reports every result to its global listeners.
 */
public interface LorvevelBaseControl {
    void registerGlobalListener(LorvevelDeviceListener listener);

    void unregisterGlobalListener(LorvevelDeviceListener listener);
}

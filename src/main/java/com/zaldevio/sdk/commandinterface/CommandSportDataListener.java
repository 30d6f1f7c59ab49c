package com.zaldevio.sdk.commandinterface;

/**
 * longResult is the total (steps, time...), intResult the values that come with it.
 */
public interface CommandSportDataListener extends BaseCommandListener {
    void result(long longResult, int... intResult);
}

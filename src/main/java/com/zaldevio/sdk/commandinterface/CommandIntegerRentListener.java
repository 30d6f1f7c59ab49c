package com.zaldevio.sdk.commandinterface;

/**
 * Reports several values at once, e.g. {left, right} battery levels.
 */
public interface CommandIntegerRentListener extends BaseCommandListener {
    void onResult(int[] result);
}

/*
 * Provides a listener that implements seven command-callback interfaces with empty bodies, so
 * every success, error and result callback it receives is dropped.
 */
package com.mitenia.bluetoothserver;

import com.zaldevio.sdk.commandinterface.BaseCommandListener;
import com.zaldevio.sdk.commandinterface.CommandBooleanListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerListener;
import com.zaldevio.sdk.commandinterface.CommandIntegerRentListener;
import com.zaldevio.sdk.commandinterface.CommandMapListener;
import com.zaldevio.sdk.commandinterface.CommandSportDataListener;
import com.zaldevio.sdk.commandinterface.CommandStringListener;

import java.util.Map;

/**
 * One instance can fill any of these listener roles, since it keeps no state and no method does
 * anything.
 */
public class EmptyCommandListener implements CommandIntegerListener, CommandBooleanListener, CommandSportDataListener, CommandStringListener, CommandMapListener, BaseCommandListener, CommandIntegerRentListener {
    @Override
    public void onSuccess() {

    }

    /**
     * Errors are ignored as well, so a failed command leaves no trace through this listener.
     */
    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onResult(int value) {

    }

    @Override
    public void onResult(boolean value) {

    }

    @Override
    public void onResult(int[] value) {

    }

    /**
     * Receives a step total and a variable number of int values, and discards both.
     */
    @Override
    public void result(long totalSteps, int... value) {

    }

    @Override
    public void result(Map value) {

    }

    @Override
    public void onResult(String value) {

    }
}

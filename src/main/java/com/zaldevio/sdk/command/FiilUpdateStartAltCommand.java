/*
 * Overrides only update: a non-null listener gets start() first, then the inherited update runs
 * with the same map and listener.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.CommandUpdateListener;

import java.util.Map;

public class FiilUpdateStartAltCommand extends FiilCommandUtil {
    @Override
    public void update(Map<String, String> updateStartValues, CommandUpdateListener updateListener) {
        if (updateListener != null) {
            updateListener.start();
        }
        super.update(updateStartValues, updateListener);
    }
}

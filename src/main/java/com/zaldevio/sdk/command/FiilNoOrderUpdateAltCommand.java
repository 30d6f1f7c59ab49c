/*
 * Subclass of FiilCommandUtil whose initOrder body is empty, so the inherited start-up steps never
 * run. update calls start() on a non-null listener and then delegates to the inherited update.
 */
package com.zaldevio.sdk.command;

import com.zaldevio.sdk.commandinterface.CommandUpdateListener;

import java.util.Map;

public class FiilNoOrderUpdateAltCommand extends FiilCommandUtil {
    @Override
    protected void initOrder() {

    }

    @Override
    public void update(Map<String, String> updateStartValues, CommandUpdateListener updateListener) {
        if (updateListener != null) {
            updateListener.start();
        }
        super.update(updateStartValues, updateListener);
    }
}

package com.lorvevel.libmmi1562;

/**
 *  MMI - status listener
 *
 */
public interface MmiStateListener {
    /**
     * When the MMI is stopped.
     */
    public void onStopped(String reason);

    /**
     * When MMI response timeout
     */
    public void onRspTimeout(String command);
}

package com.baidu.duer.dcs.offline.asr;

import com.baidu.duer.dcs.framework.DcsFramework;

/**
 * Which recognition wins when online and offline both run: with offline priority the online
 * request is dropped once the offline result is in.
 */
public class AsrRequestHandler {
    private static final AsrRequestHandler INSTANCE = new AsrRequestHandler();
    private DcsFramework dcsFramework;
    private boolean offLinePriority;

    public static AsrRequestHandler getInstance() {
        return INSTANCE;
    }

    public void setDcsFramework(DcsFramework dcsFramework) {
        this.dcsFramework = dcsFramework;
    }

    public void setOffLinePriority(boolean offLinePriority) {
        this.offLinePriority = offLinePriority;
    }

    /**
     * Called when the offline recognition ends; with offline priority a successful offline result
     * cancels the online voice request.
     */
    public void dispatchDirectives(boolean offLineSucceed) {
        if (offLinePriority && offLineSucceed && dcsFramework != null) {
            dcsFramework.getDcsClient().cancelRequest("voice");
        }
    }

    public void release() {
        dcsFramework = null;
    }
}

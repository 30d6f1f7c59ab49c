// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.systeminterface.BaseWakeup (outside SDK, not
// served): a wake-word engine that records through the recorder focus.
package com.baidu.duer.dcs.systeminterface;

import com.baidu.duer.dcs.framework.IRecorderFocus;

public abstract class BaseWakeup {
    protected IRecorderFocus recorderFocus;

    public void setRecorderFocus(IRecorderFocus recorderFocus) {
        this.recorderFocus = recorderFocus;
    }
}

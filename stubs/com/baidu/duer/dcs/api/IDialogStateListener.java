// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.api.IDialogStateListener (outside SDK, not served).
package com.baidu.duer.dcs.api;

public interface IDialogStateListener {
    void onDialogStateChanged(DialogState dialogState);

    enum DialogState {
        IDLE, LISTENING, THINKING, SPEAKING
    }
}

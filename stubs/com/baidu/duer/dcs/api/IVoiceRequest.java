// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.api.IVoiceRequest (outside SDK, not served).
package com.baidu.duer.dcs.api;

public interface IVoiceRequest {
    void beginVoiceRequest(boolean enableVad);

    void endVoiceRequest();

    boolean cancelVoiceRequest();

    void addDialogStateListener(IDialogStateListener listener);

    void removeDialogStateListener(IDialogStateListener listener);
}

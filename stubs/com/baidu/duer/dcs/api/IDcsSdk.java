// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.api.IDcsSdk (outside SDK, not served): the
// public face of the SDK that DcsSdkImpl implements.
package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.framework.BaseDeviceModule;

public interface IDcsSdk {
    void run();

    void release();

    IVoiceRequest getVoiceRequest();

    void addConnectionStatusListener(IConnectionStatusListener listener);

    void removeConnectionStatusListener(IConnectionStatusListener listener);

    void putDeviceModule(BaseDeviceModule deviceModule);

    @Deprecated
    void setDeviceModule(BaseDeviceModule deviceModule);
}

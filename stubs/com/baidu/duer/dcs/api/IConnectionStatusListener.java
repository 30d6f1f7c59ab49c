// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.api.IConnectionStatusListener (outside SDK, not
// served): the state of the link to the voice service.
package com.baidu.duer.dcs.api;

public interface IConnectionStatusListener {
    void onConnectStatus(ConnectionStatus connectionStatus);

    enum ConnectionStatus {
        DISCONNECTED, PENDING, CONNECTED
    }
}

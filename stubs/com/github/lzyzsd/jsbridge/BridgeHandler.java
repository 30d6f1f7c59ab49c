// Stand-in for JsBridge's com.github.lzyzsd.jsbridge.BridgeHandler (library not served).
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}

// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.oauth.api.grant.BaiduException (outside SDK, not
// served): an error reported by the authorization service.
package com.baidu.duer.dcs.oauth.api.grant;

public class BaiduException extends Exception {
    public BaiduException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return "BaiduException{" + getMessage() + "}";
    }
}

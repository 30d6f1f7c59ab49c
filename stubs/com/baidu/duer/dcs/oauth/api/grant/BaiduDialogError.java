// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.oauth.api.grant.BaiduDialogError (outside SDK,
// not served): an error of the authorization page.
package com.baidu.duer.dcs.oauth.api.grant;

public class BaiduDialogError extends Exception {
    private final int errorCode;
    private final String failingUrl;

    public BaiduDialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    @Override
    public String toString() {
        return "BaiduDialogError{" + getMessage() + ", code=" + errorCode + ", url=" + failingUrl + "}";
    }
}

// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.oauth.api.grant.BaiduOauthImplicitGrantIml
// (outside SDK, not served): the account's implicit-grant authorization. A stored, unexpired token is
// handed out; the vendor's authorization page is not part of this build, so getting a new token
// fails with a BaiduDialogError.
package com.baidu.duer.dcs.oauth.api.grant;

import android.app.Activity;

import com.baidu.duer.dcs.systeminterface.IOauth;

public class BaiduOauthImplicitGrantIml implements IOauth {
    private final String clientId;
    private Activity activity;
    private final TokenManagerImplicitGrant tokenManager = new TokenManagerImplicitGrant();

    public BaiduOauthImplicitGrantIml(String clientId, Activity activity) {
        this.clientId = clientId;
        this.activity = activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void getToken(boolean isCreQr, boolean createSilent, BaiduOauthListener listener) {
        if (!tokenManager.isTokenExpired()) {
            listener.onSucceed(tokenManager.getAccessTokenInfo());
            return;
        }
        listener.onError(new BaiduDialogError("authorization page not available", -1, "oauth/2.0/authorize?client_id=" + clientId));
    }

    @Override
    public boolean isTokenExpired() {
        return tokenManager.isTokenExpired();
    }
}

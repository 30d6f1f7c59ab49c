// Stand-in for the DCS voice SDK's com.baidu.duer.dcs.oauth.api.grant.TokenManagerImplicitGrant
// (outside SDK, not served): keeps the access token with its expiry in the stored authorization.
package com.baidu.duer.dcs.oauth.api.grant;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.util.SystemServiceManager;

import java.util.HashMap;
import java.util.Map;

public class TokenManagerImplicitGrant {
    private final Context context = SystemServiceManager.getAppContext();

    /** True when there is no token or its time (expires_in seconds after it was stored) is over. */
    public boolean isTokenExpired() {
        String token = OauthSPUtil.get(context, "access_token");
        String expiresAt = OauthSPUtil.get(context, "expires_at");
        return TextUtils.isEmpty(token) || TextUtils.isEmpty(expiresAt)
                || System.currentTimeMillis() >= Long.parseLong(expiresAt);
    }

    public void storeTokenInfo(Map<String, String> info) {
        OauthSPUtil.put(context, "access_token", info.get("access_token"));
        String expiresIn = info.get("expires_in");
        long seconds = TextUtils.isEmpty(expiresIn) ? 0 : Long.parseLong(expiresIn);
        OauthSPUtil.put(context, "expires_in", String.valueOf(seconds));
        OauthSPUtil.put(context, "expires_at", String.valueOf(System.currentTimeMillis() + seconds * 1000));
    }

    public HashMap<String, String> getAccessTokenInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("access_token", OauthSPUtil.get(context, "access_token"));
        info.put("expires_in", OauthSPUtil.get(context, "expires_in"));
        return info;
    }
}

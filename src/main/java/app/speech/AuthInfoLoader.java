/*
 * Supplies auth info to a callback, either from GarnevoLp's static cache or through a token
 * refresh. The expiry check compares the wall clock in milliseconds with GarnevoLp.expireTime, so
 * the 0 that GarneVoApiImpl.release leaves there always counts as expired and forces a refresh. A
 * refresh goes through GarnevoLp.updateToken wrapped in AuthInfoCallbackAdapter, which answers
 * only when the update succeeds.
 */
package app.speech;

import com.ralrenex.aliagentsdk.callback.IAuthInfoGetCallback;
import com.garnevo.sdk.resp.AuthInfoRes;

import j.GarnevoLp;

import com.mitenia.utils.AppLog;

public final class AuthInfoLoader {

    /**
     * Serves the cached GarnevoLp auth fields while they are unexpired, and otherwise asks for
     * a fresh token.
     */
    public static void loadAuthInfo(IAuthInfoGetCallback callback) {
        long expireTime = GarnevoLp.expireTime;
        String token = GarnevoLp.token;
        String appId = GarnevoLp.appId;
        String businessSign = GarnevoLp.businessSign;
        String productKey = GarnevoLp.productKey;
        String deviceName = GarnevoLp.deviceName;
        AppLog.log("get auth info... " + "time==> " + expireTime);
        // The comparison is strictly greater, so the cached values are still served at exactly
        // expireTime.
        boolean hasExpire = System.currentTimeMillis() > expireTime;
        GarnevoLp lp = GarnevoLp.getInstance();
        AppLog.log("update auth info... " + "hasExpire==> " + hasExpire);
        if (hasExpire) {
            lp.updateToken(new AuthInfoCallbackAdapter(callback));
        } else {
            AuthInfoRes authInfoRes = new AuthInfoRes();
            authInfoRes.setExpireTime(expireTime);
            authInfoRes.setToken(token);
            authInfoRes.setAppId(appId);
            authInfoRes.setProductKey(productKey);
            authInfoRes.setDeviceName(deviceName);
            authInfoRes.setBusinessSign(businessSign);

            // On this path the callback is called directly with no null check, so a null callback
            // must not be passed while the cache is fresh.
            callback.onAuthInfoLoad(authInfoRes);
        }
    }

}

/*
 * Supplies DCS access tokens, either from the locally stored token or, once that has expired, from
 * a network fetch through DlpSdk. getToken records the caller's listener and then takes one of two
 * paths: it answers at once from TokenManagerImplicitGrant, or it starts DlpSdk.getAccessToken
 * with accessTokenCallback. That callback parses the response, stores a fresh token and posts the
 * outcome to the main thread. The listener field is shared state that each getToken call replaces,
 * so a response arriving late reaches the most recent caller.
 */
package com.baidu.duer.dcs.duerlink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.baidu.duer.dcs.oauth.api.grant.BaiduDialogError;
import com.baidu.duer.dcs.oauth.api.grant.TokenManagerImplicitGrant;
import com.baidu.duer.dcs.systeminterface.IOauth;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DlpOauth implements IOauth {
    private Context context ;
    private BaiduOauthListener listener;

    /**
     * Bound to the main looper, so every asynchronous listener result is delivered on the UI
     * thread whatever thread the network callback runs on.
     */
    private Handler mHandler =new Handler(Looper.getMainLooper());
    private TokenManagerImplicitGrant accessTokenManager ;
    public DlpOauth(Context context){
        this.context = context ;
        accessTokenManager = new TokenManagerImplicitGrant();
    }

    @NonNull
    private DlpSdk.AccessTokenCallback accessTokenCallback =new DlpSdk.AccessTokenCallback() {
        @Override
        public void error(final int code, final Exception e) {
            if(DlpOauth.this.listener!=null){
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        DlpOauth.this.listener.onError(new BaiduDialogError(e.getMessage(),code,""));
                    }
                });
            }
        }

        @Override
        public void refreshData(String data) {
            JSONObject jsonObject = null;
            try {
                jsonObject =new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(jsonObject==null){
                return ;
            }
            Log.d("dlp", "refreshToken response: "+jsonObject.toString());
            // optInt yields 0 when "status" is absent, so a response with no status is handled as
            // success. Any other value, for example 401, becomes an error whose code is that
            // number.
            final int status =jsonObject.optInt("status");
            if(status!=0){
                if(DlpOauth.this.listener!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DlpOauth.this.listener.onError(new BaiduDialogError("refreshToken status: "+status,status,""));
                        }
                    });
                }
                return;
            }
            // The token is stored before the listener is notified, so a getToken made from inside
            // onSucceed already sees it as unexpired. When "data" is missing, nothing is stored
            // and no listener call follows.
            JSONObject infoJson = jsonObject.optJSONObject("data");
            if(infoJson!=null){
                final String accessToken =infoJson.optString("access_token");
                final String expiresIn =infoJson.optString("expires_in");
                final HashMap<String,String> map = new HashMap<>();
                map.put("access_token",accessToken);
                map.put("expires_in",expiresIn);
                accessTokenManager.storeTokenInfo(map);
                if(DlpOauth.this.listener!=null){
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            DlpOauth.this.listener.onSucceed(map);

                        }
                    });

                }
            }

        }

    };
    @Override
    public void getToken(boolean isCreQr, boolean createSilent, BaiduOauthListener listener) {
        this.listener =listener;
        Log.i("dlp-chen","getToken" +" isTokenExpired "+ accessTokenManager.isTokenExpired());
        // The valid-token path calls onSucceed synchronously on the caller's thread. The fetch
        // path instead posts its result to the main thread.
        if(!accessTokenManager.isTokenExpired()){
            listener.onSucceed(accessTokenManager.getAccessTokenInfo());
        }else {
            DlpSdk.getInstance().getAccessToken(context,accessTokenCallback);
        }

    }
}

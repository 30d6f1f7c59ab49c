package com.baidu.duer.dcs.duerlink.dlp.util;

import android.content.Context;

import com.baidu.duer.dcs.duerlink.DcsDelegate;
import com.baidu.duer.dcs.duerlink.DlpSdk;
import com.baidu.duer.dcs.framework.IResponseListener;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.http.IHttpAgent;
import com.baidu.duer.dcs.http.callback.SimpleCallback;
import com.baidu.duer.dcs.http.turbonetimpl.TurbonetRequestImpl;
import com.baidu.turbonet.net.UrlRequest;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The account requests of the LAN link (user id and access token from the account's BDUSS) and the
 * events it forwards to the voice service.
 */
public class HttpManager {
    private static final HttpManager INSTANCE = new HttpManager();
    private final IHttpAgent httpAgent = new TurbonetRequestImpl();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    private void accountRequest(String path, String bduss, SimpleCallback callback) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", "BDUSS=" + bduss);
        httpAgent.simpleRequest(HttpConfig.getEventsUrl().replace("/dcs/v1/events", path), "GET", headers, null, callback);
    }

    public void getUserIdByBduss(Context context, String bduss, final ICallback callback) {
        accountRequest("/dlp/v1/user", bduss, new SimpleCallback() {
            @Override
            public void onFailed(UrlRequest request, IOException error) {
                callback.error(-1);
            }
        });
    }

    public void refreshToken(String bduss, final ICallback callback) {
        accountRequest("/dlp/v1/token", bduss, new SimpleCallback() {
            @Override
            public void onFailed(UrlRequest request, IOException error) {
                callback.error(-1);
            }
        });
    }

    public void getAccessToken(String bduss, final DlpSdk.AccessTokenCallback callback) {
        accountRequest("/dlp/v1/token", bduss, new SimpleCallback() {
            @Override
            public void onFailed(UrlRequest request, IOException error) {
                callback.error(-1, error);
            }
        });
    }

    public void sendEvent(JSONObject event, IResponseListener listener) {
        DcsDelegate.getInstance().postEvent(event, listener);
    }

    public interface ICallback {
        void success(String data);

        void error(int status);
    }
}

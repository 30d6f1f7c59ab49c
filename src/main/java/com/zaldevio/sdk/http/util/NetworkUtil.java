/*
 * Builds and sends a POST request to the URL returned by LogUtil.getUrl. The request carries
 * caller-supplied pairs plus a set of device fields read from HttpReqHeader. Callers reach it
 * through a lazily created singleton. post starts the request and calls addParams, which in turn
 * calls addDeviceInfo. A static cookie manager is attached to each request; it stores cookies from
 * responses by URI, hands them back per URL and logs each stored cookie.
 */
package com.zaldevio.sdk.http.util;

import android.util.Log;

import http.HttpReqHeader;
import com.zaldevio.sdk.http.util.callback.ResultCallback;
import com.zaldevio.sdk.utils.LogUtil;

import java.io.IOException;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NetworkUtil {

    /**
     * Anonymous HttpCookieManager shared by all requests. saveCookies passes the response header
     * map to put, keyed by the request URI, and then logs the domain, path and name of every
     * cookie in the store.
     */
    private static HttpCookieManager cookieManager = new HttpCookieManager() {
        @Override
        void saveCookies(String url, final HttpURLConnection connection) {
            try {
                Log.e("NetworkUtil", "run: uri " + new URI(url).getPath());
                put(new URI(url), connection.getHeaderFields());
                CookieStore store = getCookieStore();
                Log.e("NetworkUtil", "run: store size " + store.getCookies().size());
                for (HttpCookie httpCookie : store.getCookies()) {
                    Log.e("NetworkUtil", "httpCookie: domain  " + httpCookie.getDomain());
                    Log.e("NetworkUtil", "httpCookie: path  " + httpCookie.getPath());
                    Log.e("NetworkUtil", "httpCookie: name  " + httpCookie.getName());
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        List<HttpCookie> getCookies(String url) {
            CookieStore cookieStore = getCookieStore();
            try {
                // Returns the cookies the store holds for this URI; when the URL cannot be parsed
                // the method returns null rather than an empty list.
                return cookieStore.get(new URI(url));
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return null;
        }
    };


    private static NetworkUtil instance;

    public static  NetworkUtil getInstance() {
        // Double-checked creation: the outer check skips locking once the instance exists, and the
        // inner check under the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (NetworkUtil.class) {
                if (instance == null) {
                    instance = new NetworkUtil();
                }
            }
        }
        return instance;
    }

    private void post(Map<String, String> bundle) {
        // Input and output are enabled, caching is off, and both connecting and reading time out
        // after 5000 ms.
        HttpRequest.HttpRequestBuilder builder = new HttpRequest.HttpRequestBuilder()
                .doInput(true)
                .doOutput(true)
                .useCaches(false)
                .connectTimeout(5000)
                .readTimeout(5000);

        if (cookieManager != null) {
            builder.cookieManager(cookieManager);
        }

        HttpRequest httpRequest = builder.build();

        String url = LogUtil.getUrl();
        // Starts with empty key and value lists; addParams fills them and also adds the device
        // entries.
        RequestParams2 requestParams = new RequestParams2.RequestParamsBuilder().build();
        addParams(requestParams, bundle);
        // The outcome is only logged under the two tags; post returns nothing to its caller about
        // success or failure.
        httpRequest.post(url, requestParams, new ResultCallback() {
            @Override
            public void onFailure(String reason) {
                Log.e("数据失败", reason);
            }

            @Override
            public void onSuccess(String result) {
                Log.e("数据成功", result);
            }
        });
    }

    /**
     * Map entries go through addParam, so a null key becomes "p" and a null or empty value becomes
     * "". Device info is added afterwards as separate entries, even when the map is null.
     */
    private void addParams(RequestParams2 params, Map<String, String> paramap) {
        if (paramap != null) {
            Set<Map.Entry<String, String>> entries = paramap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                params.addParam(entry.getKey(), entry.getValue());
            }
        }
        // The value 111 is sent as the opcode entry.
        addDeviceInfo(params, 111);
    }

    private void addDeviceInfo(RequestParams2 params, int opCode) {
        // Null string fields are sent as empty strings so that no entry carries a null value; pla,
        // jail and pon are converted with String.valueOf instead.
        HttpReqHeader deviceInfo = HttpReqHeader.getInstance();
        params.addEntry("aid", deviceInfo.getAid() == null ? "" : deviceInfo.getAid());
        params.addEntry("pla", String.valueOf(deviceInfo.getPla()));
        params.addEntry("opcode", String.valueOf(opCode));
        params.addEntry("hw", deviceInfo.getHw() == null ? "" : deviceInfo.getHw());
        params.addEntry("idfa", deviceInfo.getIdfa() == null ? "" : deviceInfo.getIdfa());
        params.addEntry("idfv", deviceInfo.getIdfv() == null ? "" : deviceInfo.getIdfv());
        params.addEntry("jail", String.valueOf(deviceInfo.getJail()));
        params.addEntry("lan", deviceInfo.getLan() == null ? "" : deviceInfo.getLan());
        params.addEntry("net", deviceInfo.getNet() == null ? "" : deviceInfo.getNet());
        params.addEntry("oudid", deviceInfo.getOudid() == null ? "" : deviceInfo.getOudid());
        params.addEntry("pon", String.valueOf(deviceInfo.getPon()));
        params.addEntry("sv", deviceInfo.getSv() == null ? "" : deviceInfo.getSv());
        params.addEntry("ua", deviceInfo.getUa() == null ? "" : deviceInfo.getUa());
        params.addEntry("uuid", deviceInfo.getUuid() == null ? "" : deviceInfo.getUuid());
        params.addEntry("version", deviceInfo.getVersion() == null ? "" : deviceInfo.getVersion());
        params.addEntry("res", deviceInfo.getRes() == null ? "" : deviceInfo.getRes());
        params.addEntry("auth", deviceInfo.getAuth() == null ? "" : deviceInfo.getAuth());
        params.addEntry("timeid", deviceInfo.getTimeId() == null ? "" : deviceInfo.getTimeId());
    }
}

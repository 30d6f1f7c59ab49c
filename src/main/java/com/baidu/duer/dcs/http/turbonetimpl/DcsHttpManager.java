package com.baidu.duer.dcs.http.turbonetimpl;

import com.baidu.turbonet.net.RequestBodyOutputStream;
import com.baidu.turbonet.net.UrlRequest;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Builds the turbonet requests of the voice service; their callbacks run on one executor.
 */
public class DcsHttpManager {
    public static String proxyIp;
    public static int proxyPort;
    public static boolean isIgnoreCertificateError;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Executor getExecutor() {
        return executor;
    }

    public UrlRequest.Builder get(String url, UrlRequest.Callback callback) {
        return new UrlRequest.Builder(url, callback, executor);
    }

    public UrlRequest.Builder post(String url, UrlRequest.Callback callback) {
        return new UrlRequest.Builder(url, callback, executor);
    }

    public UrlRequest.Builder post(String url, UrlRequest.Callback callback, RequestBodyOutputStream outputStream) {
        return new UrlRequest.Builder(url, callback, executor);
    }

    public UrlRequest.Builder getSimpleRequestBuilder(String url, String method, Map<String, String> headers,
                                                      UrlRequest.Callback callback) {
        UrlRequest.Builder builder = new UrlRequest.Builder(url, callback, executor);
        builder.setHttpMethod(method);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    /**
     * Requests are cancelled through the request itself; the manager keeps none.
     */
    public void cancelByTag(Object tag) {
    }
}

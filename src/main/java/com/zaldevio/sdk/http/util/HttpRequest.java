package com.zaldevio.sdk.http.util;

import com.zaldevio.sdk.http.util.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * A form POST over HttpURLConnection on a worker thread; the reply body or the failure reason goes
 * to the callback on that thread.
 */
public class HttpRequest {

    private final HttpRequestBuilder builder;

    private HttpRequest(HttpRequestBuilder builder) {
        this.builder = builder;
    }

    public void post(final String url, final RequestParams2 params, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoInput(true);
                    connection.setDoOutput(true);
                    connection.setUseCaches(builder.useCaches);
                    connection.setConnectTimeout(builder.connectTimeout);
                    connection.setReadTimeout(builder.readTimeout);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    if (builder.cookieManager != null) {
                        List<HttpCookie> cookies = builder.cookieManager.getCookies(url);
                        if (cookies != null && !cookies.isEmpty()) {
                            StringBuilder cookie = new StringBuilder();
                            for (HttpCookie httpCookie : cookies) {
                                cookie.append(cookie.length() == 0 ? "" : "; ").append(httpCookie.toString());
                            }
                            connection.setRequestProperty("Cookie", cookie.toString());
                        }
                    }
                    OutputStream out = connection.getOutputStream();
                    out.write(encode(params).getBytes("UTF-8"));
                    out.close();
                    int code = connection.getResponseCode();
                    if (builder.cookieManager != null) {
                        builder.cookieManager.saveCookies(url, connection);
                    }
                    if (code != HttpURLConnection.HTTP_OK) {
                        callback.onFailure("HTTP " + code);
                        return;
                    }
                    InputStream in = connection.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        body.write(buffer, 0, read);
                    }
                    in.close();
                    callback.onSuccess(body.toString("UTF-8"));
                } catch (Exception e) {
                    callback.onFailure(String.valueOf(e.getMessage()));
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String encode(RequestParams2 params) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.keyCount(); i++) {
            append(body, params.getKeys().get(i), params.getValues().get(i));
        }
        for (RequestParams2.EncodedKeyValue entry : params.getEntries()) {
            append(body, entry.key, entry.getValue());
        }
        return body.toString();
    }

    private static void append(StringBuilder body, String key, String value) throws Exception {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    public static class HttpRequestBuilder {
        private boolean doInput;
        private boolean doOutput;
        private boolean useCaches;
        private int connectTimeout;
        private int readTimeout;
        private HttpCookieManager cookieManager;

        public HttpRequestBuilder doInput(boolean doInput) {
            this.doInput = doInput;
            return this;
        }

        public HttpRequestBuilder doOutput(boolean doOutput) {
            this.doOutput = doOutput;
            return this;
        }

        public HttpRequestBuilder useCaches(boolean useCaches) {
            this.useCaches = useCaches;
            return this;
        }

        public HttpRequestBuilder connectTimeout(int connectTimeout) {
            this.connectTimeout = connectTimeout;
            return this;
        }

        public HttpRequestBuilder readTimeout(int readTimeout) {
            this.readTimeout = readTimeout;
            return this;
        }

        public HttpRequestBuilder cookieManager(HttpCookieManager cookieManager) {
            this.cookieManager = cookieManager;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}

package com.zaldevio.sdk.http.util;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.List;

/**
 * Keeps the cookies of HttpRequest: read before a request is sent, saved from its response.
 */
public abstract class HttpCookieManager extends CookieManager {

    abstract void saveCookies(String url, HttpURLConnection connection);

    abstract List<HttpCookie> getCookies(String url);
}

/*
 * Supplies OkHttp client builders for the music API that stamp each request with device and
 * session headers from the HttpReqHeader singleton plus the caller's opcode. Both public methods
 * copy a static base builder, attach one process-wide 10 MB cache in the "response" folder of the
 * app cache directory, and add an application interceptor. getOkHttpClient picks between cache and
 * network per request from connectivity and the flushCache flag, and it rewrites response
 * Cache-Control headers. getOkHttpClientNoCache forces every request to the network. Callers build
 * the returned builder themselves.
 */
package com.belrimex.network;

import android.content.Context;

import com.mitenia.utils.NetworkUtils;

import http.HttpReqHeader;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientFactory {

    /**
     * Base builder shared by every call of both methods; each call works on its own copy, so the
     * cache and interceptors set below land only on the builder that call returns.
     */
    private static OkHttpClient.Builder builder = new OkHttpClient.Builder();

    /**
     * A single Cache is created lazily and shared by every client; the directory and size passed
     * on the first call fix it for the life of the process.
     */
    private static Cache sharedCache;

    /**
     * Synchronized so that two threads making the first call cannot each create a Cache over the
     * same directory.
     */
    private static synchronized Cache getSharedCache(File directory, int maxSize) {
        if (sharedCache == null) {
            sharedCache = new Cache(directory, maxSize);
        }
        return sharedCache;
    }

    public static OkHttpClient.Builder getOkHttpClient(final Context context, final int code, final boolean flushCache) {
        // 缓存文件
        File httpCacheDirectory = new File(context.getCacheDir(), "response");
        // 设置缓存为10M
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = getSharedCache(httpCacheDirectory, cacheSize);
        // Building and then calling newBuilder gives an independent copy, so the interceptor added
        // below does not pile up on the shared base builder across calls.
        OkHttpClient.Builder builder = OkHttpClientFactory.builder.build().newBuilder();


        builder.cache(cache);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpReqHeader reqHeader = HttpReqHeader.getInstance();
                Request.Builder builders = request.newBuilder();
                // The header values are read from the singleton on every request, so changes such
                // as a new auth token apply without rebuilding the client; null strings are sent
                // as "", and code goes out as "opcode".
                builders.header("aid", reqHeader.getAid() == null ? "" : reqHeader.getAid())
                        .header("pla", String.valueOf(reqHeader.getPla()))
                        .header("opcode", String.valueOf(code))
                        .header("hw", reqHeader.getHw() == null ? "" : reqHeader.getHw())
                        .header("idfa", reqHeader.getIdfa() == null ? "" : reqHeader.getIdfa())
                        .header("idfv", reqHeader.getIdfv() == null ? "" : reqHeader.getIdfv())
                        .header("jail", String.valueOf(reqHeader.getJail()))
                        .header("lan", reqHeader.getLan() == null ? "" : reqHeader.getLan())
                        .header("net", reqHeader.getNet() == null ? "" : reqHeader.getNet())
                        .header("oudid", reqHeader.getOudid() == null ? "" : reqHeader.getOudid())
                        .header("pon", String.valueOf(reqHeader.getPon()))
                        .header("sv", reqHeader.getSv() == null ? "" : reqHeader.getSv())
                        .header("ua", reqHeader.getUa() == null ? "" : reqHeader.getUa())
                        .header("uuid", reqHeader.getUuid() == null ? "" : reqHeader.getUuid())
                        .header("ver", reqHeader.getVer() == null ? "" : reqHeader.getVer())
                        .header("res", reqHeader.getRes() == null ? "" : reqHeader.getRes())
                        .header("auth", reqHeader.getAuth() == null ? "" : reqHeader.getAuth())
                        .header("timeid", reqHeader.getTimeid() == null ? "" : reqHeader.getTimeid());
                // Connectivity is checked per request, not when the client is built.
                boolean netStatus = NetworkUtils.isConnected(context);
                request = chain.request();
                if (netStatus) {
                    // When online, flushCache true means FORCE_CACHE, so only a stored response is
                    // used; if none exists, OkHttp answers 504 without calling the network.
                    if (flushCache){
                        request = builders.cacheControl(CacheControl.FORCE_CACHE).build();
                    }else {
                        request = builders.cacheControl(CacheControl.FORCE_NETWORK).build();
                    }

                } else {
                    // When offline, every request is served from the cache or fails with 504.
                    request = builders.cacheControl(CacheControl.FORCE_CACHE).build();
                }
                Response response = chain.proceed(request);
                if (netStatus) {
                    // 60 * 60 = 3600 seconds, so online responses carry a one-hour max-age.
                    int maxAge = 60 * 60;
                    response = response.newBuilder().removeHeader("Pragma")
                            .header("Cache-Control", "public, max-age=" + maxAge).build();
                } else {
                    int maxStale = 60 * 60 * 24 * 7;
                    response = response.newBuilder().removeHeader("Pragma")
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale).build();
                }
                return response;
            }
        });
        return builder;
    }

    /**
     * The cache is still attached, but FORCE_NETWORK stops any request from being answered from
     * it; the headers are the same as in getOkHttpClient.
     */
    public static OkHttpClient.Builder getOkHttpClientNoCache(final Context context, final int code) {
        // 缓存文件
        File httpCacheDirectory = new File(context.getCacheDir(), "response");
        // 设置缓存为10M
        int cacheSize = 10 * 1024 * 1024;
        Cache cache = getSharedCache(httpCacheDirectory, cacheSize);
        OkHttpClient.Builder builder = OkHttpClientFactory.builder.build().newBuilder();
        builder.cache(cache);
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpReqHeader reqHeader = HttpReqHeader.getInstance();
                Request.Builder builders = request.newBuilder();
                builders.header("aid", reqHeader.getAid() == null ? "" : reqHeader.getAid())
                        .header("pla", String.valueOf(reqHeader.getPla()))
                        .header("opcode", String.valueOf(code))
                        .header("hw", reqHeader.getHw() == null ? "" : reqHeader.getHw())
                        .header("idfa", reqHeader.getIdfa() == null ? "" : reqHeader.getIdfa())
                        .header("idfv", reqHeader.getIdfv() == null ? "" : reqHeader.getIdfv())
                        .header("jail", String.valueOf(reqHeader.getJail()))
                        .header("lan", reqHeader.getLan() == null ? "" : reqHeader.getLan())
                        .header("net", reqHeader.getNet() == null ? "" : reqHeader.getNet())
                        .header("oudid", reqHeader.getOudid() == null ? "" : reqHeader.getOudid())
                        .header("pon", String.valueOf(reqHeader.getPon()))
                        .header("sv", reqHeader.getSv() == null ? "" : reqHeader.getSv())
                        .header("ua", reqHeader.getUa() == null ? "" : reqHeader.getUa())
                        .header("uuid", reqHeader.getUuid() == null ? "" : reqHeader.getUuid())
                        .header("ver", reqHeader.getVer() == null ? "" : reqHeader.getVer())
                        .header("res", reqHeader.getRes() == null ? "" : reqHeader.getRes())
                        .header("auth", reqHeader.getAuth() == null ? "" : reqHeader.getAuth())
                        .header("timeid", reqHeader.getTimeid() == null ? "" : reqHeader.getTimeid());
                NetworkUtils.isConnected(context);
                // Network is forced whatever the connectivity, so offline calls fail instead of
                // falling back to cached data.
                request = builders.cacheControl(CacheControl.FORCE_NETWORK).build();
                return chain.proceed(request);
            }
        });
        return builder;
    }
}

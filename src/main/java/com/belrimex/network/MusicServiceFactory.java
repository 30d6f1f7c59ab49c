/*
 * Creates Retrofit proxies of MusicApi whose base URL comes from the "app.server.url" system
 * property, or a fixed default when it is unset. Each call builds a fresh OkHttp client and
 * Retrofit instance, so nothing is reused between calls. The int code is passed on to
 * OkHttpClientFactory, which sends it as the "opcode" header on every request. The methods differ
 * in two ways: whether they use the network-only client or the cache-aware one, and whether
 * RxJava2 return types are enabled.
 */
package com.belrimex.network;

import android.content.Context;

import com.belrimex.MusicApi;
import com.mitenia.utils.Contants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 获取访问数据端口的实例
 */

public class MusicServiceFactory implements Contants {

    /**
     * Network-only client with no call adapter, so MusicApi methods used through this instance
     * must return plain Retrofit Call types.
     */
    public static MusicApi getMusicBeanService(Context ctx, int code) {

        OkHttpClient.Builder okHttpClient = OkHttpClientFactory.getOkHttpClientNoCache(ctx, code);
        // The trailing "/" is appended because Retrofit rejects a base URL that does not end in a
        // slash.
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(System.getProperty("app.server.url", "https://music.vendor.example") + "/")
                .build();
        return retrofit.create(MusicApi.class);
    }

    /**
     * Network-only client with the RxJava2 adapter, so MusicApi methods may return Observable or
     * Flowable types; it is built the same way as getMusicBeanRx.
     */
    public static MusicApi getMusicBeanRxForMuisc(Context ctx, int code) {
        OkHttpClient.Builder okHttpClient = OkHttpClientFactory.getOkHttpClientNoCache(ctx, code);
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(System.getProperty("app.server.url", "https://music.vendor.example") + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(MusicApi.class);
    }

    public static MusicApi getMusicBeanRx(Context ctx, int code) {
        OkHttpClient.Builder okHttpClient = OkHttpClientFactory.getOkHttpClientNoCache(ctx, code);
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(System.getProperty("app.server.url", "https://music.vendor.example") + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(MusicApi.class);
    }

    /**
     * Cache-aware RxJava2 variant; flushCache is handed to OkHttpClientFactory.getOkHttpClient,
     * where true, while online, makes requests read from the cache only.
     */
    public static MusicApi getMusicBeanRxCache(Context ctx, int code, boolean flushCache) {
        OkHttpClient.Builder okHttpClient = OkHttpClientFactory.getOkHttpClient(ctx, code, flushCache);
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(System.getProperty("app.server.url", "https://music.vendor.example") + "/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(MusicApi.class);
    }

    /**
     * Cache-aware variant without a call adapter; it follows the same cache rules as
     * getMusicBeanRxCache.
     */
    public static MusicApi getMusicBeanServiceCache(Context ctx, int code, boolean flushCache) {
        OkHttpClient.Builder okHttpClient = OkHttpClientFactory.getOkHttpClient(ctx, code, flushCache);
        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient.build())
                .baseUrl(System.getProperty("app.server.url", "https://music.vendor.example") + "/")
                .build();
        return retrofit.create(MusicApi.class);
    }

}

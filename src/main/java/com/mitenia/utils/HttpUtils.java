/*
 * Sends asynchronous GET, form POST and download requests through one shared OkHttpClient, and can
 * write a downloaded stream to a file. Every URL first passes through serverUrl. GET and POST also
 * get timeStamp and auth headers from addAuthHeaders, while downloads send only a Referer. GET and
 * POST results and every onFailure call reach the caller's callback on the UI thread through
 * ThreadUtils. Download responses stay on OkHttp's worker thread, so the stream can be read there
 * and passed to readStream.
 */
package com.mitenia.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import com.baidu.turbonet.base.ThreadUtils;
import com.mitenia.application.FiilApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求class
 *
 */
@SuppressWarnings("unused")
public class HttpUtils {


	private static final String TAG = "OkHttpUtils";
    /**
     * Every request here shares this one client, so all calls reuse its connection pool and
     * dispatcher threads.
     */
    public static final OkHttpClient client = new OkHttpClient();

    private HttpUtils() {
        // 私有化构造方法
    }

    /**
     * add auth and timeStamp headers
     */
    private static void addAuthHeaders(Request.Builder builder) {
        // Any exception while building the headers, including one from AuthUtils.auth, is only
        // printed. The request still goes out, possibly with timeStamp but without auth.
        try {
            // The same millisecond string is sent as timeStamp and passed to AuthUtils.auth, so
            // both headers come from one instant.
            String timeStamp = System.currentTimeMillis() + "";
            builder.addHeader("timeStamp", timeStamp);
            builder.addHeader("auth", AuthUtils.auth(timeStamp));
            LogUtils.debugWithType(TAG, "addHeader: " + timeStamp, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The system property "app.server.url", when set, takes the place of the URL's scheme and host.
     */
    private static String serverUrl(String url) {
        String server = System.getProperty("app.server.url");
        return server == null || url == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * 网络连接的判断方法
     * @param context
     * @return boolean
     */
    public static boolean isNetworkConnected(Context context) {
        //没有context时视为已联网
        if (context == null) return true;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A non-null active network counts as connected; its connection state is not inspected.
        return networkInfo != null;
    }

    /**
     * Get方式请求接口(异步请求)
     *
     * @param url      接口地址
     * @param callback 接口回调
     */
    public static void networkingDownload(String url, final DownloadCallback callback) {
        Request.Builder reqBuild = new Request.Builder();
        // Downloads send only this Referer header and skip addAuthHeaders.
        reqBuild.addHeader("Referer", "http://www.vendor.example");
        Request request = reqBuild.url(serverUrl(url)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                LogUtils.debugWithType(TAG, "onFailure: 接口请求失败" + e.getMessage(), 2);
                // The failure callback and a toast run on the UI thread. The toast text depends on
                // whether a network is active at that moment.
                ThreadUtils.runOnUiThread(() -> {
                    callback.onFailure();
                    if (isNetworkConnected(FiilApplication.instance)) {
                        ToastUtils.showToast(FiilApplication.instance, "服务器忙...");
                    } else {
                        ToastUtils.showToast(FiilApplication.instance, "似乎已断开与互联网的连接");
                    }
                });
            }

            @Override
            public void onResponse(final @NonNull Call call, final @NonNull Response response) {
                LogUtils.debugWithType(TAG, "下载 onResponse: " + response.isSuccessful(), 2);
                // This callback stays on OkHttp's worker thread. An unsuccessful status or a
                // missing body is reported as onResponse(null) rather than onFailure, so callers
                // must test for null.
                if (response.isSuccessful()) {
                    if (response.body() == null) {
                        LogUtils.debugWithType(TAG, "onResponse: 空指针异常: response.body()为null", 2);
                        callback.onResponse(null);
                    } else {
                        // The body stream is handed over still open and must be read on this
                        // worker thread; readStream closes it after copying.
                        callback.onResponse(response.body().byteStream());
                    }
                } else {
                    LogUtils.debugWithType(TAG, "onResponse: 下载失败: ", 2);
                    callback.onResponse(null);
                }
            }
        });
    }

    /**
     * Get方式请求接口(异步请求)
     *
     * @param url      接口地址
     * @param callback 接口回调
     */
    public static void networkingGet(String url, final StringCallback callback) {
        // Uses the same URL rewrite as downloads, but auth headers are added before the request is
        // built.
        Request.Builder reqBuild = new Request.Builder().url(serverUrl(url));
        addAuthHeaders(reqBuild);
        Request request = reqBuild.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, final IOException e) {
                LogUtils.debugWithType(TAG, "onFailure: 接口请求失败" + e.getMessage(), 2);
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> {
                            callback.onFailure();
                            if (isNetworkConnected(FiilApplication.instance)) {
                                ToastUtils.showToast(FiilApplication.instance, "服务器忙...");
                            } else {
                                ToastUtils.showToast(FiilApplication.instance, "似乎已断开与互联网的连接");
                            }
                        }
                );
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(@NonNull Call call, Response response) throws IOException {
                if (response.body() == null) {
                    LogUtils.debugWithType(TAG, "onResponse: 空指针异常: response.body()为null", 2);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A missing body reaches the caller as an empty string on the UI
                            // thread.
                            callback.onResponse("");
                        }
                    });
                } else {
                    // The whole body is read into memory and decoded as UTF-8 on the worker
                    // thread. The status code is not checked, so the text of an error response
                    // also arrives through onResponse.
                    final String str = new String(response.body().bytes(), StandardCharsets.UTF_8);
                    LogUtils.debugWithType(TAG, "onResponse: " + str, 2);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(str);
                        }
                    });
                }

            }
        });
    }


    /**
     * Post方式请求接口(异步请求)
     *
     * @param url              接口地址
     * @param requestParamsMap 请求参数Map集合
     * @param callback         接口回调
     */
    @SuppressWarnings("unused")
    public static void networkingPost(String url, HashMap<String, String> requestParamsMap, final StringCallback callback) {
        FormBody.Builder builder = new FormBody.Builder();
        // Each map entry becomes a form field; a null map throws here before any request is made.
        for (Map.Entry<String, String> map : requestParamsMap.entrySet()) {
            builder.add(map.getKey(), map.getValue());
        }
        // Attaching the FormBody makes this a POST with form-encoded content.
        Request.Builder reqBuild = new Request.Builder()
                .url(serverUrl(url))
                .post(builder.build());
        addAuthHeaders(reqBuild);
        Request request = reqBuild.build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, final IOException e) {
                LogUtils.debugWithType(TAG, "onFailure: 接口请求失败" + e.getMessage(), 2);
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> {
                            callback.onFailure();
                            if (isNetworkConnected(FiilApplication.instance)) {
                                ToastUtils.showToast(FiilApplication.instance, "服务器忙...");
                            } else {
                                ToastUtils.showToast(FiilApplication.instance, "似乎已断开与互联网的连接");
                            }
                        }
                );
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(@NonNull Call call, Response response) throws IOException {
                if (response.body() == null) {
                    LogUtils.debugWithType(TAG, "onResponse: 空指针异常: response.body()为null", 2);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse("");
                        }
                    });
                } else {
                    // As in networkingGet, the body is decoded as UTF-8 and delivered whatever the
                    // status code.
                    final String str = new String(response.body().bytes(), StandardCharsets.UTF_8);
                    LogUtils.debugWithType(TAG, "onResponse: " + str, 2);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(str);
                        }
                    });
                }

            }
        });
    }


    //写文件
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static boolean readStream(InputStream is, File file) {
        // Copies the stream into the file in 8 KB chunks and returns true once the end of the
        // stream is reached. Any exception gives false.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            byte[] bs = new byte[8 * 1024]; //8K的数据块
            int c;
            // read returns -1 at the end of the stream. c can be smaller than the buffer, so only
            // c bytes are written each round.
            while ((c = is.read(bs)) != -1) {
                fos.write(bs, 0, c);
            }
            LogUtils.debugWithType(TAG, "readStream: 下载成功", 2);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.debugWithType(TAG, "readStream: 下载失败: " + e.getMessage(), 2);
        } finally {
            // Both streams are closed on success and on failure, so the caller's input stream
            // cannot be reused afterwards.
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception was caught; any bytes already written stay in the file.
        return false;
    }

    /**
     * 接口请求成功回调
     */
    public interface StringCallback {

        /**
         * 请求成功时回调
         *
         * @param result 接口返回的数据
         */
        void onResponse(String result);

        /**
         * 请求失败时回调
         */
        void onFailure();

    }

    /**
     * 接口请求成功下载回调
     */
    public interface DownloadCallback {

        /**
         * 请求成功时回调
         *
         * @param is 接口返回的数据
         */
        void onResponse(InputStream is);

        /**
         * 请求失败时回调
         */
        void onFailure();

    }

}

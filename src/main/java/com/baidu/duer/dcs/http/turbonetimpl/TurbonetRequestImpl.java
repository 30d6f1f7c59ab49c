/*
 * Sends requests for the DCS protocol as Turbonet UrlRequests, which a shared DcsHttpManager
 * builds and tracks. Every sending method except postString and simpleRequest first checks
 * HttpConfig for an access token. If there is none, it logs and returns, and the callback is never
 * invoked. Event posts send their JSON as one multipart "metadata" part. The voice variant also
 * streams audio parts through a RequestBodyOutputStream, which a task on the manager's executor
 * fills after the request has started. Requests get tags ("directives", "voice", "event" or one
 * from the caller), and cancelRequest passes a tag to the manager to cancel them.
 */
package com.baidu.duer.dcs.http.turbonetimpl;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.framework.message.DcsRequestBody;
import com.baidu.duer.dcs.http.HttpConfig;
import com.baidu.duer.dcs.http.IHttpAgent;
import com.baidu.duer.dcs.http.IInputQueue;
import com.baidu.duer.dcs.http.callback.DcsCallback;
import com.baidu.duer.dcs.http.callback.ResponseCallback;
import com.baidu.duer.dcs.http.callback.SimpleCallback;
import com.baidu.duer.dcs.statistics.DCSStatistics;
import com.baidu.duer.dcs.util.FileUtil;
import com.mitenia.utils.AppLog;
import com.baidu.duer.dcs.util.ObjectMapperUtil;
import com.baidu.turbonet.net.FixedMultiPartBodyProvider;
import com.baidu.turbonet.net.MultiPartHeaders;
import com.baidu.turbonet.net.RequestBodyOutputStream;
import com.baidu.turbonet.net.UploadDataProviders;
import com.baidu.turbonet.net.UrlRequest;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class TurbonetRequestImpl implements IHttpAgent {
    private static final String TAG = "TurbonetRequestImpl";

    private final DcsHttpManager dcsHttpManager = new DcsHttpManager();
    /**
     * Single-thread executor used only as the upload executor for fixed-body event posts in
     * postEvent(String, DcsCallback, String). Other uploads use the manager's executor.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    @Override
    public void cancelRequest(Object tag) {
        // A null tag cancels nothing.
        if (tag != null) {
            dcsHttpManager.cancelByTag(tag);
        }
    }

    @Override
    public void getDirectives(long timeOut, DcsCallback directiveCallback) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            Log.d(TAG, "getDirectives-accessToken is null !");
            return;
        }
        AppLog.d(TAG, "getDirectives");

        UrlRequest.Builder builder = dcsHttpManager.get(HttpConfig.getDirectivesUrl(),
                directiveCallback);
        // Directives get priority 4 and ping gets 2, both passed straight to the Turbonet builder.
        builder.setPriority(4);
        UrlRequest request = builder.build();
        // The "directives" tag lets cancelRequest("directives") stop this request.
        request.setTag("directives");
        // The long timeout is narrowed to int, so values above Integer.MAX_VALUE wrap around.
        request.setTimeout((int) timeOut);
        request.start();
    }

    @Override
    public void getPing(DcsRequestBody requestBody, DcsCallback dcsCallback) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            Log.d(TAG, "getPing-requestBody-accessToken is null !");
            return;
        }
        AppLog.d(TAG, "getPing");

        // Ping is a plain GET built from the URL alone and is never tagged, so cancelRequest
        // cannot target it.
        UrlRequest.Builder builder = dcsHttpManager.get(HttpConfig.getPingUrl(), dcsCallback);
        builder.setPriority(2);
        UrlRequest request = builder.build();
        request.setTimeout(60000);
        request.start();
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, DcsCallback dcsCallback) {
        postEvent(requestBody, dcsCallback, "");
    }

    @Override
    public void postMultipartEvent(DcsRequestBody requestBody,
                                   final IInputQueue inputStream,
                                   DcsCallback dcsCallback) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            Log.d(TAG, "postMultipartEvent-accessToken is null !");
            return;
        }

        // Statistics are recorded before the request is built, so they are counted even if
        // building the stream fails below.
        DCSStatistics.getInstance().addNewStatisticsForAudio(requestBody, 1);
        DCSStatistics.getInstance().addNewStatisticsForView(requestBody);

        UrlRequest request = null;
        RequestBodyOutputStream outputStream;
        try {
            outputStream = new RequestBodyOutputStream(20, 4096);
            UrlRequest.Builder builder;
            AppLog.d(TAG, "postMultipartEvent");
            // The manager's post overload takes the output stream, so the request body comes from
            // the stream rather than a fixed buffer.
            builder = dcsHttpManager.post(HttpConfig.getEventsUrl(), dcsCallback, outputStream);

            //添加公共Header信息
            Map<String, String> header = HttpConfig.getDCSHeaders();
            // Every common DCS header is copied onto this request, the same way postEvent does it.
            for (String key : header.keySet()) {
                builder.addHeader(key, header.get(key));
            }
            Log.d("logId:", "---logId:" + builder.getHeader("saiyalogid"));
            // Writes an empty entry, then the request's saiyalogid header, to the file kept by
            // FileUtil.
            FileUtil.appendStrToFileNew("");
            FileUtil.appendStrToFileNew("logId:" + builder.getHeader("saiyalogid") + "\n");

            final String bodyJson = ObjectMapperUtil.instance().objectToJson(requestBody);

            // The stream must be attached before build() so that the built request uploads from
            // it.
            outputStream.attachToRequest(builder);
            request = builder.build();

            final UrlRequest ur = request;

            request.setTag("voice");
            request.setTimeout(60000);
            // The request starts before any part is written. Parts are pushed afterwards by the
            // executor task below.
            request.start();

            final MultiPartHeaders jsonHeader = new MultiPartHeaders();
            jsonHeader.add("Content-Disposition", "form-data; name=\"metadata\"");
            jsonHeader.add("Content-Type", "application/json; charset=UTF-8");
            // The length uses the same default-charset getBytes() as the body written later, so
            // the two match. For example, a body of "{}" gives Content-Length 2.
            jsonHeader.add("Content-Length", "" + bodyJson.getBytes().length);

            final MultiPartHeaders audioHeader = new MultiPartHeaders();
            audioHeader.add("Content-Disposition", "form-data; name=\"audio\"")
                       .add("Content-Type", "application/octet-stream");
            // Producer task: it writes the metadata part first, then one audio part per chunk read
            // from the queue, until the queue reports completion.
            dcsHttpManager.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        outputStream.addPart(jsonHeader, bodyJson.getBytes());
                        byte[] buf;
                        boolean isStart = false;
                        // The loop polls continuously. A null read adds nothing and it checks
                        // isCompleted again. Only the first non-null chunk writes a timestamp to
                        // the file.
                        while (!inputStream.isCompleted()) {
                            buf = inputStream.read();
                            if (buf != null) {
                                outputStream.addPart(audioHeader, buf);
                                if (!isStart) {
                                    isStart = true;
                                    FileUtil.appendStrToFileNew("" +
                                            System.currentTimeMillis() + "\n");
                                }
                            }
                        }
                        // Closing the output stream ends the multipart body. The input queue is
                        // closed only afterwards.
                        outputStream.close();
                        Log.i(TAG, "outputStream close()");
                        inputStream.close();
                    } catch (IOException e) {
                        Log.i(TAG, "writ data error " + e.getMessage());
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException ioException) {
                                Log.i(TAG, "outputstream close error." + ioException.getMessage());
                            }
                        }

                        inputStream.close();
                        ur.cancel();
                    }
                }
            });
        } catch (Exception e) {
            Log.i(TAG, "create stream error " + e.getMessage());
            // The request is still null if the failure happened before build(), and then there is
            // nothing to cancel.
            if (request != null) {
                request.cancel();
            }
        }
    }

    @Override
    public void postString(String url, String postString, Object tag, ResponseCallback callback) {
        // Unlike the event methods, this has no token check and adds no DCS headers. The tag is
        // set on the builder.
        UrlRequest.Builder builder = dcsHttpManager.post(url, callback);
        builder.setTag(tag);
        // A null or empty string sends the request with no upload data provider attached.
        if (postString != null && postString.length() > 0) {
            builder.addHeader("Content-Type", "text/plain;charset=utf-8");
            builder.setUploadDataProvider(UploadDataProviders.create(postString.getBytes()),
                    dcsHttpManager.getExecutor());
        }

        UrlRequest request = builder.build();
        request.start();
    }

    @Override
    public void simpleRequest(String url, String method, Map<String, String> headers,
                              byte[] payload, SimpleCallback callback) {
        UrlRequest.Builder builder = dcsHttpManager.getSimpleRequestBuilder(url, method, headers,
                callback);

        // As in postString, a null or empty payload means no body and no Content-Type header is
        // added.
        if (payload != null && payload.length > 0) {
            builder.addHeader("Content-Type", "application/octet-stream");
            builder.setUploadDataProvider(UploadDataProviders.create(payload),
                    dcsHttpManager.getExecutor());
        }

        UrlRequest request = builder.build();
        request.start();
    }

    @Override
    public void postEvent(DcsRequestBody requestBody, DcsCallback dcsCallback,
                          String tag) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            Log.d(TAG, "postEvent-requestBody-accessToken is null !");
            return;
        }
        AppLog.d(TAG, "postEvent");
        // The body is serialized to JSON and handed to the String overload, which checks the token
        // a second time.
        postEvent(ObjectMapperUtil.instance().objectToJson(requestBody), dcsCallback, tag);
    }

    @Override
    public void postEvent(String event, DcsCallback dcsCallback) {
        postEvent(event, dcsCallback, "");
    }

    @Override
    public void postEvent(String event, DcsCallback dcsCallback, String tag) {
        if (TextUtils.isEmpty(HttpConfig.getAccessToken())) {
            Log.d(TAG, "postEvent-event-accessToken is null !");
            return;
        }

        UrlRequest.Builder builder = dcsHttpManager.post(HttpConfig.getEventsUrl(), dcsCallback);

        Map<String, String> header = HttpConfig.getDCSHeaders();
        for (String key : header.keySet()) {
            builder.addHeader(key, header.get(key));
        }

        MultiPartHeaders firstHeader = new MultiPartHeaders();
        firstHeader.add("Content-Disposition", "form-data; name=\"metadata\"");
        firstHeader.add("Content-Type", "application/json; charset=UTF-8");
        firstHeader.add("Content-Length", String.valueOf(event.getBytes().length));

        // The fixed provider holds the whole body up front, and finish() closes it after its
        // single part, unlike the streaming voice upload.
        FixedMultiPartBodyProvider bodyProvider = new FixedMultiPartBodyProvider("dumi-boundory");
        bodyProvider.addPart(firstHeader, event.getBytes()).finish();
        builder.setUploadDataProvider(bodyProvider, executor);

        UrlRequest request = builder.build();
        // An empty tag falls back to "event". The two-argument overloads pass "" and so always end
        // up tagged "event".
        if (!TextUtils.isEmpty(tag)) {
            request.setTag(tag);
        } else {
            request.setTag("event");
        }
        request.setTimeout(60000);
        request.start();
    }

}

/*
 * Wraps the app's HTTP work in a lazily created singleton. The GET and POST calls build
 * RequestParams, stamp them with device and session headers read from HttpReqHeader, send them
 * through x.http(), and pass each outcome back as an android.os.Message to the caller's Handler,
 * to a RequestCallback, or only to the log. The getHttpResSimpleJson* methods turn a JSON reply
 * into an HttpResJson, and the opcode-keyed POST picks which of them to use from the opcode. The
 * two downloadFile overloads resume partial files and share one two-thread executor. downFile and
 * downloadShowUI instead stream bytes over HttpURLConnection on their own background work and
 * report progress, and UpLoadFile posts a multipart body without the common headers.
 */
package com.mitenia.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.mitenia.service.BaseServer;
import com.zaldevio.sdk.manager.FiilManager;

import app.lorvara.callback.RequestCallback;
import http.HttpReqHeader;
import http.HttpResJson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Holds no per-request state: apart from the singleton, its only field is the download executor,
 * so any number of calls may be in flight at once and each reports through its own Handler or
 * callback.
 */
public class NetworkRequest {


    /**
     * Set once by getInstance and never replaced, so all callers share the same executor and
     * therefore the same download limit.
     */
    private static NetworkRequest instance = null;
    private static final int POOL_SIZE = 2; // 相当于最大并发下载数
    /**
     * Passed to both downloadFile overloads through setExecutor, so at most two of those downloads
     * run together and further ones wait; the other requests in this class do not use it.
     */
    private final Executor executor = new PriorityExecutor(POOL_SIZE, true);

    /**
     * The outer null check skips the lock once the instance exists; the inner check stops two
     * threads that both saw null from each building an instance.
     */
    public static NetworkRequest getInstance() {
        if (instance == null) {
            synchronized (NetworkRequest.class) {
                if (instance == null) {
                    instance = new NetworkRequest();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private NetworkRequest() {

    }

    /**
     * Reads the HttpReqHeader singleton at call time, so a value changed there (for example the
     * auth token) applies to every later request. String getters that return null become "", so
     * each of these headers is always sent, while numeric getters go through String.valueOf. The
     * opcode header carries the caller's code, 0 for the Handler-based GET.
     */
    private void addCommonHeaders(RequestParams params, int opcode) {
        HttpReqHeader httpReqHeader = HttpReqHeader.getInstance();
        params.addHeader("aid", httpReqHeader.getAid() == null?"":httpReqHeader.getAid());
        params.addHeader("pla", String.valueOf(httpReqHeader.getPla()));
        params.addHeader("opcode", String.valueOf(opcode));
        params.addHeader("hw", httpReqHeader.getHw() == null ? "" : httpReqHeader.getHw());
        params.addHeader("idfa", httpReqHeader.getIdfa() == null ? "" : httpReqHeader.getIdfa());
        params.addHeader("idfv", httpReqHeader.getIdfv() == null ? "" : httpReqHeader.getIdfv());
        params.addHeader("jail", String.valueOf(httpReqHeader.getJail()));
        params.addHeader("lan", httpReqHeader.getLan() == null ? "" : httpReqHeader.getLan());
        params.addHeader("net", httpReqHeader.getNet() == null ? "" : httpReqHeader.getNet());
        params.addHeader("oudid", httpReqHeader.getOudid() == null ? "" : httpReqHeader.getOudid());
        params.addHeader("pon", String.valueOf(httpReqHeader.getPon()));
        params.addHeader("sv", httpReqHeader.getSv() == null ? "" : httpReqHeader.getSv());
        params.addHeader("ua", httpReqHeader.getUa() == null ? "" : httpReqHeader.getUa());
        params.addHeader("uuid", httpReqHeader.getUuid() == null ? "" : httpReqHeader.getUuid());
        params.addHeader("ver", httpReqHeader.getVer() == null ? "" : httpReqHeader.getVer());
        params.addHeader("res", httpReqHeader.getRes() == null ? "" : httpReqHeader.getRes());
        params.addHeader("auth", httpReqHeader.getAuth() == null ? "" : httpReqHeader.getAuth());
        params.addHeader("timeid", httpReqHeader.getTimeid() == null ? "" : httpReqHeader.getTimeid());
    }

    /**
     * 解析报文
     */
    public HttpResJson getHttpResSimpleJson(String strRes) {
        // Copies code, guaranteeEndDate, seqcode and desc with optString, which yields "" for a
        // missing key, so a reply without "code" produces code "" rather than an error.
        HttpResJson httpResJson = new HttpResJson();
        try {
            JSONObject jsonStrRes = new JSONObject(strRes);
            httpResJson.setCode(jsonStrRes.optString("code"));
            httpResJson.setGuaranteeEndDate(jsonStrRes.optString("guaranteeEndDate"));
            httpResJson.setSeqcode(jsonStrRes.optString("seqcode"));
            httpResJson.setDesc(jsonStrRes.optString("desc"));

            // The map is always set, even when the reply has no "data" or its "data" is not an
            // object; in those cases the caller gets an empty map instead of null.
            Map<String, Object> data = new HashMap<String, Object>();
            JSONObject jsonData = jsonStrRes.optJSONObject("data");

            if (jsonData != null) {
                Iterator iterator = jsonData.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Only the top level is copied: nested objects and arrays stay as JSONObject
                    // and JSONArray, and a JSON null is stored as JSONObject.NULL rather than as a
                    // Java null.
                    data.put(key, jsonData.get(key));
                }
            }

            httpResJson.setData(data);

        } catch (JSONException e) {
            // Reached when the text is not a JSON object, for example "abc" or an HTML error page;
            // the caller then sees code "300" and the fixed desc, with no data map set.
            httpResJson.setCode("300");
            httpResJson.setDesc("回复报文无法解析!");
        }

        return httpResJson;
    }

    /**
     * Reads only code and desc, then stores the entire reply text as data, so the receiver gets a
     * String rather than a Map and has to parse the body itself; requestByPost uses it for three
     * opcodes.
     */
    public HttpResJson getHttpResSimpleJsonArray(String strRes) {
        HttpResJson httpResJson = new HttpResJson();
        try {
            JSONObject jsonStrRes = new JSONObject(strRes);
            httpResJson.setCode(jsonStrRes.optString("code"));
            httpResJson.setDesc(jsonStrRes.optString("desc"));
            httpResJson.setData(strRes);

        } catch (JSONException e) {
            httpResJson.setCode("300");
            httpResJson.setDesc("回复报文无法解析!");
        }

        return httpResJson;
    }

    /**
     * 解析 酷我的json
     */
    public HttpResJson getHttpResSimpleJsonForKuwo(String strRes) {
        // Same steps as getHttpResSimpleJson without seqcode, plus the top-level "musicList" array
        // copied into listStr.
        HttpResJson httpResJson = new HttpResJson();
        try {
            JSONObject jsonStrRes = new JSONObject(strRes);
            httpResJson.setCode(jsonStrRes.optString("code"));
            httpResJson.setGuaranteeEndDate(jsonStrRes.optString("guaranteeEndDate"));
            httpResJson.setDesc(jsonStrRes.optString("desc"));

            Map<String, Object> data = new HashMap<String, Object>();
            JSONObject jsonData = jsonStrRes.optJSONObject("data");

            if (jsonData != null) {
                Iterator iterator = jsonData.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    data.put(key, jsonData.get(key));
                }
            }

            httpResJson.setData(data);
            JSONArray musicList = jsonStrRes.optJSONArray("musicList");
            // optJSONArray returns null when "musicList" is missing or is not an array, so listStr
            // can be null while code and data are filled.
            httpResJson.setListStr(musicList);

        } catch (JSONException e) {
            httpResJson.setCode("300");
            httpResJson.setDesc("回复报文无法解析!");
        }

        return httpResJson;
    }

    /**
     * 获取服务器的json
     */
    public HttpResJson getHttpResSimpleJsonForServer(String strRes) {
        // Reads "data" as an array into listStr and never sets a data map. A reply whose "data" is
        // an object therefore leaves listStr null.
        HttpResJson httpResJson = new HttpResJson();
        try {
            JSONObject jsonStrRes = new JSONObject(strRes);
            httpResJson.setCode(jsonStrRes.optString("code"));
            httpResJson.setGuaranteeEndDate(jsonStrRes.optString("guaranteeEndDate"));
            httpResJson.setDesc(jsonStrRes.optString("desc"));

            JSONArray musicList = jsonStrRes.optJSONArray("data");
            httpResJson.setListStr(musicList);

        } catch (JSONException e) {
            httpResJson.setCode("300");
            httpResJson.setDesc("回复报文无法解析!");
        }
        return httpResJson;
    }

    /**
     * Same steps as getHttpResSimpleJsonForServer: code, guaranteeEndDate and desc, with the
     * "data" array placed in listStr.
     */
    public HttpResJson getHttpResSimpleJsonForUserSteps(String strRes) {
        HttpResJson httpResJson = new HttpResJson();
        try {
            JSONObject jsonStrRes = new JSONObject(strRes);
            httpResJson.setCode(jsonStrRes.optString("code"));
            httpResJson.setGuaranteeEndDate(jsonStrRes.optString("guaranteeEndDate"));
            httpResJson.setDesc(jsonStrRes.optString("desc"));

            JSONArray musicList = jsonStrRes.optJSONArray("data");
            httpResJson.setListStr(musicList);

        } catch (JSONException e) {
            httpResJson.setCode("300");
            httpResJson.setDesc("回复报文无法解析!");
        }
        return httpResJson;
    }

    /**
     * Like getHttpResSimpleJson, but only string values of "data" are kept:
     * {"text":"hi","score":0.9,"list":[]} gives a map holding only text=hi, because numbers,
     * booleans, arrays, nested objects and JSON null all fail the instanceof test.
     */
    public HttpResJson getHttpResSimpleJsonRecognition(String strRes) {
        HttpResJson httpResJson = new HttpResJson();
        try {
            JSONObject jsonStrRes = new JSONObject(strRes);
            httpResJson.setCode(jsonStrRes.optString("code"));
            httpResJson.setGuaranteeEndDate(jsonStrRes.optString("guaranteeEndDate"));
            httpResJson.setSeqcode(jsonStrRes.optString("seqcode"));
            httpResJson.setDesc(jsonStrRes.optString("desc"));

            Map<String, Object> data = new HashMap<String, Object>();
            JSONObject jsonData = jsonStrRes.optJSONObject("data");

            if (jsonData != null) {
                Iterator iterator = jsonData.keys();

                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    if(jsonData.get(key) instanceof String){
                        data.put(key, jsonData.get(key));
                    }
                }
            }

            httpResJson.setData(data);
        } catch (JSONException e) {
            httpResJson.setCode("300");
            httpResJson.setDesc("回复报文无法解析!");
        }

        return httpResJson;
    }
    /**
     * 处理请求参数
     */
    public void handleRequestParams(RequestParams params, int opcode, Map<String, String> paramMap) {
        //添加头
        addCommonHeaders(params, opcode);

        //添加上传参数
        if (paramMap != null) {
            // A null map adds no body fields, but the common headers above are still set.
            Iterator<Map.Entry<String, String>> entries = paramMap.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> mEntry = entries.next();

                // Any key that starts with "upfile" switches the request to multipart and adds a
                // file part named "upfile". Its path is always read under the exact key "upfile",
                // so the matching entry's own value is used only when the key is exactly that.
                if (mEntry.getKey().startsWith("upfile")) {
                    params.setMultipart(true);
                    params.addBodyParameter("upfile", new File(paramMap.get("upfile")));
                } else {
                    // Every other entry is added as a plain text parameter under its own key and
                    // value.
                    params.addBodyParameter(mEntry.getKey(), mEntry.getValue());
                }
            }
        }
    }

    /**
     * 发起get请求
     *
     * @param url 链接
     * @param handler 结果接收者
     */
    public void requestByGet(String url, final Handler handler, final int successWhat, final int errorWhat) {
        // Sends only the common headers with opcode 0 and no parameters. This is the only request
        // here with an explicit connect timeout (5000 ms).
        RequestParams params = new RequestParams(url);
        handleRequestParams(params, 0, new HashMap<String, String>());
        params.setConnectTimeout(5000);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw reply body goes to the Handler unparsed; a null Handler means the result
                // is dropped.
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    msg.what = successWhat;
                    handler.sendMessage(msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (handler != null) {

                    Message msg = Message.obtain();
                    // The Message carries the StackTraceElement[] array, not the Throwable, so the
                    // receiver gets neither the exception type nor its message.
                    msg.obj = ex.getStackTrace();
                    msg.what = errorWhat;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 发起post请求
     *
     * @param url 链接
     * @param map 参数
     * @param requestCode opcode
     */
    public void requestByPost(String url, Map<String, String> map, int requestCode, final Handler handler, final int successWhat, final int errorWhat) {
        // Always multipart, even without files. It calls addCommonHeaders directly rather than
        // handleRequestParams, so "upfile" keys get no file handling here and every entry, that
        // one included, is posted as a text part.
        RequestParams params = new RequestParams(url);
        params.setMultipart(true);
        addCommonHeaders(params, requestCode);
        if (map != null) {
            Iterator<Map.Entry<String, String>> entries = map.entrySet().iterator();
            while (entries.hasNext()) {
                Map.Entry<String, String> mEntry = entries.next();
                params.addBodyParameter(mEntry.getKey(), mEntry.getValue());
            }
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Hands over the raw response text, as the Handler-based GET does; nothing is
                // parsed here.
                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    msg.what = successWhat;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (handler != null) {

                    Message msg = Message.obtain();
                    // Like the other Handler paths, only the stack trace array is sent, under
                    // errorWhat.
                    msg.obj = ex.getStackTrace();
                    msg.what = errorWhat;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 发起get请求
     *
     * @param url 链接
     * @param map 参数
     * @param opcode opcode
     */
    public void requestByGet(String url, Map<String, String> map, final int opcode) {

        // Fire-and-forget: the caller receives nothing back, and success or failure is only
        // written to the log under the tag "TAG".
        RequestParams params = new RequestParams(url);
        handleRequestParams(params, opcode, map);

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG","请求成功:"+result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("TAG","请求失败:"+ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //下载文件
    public void downloadFile(final Context context, final String finalUrl, String fileName, final Handler handler, final int MustUpgrade, final int type) {
        // setAutoResume lets an existing partial file at fileName be continued rather than
        // restarted. The shared executor caps concurrent downloads at two, and setCancelFast is
        // passed along with it.
        RequestParams params = new RequestParams(finalUrl);
        // 设置断点续传
        params.setAutoResume(true);
        params.setSaveFilePath(fileName);
        params.setExecutor(executor);
        params.setCancelFast(true);
        x.http().get(params, new Callback.CommonCallback<File>() {

            @Override
            public void onSuccess(File result) {

                // All success work sits inside the Handler check, so with a null Handler neither
                // the SpUtils entry nor the log event is written, even though the file was saved.
                if (handler != null) {
                    Message msg = Message.obtain();
                    // The saved File object arrives with the fixed what value 2, so the receiver
                    // cannot choose its own code as it can in the other overload.
                    msg.obj = result;
                    msg.what = 2;
                    handler.sendMessage(msg);
                    // Stores the string "100" in SpUtils under the download URL as key, so the
                    // same URL always maps to a single entry.
                    SpUtils.setString(context, finalUrl, "100");
                    // The log event is sent only when the given Context is a BaseServer: type 1
                    // logs "20011" and any other type logs "20013", each with MustUpgrade as text.
                    if (context instanceof BaseServer) {
                        if (type == 1) {
                            ((BaseServer) context).saveLog("20011", String.valueOf(MustUpgrade));
                        } else {
                            ((BaseServer) context).saveLog("20013", String.valueOf(MustUpgrade));
                        }
                    }
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                if (handler != null) {
                    Message msg = Message.obtain();
                    msg.obj = ex.getStackTrace();
                    // Failures use the fixed what value 300 and carry only the stack trace array;
                    // no SpUtils entry is written.
                    msg.what = 300;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 发起post请求
     *
     * @param url    链接
     * @param map    参数
     * @param handler 结果接收者
     * @param opcode opcode
     */
    public void requestByPost(String url, final Map<String, String> map, final Handler handler, final int opcode) {

        // Parameters go through handleRequestParams, so an "upfile" key becomes a file part here.
        // The reply is parsed according to opcode, and the first matching branch wins.
        RequestParams params = new RequestParams(url);
        handleRequestParams(params, opcode, map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // These three opcodes get the array variant, so msg.obj is an HttpResJson whose
                // data is the whole raw reply string.
                if (opcode == HttpReqHeader.SPLASH_START || opcode == HttpReqHeader.EAR_MODEL
                    || opcode == HttpReqHeader.BOUND) {
                    HttpResJson httpResJsonArray = getHttpResSimpleJsonArray(result);
                    Message msg = Message.obtain();
                    msg.obj = httpResJsonArray;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } else if (opcode == HttpReqHeader.HTTP_DEVICE_VERSION) {

                    // The device-version reply is passed on as the raw String, not as an
                    // HttpResJson.
                    Message msg = Message.obtain();
                    msg.obj = result;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } else if (opcode == 123) {

                    // Here the Message carries what 8 rather than the opcode, so a receiver
                    // waiting for 123 will not see this success, although failures below still
                    // arrive with what 123.
                    Message msg = Message.obtain();
                    msg.obj = result;
                    msg.what = 8;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                } else if (opcode == 124 || opcode == HttpReqHeader.SPOTIFY_MUSIC) {
                    HttpResJson httpResJson = getHttpResSimpleJsonForKuwo(result);
                    Message msg = Message.obtain();
                    msg.obj = httpResJson;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }else if(opcode == 128){
                    // The reply goes to UpdateManager and no Message is sent, so the Handler hears
                    // about this opcode only on failure.
                    UpdateManager.getInstance().updateAppData(result);
                }else if(opcode == HttpReqHeader.USER_STEPS){
                    // Uses the array-style parser: the steps come back in listStr, not in the data
                    // map.
                    HttpResJson httpResJson = getHttpResSimpleJsonForUserSteps(result);
                    Message msg = Message.obtain();
                    msg.obj = httpResJson;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }else if(opcode == HttpReqHeader.MUSIC_SERVER) {
                    // Same parsing as the user-steps branch, through
                    // getHttpResSimpleJsonForServer.
                    HttpResJson httpResJson = getHttpResSimpleJsonForServer(result);
                    Message msg = Message.obtain();
                    msg.obj = httpResJson;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }else if(opcode == HttpReqHeader.SPEECH_ANALYSIS){
                    // Only string fields of "data" survive this parser, as described at
                    // getHttpResSimpleJsonRecognition.
                    HttpResJson httpResJson = getHttpResSimpleJsonRecognition(result);
                    Message msg = Message.obtain();
                    msg.obj = httpResJson;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }else {
                    // Any other opcode gets the general parser, which gives a data map plus code,
                    // seqcode and desc.
                    HttpResJson httpResJson = getHttpResSimpleJson(result);
                    Message msg = Message.obtain();
                    msg.obj = httpResJson;
                    msg.what = opcode;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Network failures are reported as code "300", the same code the parsers use for
                // an unparsable reply, so the receiver must read desc or the "error" entry to tell
                // them apart. Both hold ex.getMessage(), which may be null, and what is always the
                // opcode, including 123 and 128.
                if (handler != null) {
                    HttpResJson httpResJson = new HttpResJson();
                    httpResJson.setCode("300");
                    httpResJson.setDesc(ex.getMessage());
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put("error", ex.getMessage());
                    httpResJson.setData(data);
                    Message msg = Message.obtain();
                    msg.obj = httpResJson;
                    msg.what = opcode;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 发起post请求
     *
     * @param url    链接
     * @param map    参数
     * @param opcode opcode
     * @param callback 回调
     */
    public void requestByPost(String url, final Map<String, String> map, final int opcode, final RequestCallback callback) {

        // Same headers and parameter handling as the Handler version, but the raw reply string
        // goes to the callback unparsed, and a failure calls requestError with no detail.
        RequestParams params = new RequestParams(url);
        handleRequestParams(params, opcode, map);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (callback != null) {
                    callback.requestSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                if (callback != null) {
                    callback.requestError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Creates the package, image and video folders before the thread starts. The root is joined by
     * plain concatenation, so it must end with a path separator for these to become subfolders.
     * filePath itself may lie elsewhere, and its parent must already exist for createNewFile.
     */
    public void downFile(final String url, final String filePath, final Handler handler) {
        String fileRootPath = StorageUtils.getFileRoot();

        //创建文件夹
        File packagePath = new File(fileRootPath + "package");
        File imagePath = new File(fileRootPath + "image");
        File videoPath = new File(fileRootPath + "video");

        if (!packagePath.exists()) {
            packagePath.mkdirs();
        }
        if (!imagePath.exists()) {
            imagePath.mkdirs();
        }
        if (!videoPath.exists()) {
            videoPath.mkdirs();
        }

        // Each call starts its own Thread rather than using the shared executor, so several
        // downFile calls are not limited to two at a time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inStream = null;
                try {
                    URL myURL = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) myURL.openConnection();
                    // Both the connect timeout and the per-read timeout are 5 seconds; a stall
                    // longer than that raises an exception and ends with what 3.
                    conn.setConnectTimeout(5 * 1000);
                    conn.setReadTimeout(5 * 1000);
                    OutputStream outputStream = null;
                    File file = new File(filePath);
                    FiilManager.getInstance().getDeviceInfo();
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    conn.connect();
                    int downLength = 0;
                    // Only status 200 counts as success; any other status, including a redirect
                    // that is not followed, sends what 3 without writing the file.
                    if (conn.getResponseCode() == 200) {
                        inStream = conn.getInputStream();
                        outputStream = new FileOutputStream(file);
                        byte buf[] = new byte[1024 * 4];
                        // getContentLength gives -1 when the server sends no length, so arg2 of
                        // every progress message can be -1. The what 0 message marks the start
                        // with arg1 0 and arg2 as that size.
                        int fileSize = conn.getContentLength();
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.what = 0;
                            msg.arg1 = 0;
                            msg.arg2 = fileSize;
                            handler.sendMessage(msg);
                        }

                        // Reads up to 4096 bytes at a time and sends a what 1 message per chunk
                        // with the running total in arg1; a 1048576-byte file read in full chunks
                        // produces 256 such messages.
                        do {
                            int numRead = inStream.read(buf);
                            if (numRead == -1) {
                                break;
                            }
                            downLength += numRead;
                            outputStream.write(buf, 0, numRead);
                            if (handler != null) {
                                Message msg = Message.obtain();
                                msg.what = 1;
                                msg.arg1 = downLength;
                                msg.arg2 = fileSize;
                                handler.sendMessage(msg);
                            }
                        } while (true);

                        // Closed before the completion message, so the receiver can open the
                        // finished file right away.
                        outputStream.close();


                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.arg1 = downLength;
                            msg.arg2 = fileSize;
                            // FileOutputStream without append truncated the file, so file.length()
                            // (a Long in obj) should equal downLength when every write succeeded.
                            msg.obj = file.length();
                            handler.sendMessage(msg);
                        }
                    } else {
                        if (handler != null) {
                            Message msg = Message.obtain();
                            msg.what = 3;
                            handler.sendMessage(msg);
                        }
                    }

                    conn.disconnect();
                } catch (Exception e) {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.what = 3;
                        handler.sendMessage(msg);
                    }

                    e.printStackTrace();
                } finally {
                    // The input stream is closed here on every path; a failure while closing is
                    // only printed.
                    if (inStream != null) {
                        try {
                            inStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

    }
    /**
     * Same resumable setup as the Context overload, sharing the two-thread executor and saving to
     * outPath's absolute path, but the caller chooses the what codes and nothing is written to
     * SpUtils or logged.
     */
    public void downloadFile(final String finalUrl, File outPath, final Handler handler, final int successWhat, final int errorWhat) {
        RequestParams params = new RequestParams(finalUrl);
        // 设置断点续传
        params.setAutoResume(true);
        params.setSaveFilePath(outPath.getAbsolutePath());
        params.setExecutor(executor);
        params.setCancelFast(true);
        x.http().get(params, new Callback.CommonCallback<File>() {

            @Override
            public void onSuccess(File result) {
                if (handler != null) {
                    Message msg = Message.obtain();
                    // obj is the saved File as reported back by the request.
                    msg.obj = result;
                    msg.what = successWhat;
                    handler.sendMessage(msg);
                }
            }


            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                if (handler != null) {
                    Message msg = Message.obtain();
                    // Only the stack trace array is passed, under the caller's errorWhat.
                    msg.obj = ex.getStackTrace();
                    msg.what = errorWhat;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


        /**
         * Runs on an AsyncTask, so it must be started from the main thread and queues behind other
         * AsyncTasks that use the default executor. The bar is shown before the download, set to a
         * percentage as chunks arrive, and hidden afterwards. successWhat is sent only when no
         * error was recorded.
         */
        public void downloadShowUI(final String url, final ProgressBar progressBar, final File outfile, final Handler handler, final int successWhat, final int errorWhat) {
           new AsyncTask<Void, Integer, Void>(){

               // Set by the background work and read in onPostExecute to decide whether
               // successWhat is sent; the error Message itself is sent directly from the
               // background thread.
               private boolean failed = false;

               @Override
               protected Void doInBackground(Void... params) {
                   HttpURLConnection urlConnection = null;
                   InputStream inputStream = null;
                   FileOutputStream fileOutputStream = null;
                   try {
                       // An empty or null URL returns without setting failed, so onPostExecute
                       // still sends successWhat although nothing was downloaded.
                       if (TextUtils.isEmpty(url)) {
                           return null;
                       }
                       URL mUrl = new URL(url);
                       urlConnection = (HttpURLConnection) mUrl.openConnection();
                       urlConnection.setReadTimeout(5000);
                       urlConnection.setConnectTimeout(5000);
                       urlConnection.connect();
                       int resCode = urlConnection.getResponseCode();
                       long totalFileLength = 0;
                       if(resCode == 200){
                           //获取文件总大小
                           totalFileLength = urlConnection.getContentLength();
                           inputStream = urlConnection.getInputStream();
                       }else{
                           // A non-200 status sends errorWhat with the status code in arg1, for
                           // example 404, and then stops.
                           failed = true;
                           if(handler != null){
                               Message message = Message.obtain();
                               message.what = errorWhat;
                               message.arg1 = resCode;
                               handler.sendMessage(message);
                           }
                           return null;
                       }

                       byte[] buffer = new byte[1024];
                       fileOutputStream = new FileOutputStream(outfile);
                       int len = 0;
                       int progress = 0;
                       while ((len = inputStream.read(buffer)) != -1) {
                           fileOutputStream.write(buffer, 0, len);
                           progress += len;
                           // Converts bytes so far to a whole percentage: 512 of 2048 bytes gives
                           // (512 / 2048.0) * 100 = 25, and the cast to int truncates, so 1023 of
                           // 2048 shows 49.
                           int precent = (int) ((progress / (float) totalFileLength) * 100);
                           publishProgress(precent);
                       }
                   } catch (Exception e) {
                       e.printStackTrace();
                       failed = true;
                       if(handler != null){
                           Message message = Message.obtain();
                           message.what = errorWhat;
                           // Unlike the Handler-based downloads, this path puts the exception
                           // itself in obj, and arg1 stays 0.
                           message.obj = e;
                           handler.sendMessage(message);
                       }
                   }finally {
                       // Runs on success and failure alike, closing the file before the input
                       // stream; errors while closing are only printed.
                       try {
                           if (fileOutputStream != null) {
                               fileOutputStream.close();
                           }
                           if (inputStream != null) {
                               inputStream.close();
                           }
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   }
                   return null;
               }

               @Override
               protected void onPostExecute(Void aVoid) {
                   super.onPostExecute(aVoid);
                   // The bar is hidden whether or not the download failed.
                   if(progressBar != null){
                       progressBar.setVisibility(View.GONE);
                   }
                   // An empty message with successWhat only; the receiver already knows the
                   // target, since it passed outfile in.
                   if(handler != null && !failed){
                       handler.sendEmptyMessage(successWhat);
                   }
               }

               @Override
               protected void onProgressUpdate(Integer... values) {
                   super.onProgressUpdate(values);
                   if(progressBar != null){
                       // values[0] is the percentage published from doInBackground, normally 0 to
                       // 100 when the length is known.
                       progressBar.setProgress(values[0]);
                   }
               }

               @Override
               protected void onPreExecute() {
                   super.onPreExecute();
                   if(progressBar != null){
                       // Shown on the main thread before doInBackground starts, so a bar passed in
                       // hidden becomes visible for the whole download.
                       progressBar.setVisibility(View.VISIBLE);
                   }
               }
           }.execute();

        }

        //上传文件
        public void UpLoadFile(String path, Map<String, Object> paramMap, final Handler handler, final int successWhat, final int errorWhat) {
            // No common headers and no opcode are added here: only the caller's entries, passed as
            // Object values through addParameter.
            RequestParams params = new RequestParams(path);

            if (paramMap != null) {
                for (Map.Entry<String, Object> entry : paramMap.entrySet()) {
                    params.addParameter(entry.getKey(), entry.getValue());
                }
            }
            // Multipart is set after the parameters are added; the request is always sent as a
            // multipart POST.
            params.setMultipart(true);
            x.http().post(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        msg.obj = result;
                        // The raw reply text is passed back under successWhat without parsing.
                        msg.what = successWhat;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (handler != null) {
                        Message msg = Message.obtain();
                        // As in the other Handler paths, only the stack trace array reaches the
                        // receiver, under errorWhat.
                        msg.obj = ex.getStackTrace();
                        msg.what = errorWhat;
                        handler.sendMessage(msg);
                    }
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

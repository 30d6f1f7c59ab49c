/*
 * Performs one HTTP call described by a RequestParams and posts the outcome to handler with what
 * fixed at 1001. The method, a JSON header map and an optional body come from the request, and the
 * reply is read with HttpUtil.readStream. Status and body are packed into an AudioCodec-encoded
 * string in msg.obj, with requestId in arg1 and request.type in arg2.
 */
package app.http;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import com.mitenia.utils.AudioCodec;
import com.mitenia.utils.AppLog;

public final class HttpRequestTask implements Runnable {
    public final RequestParams request;
    public final int what;
    public final Handler handler;

    public HttpRequestTask(Handler handler, RequestParams request) {
        this.request = request;
        this.what = 1001;
        this.handler = handler;
    }

    @Override
    public void run() {
        InputStream inStream = null;
        int responseCode = -1;//200 请求成功
        String result = "";
        try {
            String reqUrl = request.url;
            URL url = new URL(reqUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);//设置超时时间
            conn.setRequestMethod(request.method);
            conn.setDoInput(true);
            // Output is enabled only when there is a body to send, so a request without a body
            // stays input-only.
            conn.setDoOutput(!TextUtils.isEmpty(request.body));
            conn.setUseCaches(false);
            String cheader = request.header;
            if (!TextUtils.isEmpty(cheader)) {
                // header must be a JSON object with string values, and each key becomes a request
                // property. If it fails to parse, the call is reported with -1007 and no request
                // is made.
                JSONObject header = new JSONObject(cheader);
                Iterator it = header.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    String value = header.getString(key);
                    conn.setRequestProperty(key, value);
                }
            }
            conn.setReadTimeout(30000);
            if (!TextUtils.isEmpty(request.body)) {
                OutputStream os = conn.getOutputStream();
                os.write(request.body.getBytes());
                os.close();
            }
            // Reading the status sends the request, so the body has to be written before this
            // point.
            responseCode = conn.getResponseCode();
            // For 4xx/5xx statuses HttpURLConnection throws here. responseCode then keeps the
            // status already read, for example 404, and result stays empty.
            inStream = conn.getInputStream();
            result = HttpUtil.readStream(inStream);
            Log.e("HttpUtil", "请求返回--value：" + result);
            inStream.close();
        } catch (JSONException e) {
            AppLog.d("HttpUtil", "JSON解析失败--" + e.getMessage());
            responseCode = -1007;
            e.printStackTrace();
        } catch (MalformedURLException e) {
            responseCode = -1009;
            AppLog.d("HttpUtil", "请求失败--MalformedURLException--" + e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            AppLog.d("HttpUtil", "请求失败--IOException--" + e.getMessage());
            e.printStackTrace();
        }

        Log.e("HttpUtil", "responseCode--" + responseCode);

        StringBuffer data = new StringBuffer();
        data.append(AudioCodec.encode(AudioCodec.intToBytes(responseCode, 4)));
        // Only a 200 carries the body: its byte length is written in two bytes, followed by the
        // encoded bytes. Any other code is followed by "00" only.
        if (responseCode == HttpURLConnection.HTTP_OK) {
            byte[] bytes = result.getBytes();
            data.append(AudioCodec.encode(AudioCodec.intToBytes(bytes.length, 2)));
            data.append(AudioCodec.encode(bytes));
        } else {
            data.append("00");
        }

        AppLog.d("HttpUtil", "请求结果--responseCode-" + responseCode + "--data--" + result);
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = data.toString();
        msg.arg1 = request.requestId;
        msg.arg2 = request.type;
        handler.sendMessage(msg);
    }
}

/*
 * Logging helpers with two paths. d and e with a tag write to logcat, prefixed with the thread
 * name and split into pieces of at most 4000 bytes. d with an int type writes a timestamped line
 * into the Logan file log instead. updateLog uploads the Logan files along with device and app
 * details and, if asked, shows a toast on the UI thread after a 200 reply. The debug, debugTag,
 * debugWithTag, debugWithType and errorTag methods only forward to these paths.
 */
package com.mitenia.utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import com.baidu.turbonet.base.ThreadUtils;
import com.dianping.logan.Logan;
import com.dianping.logan.SendLogCallback;

import http.HttpReqHeader;

import java.text.SimpleDateFormat;

import com.mitenia.utils.DebugLog;

public class LogUtils {

    /**
     * Largest piece, in bytes, that logChunked passes to a single Log call.
     */
    private static final int MAX_CHUNK_LENGTH = 4000;

    private static void logChunked(String type, String tag, String text) {
        text = "【" + Thread.currentThread().getName() + "】 " + text;
        byte[] bytes = text.getBytes();
        int length = bytes.length;
        if (length <= MAX_CHUNK_LENGTH) {
            logByType(type, tag, text);
            return;
        }
        // Splits on byte offsets of the default-charset encoding; for example, 9000 bytes go out
        // as pieces of 4000, 4000 and 1000.
        for (int i = 0; i < length; i = i + MAX_CHUNK_LENGTH) {
            int count = Math.min(length - i, MAX_CHUNK_LENGTH);
            logByType(type, tag, new String(bytes, i, count));
        }
    }

    private static void logByType(String type, String tag, String msg) {
        // Only "d" and "e" are handled; any other type logs nothing.
        switch (type) {
            case "d":
                Log.d(tag, msg);
                break;
            case "e":
                Log.e(tag, msg);
                break;
        }
    }

    public static void d(String msg) {
        d("LogUtils", msg);
    }

    public static void e(String msg) {
        e("LogUtils", msg);
    }

    /**
     * Logs at error level and then always throws the message as a RuntimeException, so it stops
     * the caller.
     */
    public static void eDebug(String msg) {
        e("LogUtils", msg);
        throw new RuntimeException(msg);
    }
    /**
     * 上传日志
     */
    public static void updateLog(Context context, boolean isToast) {
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        long nowTime = System.currentTimeMillis();
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(nowTime);
        String app = HttpReqHeader.getInstance().getVer();
        String versionCode = HttpReqHeader.getInstance().getVersionCode() + "";
        String hw = HttpReqHeader.getInstance().getHw();
        DebugLog.d(today);
        DebugLog.d(app);
        DebugLog.d(versionCode);
        DebugLog.d(deviceId);
        DebugLog.d(hw);
        // The file count logged on the next line is written into Logan itself with type 3, before
        // the send.
        Logan.f();
        LogUtils.d("LogUtils", "updateLog: " + Logan.getAllFilesInfo().size(), 3);
        // The device is identified by ANDROID_ID, and the callback records the HTTP status and the
        // response body in Logan.
        Logan.s("http://log-server.example/logan/upload.json",
                today, "YOUR_LOGAN_APP_ID", deviceId, hw, versionCode, app, new SendLogCallback() {

                    @Override
                    public void onLogSendCompleted(int status, byte[] responseBody) {

                        LogUtils.d("LogUtils", "日志上传结果, http状态码: " + status + ", 详细: " + (responseBody != null ? new String(responseBody) : ""), 3);
                        // The toast is posted to the UI thread because it runs inside the send
                        // callback; it appears only for status 200 when isToast is true.
                        if (status == 200 && isToast) {
                            ThreadUtils.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.d("LogUtils", "run: " + context);
                                    ToastUtils.showToast(context, "日志上传成功");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Goes to the Logan file log, not logcat; type is passed unchanged to Logan.w as the log type.
     */
    public static void d(String tag, String msg, int type) {
        String msgResult = "时间：" + TimeUtils.millis2String(System.currentTimeMillis()) + "--->" + tag + " : " + msg;
        Logan.w(msgResult, type);
    }


    public static void e(Throwable throwable) {
        if (throwable == null) {
            d("错误对象为null");
        }
    }

    public static void d(String tag, String msg) {
        logChunked("d", tag, msg);
    }

    public static void e(String tag, String msg) {
        logChunked("e", tag, msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, int type) {
        d(tag, msg, type);
    }

    public static void debugTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void debugWithType(String tag, String msg, int type) {
        d(tag, msg, type);
    }

    public static void errorTag(String tag, String msg) {
        e(tag, msg);
    }
}

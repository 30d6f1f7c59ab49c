package com.mitenia.util;

import android.util.Log;

import com.mitenia.utils.AppLogger;

/**
 * 分级日志; clear / record 操作行为日志文件, saveLog 写入 printf 日志文件
 */
public class Logger {

    public static String tag = "fill";

    public static void log(String msg) {
        AppLogger.remeberPrintfLog(msg);
        Log.d(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String msg, Throwable t) {
        Log.d(tag, msg, t);
    }

    public static void info(String msg) {
        Log.i(tag, msg);
    }

    public static void verbose(String msg) {
        Log.v(tag, msg);
    }

    public static void warn(String msg) {
        Log.w(tag, msg);
    }

    public static void error(String msg) {
        Log.e(tag, msg);
    }

    public static void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void wtf(String msg) {
        Log.wtf(tag, msg);
    }

    public static void saveLog(String msg) {
        AppLogger.remeberPrintfLog(msg);
    }

    /**
     * 无网络时记录的事件, 联网后上传
     */
    public static void record(String msg) {
        AppLogger.apendActionLog(msg);
    }

    /**
     * 行为日志上传成功后清空
     */
    public static void clear() {
        AppLogger.newActionLog();
    }
}

package com.mitenia.utils;

/**
 * 支持格式化参数的调试日志, 输出到 AppLogger
 */
public class DebugLog {

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String msg, Object... args) {
        AppLogger.d(format(msg, args));
    }

    public static void debug(String msg) {
        AppLogger.d(msg);
    }

    public static void v(String msg, Object... args) {
        AppLogger.v(format(msg, args));
    }

    public static void w(String msg) {
        AppLogger.w(msg);
    }

    public static void e(Throwable t) {
        AppLogger.e(String.valueOf(t), t);
    }
}

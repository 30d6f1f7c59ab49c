package com.clj.fastble.utils;

import android.util.Log;

public final class BleLog {

    private static String defaultTag = "FastBle";
    /**
     * Global switch: when false, every method here logs nothing. Null messages are always skipped.
     */
    public static boolean isPrint = true;

    public static void d(String log) {
        if (isPrint)
            if (log != null) Log.d(defaultTag, log);
    }

    public static void e(String log) {
        if (isPrint)
            if (log != null) Log.e(defaultTag, log);
    }

    public static void i(String log) {
        if (isPrint)
            if (log != null) Log.i(defaultTag, log);
    }


    public static void w(String log) {
        if (isPrint)
            if (log != null) Log.w(defaultTag, log);
    }

}

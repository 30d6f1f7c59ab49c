package com.clj.fastble.utils;

import android.util.Log;

public final class a_2 {

    private static String b = "FastBle";
    /**
     * Global switch: when false, every method here logs nothing. Null messages are always skipped.
     */
    public static boolean a = true;

    public static void d(String log) {
        if (a)
            if (log != null) Log.d(b, log);
    }

    public static void e(String log) {
        if (a)
            if (log != null) Log.e(b, log);
    }

    public static void i(String log) {
        if (a)
            if (log != null) Log.i(b, log);
    }


    public static void w(String log) {
        if (a)
            if (log != null) Log.w(b, log);
    }

}

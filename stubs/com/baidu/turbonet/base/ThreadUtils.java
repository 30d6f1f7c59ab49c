// Stand-in for Baidu turbonet's com.baidu.turbonet.base.ThreadUtils (vendor library, not served): runs
// work on the main (UI) thread.
package com.baidu.turbonet.base;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {

    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /** Runs r at once when called on the UI thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            UI_HANDLER.post(r);
        }
    }
}

// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (library not served, native ffmpeg
// not part of this build): no command runs; each one ends with a failure return code.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

public class FFmpeg {

    private static final int RETURN_CODE_FAILURE = 1;
    private static long lastExecutionId;

    public static long executeAsync(String command, final ExecuteCallback callback) {
        final long executionId = ++lastExecutionId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.apply(executionId, RETURN_CODE_FAILURE);
            }
        });
        return executionId;
    }
}

// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.FFmpeg (library not served, native ffmpeg
// not part of this build): it runs only the command form "-i IN ... OUT" and encodes nothing: OUT is
// a copy of IN's audio, with return code 0; a missing or unreadable IN ends with a failure code.
package com.arthenica.mobileffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static final int RETURN_CODE_SUCCESS = 0;
    private static final int RETURN_CODE_FAILURE = 1;
    private static long lastExecutionId;

    public static long executeAsync(String command, final ExecuteCallback callback) {
        final long executionId = ++lastExecutionId;
        final List<String> args = Arrays.asList(command.trim().split("\\s+"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                int in = args.indexOf("-i") + 1;
                int returnCode = RETURN_CODE_FAILURE;
                try {
                    if (in > 0 && in < args.size() - 1) {
                        Files.copy(Paths.get(args.get(in)), Paths.get(args.get(args.size() - 1)),
                                StandardCopyOption.REPLACE_EXISTING);
                        returnCode = RETURN_CODE_SUCCESS;
                    }
                } catch (IOException e) {
                    // no input: the command fails
                }
                callback.apply(executionId, returnCode);
            }
        });
        return executionId;
    }
}

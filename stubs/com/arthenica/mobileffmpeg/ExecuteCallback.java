// Stand-in for mobile-ffmpeg's com.arthenica.mobileffmpeg.ExecuteCallback (library not served).
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}

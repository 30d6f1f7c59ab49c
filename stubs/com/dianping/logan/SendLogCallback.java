// Stand-in for Logan's com.dianping.logan.SendLogCallback (library not served).
package com.dianping.logan;

public interface SendLogCallback {
    void onLogSendCompleted(int statusCode, byte[] data);
}

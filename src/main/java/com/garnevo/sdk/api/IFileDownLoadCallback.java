package com.garnevo.sdk.api;

/**
 * Download of a recording from the earphone. Status 1 = downloading, 2 = saved (msg is the
 * path), 3 = failed (msg is the reason).
 */
public interface IFileDownLoadCallback {
    void onProgressChange(int progress);

    void onStatusChange(int status, String msg);
}

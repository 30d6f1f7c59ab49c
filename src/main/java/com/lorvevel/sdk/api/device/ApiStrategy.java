package com.lorvevel.sdk.api.device;

/**
 * Scan and connect timing an app attaches to a LorvevelDevice. Values are in milliseconds,
 * except the retry count.
 */
public class ApiStrategy {
    protected int nextScanWindow;
    protected int nextScanInterval;
    protected int connectTimeout;
    protected int maxRetryOnFail;
    protected int offlineTimeout;

    public void setNextScanWindow(int nextScanWindow) {
        this.nextScanWindow = nextScanWindow;
    }

    public void setNextScanInterval(int nextScanInterval) {
        this.nextScanInterval = nextScanInterval;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setMaxRetryOnFail(int maxRetryOnFail) {
        this.maxRetryOnFail = maxRetryOnFail;
    }

    public void setOfflineTimeout(int offlineTimeout) {
        this.offlineTimeout = offlineTimeout;
    }
}

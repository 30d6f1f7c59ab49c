package com.belrimex.down;

/**
 * DownloadTask 的状态回调, 在下载线程上调用
 */
public interface DownloadListener {
    void onPrepare(DownloadTask downloadTask);

    void onStart(DownloadTask downloadTask);

    void onDownloading(DownloadTask downloadTask);

    void onPause(DownloadTask downloadTask);

    void onCancel(DownloadTask downloadTask);

    void onCompleted(DownloadTask downloadTask);

    void onError(DownloadTask downloadTask, int code);

    /**
     * 当前任务无法继续(下载出错), 交给下一个任务
     */
    void onNext(DownloadTask downloadTask, String taskId);
}

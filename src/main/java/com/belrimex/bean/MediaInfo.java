package com.belrimex.bean;

/**
 * 一条下载任务的记录: 下载id(即音乐id), 文件大小, 已下载大小, 下载地址, 保存目录, 歌名, 歌手, 来源和下载状态。
 * DownloadManager 按 downloadId 存取, DownloadTask 下载时更新大小和状态。
 */
public class MediaInfo {

    private String downloadId;
    private long totalSize;
    private long completedSize;
    private String url;
    private String saveDirPath;
    private String fileName;
    private String artist;
    private String source;
    private int downloadStatus;

    public MediaInfo(String downloadId, long totalSize, long completedSize, String url, String saveDirPath,
                     String fileName, String artist, String source, int downloadStatus) {
        this.downloadId = downloadId;
        this.totalSize = totalSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.artist = artist;
        this.source = source;
        this.downloadStatus = downloadStatus;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getArtist() {
        return artist;
    }

    public String getSource() {
        return source;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}

package com.belrimex.down;

import android.content.Context;
import android.content.Intent;

import com.belrimex.bean.MediaInfo;

import app.database.DownloadManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载一首歌: 从 MediaInfo 的地址断点续传到 "歌名 - 歌手 - 音乐id" 文件, 进度和状态写回下载表。
 * 下载完成后发出 DownService.downSuccessAction 广播(musicId, path)。
 * 状态: -1 新建, 0 准备, 1 开始, 2 下载中, 3 取消, 4 出错, 5 完成, 6 暂停(7 无下载地址由 DownService 设置)。
 */
public class DownloadTask implements Runnable {

    public static final int STATUS_PREPARE = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_CANCEL = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSE = 6;

    private final MediaInfo media;
    private final Context context;
    private DownloadManager downFileStore;
    private OkHttpClient httpClient;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile boolean paused;
    private volatile boolean cancelled;

    private DownloadTask(MediaInfo media, Context context) {
        this.media = media;
        this.context = context;
    }

    public static DownloadTask parse(MediaInfo media, Context context) {
        return new DownloadTask(media, context);
    }

    public String getId() {
        return media.getDownloadId();
    }

    public int getDownloadStatus() {
        return media.getDownloadStatus();
    }

    public void setDownloadStatus(int status) {
        media.setDownloadStatus(status);
    }

    public long getCompletedSize() {
        return media.getCompletedSize();
    }

    public long getTotalSize() {
        return media.getTotalSize();
    }

    public void setdownFileStore(DownloadManager downFileStore) {
        this.downFileStore = downFileStore;
    }

    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }

    public void addDownloadListener(DownloadListener listener) {
        listeners.add(listener);
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * 下载完成后的文件, 例如 "小小鸟 - 凤凰传奇 - 107805.mp3"
     */
    public File getFile() {
        String url = String.valueOf(media.getUrl());
        String ext = url.substring(url.lastIndexOf('/') + 1).endsWith(".aac") ? ".aac" : ".mp3";
        return new File(media.getSaveDirPath(), media.getFileName() + " - " + media.getArtist() + " - " + getId() + ext);
    }

    @Override
    public void run() {
        for (DownloadListener listener : listeners) {
            listener.onPrepare(this);
        }
        File file = getFile();
        File tmpFile = new File(file.getPath() + ".tmp");
        if (!tmpFile.exists()) {
            media.setCompletedSize(0);
        }
        Response response = null;
        try {
            if (stopped(tmpFile)) {
                return;
            }
            Request request = new Request.Builder().url(media.getUrl())
                    .header("Range", "bytes=" + media.getCompletedSize() + "-").build();
            response = httpClient.newCall(request).execute();
            if (!response.isSuccessful()) {
                fail(response.code());
                return;
            }
            // 服务器不支持断点续传时从头下载
            if (response.code() != 206) {
                media.setCompletedSize(0);
            }
            media.setTotalSize(media.getCompletedSize() + response.body().contentLength());
            save(STATUS_START);
            for (DownloadListener listener : listeners) {
                listener.onStart(this);
            }
            RandomAccessFile out = new RandomAccessFile(tmpFile, "rw");
            InputStream in = response.body().byteStream();
            try {
                out.seek(media.getCompletedSize());
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    media.setCompletedSize(media.getCompletedSize() + len);
                    media.setDownloadStatus(STATUS_DOWNLOADING);
                    for (DownloadListener listener : listeners) {
                        listener.onDownloading(this);
                    }
                    if (stopped(tmpFile)) {
                        return;
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (!tmpFile.renameTo(file)) {
                fail(STATUS_ERROR);
                return;
            }
            media.setTotalSize(media.getCompletedSize());
            save(STATUS_COMPLETED);
            Intent intent = new Intent(DownService.downSuccessAction);
            intent.putExtra("musicId", getId());
            intent.putExtra("path", file.getAbsolutePath());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            for (DownloadListener listener : listeners) {
                listener.onCompleted(this);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            fail(STATUS_ERROR);
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * 暂停时保存进度, 取消时删除未完成的文件
     */
    private boolean stopped(File tmpFile) {
        if (cancelled) {
            tmpFile.delete();
            media.setDownloadStatus(STATUS_CANCEL);
            for (DownloadListener listener : listeners) {
                listener.onCancel(this);
            }
            return true;
        }
        if (paused) {
            save(STATUS_PAUSE);
            for (DownloadListener listener : listeners) {
                listener.onPause(this);
            }
            return true;
        }
        return false;
    }

    private void fail(int code) {
        save(STATUS_ERROR);
        for (DownloadListener listener : listeners) {
            listener.onError(this, code);
        }
        for (DownloadListener listener : listeners) {
            listener.onNext(this, getId());
        }
    }

    private void save(int status) {
        media.setDownloadStatus(status);
        if (downFileStore != null) {
            downFileStore.update(media);
        }
    }
}

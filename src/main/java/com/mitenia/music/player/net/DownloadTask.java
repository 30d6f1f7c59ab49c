/*
 * Downloads one URL into a local file on an AsyncTask worker while keeping the music cache under a
 * byte limit. onPreExecute signals the start. doInBackground trims the oldest .dat files to make
 * room for the reported length, streams the body into the destination file, reports progress, and
 * creates a sibling .ok marker once the whole body was read. onPostExecute turns a non-null file
 * into onSuccess and null into onFailure. The downloading flag, shared by setDwon and the copy
 * loop, lets a caller stop the copy early.
 */
package com.mitenia.music.player.net;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.mitenia.service.BaseServer;
import com.mitenia.utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DownloadTask extends AsyncTask<String, Long, File> {

    /**
     * Content-Length of the current response, which is -1 when the server does not report it.
     */
    private int totalSize = 0;
    /**
     * Puts the earliest-modified file first, so trimCache deletes the oldest cache entries before
     * newer ones.
     */
    public class LastModifiedComparator implements Comparator<File> {
        @Override
        public int compare(File f1, File f2) {

            if (f1.lastModified() < f2.lastModified()) {
                return -1;
            }
            // 按修改时间升序，最早修改的文件排在前面
            return 1;
        }
    }

    /**
     * Passing false ends the copy loop after its current read; the task then writes no .ok marker
     * and returns null, so the listener gets onFailure.
     */
    public void setDwon(boolean bo) {
        downloading = bo;
    }

    private boolean downloading = true;

    private DownloadListener listener;
    HttpURLConnection connection = null;
    /**
     * Soft reference to the context; trimCache casts it to BaseServer to write a log entry, so the
     * context must be one.
     */
    SoftReference<Context> contextRef;
    private long cacheLimit;

    public DownloadTask(Context context, long cacheLimit, DownloadListener onDownloadListener) {
        this.listener = onDownloadListener;
        this.cacheLimit = cacheLimit;
        contextRef = new SoftReference<>(context);
    }

    /**
     * Adds save to the size of all .dat files. If that exceeds cacheLimit, it sorts the files
     * oldest first and deletes the shortest oldest prefix whose size exceeds save. Example: a 100
     * MB limit with 90 MB cached and save of 20 MB gives 110 MB; with oldest files of 8 and 15 MB,
     * the running sum passes 20 at 23, so both are deleted.
     */
    private void trimCache(int save) {
        long totalSize = 0;
        File file = new File(FileUtils.getCacheMusicPath());
        ArrayList<File> fileArrayList = new ArrayList<>();
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            totalSize = save;
            for (int i = 0; i < files.length; i++) {
                if (files[i].getAbsolutePath().endsWith(".dat")) {
                    totalSize += files[i].length();
                    fileArrayList.add(files[i]);
                }
            }


            if (totalSize > cacheLimit) {
                ((BaseServer) contextRef.get()).saveLog("30097", String.valueOf(fileArrayList.size()));
                Collections.sort(fileArrayList, new LastModifiedComparator());
                long currentSize = 0;

                for (int i = 0; i < fileArrayList.size(); i++) {
                    currentSize += fileArrayList.get(i).length();
                    if (currentSize > save) {
                        for (int j = 0; j <= i; j++) {
                            File deleteFile = fileArrayList.get(j);

                            // The .ok marker is deleted with its .dat file so no marker outlives
                            // the data it vouches for.
                            File ok = new File(deleteFile.getParent(), deleteFile.getName() + ".ok");
                            if (ok.exists()) {
                                ok.delete();
                            }
                            deleteFile.delete();

                        }
                        return;
                    }
                }

            }


        }

    }

    @Override
    protected File doInBackground(String... objs) {

        InputStream in = null;
        BufferedInputStream bis = null;
        RandomAccessFile savedFile = null;

        // Callers pass the destination path first and the URL second.
        String destFilePath = objs[0];
        String urlString = objs[1];

        try {

            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Connecting and each read time out after 8 seconds.
            connection.setConnectTimeout(8 * 1000);
            connection.setReadTimeout(8 * 1000);
            connection.setRequestProperty("Charset", "UTF-8");
            connection.setRequestProperty("Connection", "Keep-Alive");
            connection.connect();
            in = connection.getInputStream();
            bis = new BufferedInputStream(in);


            // Any other status skips writing and falls through to the null return.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                totalSize = connection.getContentLength();
                // Trimming runs before writing so the cache has room for the incoming body.
                trimCache(totalSize);
                File file = new File(destFilePath);
                savedFile = new RandomAccessFile(file, "rw");
                // Preallocates when the length is known; with -1 the file keeps its current length
                // and grows as bytes are written.
                if (totalSize >= 0) {
                    savedFile.setLength(totalSize);
                }

                // 缓冲区
                byte[] buffer = new byte[2048];
                int len = 0;
                long sum = 0;
                // The read happens before the flag test, so after a stop one more buffer may be
                // read but is not written.
                while ((len = bis.read(buffer)) != -1 && downloading) {
                    savedFile.write(buffer, 0, len);
                    sum += len;
                    // Progress is reported on the worker thread, not through publishProgress, so
                    // listeners must hand UI work to the main thread themselves.
                    if (listener != null)
                        listener.onProgress(sum, totalSize);
                }

                if (downloading) {
                    try {
                        Log.d("DownloadAsyncTask", "下载完成");
                        Log.d("DownloadAsyncTask", file.getName());
                        Log.d("DownloadAsyncTask", file.getParent());
                        //增加.ok文件 用于文件完整性校验
                        Log.d("DownloadAsyncTask", "------------------------------");
                        // The marker is made only after the loop reached end of stream without a
                        // stop.
                        File okFile = new File(file.getParent(), file.getName() + ".ok");
                        if (!okFile.exists()) {
                            Log.d("DownloadAsyncTask", "创建标记文件");
                            okFile.createNewFile();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                connection.disconnect();
                if (downloading) {
                    return new File(destFilePath);
                }
            }

        } catch (Exception e) {
            // The null result reaches onPostExecute, which reports onFailure on the UI thread.
            Log.d("DownloadAsyncTask", "下载出错");
            if (connection != null) {
                connection.disconnect();
            }
        } finally {
            // Runs on every path, closing the buffered stream and the file even after an error.
            try {
                if (bis != null) {
                    bis.close();
                }
                if (savedFile != null) {
                    savedFile.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Runs on the UI thread with doInBackground's result.
     */
    @Override
    protected void onPostExecute(File s) {
        super.onPostExecute(s);
        if (s != null) {
            if (listener != null)
                listener.onSuccess();
        } else {
            if (listener != null)
                listener.onFailure();
        }
    }


    /**
     * AsyncTask calls this instead of onPostExecute after a cancel, so neither onSuccess nor
     * onFailure fires; it only drops the connection.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * Fires onRre on the UI thread before the worker starts.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (listener != null)
            listener.onRre();
    }

    public interface DownloadListener {
        void onRre();

        void onProgress(long progress, long total);

        void onFailure();

        void onSuccess();
    }
}

package com.mitenia.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.mitenia.bluetoothserver.DeviceState;
import com.mitenia.utils.LogUtils;
import com.mitenia.utils.SpUtils;
import com.zaldevio.sdk.manager.FiilManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the headset firmware package (DeviceState.upFileURL) to DeviceState.getUpFilePath() and
 * broadcasts "com.ljq.activity.CountService" with the progress in "count" (0 to 100) and the file
 * in "path". The screens stop the service when 100 arrives. A finished file gets its ".ok" marker and is kept
 * under the connected ear type's "info_framwork_path" key, where the settings pages look for a ready update.
 */
public class CountService extends Service {
    private static final String TAG = "CountService";
    private Thread downloadThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (downloadThread == null && DeviceState.upFileURL != null) {
            downloadThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    download(DeviceState.upFileURL, new File(DeviceState.getUpFilePath()));
                }
            });
            downloadThread.start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void download(String url, File file) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            int total = connection.getContentLength();
            file.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[4096];
            long done = 0;
            int lastCount = -1;
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
                done += read;
                // With no length from the server the progress jumps to 100 at the end.
                int count = total > 0 ? (int) (done * 100 / total) : 0;
                if (count != lastCount && count < 100) {
                    sendCount(count, file);
                    lastCount = count;
                }
            }
            out.close();
            in.close();
            connection.disconnect();
            new File(file.getParent(), file.getName() + ".ok").createNewFile();
            int earType = FiilManager.getInstance().getDeviceInfo().getEarType();
            SpUtils.setString(this, "info_framwork_path" + (earType == 250 ? "05_2" : earType == 247 ? "08_2"
                    : String.format("%02d", earType)), file.getAbsolutePath());
            sendCount(100, file);
        } catch (Exception e) {
            LogUtils.d(TAG, "download failed: " + e);
        }
    }

    private void sendCount(int count, File file) {
        Intent intent = new Intent("com.ljq.activity.CountService");
        intent.putExtra("count", count);
        intent.putExtra("path", file.getAbsolutePath());
        sendBroadcast(intent);
    }
}

/*
 * Downloads the door store address file on a worker thread and signals a Handler when done. The
 * source URL comes from preferences. The HTTP body is written to door_address.plist in the given
 * directory. The Handler then receives an empty message carrying the caller's what code, or a
 * toast on failure. Public static fields hold province, address and coordinate values at class
 * level, shared by all callers.
 */
package com.mitenia.doorstore;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitenia.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class DoorStoreDownloader {
    private static List<String> addressNames;

    public static void downLoadDoorStoreAddress(final Context context, final Handler callback, final File dir, final int what) {
        final String url = SpUtils.getString(context, "offlinestore");
        // With no URL saved, the method returns at once and the Handler never receives the what
        // message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Thread mThread = new Thread() {
            public void run() {
                try {
                    URL urls = new URL(url);
                    HttpURLConnection con = (HttpURLConnection) urls.openConnection();
                    con.connect();
                    // Only a 200 response writes the file; any other status skips writing but
                    // still falls through to send the what message below.
                    if (con.getResponseCode() == 200) {
                        int length = con.getContentLength();
                        // The declared length is stored before reading, so it is -1 when the
                        // server sends no Content-Length.
                        SpUtils.setInt(context, "door_store_file_length", length);
                        InputStream is = con.getInputStream();
                        // Each download reuses the same file name, and FileOutputStream truncates
                        // an existing file.
                        File file = new File(dir.getAbsoluteFile() + "/door_address.plist");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        byte[] buf = new byte[1024];
                        int ch = -1;
                        // read returns the count actually filled, which can be under 1024, so only
                        // the first ch bytes of buf are written.
                        while ((ch = is.read(buf)) != -1) {
                            fileOutputStream.write(buf, 0, ch);
                        }
                        is.close();
                        fileOutputStream.close();
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                    // The toast is posted through the Handler so it runs on the Handler's thread
                    // rather than on this worker thread.
                    callback.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "当前无网络...", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // Returning here means no what message is sent after a failure.
                    return;

                }
                if (callback != null) {
                    callback.sendEmptyMessage(what);
                }


            }
        };
        mThread.start();
    }

    public static List<ProvinceBean> provinces;
    public static List<DoorStoreAddress> doorStoreAddresses;
    public static double minLat;
    public static double minLng;
    public static double centerLat;
    public static double centerLng;
}

// Stand-in for Logan's com.dianping.logan.Logan (library not served): a log store that appends each
// line, as plain text, to one file per day (named yyyy-MM-dd) in the configured path. The upload
// server is not rebuilt, so s() uploads nothing and reports failure.
package com.dianping.logan;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Logan {

    private static LoganConfig config;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        new File(config.path).mkdirs();
    }

    /** Appends one line: time, type, thread and text. Lines written before init are dropped. */
    public static synchronized void w(String log, int type) {
        if (config == null) return;
        Date now = new Date();
        File file = new File(config.path, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now));
        if (file.length() > config.maxFileBytes) return;
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + "\t" + type + "\t"
                    + Thread.currentThread().getName() + "\t" + log + "\n");
        } catch (IOException ignored) {
        }
    }

    /** Each line is written as it comes, so there is nothing left to flush. */
    public static void f() {
    }

    /** Day (yyyy-MM-dd) to file size in bytes, for every stored day. */
    public static Map<String, Long> getAllFilesInfo() {
        Map<String, Long> info = new HashMap<>();
        File[] files = config == null ? null : new File(config.path).listFiles();
        if (files != null) {
            for (File file : files) info.put(file.getName(), file.length());
        }
        return info;
    }

    public static void s(String url, String date, String appId, String unionId, String deviceId,
                         String buildVersion, String appVersion, SendLogCallback callback) {
        if (callback != null) callback.onLogSendCompleted(-1, null);
    }
}

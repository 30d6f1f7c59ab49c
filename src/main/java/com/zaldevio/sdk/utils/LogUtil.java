/*
 * Provides Android logging gated per level by static flags, plus helpers for hex dumps of command
 * bytes, date-partitioned log files on external storage, and the log endpoint and limits. The
 * flags start false, so nothing is logged until setIsLog is called or a public allow field is set.
 * Each level method checks its flag, builds a tag from the calling frame, then sends to
 * customLogger when one is set and to android.util.Log otherwise. format uses one Formatter per
 * thread.
 */
package com.zaldevio.sdk.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
    /**
     * Has only static members; the private constructor keeps it from being instantiated.
     */
    private LogUtil() {

    }

    /**
     * Master switch read by getFileSizeLimit, getSaveMin and getUrl. Assigning it directly does
     * not update the per-level flags; only setIsLog copies it into them.
     */
    public static boolean isLog = false;
    /**
     * Copied from isLog only at class load and in setIsLog. Gates commandError, timeout and
     * remeberCommand.
     */
    private static boolean commandLogEnabled = isLog;
    /**
     * Per-level gates checked at the top of each log method. Being public, each can be switched on
     * its own after setIsLog.
     */
    public static boolean allowD = isLog;
    public static boolean allowE = isLog;
    public static boolean allowI = isLog;
    public static boolean allowV = isLog;
    public static boolean allowW = isLog;
    public static boolean allowWtf = isLog;
    /**
     * A Formatter must not be shared between threads, so each thread gets its own ThreadFormatter,
     * created on that thread's first format call.
     */
    private static final ThreadLocal<ThreadFormatter> threadFormatter = new ThreadLocal<ThreadFormatter>() {
        @Override protected ThreadFormatter initialValue() {
            return new ThreadFormatter();
        }
    };

    /**
     * Sets the master switch and every level and command flag to the same value in one call.
     */
    public static void setIsLog(boolean isLogin) {
        isLog = isLogin;
        allowD = isLog;
        allowE = isLog;
        allowI = isLog;
        allowV = isLog;
        allowW = isLog;
        allowWtf = isLog;
        commandLogEnabled = isLog;
    }

    /**
     * Holds a Formatter that writes into a reused StringBuilder.
     */
    private static class ThreadFormatter {
        private StringBuilder buffer = new StringBuilder();
        private java.util.Formatter formatter = new java.util.Formatter(buffer);

        public String format2(String format, Object... args) {
            formatter.format(format, args);
            String result = buffer.toString();
            // Clearing the buffer after reading keeps each result free of text from earlier calls
            // on this thread.
            buffer.setLength(0);
            return result;
        }
    }

    private static String buildTag(StackTraceElement caller) {
        String callingClass = caller.getClassName();
        callingClass = callingClass.substring(callingClass.lastIndexOf(".") + 1);
        String tag = String.format("%s.%s(Line:%d)", callingClass, caller.getMethodName(),
                caller.getLineNumber());
        // A null or empty prefix leaves the tag unprefixed.
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    public static String customTagPrefix = "fill";
    /**
     * When set, every level method hands its tag and message here instead of to android.util.Log.
     */
    public static LogListener customLogger;

    /**
     * Receiver for redirected output. error2, wtf2, wtf3 and wtf4 receive the calls from e(String,
     * Throwable), wtf(String), wtf(Throwable) and wtf(String, Throwable).
     */
    public interface LogListener {
        void verbose(String tag, String msg);

        void verbose(String tag, String msg, Throwable tr);

        void info(String tag, String msg);

        void info(String tag, String msg, Throwable tr);

        void debug(String tag, String msg);

        void debug(String tag, String msg, Throwable tr);

        void warn(String tag, String msg);

        void warn(String tag, String msg, Throwable tr);

        void warn(String tag, Throwable tr);

        void error(String tag, String msg);

        void error2(String tag, String msg, Throwable tr);

        void wtf2(String tag, String msg);

        void wtf3(String tag, Throwable tr);

        void wtf4(String tag, String msg, Throwable tr);

    }

    // The element of the code that called the public log method
    private static StackTraceElement getCallerElement() {
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        // Index 4 is a fixed depth in the stack snapshot, so this must be called directly from a
        // public log method. Any extra level of nesting in between shifts the tag to the wrong
        // frame.
        return stackTrace[4];
    }

    /**
     * Returns at once when allowV is false, so the stack walk for the tag is skipped when verbose
     * is off.
     */
    public static void v(String msg) {

        if (!allowV)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.verbose(tag, msg);
        } else {
            android.util.Log.v(tag, msg);
        }
    }

    public static void v(String msg, Throwable tr) {
        if (!allowV)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.verbose(tag, msg, tr);
        } else {
            android.util.Log.v(tag, msg, tr);
        }
    }

    /**
     * Uses the same gate, tag and routing as v, under allowI.
     */
    public static void i(String msg) {
        if (!allowI)
            return;
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.info(tag, msg);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    public static void i(String msg, Throwable tr) {
        if (!allowI)
            return;
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.info(tag, msg, tr);
        } else {
            android.util.Log.i(tag, msg, tr);
        }
    }

    public static void d(String msg) {
        if (!allowD)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.debug(tag, msg);
        } else {
            android.util.Log.d(tag, msg);
        }
    }

    public static void d(String msg, Throwable tr) {
        if (!allowD)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.debug(tag, msg, tr);
        } else {
            android.util.Log.d(tag, msg, tr);
        }
    }

    public static void w(String msg) {
        if (!allowW)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.warn(tag, msg);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    public static void w(String msg, Throwable tr) {
        if (!allowW)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.warn(tag, msg, tr);
        } else {
            android.util.Log.w(tag, msg, tr);
        }
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static void w(Throwable tr) {
        if (!allowW)
            return;
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.warn(tag, tr);
        } else {
            android.util.Log.w(tag, tr);
        }
    }

    public static void e(String msg) {
        if (!allowE)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.error(tag, msg);
        } else {
            android.util.Log.e(tag, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (!allowE)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.error2(tag, msg, tr);
        } else {
            android.util.Log.e(tag, msg, tr);
        }
    }

    public static void wtf(String msg) {
        if (!allowWtf)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.wtf2(tag, msg);
        } else {
            android.util.Log.wtf(tag, msg);
        }
    }

    public static void wtf(Throwable tr) {
        if (!allowWtf)
            return;
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.wtf3(tag, tr);
        } else {
            android.util.Log.wtf(tag, tr);
        }
    }

    public static void wtf(String msg, Throwable tr) {
        if (!allowWtf)
            return;
        remeberPrintfLog(msg);
        String tag = buildTag(getCallerElement());
        if (customLogger != null) {
            customLogger.wtf4(tag, msg, tr);
        } else {
            android.util.Log.wtf(tag, msg, tr);
        }
    }

    /**
     * Formats with java.util.Formatter syntax on the calling thread's own formatter. For example,
     * format("%d-%s", 3, "a") returns "3-a".
     */
    public static String format(String format, Object... args) {
        return threadFormatter.get().format2(format, args);
    }

    /**
     * 创建传过来的地址的路径
     *
     * @param urlPath 路径
     *
     */
    public static void createDipPath(String urlPath) {
        // urlPath must contain a "/", and the part before the last one is the directory:
        // "/a/b/c.log" gives "/a/b". Without any "/", lastIndexOf returns -1 and substring throws.
        String dirPath = urlPath.substring(0, urlPath.lastIndexOf("/"));
        File file = new File(urlPath);
        File dirFlie = new File(dirPath);
        // Nothing is created when the file already exists. An IOException from createNewFile is
        // printed, not thrown.
        if (!file.exists()) {
            //按照指定的路径创建文件夹
            dirFlie.mkdirs();
            //根据指定的文件名创建文件
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 写入信息到指定文件
     *
     * @param dirPath   写入路径地址
     * @param placecard 传过来的数据
     */
    public static void point(String dirPath, String initFileName, String placecard) {

        // Writes nothing unless external storage is mounted.
        if (isSDAva()) {
            SimpleDateFormat dataFormat = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
            Date date = new Date();
            dataFormat.applyPattern("yyyy");
            String year = dataFormat.format(date);
            // dirPath is joined as is, so it needs a trailing "/". The file lands at dirPath, then
            // the four-digit year, the two-digit month, and the two-digit day plus ".log".
            String fileDir = dirPath + year + "/";

            dataFormat.applyPattern("MM");
            String month = dataFormat.format(date);
            fileDir += month + "/";

            dataFormat.applyPattern("dd");
            String day = dataFormat.format(date);
            String fileName = day + ".log";
            dataFormat.applyPattern("[yyyy-MM-dd HH:mm:ss]");
            String time = dataFormat.format(date);

            String url = fileDir + fileName;
            File file = new File(url);
            if (!file.exists()) {
                createDipPath(url);
            }
            BufferedWriter writer = null;
            try {
                // Opens in append mode, so each call adds to that day's file. No line break is
                // written between entries, and the writer is closed in finally even when the write
                // fails.
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true)));
                writer.write(time + initFileName + placecard);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * When command logging is on, renders the bytes as lowercase hex pairs, each followed by two
     * spaces. It logs them at error level with a Chinese prefix marking a communication error.
     */
    public static void commandError(byte[] b) {
        if (commandLogEnabled) {
            StringBuffer buf = new StringBuffer();
            String stmp = "";
            int len = b.length;
            for (int n = 0; n < len; n++) {
                // Negative bytes are masked to 0..255 first, so -1 becomes "ff" rather than
                // "ffffffff". Single digits get a leading zero, so 5 becomes "05  ".
                stmp = (b[n] < 0 ? Integer.toHexString(b[n] & 0XFF) : Integer
                        .toHexString(b[n]));
                buf.append((stmp.length() == 1) ? "0" + stmp + "  " : stmp + "  ");
            }
            String s = "通信异常：" + buf.toString();
            // The error-level output still depends on allowE, separately from commandLogEnabled.
            LogUtil.e(s);
            remeberCommadLog(s);
        }
    }

    /**
     * Produces the same hex dump as commandError, with a prefix marking a command timeout.
     */
    public static void timeout(byte[] b) {
        if (commandLogEnabled) {
            StringBuffer buf = new StringBuffer();
            String stmp = "";
            int len = b.length;
            for (int n = 0; n < len; n++) {
                stmp = (b[n] < 0 ? Integer.toHexString(b[n] & 0XFF) : Integer.toHexString(b[n]));
                buf.append((stmp.length() == 1) ? "0" + stmp + "  " : stmp + "  ");
            }
            String s = "命令超时：" + buf.toString();
            LogUtil.e(s);
            remeberCommadLog(s);
        }

    }

    /**
     * Returns the hex dump without logging it at any level, or null when command logging is off.
     */
    public static String remeberCommand(byte[] b) {
        String str;
        if (commandLogEnabled) {
            StringBuffer buf = new StringBuffer();
            String stmp = "";
            int len = b.length;
            for (int n = 0; n < len; n++) {
                stmp = (b[n] < 0 ? Integer.toHexString(b[n] & 0XFF) : Integer.toHexString(b[n]));
                buf.append((stmp.length() == 1) ? "0" + stmp + "  " : stmp + "  ");
            }
            remeberCommadLog(buf.toString());
            str = buf.toString();
        } else {
            str = null;
        }
        return str;
    }

    /**
     * Gives 2 * 1024 = 2048 while isLog is on, and 15 * 1024 = 15360 otherwise.
     */
    public static int getFileSizeLimit() {
        if (isLog) {
            return 2 * 1024;
        } else {
            return 15 * 1024;
        }
    }

    /**
     * Gives 0 while isLog is on, and 20 otherwise.
     */
    public static int getSaveMin() {
        if (isLog) {
            return 0;
        } else {
            return 20;
        }
    }

    /**
     * True only for MEDIA_MOUNTED. Any other state, including read-only mounts, gives false.
     */
    public static boolean isSDAva() {
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * The endpoint is chosen by isLog at the time of the call. The system property
     * "app.server.url", when set, takes the place of its scheme and host.
     */
    public static String getUrl() {
        String url;
        if (isLog) {
            url = "http://203.0.113.10:8081/service_app/actionLog.fill";
        } else {
            url = "http://app-server.example/actionLog.fill";
        }
        // The property value is the replacement string of replaceFirst, so a "$" or "\" in it is
        // read as a group reference or an escape.
        String server = System.getProperty("app.server.url");
        // The pattern matches a lowercase scheme and everything up to the first "/" after it, so
        // the path after the host is kept.
        return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    public static void apendActionLog(final String tip) {
        isSDAva();
    }

    public static void remeberPrintfLog(final String info) {
        isSDAva();
    }

    public static void newActionLog() {
        isSDAva();
    }

    public static void remeberCommadLog(final String info) {
        isSDAva();
    }

    public static File getFileLength() {
        isSDAva();
        return null;
    }

    public static void saveFile(final byte[] value) {
    }
}

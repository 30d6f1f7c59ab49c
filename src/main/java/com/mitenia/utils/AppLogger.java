/*
 * Routes log messages either to a pluggable listener or to Android's Log, tagging each one with
 * the calling class, method and line found from the current stack trace. Per-level boolean
 * switches gate every public logging call. Alongside the console output, most message-bearing
 * calls append the text to a flat file, and error calls also write to a date-partitioned file
 * tree. Command bytes can be turned into a hex string and stored in their own file, and an action
 * log can be appended, truncated or fetched. Every file operation first checks that external
 * storage is mounted, opens the file, writes once and closes it again.
 */
package com.mitenia.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

public class AppLogger {

    /**
     * A null or empty prefix leaves tags without the "prefix:" part; see formatTag.
     */
    public static String tagPrefix = "fill";
    /**
     * When non-null, this replaces Log entirely for every level; the public methods read it into a
     * local first so one reference is used for the whole call.
     */
    public static LogListener listener;
    /**
     * Paths are built from StorageUtils.getFileRoot() once, when the class initialises, so a root
     * that changes later is not picked up.
     */
    private static final String logDir = StorageUtils.getFileRoot() + "info/";
    private static final String actionLogFile = StorageUtils.getFileRoot() + "action.log";
    private static final String printfLogFile = StorageUtils.getFileRoot() + "printf.txt";
    private static final String commandLogFile = StorageUtils.getFileRoot() + "command.txt";

    /**
     * Gates the dated error files written by e and also the remeberCommand path; the printf file
     * does not consult it.
     */
    public static boolean fileLogEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean infoEnabled = true;
    public static boolean verboseEnabled = true;
    public static boolean warnEnabled = true;
    public static boolean wtfEnabled = true;

    /**
     * java.util.Formatter is not thread-safe, so each thread gets its own instance and reusable
     * buffer.
     */
    private static final ThreadLocal<ThreadFormatter> formatters = new ThreadLocal<ThreadFormatter>() {

        @Override
        protected ThreadFormatter initialValue() {
            return new ThreadFormatter();
        }
    };

    private static class ThreadFormatter {

        private StringBuilder buffer = new StringBuilder();
        private Formatter formatter = new Formatter(buffer);

        /**
         * Formats into the shared buffer, copies it out, then empties it; without setLength(0)
         * each result would also contain every earlier result from this thread.
         */
        public String format(String format, Object... args) {
            formatter.format(format, args);
            String result = buffer.toString();
            buffer.setLength(0);
            return result;
        }
    }

    // Frame of the code that called the public logging method
    private static StackTraceElement callerFrame() {
        // Index 4 counts past the stack-capture frames, this method and the public logging method
        // that called it, so this must be called directly from that public method; an extra
        // wrapper in between shifts the frame to the wrapper.
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        return trace[4];
    }

    private AppLogger() {
    }

    private static String formatTag(StackTraceElement caller) {
        String fullName = caller.getClassName();
        // Only the text after the last dot is kept, so a nested class keeps its "Outer$Inner"
        // form.
        String lowestClassName = fullName.substring(fullName.lastIndexOf(".") + 1);
        String tag = String.format(
                "%s.%s(Line:%d)",
                lowestClassName,
                caller.getMethodName(),
                caller.getLineNumber());
        return TextUtils.isEmpty(tagPrefix) ? tag : tagPrefix + ":" + tag;
    }

    /**
     * Info calls are console-only: unlike the other message levels they never touch the printf
     * file.
     */
    public static void i(String msg) {
        if (!infoEnabled) {
            return;
        }
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.i(tag, msg);
        } else {
            Log.i(tag, msg);
        }

    }

    public static void i(String msg, Throwable t) {
        if (!infoEnabled) {
            return;
        }
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.i(tag, msg, t);
        } else {
            Log.i(tag, msg, t);
        }

    }

    public static void d(String msg) {
        if (!debugEnabled) {
            return;
        }
        // The message goes to the printf file before the enabled listener or Log output, so it is
        // recorded even when a listener swallows it.
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.d(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /**
     * Goes through d, which adds a stack frame, so the tag is built from a different frame than a
     * direct d call.
     */
    public static void debug(String msg) {
        d(msg);
    }

    public static void d(String msg, Throwable t) {
        if (!debugEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.d(tag, msg, t);
        } else {
            Log.d(tag, msg, t);
        }
    }

    public static void v(String msg) {
        if (!verboseEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.v(tag, msg);
        } else {
            Log.v(tag, msg);
        }
    }

    public static void v(String msg, Throwable t) {
        if (!verboseEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.v(tag, msg, t);
        } else {
            Log.v(tag, msg, t);
        }
    }

    /**
     * Throwable-only overloads produce console output alone; there is no message to append to the
     * printf file.
     */
    public static void w(Throwable t) {
        if (!warnEnabled) {
            return;
        }
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.w(tag, t);
        } else {
            Log.w(tag, t);
        }
    }

    public static void w(String msg) {
        if (!warnEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.w(tag, msg);
        } else {
            Log.w(tag, msg);
        }
    }

    public static void w(String msg, Throwable t) {
        if (!warnEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.w(tag, msg, t);
        } else {
            Log.w(tag, msg, t);
        }
    }

    public static void wtf(Throwable t) {
        if (!wtfEnabled) {
            return;
        }
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.wtf(tag, t);
        } else {
            Log.wtf(tag, t);
        }
    }

    public static void wtf(String msg) {
        if (!wtfEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.wtf(tag, msg);
        } else {
            Log.wtf(tag, msg);
        }
    }

    public static void wtf(String msg, Throwable t) {
        if (!wtfEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.wtf(tag, msg, t);
        } else {
            Log.wtf(tag, msg, t);
        }
    }

    public static void e(String msg) {
        if (!errorEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.e(tag, msg);
        } else {
            Log.e(tag, msg);
        }
        // Error messages are additionally written under logDir into a year/month/day file via
        // point.
        if (fileLogEnabled) {
            point(logDir, tag, msg);
        }

    }

    public static void e(String msg, Throwable t) {
        if (!errorEnabled) {
            return;
        }
        remeberPrintfLog(msg);
        String tag = formatTag(callerFrame());
        LogListener listener = AppLogger.listener;
        if (listener != null) {
            listener.e(tag, msg, t);
        } else {
            Log.e(tag, msg, t);
        }
        if (fileLogEnabled) {
            // The file entry holds the throwable's message, not msg.
            point(logDir, tag, t.getMessage());
        }
    }

    /**
     * Uses the calling thread's own formatter, so concurrent calls do not share a buffer.
     */
    public static String format(String format, Object... args) {
        return formatters.get().format(format, args);
    }

    /**
     * 将日志信息写入文本
     */
    public static void remeberPrintfLog(String msg) {
        if (!isSDAva()) {
            return;
        }
        // A newline is added here and "\r\n" again at write time, so each entry ends with
        // "\n\r\n".
        msg = msg + "\n";
        File mF = new File(printfLogFile);
        // Creates missing parent directories and the file before opening; FileOutputStream in
        // append mode then adds to the end.
        if (!mF.exists()) {
            createDipPath(printfLogFile);
        }
        BufferedWriter mWriter = null;
        try {
            mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mF, true)));
            mWriter.write(msg + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存命令到文本
     */
    public static String remeberCommand(byte[] command) {
        // Returns null when file logging is off, so callers that use the returned hex text must
        // handle null.
        if (!fileLogEnabled) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        int i, v;
        for (i = 0; i < command.length; i++) {
            // Negative bytes are masked to their unsigned value; e.g. (byte)0xFF is -1 and becomes
            // 255, printed as "ff".
            if (command[i] < 0) {
                v = command[i] & 0xff;
            } else {
                v = command[i];
            }
            String tone = Integer.toHexString(v);
            // Single hex digits are zero-padded, so 10 becomes "0a"; with the two-space separator,
            // bytes {0x0A, 0xFF} yield "0a  ff  ".
            if (v < 16) {
                tone = "0" + tone;
            }
            buffer.append(tone + "  ");
        }
        remeberCommadLog(buffer.toString());
        return buffer.toString();
    }

    /**
     * 保存命令到文本
     */
    public static void remeberCommadLog(String msg) {
        if (!isSDAva()) {
            return;
        }
        // Each entry is prefixed with System.currentTimeMillis() and a colon, giving
        // epoch-millisecond stamps rather than a formatted time.
        msg = (System.currentTimeMillis() + ":   " + msg) + "\n";
        File mF = new File(commandLogFile);
        if (!mF.exists()) {
            createDipPath(commandLogFile);
        }
        BufferedWriter mWriter = null;
        try {
            mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mF, true)));
            mWriter.write(msg + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将日志信息写入文本
     */
    public static void point(String realm, String h, String content) {
        // Writes to realm/<yyyy>/<MM>/<dd>.log, with one file per day inside year and month
        // folders, and prefixes the content with a bracketed timestamp and the tag h.
        if (!isSDAva()) {
            return;
        }

        Date nowDate = new Date();
        // One formatter is re-patterned four times against the same Date so the folder parts and
        // the timestamp all describe a single instant.
        SimpleDateFormat format = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
        format.applyPattern("yyyy");
        String dTime = format.format(nowDate);
        File mF;
        String pathA = realm + dTime + "/";
        format.applyPattern("MM");
        dTime = format.format(nowDate);
        String pathB = pathA + dTime + "/";
        format.applyPattern("dd");
        dTime = format.format(nowDate);
        String pathC = pathB + dTime + ".log";
        format.applyPattern("[yyyy-MM-dd HH:mm:ss]");
        dTime = format.format(nowDate);
        mF = new File(pathC);
        if (!mF.exists()) {
            createDipPath(pathC);
        }
        BufferedWriter mWriter = null;
        try {
            mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mF, true)));
            // No line separator is appended here, so entries sit next to each other unless content
            // supplies one.
            mWriter.write(dTime + h + content);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 将日志信息写入文本
     */
    public static void apendActionLog(String log) {
        if (!isSDAva()) {
            return;
        }
        File mF = new File(actionLogFile);
        if (!mF.exists()) {
            createDipPath(actionLogFile);
        }
        BufferedWriter mWriter = null;
        try {
            mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mF, true)));
            mWriter.write(log + "\r\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Despite the name, returns the action log File itself, or null when storage is not mounted or
     * the file does not exist yet.
     */
    public static File getFileLength() {
        if (!isSDAva()) {
            return null;
        }
        File mF = new File(actionLogFile);
        if (!mF.exists()) {
            return null;
        }
        return mF;
    }

    /**
     * Opens the action log with append set to false, which truncates it; writing "" leaves an
     * empty file in place.
     */
    public static void newActionLog() {
        if (!isSDAva()) {
            return;
        }
        File mF = new File(actionLogFile);
        if (!mF.exists()) {
            createDipPath(actionLogFile);
        }
        BufferedWriter mWriter = null;
        try {
            mWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(mF,
                    false)));
            mWriter.write("");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mWriter != null) {
                try {
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The path must contain "/", since everything before the last one is taken as the directory;
     * without it substring(0, -1) throws.
     */
    public static void createDipPath(String file) {
        String path = file.substring(0, file.lastIndexOf("/"));
        File mF = new File(file);
        File mDir = new File(path);
        if (!mF.exists()) {
            // The boolean results of mkdirs and createNewFile are ignored; a failure only shows up
            // when the later write fails.
            mDir.mkdirs();
            try {
                mF.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public static String getActionLogPath() {
        return actionLogFile;
    }

    /**
     * 判断sd是否可用.
     */
    public static boolean isSDAva() {
        // Only MEDIA_MOUNTED counts, so read-only or absent storage makes every file operation
        // here return early.
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }

    /**
     * Receives the same tag and arguments the matching Log call would get; an implementation must
     * cover all fourteen overloads, since any one replaces Log for that call.
     */
    public static interface LogListener {

        public void i(String tag, String msg);

        public void i(String tag, String msg, Throwable t);

        public void d(String tag, String msg);

        public void d(String tag, String msg, Throwable t);

        public void v(String tag, String msg);

        public void v(String tag, String msg, Throwable t);

        public void w(String tag, Throwable t);

        public void w(String tag, String msg);

        public void w(String tag, String msg, Throwable t);

        public void e(String tag, String msg);

        public void e(String tag, String msg, Throwable t);

        public void wtf(String tag, Throwable t);

        public void wtf(String tag, String msg);

        public void wtf(String tag, String msg, Throwable t);
    }

}

package com.lorvevel.liblogger;

import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.lorvevel.liblogger.printer.IPrinter;
import com.lorvevel.libutils.ByteUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The core of Lorvevel Logger library.
 */

public class LorvevelLogger {
    static final String TAG = "LorvevelLogger";

    /**
     * Levels rise with severity. A message is kept when its level is at or above mLogLevel, so
     * LOG_OFF (6), which is above every message level, silences all leveled output.
     */
    public final static int LOG_LEVEL_V = 1;
    public final static int LOG_LEVEL_D = 2;
    public final static int LOG_LEVEL_I = 3;
    public final static int LOG_LEVEL_W = 4;
    public final static int LOG_LEVEL_E = 5;
    public final static int LOG_OFF = 6;

    private boolean mIsRunning = false;
    /**
     * Only errors pass until setLogLevel lowers the threshold.
     */
    private int mLogLevel = LOG_LEVEL_E;

    private ArrayList<IPrinter> mPrinterList = new ArrayList<>();
    /**
     * Any calling thread adds entries and the single PrintThread drains them, so the queue must be
     * concurrent.
     */
    private ConcurrentLinkedQueue<LogInfo> mLogQueue = new ConcurrentLinkedQueue<>();
    private boolean mIsNewFormat = true;
    private PrintThread mPrintThread;

    private static LorvevelLogger gSingletonInstance = new LorvevelLogger();

    /**
     * Serializes addPrinter, removePrinter and destroy, so printer registration and thread start
     * and stop never interleave.
     */
    private Object mFlowLock = new Object();

    /**
     * ThreadId
     * @return the string to identity which thread id
     */
    private final String TID() {
        return "thread_id = " + android.os.Process.myTid() + ", ";
    }

    LorvevelLogger() {

    }

    public static LorvevelLogger getInstance() {
        return gSingletonInstance;
    }

    /**
     * Restarts the print thread. Any previous thread is told to stop and given up to one second to
     * finish.
     */
    final void startThread() {
        try {
            if(mPrintThread != null) {
                mIsRunning = false;
                mPrintThread.join(1000);
            }

            // The queue is cleared only after the old thread was told to stop, so the new thread
            // never prints entries left from an earlier session.
            clearLog();

            mIsRunning = true;
            mPrintThread = new PrintThread();
            mPrintThread.start();
        } catch (Exception e) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            Log.e("Lorvevel-Exception", errors.toString());
        }
    }

    final void stopThread() {
        mIsRunning = false;
    }


    // add log to queue

    /**
     * Add string log to the queue as a text or structured log,
     * depending on the selected text log format.
     */
    public final void addLogToQueue(int logLevel, String tag, String log) {
        // With no printer registered the print thread is stopped, so entries are dropped instead
        // of piling up.
        if (true == mPrinterList.isEmpty()) {
            return;
        }

        // Add log to queue
        if(mIsNewFormat) {
            // The format flag is read when the entry is queued, so switchTextLogFormat affects
            // only later entries.
            mLogQueue.add(new LogInfo(logLevel, tag, log, mIsNewFormat));
        } else {
            mLogQueue.add(new LogInfo(logLevel, tag, log));
        }
    }

    /**
     * Add string log for a target printer to the queue.
     */
    public final void addLogToQueue(String targetPrinterName, String tag, String log) {
        if (true == mPrinterList.isEmpty()) {
            return;
        }

        // Add log to queue
        mLogQueue.add(new LogInfo(targetPrinterName, tag, log));
    }

    /**
     * Add byte array log for a target printer to the queue.
     */
    public final void addLogToQueue(String targetPrinterName, String tag, byte[] rawLog) {
        if (true == mPrinterList.isEmpty()) {
            return;
        }

        // Add log to queue
        mLogQueue.add(new LogInfo(targetPrinterName, tag, rawLog));
    }


    // Log wrapper api for App

    /**
     * Log string data regardless of log level.
     * @param log
     */
    public final void raw(String targetPrinterName, String tag, String log) {
        // Not filtered by log level. The entry carries the target printer name.
        addLogToQueue(targetPrinterName, tag, log);
    }

    /**
     * Log data byte array reagrdless of log level.
     * @param rawLog
     */
    public final void raw(String targetPrinterName, String tag, byte[] rawLog) {
        addLogToQueue(targetPrinterName, tag, rawLog);
    }

    /**
     * Log as debug level
     * @param msg
     */
    public final void d(@NonNull  String tag, @NonNull String msg) {
        if (LOG_LEVEL_D >= mLogLevel) {
            // Only debug output carries the thread id prefix, both in Logcat and in the queued
            // text.
            Log.d(tag, TID() + msg);

            addLogToQueue(LOG_LEVEL_D, tag, (TID() + msg));
        }
    }

    /**
     * Syntax sugar for debug level
     * @param tag
     * @param rawLog
     */
    public final void d(@NonNull  String tag, @NonNull byte[] rawLog) {
        if (LOG_LEVEL_D >= mLogLevel) {
            // The level is checked here too, so the hex string is not built for a message that
            // would be dropped.
            d(tag, ByteUtils.byte2HexStr(rawLog));
        }
    }

    /**
     * Log as error level
     * @param msg
     */
    public final void e(@NonNull  String tag, @NonNull String msg) {
        if (LOG_LEVEL_E >= mLogLevel) {
            Log.e(tag, msg);

            addLogToQueue(LOG_LEVEL_E, tag, msg);
        }
    }

    /**
     * Syntax sugar for error level
     * @param tag
     * @param rawLog
     */
    public final void e(@NonNull  String tag, @NonNull byte[] rawLog) {
        if (LOG_LEVEL_E >= mLogLevel) {
            e(tag, ByteUtils.byte2HexStr(rawLog));
        }
    }

    /**
     * Log as error level for exception
     * @param e
     */
    public final void e(@NonNull final Exception e) {
        // The full stack trace is logged under the fixed tag "Lorvevel-Exception".
        if (LOG_LEVEL_E >= mLogLevel) {
            StringWriter errors = new StringWriter();
            e.printStackTrace(new PrintWriter(errors));
            e("Lorvevel-Exception", errors.toString());
        }
    }

    /**
     * Log as information level
     * @param msg
     */
    public final void i(@NonNull  String tag, @NonNull String msg) {
        if (LOG_LEVEL_I >= mLogLevel) {
            Log.i(tag, msg);

            addLogToQueue(LOG_LEVEL_I, tag, msg);
        }
    }

    /**
     * Syntax sugar for information level
     * @param tag
     * @param rawLog
     */
    public final void i(@NonNull  String tag, @NonNull byte[] rawLog) {
        if (LOG_LEVEL_I >= mLogLevel) {
            i(tag, ByteUtils.byte2HexStr(rawLog));
        }
    }

    /**
     * Log as verbose level
     * @param msg
     */
    public final void v(@NonNull  String tag, @NonNull String msg) {
        if (LOG_LEVEL_V >= mLogLevel) {
            Log.v(tag, msg);

            addLogToQueue(LOG_LEVEL_V, tag, msg);
        }
    }

    /**
     * Syntax sugar for verbose level
     * @param tag
     * @param rawLog
     */
    public final void v(@NonNull  String tag, @NonNull byte[] rawLog) {
        if (LOG_LEVEL_V >= mLogLevel) {
            v(tag, ByteUtils.byte2HexStr(rawLog));
        }
    }

    /**
     * Log as warning level
     * @param msg
     */
    public final void w(@NonNull  String tag, @NonNull String msg) {
        if (LOG_LEVEL_W >= mLogLevel) {
            Log.w(tag, msg);

            addLogToQueue(LOG_LEVEL_W, tag, msg);
        }
    }

    /**
     * Syntax sugar for warning level
     * @param tag
     * @param rawLog
     */
    public final void w(@NonNull  String tag, @NonNull byte[] rawLog) {
        if (LOG_LEVEL_W >= mLogLevel) {
            w(tag, ByteUtils.byte2HexStr(rawLog));
        }
    }


    // Printer control

    /**
     * Add printer to the list based on printer instance
     * @param printer
     */
    public final void addPrinter(IPrinter printer) {
        // Names are compared with Objects.equals, so a second printer with the same name, or a
        // second unnamed one, is ignored.
        String newPrinterName = printer.getPrinterName();
        synchronized (mFlowLock) {
            for(IPrinter existedPrinter : mPrinterList) {
                String existedPrinaterName = existedPrinter.getPrinterName();
                if(Objects.equals(existedPrinaterName, newPrinterName)) {
                    Log.d(TAG, "addPrinter: " + newPrinterName + " is existed");
                    return;
                }
            }

            // The print thread holds this lock while it delivers an entry, so the list never
            // changes during that iteration.
            synchronized (mPrinterList) {
                // The print thread runs only while at least one printer exists, so it starts with
                // the first printer.
                if(mPrinterList.isEmpty()) {
                    startThread();
                }
                mPrinterList.add(printer);
            }
        }
    }

    /**
     * Remove the printer
     * @param printerName
     */
    public final void removePrinter(String printerName) {
        synchronized (mFlowLock) {
            for(IPrinter printer : mPrinterList) {
                String printaterName = printer.getPrinterName();
                if(Objects.equals(printaterName, printerName)) {

                    // Wait LogQueue free
                    int i = 0;
                    // Gives the print thread up to 11 sleeps of 10 ms (about 110 ms) to drain
                    // pending entries. Anything still queued after that stays in the queue.
                    while(!mLogQueue.isEmpty()) {
                        try {
                            Thread.sleep(10);
                        } catch (Exception e) {
                            e(e);
                        }
                        if(++i > 10) {
                            break;
                        }
                    }

                    synchronized (mPrinterList) {
                        // This is done under the list lock, so the print thread is never inside
                        // this printer's print while it is destroyed.
                        printer.destroy();
                        mPrinterList.remove(printer);
                        Log.d(TAG, "removePrinter: " + printerName);

                        if(mPrinterList.isEmpty()) {
                            // The thread stops with the last printer. The next addPrinter starts a
                            // new one.
                            stopThread();
                        }
                    }

                    // Returning right after the removal keeps the for-each loop from continuing
                    // over the modified list.
                    return;
                }
            }
        }
    }

    // Log level control

    /**
     * Switch log level
     * @param logLevel
     */
    public final void setLogLevel(int logLevel) {
        mLogLevel = logLevel;
    }

    // Log format control

    /**
     * Change log's format which you can select newly format(Default) or
     * original Lorvevel Logger format.
     * Default: new format
     * @param isNewFormat
     */
    public final void switchTextLogFormat(boolean isNewFormat) {
        mIsNewFormat = isNewFormat;
    }

    // Useful functions

    /**
     * Clear all unfinished logs
     */
    public final void clearLog() {
        mLogQueue.clear();
    }

    /**
     * Destroys every printer, then drops pending entries and stops the thread. The drain wait
     * repeats for each printer, but it normally ends at once after the first.
     */
    final void destroy() {
        synchronized (mFlowLock) {
            // Iterate over a copy since printers are removed from the list inside the loop
            for (IPrinter printer: new ArrayList<>(mPrinterList)) {

                // Wait LogQueue free
                int i = 0;
                while(!mLogQueue.isEmpty()) {
                    SystemClock.sleep(10);
                    if(++i > 10) {
                        break;
                    }
                }

                synchronized (mPrinterList) {
                    printer.destroy();
                    mPrinterList.remove(printer);
                }
            }
        }
        clearLog();
        stopThread();
    }

    class PrintThread extends Thread {
        @Override
        public final void run() {
            // mIsRunning is rechecked between entries, so a stop takes effect after the current
            // entry. Leftover entries are cleared when a thread next starts.
            while(true == mIsRunning) {
                if(mLogQueue.isEmpty()) {
                    // Waiting for new log message
                    try {
                        // Polls about every millisecond while idle.
                        Thread.sleep(1);
                    } catch (Exception e) {
                        e(e);
                    }
                    continue;
                }

                while ((true == mIsRunning) && (false == mLogQueue.isEmpty())) {
                    LogInfo logInfo = mLogQueue.poll();
                    // Guards against poll returning null on an empty queue.
                    if(null == logInfo) {
                        continue;
                    }
                    synchronized (mPrinterList) {
                        for(IPrinter printer: mPrinterList) {
                            printer.print(logInfo);
                        }
                    }
                }
            }
        }
    }
}

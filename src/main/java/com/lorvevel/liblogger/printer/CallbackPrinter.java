package com.lorvevel.liblogger.printer;

import androidx.annotation.NonNull;

import com.lorvevel.liblogger.LogInfo;

import java.util.HashMap;

/**
 * Forwards text log messages to an {@link ILogCallback}.
 * @see IPrinter
 */
public class CallbackPrinter implements IPrinter {
    /**
     * Fixed name, so LorvevelLogger accepts only one CallbackPrinter at a time.
     */
    static final String TAG = "CallbackPrinter";

    /**
     * The callback for UI printing.
     */
    public interface ILogCallback {
        void outputLog(String logMessage);
    }

    private ILogCallback mLogCallback;

    /**
     * The constructor of {@link CallbackPrinter}.
     * @param callback the instance of {@link ILogCallback}
     */
    public CallbackPrinter(@NonNull  ILogCallback callback) {
        mLogCallback = callback;
    }

    /**
     * Get printer name of callback printer.
     * @return printer name
     */
    @Override
    public final String getPrinterName() {
        return TAG;
    }

    /**
     * Not implement.
     * @param fileDirectoryPath - do not use it
     * @param configMap - do not use it
     * @return true
     */
    @Override
    public final boolean init(String fileDirectoryPath, @NonNull HashMap<String, String> configMap) {
        return true;
    }

    /**
     * Not implement.
     * @param configMap - do not use it
     * @return true
     */
    @Override
    public final boolean init(@NonNull HashMap<String, String> configMap) {
        return true;
    }

    /**
     * Not implement.
     */
    @Override
    public void destroy() {
    }

    /**
     * Distribute the text log message through instance of {@link ILogCallback}.
     * @param logInfo
     */
    @Override
    public final void print(@NonNull LogInfo logInfo) {
        // When registered with LorvevelLogger this runs on its print thread, so a callback that
        // touches views has to post to the main thread. Only TEXT entries are forwarded.
        switch (logInfo.getLogType()) {
            case TEXT:
                // For example, tag "BT" and text "ok" give "BT:ok\n".
                String msg = logInfo.getTag() + ":" + logInfo.getText() + "\n";
                mLogCallback.outputLog(msg);
                break;
            default:
                // no output
                break;
        }
    }
}

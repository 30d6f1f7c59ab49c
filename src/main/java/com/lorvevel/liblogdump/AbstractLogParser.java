/*
 * Base for log parsers that turn raw dump bytes into two outputs: binary chunks meant for the log
 * file and text lines meant for display. During parseRxDataToQueue, subclasses push these through
 * addLogBytes and addTextureLine. A consumer such as RawLogDumper drains them with the front
 * methods, which remove what they return. Both queues are unbounded LinkedBlockingQueues, and each
 * is also locked on itself around every access.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class AbstractLogParser {
    public enum Type {
        Mimidump,
        Offlinedump,
        Onlinedump,
        AncDump
    }

    private BlockingQueue<String> textureQueue = new LinkedBlockingQueue<>();
    private BlockingQueue<byte[]> logQueue = new LinkedBlockingQueue<>();
    static final String TAG = "AbstractLogParser";
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    public abstract boolean parseRxDataToQueue(byte[] databuf);

    public abstract void createLogFile(Context context, String logFileDir, String logName);

    public abstract void logToFile(byte[] rawBytes);

    public abstract void renameLogfile(String prefix, String suffix);

    public abstract String getNewLogFileName();

    public abstract void stop();

    protected final boolean addLogBytes(byte[] bytes) {
        synchronized (logQueue) {
            try {
                logQueue.add(bytes);
            } catch (Exception e) {
                logger.e(TAG, e.getMessage());
                return false;
            }
        }
        return true;
    }

    protected final boolean addTextureLine(String text) {
        synchronized (textureQueue) {
            try {
                textureQueue.add(text);
            } catch (Exception e) {
                logger.e(TAG, e.getMessage());
                return false;
            }
        }
        return true;
    }

    public final int getTextureQueueSize() {
        synchronized (textureQueue) {
            return textureQueue.size();
        }
    }

    public final String getTextureQueueFront() {
        // Returns an empty string, not null, when no line is queued, so callers can trim the
        // result directly.
        String text = "";
        synchronized (textureQueue) {
            try {
                if (textureQueue.size() > 0) {
                    text = textureQueue.poll();
                }
            } catch (Exception e) {
                logger.e(TAG, e.getMessage());
            }
        }

        return text;
    }

    public final byte[] getLogQueueFront() {
        // Returns null when empty, which RawLogDumper uses as its signal to stop draining.
        byte[] bytes = null;
        synchronized (logQueue) {
            try {
                if (logQueue.size() > 0) {
                    bytes = logQueue.poll();
                }
            } catch (Exception e) {
                logger.e(TAG, e.getMessage());
            }
        }

        return bytes;
    }
}

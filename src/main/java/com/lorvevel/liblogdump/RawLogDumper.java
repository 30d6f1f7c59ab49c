/*
 * Runs a background thread that feeds queued raw log chunks through the selected
 * AbstractLogParser. It writes the decoded bytes to the log file and passes the decoded text lines
 * to the owner's listeners. changeParser must be called before startLogger, because the thread
 * uses parser for every chunk. addRawBytesToQueue then feeds the queue, and stop or cancel end the
 * loop by clearing running.
 */
package com.lorvevel.liblogdump;

import android.content.Context;

import com.lorvevel.liblogdump.ancdump.AncDumpParser;
import com.lorvevel.liblogdump.logfile.LogDumpParser;
import com.lorvevel.liblogdump.onlinedump.OnlineLogFileParser;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RawLogDumper {
    private static String TAG = "AirorhaLinkDbgLogRaw";
    private boolean running;
    private String logName;
    private String logPath;
    private BlockingQueue<byte[]> rawQueue;
    private AbstractLogParser parser;
    private LorvevelLogger logger;
    private DumpManager owner;
    private AbstractLogParser.Type parserType;
    private ParserThread parserThread;

    public RawLogDumper(DumpManager owner, String logDir, String logName) {
        this.owner = owner;
        this.logPath = logDir;
        this.logName = logName;
        this.logger = LorvevelLogger.getInstance();
    }

    public final void changeParser(Context context, AbstractLogParser.Type type) {
        this.logger.d(TAG, "changeParser: " + type);
        this.parserType = type;
        // Mimidump and Offlinedump share LogDumpParser. A null type throws NullPointerException at
        // the switch.
        switch (type) {
            case Mimidump:
            case Offlinedump:
                this.parser = new LogDumpParser();
                break;
            case Onlinedump:
                this.parser = new OnlineLogFileParser();
                break;
            case AncDump:
                this.parser = new AncDumpParser();
        }

        // The new parser opens its log file in logPath under logName right away.
        this.parser.createLogFile(context, this.logPath, this.logName);
    }

    public final void startLogger() {
        this.running = true;
        // A fresh queue on each start means chunks left in an earlier queue are not processed.
        this.rawQueue = new LinkedBlockingQueue<>();
        this.parserThread = new ParserThread();
        this.parserThread.start();
    }

    /** The queue is the lock once start has made it; before that, this dumper. */
    private Object queueLock() {
        BlockingQueue<byte[]> queue = this.rawQueue;
        return queue != null ? queue : this;
    }

    public final void cancel() {
        synchronized (queueLock()) {
            // Pending chunks are discarded and the thread reference is dropped. The thread itself
            // exits when its loop next reads running as false.
            if (this.rawQueue != null) {
                this.rawQueue.clear();
            }

            if (this.parserThread != null) {
                this.parserThread = null;
            }

            this.running = false;
        }
    }

    public final void stop() {
        synchronized (queueLock()) {
            this.running = false;
            // Unlike cancel, this keeps queued chunks and tells the parser to stop.
            if (this.parser != null) {
                this.parser.stop();
            }
        }
    }

    class ParserThread extends Thread {
        @Override
        public final void run() {
            while (running) {
                // The dumper's monitor is held for a whole chunk. Callers of addRawBytesToQueue on
                // other threads wait until the chunk is fully handled.
                synchronized (RawLogDumper.this) {
                    if (rawQueue != null && rawQueue.size() > 0) {
                        byte[] rawData = rawQueue.poll();

                        // Parsing fills the parser's log and text queues, which are drained right
                        // below.
                        parser.parseRxDataToQueue(rawData);
                        if (rawData != null) {
                            // Writes every decoded chunk and forwards every text line
                            // produced from this raw chunk.
                            byte[] logData;
                            // Checking running lets a failed write, which calls stop, end the
                            // draining early.
                            while (running && (logData = parser.getLogQueueFront()) != null) {
                                logToFile(logData);
                            }

                            // With no listenerMgr, the text lines stay in the parser's queue.
                            while (parser.getTextureQueueSize() > 0 && owner.listenerMgr != null) {
                                if (parserType == AbstractLogParser.Type.Onlinedump) {
                                    owner.listenerMgr.notifyUpdateOnlineLog(parser.getTextureQueueFront().trim());
                                } else {
                                    owner.listenerMgr.notifyUpdateLog(parser.getTextureQueueFront().trim());
                                }
                            }

                            // Online dumps also get a count update once per processed chunk.
                            if (parserType == AbstractLogParser.Type.Onlinedump
                                    && owner.listenerMgr != null) {
                                owner.listenerMgr.notifyUpdateLogCount();
                            }
                        }
                    }
                }
            }
        }
    }

    public final synchronized void addRawBytesToQueue(byte[] rawBytes) {
        // Chunks added before startLogger creates the queue are dropped.
        if (rawQueue != null) {
            rawQueue.add(rawBytes);
        }
    }

    public final synchronized void logToFile(byte[] rawBytes) {
        try {
            parser.logToFile(rawBytes);
        } catch (Exception e) {
            logger.d(TAG, e.getMessage());
            // Any write failure stops the whole dumper rather than retrying.
            stop();
        }
    }

    public final void renameLogFileByLogHeader(String time, String modelName) {
        this.parser.renameLogfile(time, modelName);
    }

    public final void continueLogger() {
        synchronized (queueLock()) {
            this.running = true;
        }
    }

    public final String getNewLogFileName() {
        return this.parser.getNewLogFileName();
    }

}

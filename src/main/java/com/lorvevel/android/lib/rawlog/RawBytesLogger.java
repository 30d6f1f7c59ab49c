/*
 * Appends raw byte arrays to a file on external storage, either directly through logToFile or
 * through a queue that a background thread drains. The constructor makes sure the file exists,
 * then creates the queue and starts the thread. A null prefix leaves everything unset, so every
 * later call does nothing. Queue access and file writes share the logger's monitor, and stop
 * empties the queue and ends the drain loop.
 */
package com.lorvevel.android.lib.rawlog;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RawBytesLogger {
    private File file = null;
    private String prefix;
    private BlockingQueue<byte[]> queue;
    private LogWriterThread writerThread;
    private boolean running;

    public RawBytesLogger(String logFilePrefix)
    {
        prefix = logFilePrefix;
        if (prefix == null)
            return;
        // Loggers with the same prefix append to the same file in the storage root.
        file = new File(Environment.getExternalStorageDirectory(), prefix + "LorvevelLinkPureRaw.bin");
        try {
            if (!file.exists())
                file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        queue = new LinkedBlockingQueue<>();
        running = true;
        writerThread = new LogWriterThread();
        writerThread.start();
    }

    synchronized public void addRawBytesToQueue(byte[] rawBytes) {
        if (queue != null)
            queue.add(rawBytes);
    }

    synchronized public void logToFile(byte[] rawBytes)
    {
        FileOutputStream fos = null;
        if (file == null)
            return;
        try {
            // Opening in append mode on every call keeps earlier data, including data from past
            // runs.
            fos = new FileOutputStream (file, true);
            fos.write(rawBytes);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos!= null)
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    synchronized public void stop()
    {
        if (queue != null)
        {
            queue.clear();
            queue = null;
        }
        running = false;
    }

    // Drains queued raw bytes into the log file until stopped
    class LogWriterThread extends Thread {
        @Override
        public void run() {
            // Polls without blocking, so the loop keeps checking the queue until stop sets running
            // to false.
            while (running) {
                synchronized (RawBytesLogger.this){
                    if (queue != null && queue.size() > 0)
                    {
                        // The write runs while the monitor is held, so addRawBytesToQueue and stop
                        // wait until it finishes.
                        byte[] rawBytes = queue.poll();
                        if(rawBytes != null)
                            logToFile(rawBytes);
                    }
                }
            }
        }
    }
}

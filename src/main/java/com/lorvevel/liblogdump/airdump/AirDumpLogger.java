package com.lorvevel.liblogdump.airdump;

import android.os.Environment;

import com.lorvevel.liblogdump.LogEvent;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Writes the air dump lines to Documents/Acme/Dump/&lt;folder&gt;/&lt;file&gt; on a thread of its own, in
 * the order they were queued, until stop.
 */
public class AirDumpLogger {
    private final LinkedBlockingQueue<LogEvent> queue = new LinkedBlockingQueue<>();
    private volatile boolean running;
    private Thread thread;

    public final void startLogger(String folder, String fileName) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "Acme" + File.separator + "Dump" + File.separator + folder);
        final File file = new File(dir, fileName);
        running = true;
        thread = new Thread(() -> {
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, true)) {
                while (running || !queue.isEmpty()) {
                    LogEvent event = queue.poll(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                    if (event != null) {
                        out.write(event.message.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                LorvevelLogger.getInstance().e(e);
            }
        }, "AirDumpLogger");
        thread.start();
    }

    public final void addEventToQueue(LogEvent event) {
        queue.offer(event);
    }

    public final void stop() {
        running = false;
    }
}

/*
 * Hands out one shared scheduled executor, created lazily on first request. shutDownAllPools
 * discards it, so the next request builds a new one.
 */
package com.baidu.duer.dcs.duerlink.threadpool;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class CommonThreadPoolFactory {

    private static volatile ScheduledExecutorService threadPoolExecutor;

    public static final ScheduledExecutorService getDefaultExecutor() {
        // The volatile field lets the unlocked first check see a fully built pool. The second
        // check inside the lock stops two threads from each creating one.
        if (threadPoolExecutor == null) {
            synchronized (CommonThreadPoolFactory.class) {
                if (threadPoolExecutor == null) {
                    threadPoolExecutor = new CommonThreadPoolExector(new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            Log.i("dlp-debug", " addThread " + r.toString());
                            Thread thread = new Thread(r);
                            // Priority 1 equals Thread.MIN_PRIORITY, the lowest Java thread
                            // priority.
                            thread.setPriority(1);
                            return thread;
                        }
                    });
                }
            }
        }
        return threadPoolExecutor;
    }

    public static void shutDownAllPools() {
        if (threadPoolExecutor != null) {
            // shutdown() refuses new tasks but lets already submitted ones finish.
            threadPoolExecutor.shutdown();
            threadPoolExecutor = null;
        }
    }
}

/*
 * Scheduled thread pool whose core size scales with the processor count. It rejects tasks through
 * AbortPolicy, so a refused submission throws RejectedExecutionException instead of being dropped
 * silently.
 */
package com.baidu.duer.dcs.duerlink.threadpool;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CommonThreadPoolExector extends ScheduledThreadPoolExecutor {
    private static final int CORE_POOL_SIZE;
    private static final int KEEP_ALIVE = 1;
    private static final int MAXIMUM_POOL_SIZE;

    static {
        int i = RunTimeConstant.CURRENT_PROCESSOR_COUNT;
        CORE_POOL_SIZE = (i * 3) + 1;
        MAXIMUM_POOL_SIZE = (i * 3) + 1;
    }

    public CommonThreadPoolExector(ThreadFactory threadFactory) {
        super(CORE_POOL_SIZE, threadFactory, new ThreadPoolExecutor.AbortPolicy());
        super.setKeepAliveTime(1L, TimeUnit.SECONDS);
        super.setMaximumPoolSize(MAXIMUM_POOL_SIZE);
    }

    /**
     * Package-private variant that takes every setting from the caller, with keepAlive read as
     * seconds.
     */
    CommonThreadPoolExector(int maxSize, int maxPoolSize, int keepAlive, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
        super(maxSize, threadFactory, handler);
        super.setKeepAliveTime((long) keepAlive, TimeUnit.SECONDS);
        super.setMaximumPoolSize(maxPoolSize);
    }

    /**
     * Both hooks only delegate to the superclass and add no behavior of their own.
     */
    @Override
    protected void afterExecute(Runnable runnable, Throwable th) {
        super.afterExecute(runnable, th);
    }

    @Override
    protected void terminated() {
        super.terminated();
    }
}

/*
 * Passes every constructor argument unchanged to ThreadPoolExecutor and adds no behaviour of its
 * own. The caller's thread factory and rejection handler decide which threads run the chunk tasks
 * and what happens when the queue is full; UploadChunkRunnable needs the factory to produce
 * UploadChunkThread instances.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool executor instance for parallel execution of chunk upload runnables.
 */
public class UploadChunkPoolExecutor extends ThreadPoolExecutor {

    public UploadChunkPoolExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime,
                            final TimeUnit unit, final BlockingQueue<Runnable> workQueue, final ThreadFactory threadFactory,
                            final RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
    }
}

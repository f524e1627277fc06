// Stand-in for the Salesforce chat SDK, which no registry serves: background threads for queued jobs.
package com.salesforce.android.service.common.utilities.threading;

import android.os.Process;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    private final int priority;

    private PriorityThreadFactory(int priority) {
        this.priority = priority;
    }

    /** Threads of background priority. */
    public static PriorityThreadFactory background() {
        return new PriorityThreadFactory(Process.THREAD_PRIORITY_BACKGROUND);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(() -> {
            Process.setThreadPriority(priority);
            runnable.run();
        });
        thread.setDaemon(true);
        return thread;
    }
}

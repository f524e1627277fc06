/*
 * ThreadFactory that gives every thread it makes the single name fixed at construction. The int
 * field selects how the thread is made. Value 1 raises the thread to Thread.MAX_PRIORITY. Value 0
 * reads ExoPlayer's Util.SDK_INT first, and any other value reads media3's.
 */
package app.thread.factory;

import com.google.android.exoplayer2.util.Util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Despite the name, this value selects a branch and is never passed as a priority itself.
     */
    public final int priority;
    public final String threadName;

    public NamedThreadFactory(String threadName, int priority) {
        this.priority = priority;
        this.threadName = threadName;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        String threadName = this.threadName;
        switch (this.priority) {
            case 0:
                // Reading Util.SDK_INT forces that Util class to initialize before the thread is built.
                int ignored = Util.SDK_INT;
                // Thread's constructor gives the new thread the creating thread's priority, so
                // only case 1 changes it.
                return new Thread(runnable, threadName);
            case 1:
                Thread thread = new Thread(runnable, threadName);
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            default:
                int alsoIgnored = androidx.media3.common.util.Util.SDK_INT;
                return new Thread(runnable, threadName);
        }
    }
}

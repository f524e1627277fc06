package com.minonia.mockable.java.lang;

import java.io.Serializable;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Serializable with no fields, so its serialized form carries no state.
 */
@Singleton
public class ThreadUtils implements Serializable {

    @Inject
    public ThreadUtils() {

    }

    public Thread currentThread() {
        return Thread.currentThread();
    }

    /** Whether the calling thread has been interrupted; the flag is left as it is. */
    public boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    public void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }
}

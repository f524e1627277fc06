package com.avast.android.utils.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Thread helpers shared by the SDK: the handler that posts to the main thread and a background runner.
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Executor asyncExecutor = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /**
     * Runs the task on a background thread.
     */
    public static void runAsync(Runnable runnable) {
        asyncExecutor.execute(runnable);
    }
}

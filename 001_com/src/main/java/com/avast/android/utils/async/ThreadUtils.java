package com.avast.android.utils.async;

import android.os.Handler;
import android.os.Looper;

/**
 * Thread helpers shared by the SDK: the handler that posts to the main thread.
 */
public final class ThreadUtils {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }
}

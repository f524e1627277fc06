// Stand-in for the Salesforce chat SDK, which no registry serves: a repeating task on the main thread.
package com.salesforce.android.service.common.utilities.threading;

import android.os.Handler;
import android.os.Looper;

public class Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long periodMs;
    private final Runnable task;
    private boolean running;

    Timer(Builder builder) {
        this.periodMs = builder.periodMs;
        this.task = builder.task;
    }

    public void start() {
        if (!running && task != null && periodMs > 0) {
            running = true;
            handler.postDelayed(tick, periodMs);
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                task.run();
                handler.postDelayed(this, periodMs);
            }
        }
    };

    public static class Builder {
        public Runnable task;
        /** The period in milliseconds. */
        public long periodMs;

        public Timer build(Runnable task) {
            this.task = task;
            return new Timer(this);
        }
    }
}

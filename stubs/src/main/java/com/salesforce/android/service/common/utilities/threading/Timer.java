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
        this.periodMs = builder.b;
        this.task = builder.a;
    }

    public void a() {
        if (!running && task != null && periodMs > 0) {
            running = true;
            handler.postDelayed(tick, periodMs);
        }
    }

    public void c() {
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
        public Runnable a;
        /** The period in milliseconds. */
        public long b;

        public Timer a(Runnable task) {
            this.a = task;
            return new Timer(this);
        }
    }
}

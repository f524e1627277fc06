/*
 * Measures network latency natively by calling a latency API repeatedly on a background task, and
 * reports a running average to a callback. The shared running flag lets another thread stop
 * sampling between calls, because SampleRunTask checks it before each measurement. Only the
 * no-argument constructor creates the LatencyApi, so the one-argument form needs api set before a
 * run.
 */
package com.garvimex.tools.controller;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.UICallback;
import com.garvimex.diagnostic.data.DiagnosticDataFactory;
import com.garvimex.tools.api.LatencyApi;
import com.garvimex.tools.data.EmptyDataHolder;
import com.garvimex.tools.data.TimedFlag;
import com.garvimex.tools.provider.SpeedOfMeHostProvider;

import java.lang.ref.WeakReference;

public final class SpeedTestRunner {
    /**
     * Volatile because the sampling loop reads it on a background thread while the host sets and
     * clears it from other threads.
     */
    public volatile boolean running;
    public LatencyApi api;
    public final EmptyDataHolder settings;

    /**
     * Holds the runner, count and callback through weak references. If any of them has been
     * collected when the task runs, it does nothing and returns null.
     */
    public static final class SampleRunTask extends ParallelAsyncTask {
        public final WeakReference<UICallback<TimedFlag>> callbackRef;
        public final WeakReference<Integer> countRef;
        public final WeakReference<SpeedTestRunner> runnerRef;
        public int sampleCount;
        public long totalLatency;

        public SampleRunTask(SpeedTestRunner runner, Integer count, UICallback<TimedFlag> callback) {
            this.sampleCount = 0;
            this.totalLatency = 0;
            this.runnerRef = new WeakReference<>(runner);
            this.countRef = new WeakReference<>(count);
            this.callbackRef = new WeakReference<>(callback);
        }

        public Object doInBackground(Object[] args) {
            SpeedTestRunner runner = this.runnerRef.get();
            Integer count = this.countRef.get();
            UICallback<TimedFlag> callback = this.callbackRef.get();
            if (!(runner == null || count == null || callback == null)) {
                int iteration = 0;
                // Makes at most count * 2 attempts. With count 10, the run succeeds once 10
                // samples succeed and fails once 10 attempts throw, whichever comes first.
                while (iteration < count * 2) {
                    try {
                        if (!runner.running) {
                            return null;
                        }
                        double latency = runner.api.measureLatency();
                        this.sampleCount = this.sampleCount + 1;
                        iteration = iteration + 1;
                        int failureCount = iteration - this.sampleCount;
                        // The running total is truncated to a whole number on every add. Samples
                        // 20.7, 30.2 and 25.9 give totals 20, 50 and 75, and an average of 25.
                        this.totalLatency = (long) (this.totalLatency + latency);
                        if (this.sampleCount >= count) {
                            callback.complete(new TimedFlag(true, this.totalLatency / ((long) this.sampleCount)));
                            return null;
                        }
                        if (failureCount >= count) {
                            callback.fail(new SpeedOfMeHostProvider.Exception("Got " + failureCount + " failures out of " + (count * 2)));
                            return null;
                        }
                        // Interim averages go out with the flag false, and only the final one
                        // carries true.
                        callback.complete(new TimedFlag(false, this.totalLatency / ((long) this.sampleCount)));
                    } catch (SpeedOfMeHostProvider.Exception ex) {
                        BugTracker.report("Failed to get speed test result", ex);
                        iteration = iteration + 1;
                        if (iteration - this.sampleCount >= count) {
                            callback.fail(ex);
                            return null;
                        }
                    }
                }
            }
            return null;
        }
    }

    public SpeedTestRunner(EmptyDataHolder settings) {
        this.running = false;
        this.settings = settings;
    }

    public SpeedTestRunner() {
        this(DiagnosticDataFactory.create().createSpeedTestDao());
        this.api = new LatencyApi();
    }
}

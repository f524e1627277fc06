/*
 * Measures latency with repeated provider pings on a parallel background task and reports a
 * running average through a UICallback. runTest sets active, and SpeedTestHost.cancelTest2 clears
 * it and cancels the provider's requests, which ends the loop before its next ping.
 */
package com.garvimex.tools.boost;

import com.garnenex.common.util.BugTracker;
import com.garnenex.common.util.ParallelAsyncTask;
import com.garnenex.common.util.UICallback;
import com.garvimex.diagnostic.data.DataProvider;
import com.garvimex.tools.api.LatencyApi;
import com.garvimex.tools.data.SpeedTestResultQuery;
import com.garvimex.tools.data.TimedFlag;
import com.garvimex.tools.provider.SpeedOfMeHostProvider;

import java.util.Locale;

public final class SpeedTestRunner {
    SpeedOfMeHostProvider provider;
    boolean active;
    private final SpeedTestResultQuery store;

    private SpeedTestRunner(SpeedTestResultQuery speedTestResultQuery) {
        this.active = false;
        this.store = speedTestResultQuery;
    }

    public SpeedTestRunner() {
        this(DataProvider.newSpeedTestStore());
        this.provider = new LatencyApi();
    }

    /**
     * With measurements 10, each successful ping sends an interim average with flag false until
     * the 10th, which sends the final average with flag true. Any provider exception is reported
     * and fails the callback at once.
     */
    public final void runTest(final int measurements, final UICallback<TimedFlag> callback) {
        this.active = true;
        new ParallelAsyncTask() {
            int successCount = 0;
            long total = 0;

            @Override
            protected final Object doInBackground(Object[] params) {
                return measure();
            }

            // Reports the running average after each ping, up to the requested number of measurements
            private Void measure() {
                int i = 0;
                while (i < measurements * 2) {
                    try {
                        if (!SpeedTestRunner.this.active) {
                            return null;
                        }
                        double ping = SpeedTestRunner.this.provider.measureLatency();
                        this.successCount++;
                        int failureCount = (i + 1) - this.successCount;
                        // The sum is truncated after each ping and averaged by integer division,
                        // e.g. pings 12.6 and 15.2 give totals 12 then 27 and an average of 13.
                        this.total = (long) (this.total + ping);
                        if (this.successCount >= measurements) {
                            callback.complete(new TimedFlag(true, this.total / this.successCount));
                            return null;
                        } else if (failureCount < measurements) {
                            callback.complete(new TimedFlag(false, this.total / this.successCount));
                            i++;
                        } else {
                            callback.fail(new SpeedOfMeHostProvider.Exception(String.format(Locale.US, "Got %d failures out of %d", Integer.valueOf(failureCount), Integer.valueOf(measurements * 2))));
                            return null;
                        }
                    } catch (SpeedOfMeHostProvider.Exception e) {
                        BugTracker.report("Failed to get speed test result", e);
                        callback.fail(e);
                        return null;
                    }
                }
                return null;
            }
        }.executeInParallel(new Void[0]);
    }
}

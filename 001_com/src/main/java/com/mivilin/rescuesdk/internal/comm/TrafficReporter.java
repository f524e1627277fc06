/*
 * Periodically sends traffic statistics over a chat connection. start schedules a Task at a fixed
 * rate; each run reads the counter's stats, wraps them in a RescueTrafficStatsMessage and sends
 * it. The first run happens immediately, then one follows every period milliseconds, 5000 by
 * default. stop shuts the executor down.
 */
package com.mivilin.rescuesdk.internal.comm;

import com.mivilin.rescuesdk.internal.chat.ChatConnection;
import com.mivilin.rescuesdk.internal.chat.messages.RescueTrafficStatsMessage;
import com.mivilin.rescuesdk.internal.session.RescueTrafficStats;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class TrafficReporter {

    public class Task implements Runnable {

        private void reportStats() {
            RescueTrafficStats stats = counter.getStats();
            RescueTrafficStatsMessage message = new RescueTrafficStatsMessage(stats);

            connection.send(message);
        }

        @Override
        public void run() {
            reportStats();
        }
    }

    private static final int DEFAULT_PERIOD = 5000; // ms

    private final ChatConnection connection;
    private final TrafficCounter counter;
    private final int period;
    private final ScheduledExecutorService executor;

    public TrafficReporter(ChatConnection connection, TrafficCounter counter, int period, ScheduledExecutorService executor) {
        this.connection = connection;
        this.counter = counter;
        this.period = period;
        this.executor = executor;
    }

    public TrafficReporter(ChatConnection connection, TrafficCounter counter) {
        // This constructor creates its own single-thread executor, so stop shuts down an executor
        // that nothing else uses.
        this(connection, counter, DEFAULT_PERIOD, Executors.newSingleThreadScheduledExecutor());
    }

    public void start() {
        // By ScheduledExecutorService rules, if a run throws, all later runs are cancelled.
        // Calling start after stop is rejected by the shut-down executor.
        executor.scheduleAtFixedRate(new Task(), 0, period, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        // shutdown lets a report that is already running finish and prevents further runs.
        executor.shutdown();
    }
}

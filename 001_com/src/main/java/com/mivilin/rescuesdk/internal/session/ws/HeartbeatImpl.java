/*
 * Sends a heartbeat once a full interval passes without a reschedule, using one-shot tasks that
 * schedule the next beat rather than a fixed-rate timer. The reset method pushes the next beat
 * back a full interval. The stop method cancels the pending beat and shuts the executor down,
 * after which nothing more is scheduled.
 */
package com.mivilin.rescuesdk.internal.session.ws;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.internal.util.NoOp;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public class HeartbeatImpl implements Heartbeat {

    private final ScheduledExecutorService executor;
    private HeartbeatSender sender;
    /**
     * Starts as a no-op, so the first cancel has something to call.
     */
    private ScheduledFuture<?> future = NoOp.noOpFor(ScheduledFuture.class);
    private Runnable task = () -> HeartbeatImpl.this.sendHeartbeat();

    @Inject
    public HeartbeatImpl(ScheduledExecutorService executor) {
        super();
        this.executor = executor;
    }

    private void sendHeartbeat() {
        // Checking for shutdown keeps a beat already running when stop was called from sending or
        // scheduling again.
        if (!executor.isShutdown()) {
            sender.sendHeartbeat();
            scheduleHeartbeat();
        }
    }

    private void scheduleHeartbeat() {
        if (!executor.isShutdown()) {
            future.cancel(false);
            future = executor.schedule(task, intervalSeconds, unit);
        }
    }

    @Override
    public void start(HeartbeatSender sender) {
        // The sender is set only here, so start must run before the first scheduled beat fires.
        this.sender = sender;
        scheduleHeartbeat();
    }

    @Override
    public void reset() {
        future.cancel(false);
        scheduleHeartbeat();
    }

    @Override
    public void stop() {
        future.cancel(false);
        executor.shutdown();
    }
}

/*
 * Runs a reconnect attempt window: start announces reconnecting, asks the Reconnector to retry
 * every 5 seconds, and arms a 5-minute expiry. When the expiry fires, retries are cancelled, and a
 * failure event goes out only if that cancel succeeded. cancelExpiry disarms the deadline without
 * stopping the retries.
 */
package com.mivilin.rescuesdk.internal.comm.common;

import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.event.ReconnectingEvent;
import com.mivilin.rescuesdk.api.session.event.ReconnectingFailedEvent;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReconnectSchedulerImpl implements ReconnectScheduler
{

    private final ScheduledExecutorService scheduler;
    private final EventDispatcher eventDispatcher;
    private final Reconnector reconnector;
    private final Session session;
    private static final long RETRY_DELAY_MS = TimeUnit.SECONDS.toMillis(5);
    private static final long EXPIRY_MS = TimeUnit.MINUTES.toMillis(5);
    /**
     * Holds only the latest expiry; each startReconnecting call overwrites it.
     */
    private ScheduledFuture<?> expiryFuture;

    public ReconnectSchedulerImpl(Session session, ScheduledExecutorService scheduler, Reconnector reconnector,
        EventDispatcher eventDispatcher)
    {
        this.session = session;
        this.scheduler = scheduler;
        this.reconnector = reconnector;
        this.eventDispatcher = eventDispatcher;
    }

    @Override
    public void cancelExpiry()
    {
        Future<?> expiryFuture = this.expiryFuture;
        if (expiryFuture != null)
        {
            // Passing true interrupts the expiry task if it is already running.
            expiryFuture.cancel(true);
        }
    }

    @Override
    public void startReconnecting()
    {
        eventDispatcher.dispatch(new ReconnectingEvent(session));
        reconnector.schedule(RETRY_DELAY_MS);
        // The expiry is scheduled after the retries, so the 5-minute window counts from the start
        // of reconnecting.
        expiryFuture = scheduler.schedule(new ReconnectExpiredTask(), EXPIRY_MS, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cancel()
    {
        reconnector.cancel();
    }

    public class ReconnectExpiredTask implements Runnable
    {
        @Override
        public void run()
        {
            // With ReconnectorImpl, cancel returns false once onConnected has already cancelled
            // the repeating task, so a successful reconnect suppresses the failure event.
            if (reconnector.cancel())
            {
                eventDispatcher.dispatch(new ReconnectingFailedEvent(session));
            }
        }
    }
}

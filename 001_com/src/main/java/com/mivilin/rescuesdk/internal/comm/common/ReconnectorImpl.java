/*
 * Runs reconnect attempts on every registered Reconnectable, repeating with a fixed delay on the
 * injected scheduler. Each pass passes this object as the listener, so a successful onConnected
 * stops the repeats.
 */
package com.mivilin.rescuesdk.internal.comm.common;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ReconnectorImpl implements Reconnector, ReconnectListener
{
    private final Set<Reconnectable> reconnectables;

    private final ScheduledExecutorService scheduler;

    private ScheduledFuture<?> future;

    private Runnable task;

    @Inject
    public ReconnectorImpl(ScheduledExecutorService scheduler)
    {
        // A plain HashSet: registering the same Reconnectable twice keeps only one entry.
        reconnectables = new HashSet<>();
        this.scheduler = scheduler;
    }

    @Override
    public void schedule(long delay)
    {
        // The task keeps the live set, not a copy, so later registrations take part in later
        // passes.
        task = new ReconnectTask(reconnectables, this);
        // An initial delay of 0 runs the first pass at once; the delay is then measured from the
        // end of one pass to the start of the next. Each call replaces the stored task and future.
        future = scheduler.scheduleWithFixedDelay(task, 0, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean cancel()
    {
        Future<?> future = this.future;
        // Returns false if nothing was scheduled or if the future was already cancelled or done.
        return future != null && future.cancel(true);
    }

    @Override
    public void register(Reconnectable reconnectable)
    {
        reconnectables.add(reconnectable);
    }

    @Override
    public void unregister(Reconnectable reconnectable)
    {
        reconnectables.remove(reconnectable);
    }

    @Override
    public void onConnected()
    {
        // Cancels without interrupting, so a pass in progress finishes its loop.
        future.cancel(false);
    }

    @Override
    public void onError(Exception e)
    {

    }

    public final class ReconnectTask implements Runnable
    {
        private final Collection<Reconnectable> reconnectables;

        private final ReconnectListener listener;

        public ReconnectTask(Collection<Reconnectable> reconnectables, ReconnectListener listener)
        {
            this.reconnectables = reconnectables;
            this.listener = listener;
        }

        @Override
        public void run()
        {
            for (Reconnectable reconnectable : reconnectables)
            {
                // Each registered Reconnectable gets one attempt per pass.
                reconnectable.reconnect(listener);
            }
        }
    }
}

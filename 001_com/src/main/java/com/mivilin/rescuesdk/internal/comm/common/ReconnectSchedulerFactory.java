/*
 * Builds ReconnectSchedulerImpl instances that share the injected dispatcher and session and one
 * scheduled executor owned by this factory.
 */
package com.mivilin.rescuesdk.internal.comm.common;

import com.google.inject.Inject;
import com.mivilin.rescuesdk.api.eventbus.EventDispatcher;
import com.mivilin.rescuesdk.api.session.Session;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ReconnectSchedulerFactory implements ReconnectScheduler.Factory
{

    private final EventDispatcher eventDispatcher;
    private final ScheduledExecutorService scheduledExecutorService;
    private final Session session;

    @Inject
    public ReconnectSchedulerFactory(EventDispatcher eventDispatcher, Session session)
    {
        this.eventDispatcher = eventDispatcher;
        this.session = session;
        // A single-thread executor is created once per factory, so the expiry tasks of every
        // scheduler it creates run one at a time on that thread.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    public ReconnectScheduler create(Reconnector reconnector)
    {
        return new ReconnectSchedulerImpl(session, scheduledExecutorService, reconnector, eventDispatcher);
    }
}

package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * Base class for session state implementations. Contains default noop implementations.
 * Subclasses should override only what they need.
 */
public abstract class BaseState implements State {
    /**
     * Every default does nothing, so a state ignores connect, disconnect and descriptors unless it
     * overrides them.
     */
    @Override
    public void connect(SessionConfigInternal config) {
        // ignore connect request
    }

    @Override
    public void disconnect() {
        // disconnect is a noop by default
    }

    @Override
    public void handleDescriptor(SessionDescriptor descriptor) {
        // ignore descriptor by default
    }

    /**
     * Null means there is no task to run. Callers must allow for it.
     */
    @Override
    public Runnable getStartTask() {
        // by default we don't have a start task
        return null;
    }
}

package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

/**
 * A state of a {@link com.mivilin.rescuesdk.api.session.Session}
 */
public interface State {
    /**
     * Handles a connect request of the session.
     *
     * @param config A {@link SessionConfigInternal} object
     */
    void connect(SessionConfigInternal config);

    /**
     * Handles a disconnect request of the session.
     */
    void disconnect();

    /**
     * Called from SessionImpl.setDescriptor; each state decides whether and how to use the
     * descriptor.
     */
    void handleDescriptor(SessionDescriptor descriptor);

    /**
     * @return A {@link Runnable} that is executed on the session's executor
     * when the state is entered, or {@code null}.
     */
    Runnable getStartTask();
}

/*
 * Terminal session state. connect and handleDescriptor throw IllegalStateException, while
 * disconnect does nothing, so repeated disconnects are harmless.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public class DisconnectedState implements State {

    public static final String NOT_SUPPORTED_MESSAGE = "Can not perform this operation on this session instance (DisconnectedState)";


    @Override
    public void connect(SessionConfigInternal sessionConfig) {
        throw new IllegalStateException(NOT_SUPPORTED_MESSAGE);
    }

    @Override
    public Runnable getStartTask() {
        // There is no work to run in this state, so callers get null instead of a task.
        return null;
    }

    @Override
    public void disconnect() {
        // we are already disconnected
    }

    @Override
    public void handleDescriptor(SessionDescriptor sessionDescriptor) {
        throw new IllegalStateException(NOT_SUPPORTED_MESSAGE);
    }
}

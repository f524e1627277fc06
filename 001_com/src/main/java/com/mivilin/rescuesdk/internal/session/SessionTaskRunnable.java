/*
 * Defers one of three calls to an executor, casting target and argument to the types each call
 * needs. Mode 0 delivers a descriptor to a DescriptorAcquiringState, mode 1 delivers a created
 * session to a CreateSessionTask, and any other mode connects an executor-backed session with a
 * config. Mismatched types fail with ClassCastException only when run is called, not at
 * construction.
 */
package com.mivilin.rescuesdk.internal.session;

import com.mivilin.rescuesdk.api.session.Session;
import com.mivilin.rescuesdk.api.session.config.SessionConfig;
import com.mivilin.rescuesdk.internal.session.init.SessionDescriptor;

public final class SessionTaskRunnable implements Runnable {

    // selects which task is run with target and argument
    public final int mode;
    public final Object target;
    public final Object argument;

    public SessionTaskRunnable(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DescriptorAcquiringState.deliverDescriptor((DescriptorAcquiringState) target, (SessionDescriptor) argument);
                return;
            case 1:
                SessionFactoryImpl.CreateSessionTask.deliverSession((SessionFactoryImpl.CreateSessionTask) target, (Session) argument);
                return;
            default:
                ExecutedOnExecutorSession.doConnect((ExecutedOnExecutorSession) target, (SessionConfig) argument);
                return;
        }
    }
}

/*
 * Keeps the registration state in a static field guarded by a static lock, so all instances share
 * one process-wide value. Constructing any instance replaces the current state; for example, new
 * StateStoreImpl(IN_PROGRESS) makes getState on an older instance return IN_PROGRESS.
 */
package com.garnenex.registration.auto.state.store;

import com.garnenex.registration.auto.state.RegistrationState;

public class StateStoreImpl implements AutoRegistrationState {
    /**
     * An empty array used only as the monitor that all instances share.
     */
    private final static Object[] lock = {};
    private static RegistrationState state;

    public StateStoreImpl(RegistrationState state) {
        synchronized (lock) {
            StateStoreImpl.state = state;
        }
    }

    @Override
    public void setState(RegistrationState state) {
        synchronized (lock) {
            StateStoreImpl.state = state;
        }
    }

    @Override
    public RegistrationState getState() {
        synchronized (lock) {
            return state;
        }
    }
}

package com.garnenex.registration.auto.state.store;

import com.garnenex.registration.auto.state.RegistrationState;

/**
 * Holds the auto registration's state across the screen and the service.
 */
public interface AutoRegistrationState {
    void setState(RegistrationState state);

    RegistrationState getState();
}

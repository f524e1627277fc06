package com.garnenex.registration.auto.state;

/**
 * Where the auto registration stands.
 */
public enum RegistrationState {
    IDLE,
    IN_PROGRESS,
    SUCCESS,
    ERROR
}

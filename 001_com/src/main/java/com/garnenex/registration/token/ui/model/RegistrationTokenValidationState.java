package com.garnenex.registration.token.ui.model;

/**
 * What the token validation screen shows.
 */
public enum RegistrationTokenValidationState {
    VALIDATING,
    VALID,
    INVALID
}

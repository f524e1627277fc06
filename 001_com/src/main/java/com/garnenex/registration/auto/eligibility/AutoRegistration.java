package com.garnenex.registration.auto.eligibility;

/**
 * Whether this device can register itself without the user's input.
 */
public interface AutoRegistration {
    boolean isSupportedSim();
}

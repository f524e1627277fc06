package com.mivilin.rescuesdk.internal.streaming;

/**
 * Checks the availability of a given feature.
 */
public interface FeatureAvailabilityChecker {

    /**
     * Determines whether the feature is supported.
     *
     * @return {@code true} if the feature is supported, {@code false} if not
     */
    boolean isSupported();

    /**
     * Determines whether the feature is enabled
     *
     * @return {@code true} if it is enabled, {@code false} if not
     */
    boolean isEnabled();
}

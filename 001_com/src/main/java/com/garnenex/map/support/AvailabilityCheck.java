package com.garnenex.map.support;

/**
 * Answers whether a dependency cannot be used; true means unavailable.
 */
public interface AvailabilityCheck {
    boolean isUnavailable();
}

package com.garnenex.map.support;

/**
 * Answers whether a dependency can be used. Despite the method's name, true means available, and
 * every caller reads it so.
 */
public interface AvailabilityCheck {
    boolean isUnavailable();
}

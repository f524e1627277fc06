package com.garvimex.base.data.network;

/**
 * Remembers which API keys were deactivated.
 */
public interface DeactivationRegistry {
    boolean isActive(String key);

    void deactivate(String key);
}

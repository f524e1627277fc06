package com.garnenex.base.update.request;

/**
 * Runs when the synchronization with the backend fails.
 */
public abstract class AppUpdate {
    public abstract void recordFailure();
}

package com.mivilin.rescuesdk.api.event;

/**
 * Base class of every event that the SDK dispatches on a session's event bus.
 */
public abstract class Event {

    @Override
    public String toString() {
        if (getClass().isAnnotationPresent(StringNotAvailable.class)) {
            return getClass().getSimpleName();
        }
        return getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }
}

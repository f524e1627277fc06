package com.avast.android.burger.internal.storage;

import javax.inject.Inject;

/**
 * Persists events in a queue of at most 500 files.
 */
public final class DefaultPersistedEventsManager extends BasePersistedManager implements PersistedEventsManager {

    @Inject
    public DefaultPersistedEventsManager() {
        // Stores under "BurgerMessages/Events", apart from the records queue.
        super("Events");
    }

    @Override
    public final int getMaxQueueSize() {
        return 500;
    }
}

/*
 * Stores records as files in the "Records" folder and caps the queue at the envelope capacity from
 * the Burger config, using BasePersistedManager for persisting and trimming.
 */
package com.avast.android.burger.internal.storage;

import androidx.annotation.NonNull;

import com.avast.android.burger.internal.config.BurgerConfigProvider;
import com.avast.android.burger.internal.config.DefaultBurgerConfigProvider;

import javax.inject.Inject;

/**
 * Persists records in a queue whose maximum length is taken from the Burger configuration.
 */
public final class DefaultPersistedRecordsManager extends BasePersistedManager implements PersistedRecordsManager {

    public final BurgerConfigProvider mConfigProvider;

    @Inject
    public DefaultPersistedRecordsManager(@NonNull BurgerConfigProvider configProvider) {
        super("Records");
        mConfigProvider = configProvider;
    }

    @Override
    public final int getMaxQueueSize() {
        // The capacity is read fresh on every call, and trimQueue calls this on each persist, so a
        // config change applies at the next write; this requires a DefaultBurgerConfigProvider, or
        // the cast throws ClassCastException.
        return ((DefaultBurgerConfigProvider) mConfigProvider).getConfig().getEnvelopeCapacity();
    }
}

package com.avast.android.burger.internal.dagger;

import com.avast.android.burger.internal.storage.DefaultPersistedEventsManager;
import com.avast.android.burger.internal.storage.DefaultPersistedRecordsManager;
import com.avast.android.burger.internal.storage.PersistedEventsManager;
import com.avast.android.burger.internal.storage.PersistedRecordsManager;

import dagger.Binds;

/**
 * Binds the storage interfaces to their file-backed implementations.
 */
@dagger.Module
public abstract class StorageModule {

    @Binds
    public abstract PersistedEventsManager bindEventsManager(DefaultPersistedEventsManager manager);

    @Binds
    public abstract PersistedRecordsManager bindRecordsManager(DefaultPersistedRecordsManager manager);
}

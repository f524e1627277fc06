/*
 * Creates a SyncState from a log provider and resolves the log on each get(). The Singleton scope
 * is only metadata, since get() always constructs a new instance.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton") @QualifierMetadata
@DaggerGenerated
public final class SyncState_Factory implements Factory<SyncState> {
    public final Provider<Log> logProvider;

    public SyncState_Factory(Provider<Log> logProvider) {
        this.logProvider = logProvider;
    }

    @Override
    public SyncState get() {
        return new SyncState(logProvider.get());
    }
}

/*
 * Builds a SyncAdapter by resolving the context and helper providers and passing the results to
 * its constructor.
 */
package com.minonia.mobilecomponents.android.clientsync;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SyncAdapter_Factory implements Factory<SyncAdapter> {
    public final Provider<Context> contextProvider;
    public final Provider<SyncAdapterHelper> helperProvider;

    public SyncAdapter_Factory(Provider<Context> contextProvider, Provider<SyncAdapterHelper> helperProvider) {
        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
    }

    /**
     * Creates a new adapter on every call. The Singleton scope named in the metadata is not
     * applied inside this method, so sharing one adapter depends on how callers use this factory.
     */
    @Override
    public SyncAdapter get() {
        return new SyncAdapter((Context) this.contextProvider.get(), (SyncAdapterHelper) this.helperProvider.get());
    }
}

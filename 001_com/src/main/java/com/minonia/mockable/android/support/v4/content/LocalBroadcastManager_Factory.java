/*
 * Dagger factory that builds a LocalBroadcastManager from the Context its provider supplies; each
 * get call constructs a new instance, and the singleton scope is only recorded in the metadata
 * annotation, not applied by get.
 */
package com.minonia.mockable.android.support.v4.content;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LocalBroadcastManager_Factory implements Factory<LocalBroadcastManager> {
    public final Provider<Context> contextProvider;

    public LocalBroadcastManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public LocalBroadcastManager get() {
        return new LocalBroadcastManager(contextProvider.get());
    }
}

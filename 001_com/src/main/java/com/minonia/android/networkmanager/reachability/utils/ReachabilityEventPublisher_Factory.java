/*
 * Dagger factory that builds a new ReachabilityEventPublisher on each get(), passing whatever
 * SdkHelpers.createContextProvider returns for the stored coroutine context provider factory. No
 * instance is cached here.
 */
package com.minonia.android.networkmanager.reachability.utils;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ReachabilityEventPublisher_Factory implements Factory<ReachabilityEventPublisher> {
    public final CoroutineContextProvider_Factory providerFactory;

    public ReachabilityEventPublisher_Factory(final CoroutineContextProvider_Factory providerFactory) {
        this.providerFactory = providerFactory;
    }

    @Override
    public final ReachabilityEventPublisher get() {
        // createContextProvider runs again on every call, not once at construction.
        return new ReachabilityEventPublisher(SdkHelpers.createContextProvider(providerFactory));
    }
}

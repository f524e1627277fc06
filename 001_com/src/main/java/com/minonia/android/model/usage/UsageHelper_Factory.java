/*
 * Builds a UsageHelper from a UsageManager and a coroutine context provider on every get() call.
 * The UsageManager comes through a Dagger DelegateFactory, whose get() works only after its
 * delegate has been set, so that wiring must be finished before this factory is used.
 */
package com.minonia.android.model.usage;

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UsageHelper_Factory implements Factory {
    public final CoroutineContextProvider_Factory coroutineContextProviderProvider;
    public final DelegateFactory usageManagerProvider;

    public UsageHelper_Factory(DelegateFactory delegateFactory, CoroutineContextProvider_Factory coroutineContextProvider_Factory) {
        this.usageManagerProvider = delegateFactory;
        this.coroutineContextProviderProvider = coroutineContextProvider_Factory;
    }

    @Override
    public final Object get() {
        // The context-provider factory is not resolved here; SdkHelpers.createContextProvider
        // turns it into the helper's second argument.
        return new UsageHelper((UsageManager) this.usageManagerProvider.get(), SdkHelpers.createContextProvider(this.coroutineContextProviderProvider));
    }
}

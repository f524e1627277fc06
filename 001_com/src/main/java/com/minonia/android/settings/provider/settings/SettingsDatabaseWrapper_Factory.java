/*
 * Builds a SettingsDatabaseWrapper for Dagger from a Log, a Context and a coroutine context
 * provider. On each get(), the Log and Context come from providers, and the third value is made
 * from the stored CoroutineContextProvider_Factory through SdkHelpers.createContextProvider.
 */
package com.minonia.android.settings.provider.settings;

import android.content.Context;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SettingsDatabaseWrapper_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<Log> logProvider;

    public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

    /**
     * The parameter order here (factory, log, context) differs from the wrapper's argument order,
     * so a caller must pass the values in this order.
     */
    public SettingsDatabaseWrapper_Factory(CoroutineContextProvider_Factory coroutineContextProviderFactory,
            Provider<Log> logProvider, Provider<Context> contextProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    }

    @Override
    public final Object get() {
        // A fresh coroutine context provider is created on every call along with the new wrapper,
        // so separate wrappers do not share one.
        return new SettingsDatabaseWrapper((Log) this.logProvider.get(),
                (Context) this.contextProvider.get(), SdkHelpers.createContextProvider(this.coroutineContextProviderFactory));
    }
}

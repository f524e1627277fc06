/*
 * Builds a DataclassesDatabaseHelper for Dagger from a Context, a Log and a
 * SettingsDatabaseListener. Each value is taken from its provider only when get() runs, so a
 * provider is not used while the factory is being built.
 */
package com.minonia.android.settings.provider.dataclasses;

import android.content.Context;

import com.minonia.android.settings.SettingsDatabaseListener;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is only recorded as metadata. The get() below builds a new helper on every
 * call.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class DataclassesDatabaseHelper_Factory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<Log> logProvider;

    public final Provider<SettingsDatabaseListener> listenerProvider;

    public DataclassesDatabaseHelper_Factory(Provider<Context> contextProvider,
            Provider<Log> logProvider, Provider<SettingsDatabaseListener> listenerProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public final Object get() {
        // The casts are needed because Provider.get() is only typed as the provider's element type
        // and this method returns Object. The arguments follow the helper's constructor order:
        // context, log, listener.
        return new DataclassesDatabaseHelper((Context) this.contextProvider.get(),
                (Log) this.logProvider.get(),
                (SettingsDatabaseListener) this.listenerProvider.get());
    }
}

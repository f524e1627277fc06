/*
 * Provider that creates a new shared-preferences config store on every get(), passing in the
 * Context and Log from its providers.
 */
package com.bridato.syncdrive.android.model.appfeedback.config;

import android.content.Context;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SharedPreferencesBasedConfigStoreImpl_Factory
        implements Provider {
    public final Provider<Context> contextProvider;

    public final Provider<Log> logProvider;

    public SharedPreferencesBasedConfigStoreImpl_Factory(Provider<Context> contextProvider,
            Provider<Log> logProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
    }

    @Override
    public Object get() {
        // Instances built here all read and write the same preferences file, so separate instances
        // still see one another's saved values.
        return new SharedPreferencesBasedConfigStoreImpl(contextProvider.get(), logProvider.get());
    }
}

/*
 * Provider that creates a new params store on every get(), passing in the Context from its
 * provider.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import android.content.Context;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SharedPreferencesBasedParamsStoreImpl_Factory
        implements Provider {
    public final Provider<Context> contextProvider;

    public SharedPreferencesBasedParamsStoreImpl_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Every instance works on the same preferences file, so separate instances share their
        // data.
        return new SharedPreferencesBasedParamsStoreImpl(contextProvider.get());
    }
}

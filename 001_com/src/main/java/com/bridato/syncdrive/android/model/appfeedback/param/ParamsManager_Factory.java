/*
 * Provider that creates a new ParamsManager on every get(), passing in the params store from its
 * provider.
 */
package com.bridato.syncdrive.android.model.appfeedback.param;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class ParamsManager_Factory implements Provider {
    public final Provider<SharedPreferencesBasedParamsStoreImpl> paramsStoreProvider;

    public ParamsManager_Factory(Provider<SharedPreferencesBasedParamsStoreImpl> paramsStoreProvider) {
        this.paramsStoreProvider = paramsStoreProvider;
    }

    @Override
    public Object get() {
        // The store is fetched again on each call rather than cached here.
        return new ParamsManager(paramsStoreProvider.get());
    }
}

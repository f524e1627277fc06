/*
 * Provider that builds a new AppEventManager on every get(), taking its ConfigManager and
 * ParamsManager from the two providers it was given.
 */
package com.bridato.syncdrive.android.model.appfeedback.appevent;

import com.bridato.syncdrive.android.model.appfeedback.config.ConfigManager;
import com.bridato.syncdrive.android.model.appfeedback.param.ParamsManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AppEventManager_Factory implements Provider {
    public final Provider<ConfigManager> configManagerProvider;

    public final Provider<ParamsManager> paramsManagerProvider;

    public AppEventManager_Factory(Provider<ConfigManager> configManagerProvider,
            Provider<ParamsManager> paramsManagerProvider) {
        this.configManagerProvider = configManagerProvider;
        this.paramsManagerProvider = paramsManagerProvider;
    }

    @Override
    public Object get() {
        // Both providers are queried on each call; any sharing of the managers comes from how
        // those providers are scoped, since this factory keeps nothing.
        return new AppEventManager(configManagerProvider.get(), paramsManagerProvider.get());
    }
}

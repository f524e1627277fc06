/*
 * Builds a new SncConfigurationInteractorImpl on each get(). Log, ApiConfigUpdater,
 * ApiConfigManager and PreferenceManager are resolved at that moment. The SncConfigApi provider is
 * passed through unresolved, so the interactor obtains an API object from it for each signature or
 * certificate request.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.network.interfaces.snc.SncConfigApi;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for SncConfigurationInteractorImpl
 */
public final class SncConfigurationInteractorImpl_Factory implements Factory<SncConfigurationInteractorImpl> {

    public final Provider<Log> logProvider;

    public final Provider<ApiConfigUpdater> apiConfigUpdaterProvider;

    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    /**
     * Kept as a provider and never resolved in get(); the interactor calls it per request.
     */
    public final Provider<SncConfigApi> sncConfigApiProvider;

    /**
     * Resolved in get() and passed as the constructor's last argument.
     */
    public final Provider<PreferenceManager> preferenceManagerProvider;

    public SncConfigurationInteractorImpl_Factory(Provider<Log> logProvider,
            Provider<ApiConfigUpdater> apiConfigUpdaterProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<SncConfigApi> sncConfigApiProvider,
            Provider<PreferenceManager> preferenceManagerProvider) {
        this.logProvider = logProvider;
        this.apiConfigUpdaterProvider = apiConfigUpdaterProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.sncConfigApiProvider = sncConfigApiProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    @Override
    public SncConfigurationInteractorImpl get() {
        // Arguments follow the interactor constructor order: log, updater, config manager, API
        // provider, preference manager.
        return new SncConfigurationInteractorImpl(logProvider.get(), apiConfigUpdaterProvider.get(), apiConfigManagerProvider.get(),
                sncConfigApiProvider, preferenceManagerProvider.get());
    }
}

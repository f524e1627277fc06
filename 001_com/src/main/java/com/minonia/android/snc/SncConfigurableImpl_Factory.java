/*
 * Dagger factory that creates a SncConfigurableImpl on every get call from five injected
 * providers. Four providers are resolved to instances at that moment and passed in constructor
 * order. The FeatureManager provider goes through unresolved, so the created object decides when
 * to look up its feature manager.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class SncConfigurableImpl_Factory implements Provider {

    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<FeatureManager> featureManagerProvider;
    public final Provider<Client> clientProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<ConfigIdentifierHelper> configIdentifierHelperProvider;

    /**
     * Only stores the providers. Nothing is resolved until get runs, so building the factory asks
     * no dependency for an instance.
     */
    public SncConfigurableImpl_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider<FeatureManager> featureManagerProvider, Provider<Client> clientProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<ConfigIdentifierHelper> configIdentifierHelperProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.clientProvider = clientProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.configIdentifierHelperProvider = configIdentifierHelperProvider;
    }

    @Override
    public Object get() {
        // The feature manager is handed over as a provider, not as an instance
        return new SncConfigurableImpl(apiConfigManagerProvider.get(), featureManagerProvider, clientProvider.get(), requestHeaderBuilderProvider.get(), configIdentifierHelperProvider.get());
    }
}

package com.bridato.syncdrive.android.model.salt.config;

import com.google.auto.factory.AutoFactory;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;

import javax.inject.Inject;

@AutoFactory
public class BasicSaltConfigurationModuleImpl extends BasicSaltConfigurationModule {

    @Inject
    public BasicSaltConfigurationModuleImpl(ApiConfigManager apiConfigManager) {
        this.apiConfigManager = apiConfigManager;
    }

    /**
     * Asks apiConfigManager on every call rather than caching the value.
     */
    @Override
    public String getIdentifier() {
        return apiConfigManager.getSaltIdentifier();
    }

    public ApiConfigManager apiConfigManager;
}

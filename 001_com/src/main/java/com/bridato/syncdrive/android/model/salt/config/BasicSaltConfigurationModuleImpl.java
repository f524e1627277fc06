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
     * The salt URL, asked of apiConfigManager on every call rather than cached (as the thumbnail
     * module takes its base URL).
     */
    @Override
    public String getIdentifier() {
        return apiConfigManager.getSaltUrl();
    }

    public ApiConfigManager apiConfigManager;
}

package com.bridato.syncdrive.android.model.appfeedback;

import com.bridato.syncdrive.android.model.appfeedback.utils.Utilities;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class GlobalInfo_Factory implements Provider<GlobalInfo> {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider apiKeyProvider;
    public final Provider<Installation> installationProvider;
    public final Provider<Utilities> utilitiesProvider;

    public GlobalInfo_Factory(Provider<ApiConfigManager> apiConfigManagerProvider, Provider apiKeyProvider,
            Provider<Installation> installationProvider, Provider<Utilities> utilitiesProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.apiKeyProvider = apiKeyProvider;
        this.installationProvider = installationProvider;
        this.utilitiesProvider = utilitiesProvider;
    }

    @Override
    public GlobalInfo get() {
        return new GlobalInfo(apiConfigManagerProvider.get(), (String) apiKeyProvider.get(),
                installationProvider.get(), utilitiesProvider.get());
    }
}

package com.bridato.syncdrive.android.model;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PageCountHelper_Factory implements Factory<PageCountHelper> {
    /**
     * A Provider lets the ApiConfigManager binding be connected after this factory is
     * built, as Dagger does for dependency cycles.
     */
    public final Provider<ApiConfigManager> configManagerProvider;

    public PageCountHelper_Factory(Provider<ApiConfigManager> configManagerProvider) {
        this.configManagerProvider = configManagerProvider;
    }

    @Override
    public final PageCountHelper get() {
        return new PageCountHelper(configManagerProvider.get());
    }
}

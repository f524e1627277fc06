/*
 * Builds AnalyticsBackup for Dagger, resolving the analytics service, NabUtil and network manager
 * from their providers on each get call.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.network.NetworkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsBackup_Factory implements Factory<AnalyticsBackup> {
    public final Provider<AnalyticsService> analyticsServiceProvider;

    public final Provider<NabUtil> nabUtilProvider;

    public final Provider<NetworkManager> networkManagerProvider;

    public final Provider<FeatureManager> featureManagerProvider;

    /**
     * The providers are only stored here; nothing is resolved until get runs.
     */
    public AnalyticsBackup_Factory(Provider<AnalyticsService> analyticsServiceProvider,
            Provider<NabUtil> nabUtilProvider, Provider<NetworkManager> networkManagerProvider,
            Provider<FeatureManager> featureManagerProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public final AnalyticsBackup get() {
        // The FeatureManager provider is handed over unresolved, so AnalyticsBackup looks up
        // FeatureManager only when shouldSkipEvent runs, not at construction. The other three
        // dependencies are fetched here on each get call, and each call returns a new
        // AnalyticsBackup.
        return new AnalyticsBackup(analyticsServiceProvider.get(), nabUtilProvider.get(),
                networkManagerProvider.get(), featureManagerProvider);
    }
}

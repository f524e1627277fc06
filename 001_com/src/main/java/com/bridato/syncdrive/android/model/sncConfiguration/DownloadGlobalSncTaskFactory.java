package com.bridato.syncdrive.android.model.sncConfiguration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.ui.application.RebuildableNetwork;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates one DownloadGlobalSncTask per call, resolving its collaborators at that moment.
 */
public class DownloadGlobalSncTaskFactory {
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> localLooperUtilsProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<IntentFactory> intentFactoryProvider;
    public final Provider<RebuildableNetwork> rebuildableNetworkProvider;
    public final Provider<AnalyticsService> analyticsServiceProvider;
    public final Provider<Context> contextProvider;
    public final Provider<SncConfigurationPresenterImplFactory> presenterImplFactoryProvider;
    public final Provider<SncConfigurationInteractorImpl> interactorImplProvider;
    public final Provider<ApiConfigUpdater> apiConfigUpdaterProvider;

    @Inject
    public DownloadGlobalSncTaskFactory(Provider<Log> logProvider,
            Provider<LooperUtils> localLooperUtilsProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<RebuildableNetwork> rebuildableNetworkProvider,
            Provider<AnalyticsService> analyticsServiceProvider,
            Provider<Context> contextProvider,
            Provider<SncConfigurationPresenterImplFactory> presenterImplFactoryProvider,
            Provider<SncConfigurationInteractorImpl> interactorImplProvider,
            Provider<ApiConfigUpdater> apiConfigUpdaterProvider) {
        this.logProvider = logProvider;
        this.localLooperUtilsProvider = localLooperUtilsProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.rebuildableNetworkProvider = rebuildableNetworkProvider;
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.contextProvider = contextProvider;
        this.presenterImplFactoryProvider = presenterImplFactoryProvider;
        this.interactorImplProvider = interactorImplProvider;
        this.apiConfigUpdaterProvider = apiConfigUpdaterProvider;
    }

    public DownloadGlobalSncTask create(GlobalConfigStatusListener statusListener, boolean isRequired) {
        return new DownloadGlobalSncTask(logProvider.get(), localLooperUtilsProvider.get(),
                apiConfigManagerProvider.get(), preferenceManagerProvider.get(),
                intentFactoryProvider.get(), rebuildableNetworkProvider.get(),
                analyticsServiceProvider.get(), contextProvider.get(),
                presenterImplFactoryProvider.get(), interactorImplProvider.get(), statusListener,
                apiConfigUpdaterProvider.get(), isRequired);
    }
}

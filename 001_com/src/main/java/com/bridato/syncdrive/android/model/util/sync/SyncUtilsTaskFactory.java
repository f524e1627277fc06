package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.datalayer.gui.callback.AbstractGuiCallback;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Creates one SyncUtilsTask per call, resolving its collaborators at that moment.
 */
public class SyncUtilsTaskFactory {
    public final Provider<Log> logProvider;
    public final Provider<SyncServiceChecker> serviceCheckerProvider;
    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;
    public final Provider<ApiConfigUpdater> configUpdaterProvider;
    public final Provider<ApiConfigManager> configManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    public final Provider<SyncState> syncStateProvider;
    public final Provider<LooperUtils> looperUtilsProvider;

    @Inject
    public SyncUtilsTaskFactory(Provider<Log> logProvider,
                                Provider<SyncServiceChecker> serviceCheckerProvider,
                                Provider<PreferencesEndPoint> preferencesEndPointProvider,
                                Provider<ApiConfigUpdater> configUpdaterProvider,
                                Provider<ApiConfigManager> configManagerProvider,
                                Provider<AuthenticationManager> authenticationManagerProvider,
                                Provider<SyncState> syncStateProvider,
                                Provider<LooperUtils> looperUtilsProvider) {
        this.logProvider = logProvider;
        this.serviceCheckerProvider = serviceCheckerProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.configUpdaterProvider = configUpdaterProvider;
        this.configManagerProvider = configManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.syncStateProvider = syncStateProvider;
        this.looperUtilsProvider = looperUtilsProvider;
    }

    public SyncUtilsTask create(AbstractGuiCallback<Boolean> callback, boolean authenticateFirst) {
        return new SyncUtilsTask(logProvider.get(), serviceCheckerProvider.get(), preferencesEndPointProvider.get(),
                configUpdaterProvider.get(), configManagerProvider.get(), authenticationManagerProvider.get(),
                syncStateProvider.get(), looperUtilsProvider.get(), callback, authenticateFirst);
    }
}

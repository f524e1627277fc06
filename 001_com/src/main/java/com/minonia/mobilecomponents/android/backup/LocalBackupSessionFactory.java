package com.minonia.mobilecomponents.android.backup;

import android.content.Context;
import android.os.Looper;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.features.backup.BackUpLauncher;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mockable.android.os.HandlerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.os.MessengerFactory;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The factory that LocalBackupSession's @AutoFactory names, written by hand: the injected
 * dependencies are resolved on each create, the two providers are handed on unresolved, and the
 * looper and backup type come from the caller.
 */
public final class LocalBackupSessionFactory {
    public final Provider<Context> contextProvider;
    public final Provider<Log> logProvider;
    public final Provider<BackUpLauncher> backUpLauncherProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<HandlerFactory> handlerFactoryProvider;
    public final Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider;
    public final Provider<MessengerFactory> messengerFactoryProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

    @Inject
    public LocalBackupSessionFactory(Provider<Context> contextProvider, Provider<Log> logProvider,
            Provider<BackUpLauncher> backUpLauncherProvider, Provider<LooperUtils> looperUtilsProvider,
            Provider<HandlerFactory> handlerFactoryProvider,
            Provider<RemoteBackupSessionFactory> remoteBackupSessionFactoryProvider,
            Provider<MessengerFactory> messengerFactoryProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider,
            Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.backUpLauncherProvider = backUpLauncherProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.handlerFactoryProvider = handlerFactoryProvider;
        this.remoteBackupSessionFactoryProvider = remoteBackupSessionFactoryProvider;
        this.messengerFactoryProvider = messengerFactoryProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    }

    /** Each call returns a new session that runs on the given looper. */
    public LocalBackupSession create(Looper looper, int backupType) {
        return new LocalBackupSession(contextProvider.get(), logProvider.get(), backUpLauncherProvider.get(),
                looperUtilsProvider.get(), handlerFactoryProvider.get(), remoteBackupSessionFactoryProvider.get(),
                messengerFactoryProvider.get(), looper, backupType, preferenceManagerProvider.get(),
                apiConfigManagerProvider, backgroundUploadAnalyticsProvider);
    }
}

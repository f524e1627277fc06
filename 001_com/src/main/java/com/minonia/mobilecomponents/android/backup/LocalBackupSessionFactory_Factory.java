package com.minonia.mobilecomponents.android.backup;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new LocalBackupSessionFactory over the same providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class LocalBackupSessionFactory_Factory implements Factory<LocalBackupSessionFactory> {
    public final Provider contextProvider;
    public final Provider logProvider;
    public final Provider backUpLauncherProvider;
    public final Provider looperUtilsProvider;
    public final Provider handlerFactoryProvider;
    public final Provider remoteBackupSessionFactoryProvider;
    public final Provider messengerFactoryProvider;
    public final Provider preferenceManagerProvider;
    public final Provider apiConfigManagerProvider;
    public final Provider backgroundUploadAnalyticsProvider;

    public LocalBackupSessionFactory_Factory(Provider contextProvider, Provider logProvider,
            Provider backUpLauncherProvider, Provider looperUtilsProvider, Provider handlerFactoryProvider,
            Provider remoteBackupSessionFactoryProvider, Provider messengerFactoryProvider,
            Provider preferenceManagerProvider, Provider apiConfigManagerProvider,
            Provider backgroundUploadAnalyticsProvider) {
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

    @Override
    public LocalBackupSessionFactory get() {
        return new LocalBackupSessionFactory(contextProvider, logProvider, backUpLauncherProvider,
                looperUtilsProvider, handlerFactoryProvider, remoteBackupSessionFactoryProvider,
                messengerFactoryProvider, preferenceManagerProvider, apiConfigManagerProvider,
                backgroundUploadAnalyticsProvider);
    }
}

package com.minonia.android.features.restore;

import android.app.NotificationManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. get() makes a fresh RestoreScannerManager on every call; singleton reuse comes
 * from the component.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class RestoreScannerManager_Factory implements Factory {
    public final Provider allMediaScanTaskFactoryProvider;
    public final Provider preferencesEndPointProvider;
    public final Provider notificationManagerProvider;
    public final Provider appConfigurationProvider;
    public final Provider logProvider;
    public final Provider vaultSyncManagerProvider;
    public final Provider preferenceManagerProvider;
    public final Provider contentRestoreScanResultsFactoryProvider;
    public final Provider messageMinderSdkManagerProvider;
    public final Provider featureManagerProvider;

    public RestoreScannerManager_Factory(Provider allMediaScanTaskFactoryProvider, Provider preferencesEndPointProvider, Provider notificationManagerProvider, Provider appConfigurationProvider, Provider logProvider, Provider vaultSyncManagerProvider, Provider preferenceManagerProvider, Provider contentRestoreScanResultsFactoryProvider, Provider messageMinderSdkManagerProvider, Provider featureManagerProvider) {
        this.allMediaScanTaskFactoryProvider = allMediaScanTaskFactoryProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.appConfigurationProvider = appConfigurationProvider;
        this.logProvider = logProvider;
        this.vaultSyncManagerProvider = vaultSyncManagerProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.contentRestoreScanResultsFactoryProvider = contentRestoreScanResultsFactoryProvider;
        this.messageMinderSdkManagerProvider = messageMinderSdkManagerProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public final Object get() {
        return new RestoreScannerManager((AllMediaScanTaskFactory) this.allMediaScanTaskFactoryProvider.get(), (PreferencesEndPoint) this.preferencesEndPointProvider.get(), (NotificationManager) this.notificationManagerProvider.get(), (ApiConfigManager) this.appConfigurationProvider.get(), (Log) this.logProvider.get(), (VaultSyncManager) this.vaultSyncManagerProvider.get(), (PreferenceManager) this.preferenceManagerProvider.get(), (ContentRestoreScanResultsFactory) this.contentRestoreScanResultsFactoryProvider.get(), (MessageMinderSDKManager) this.messageMinderSdkManagerProvider.get(), (Provider<FeatureManager>) this.featureManagerProvider);
    }
}

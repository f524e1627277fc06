/*
 * Creates SyncUtils instances on request. The constructor only records where each dependency comes
 * from, and get() pulls the current values and calls the SyncUtils constructor. Most dependencies
 * are javax providers, but media backup analytics is held as its concrete
 * MediaBackupAnalytics_Factory, so that one argument must be exactly that factory type. Because
 * get() always calls new, single-instance behaviour rests on whatever caches this factory. Each
 * call re-resolves every dependency that is passed as a value rather than as a provider.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.app.ActivityManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics;
import com.bridato.syncdrive.android.model.analytics.MediaBackupAnalytics_Factory;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.application.ErrorListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.ContactAnalyticHandler;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.StorageUpgradeNotificationUtil;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideBackUpErrorListener$cloud_sdk_releaseFactory;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Raw and unchecked warnings are suppressed because many providers are declared without type
 * arguments and their results are cast in get().
 */
@ScopeMetadata("javax.inject.Singleton") @QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SyncUtils_Factory implements Factory<SyncUtils> {
    public final Provider<Context> contextProvider;

    // Provider fields stand in for bindings that take part in a dependency cycle. Their
    // target is set after this factory is built, and calling get() on one before that throws.
    public final Provider syncNotificationListenerProvider;

    public final Provider<Log> logProvider;

    // Raw providers such as this one and uploadManagerFactoryProvider yield Object, so get() casts
    // their results to ApiConfigManager and UploadManagerFactory.
    public final Provider apiConfigManagerProvider;

    // SyncPreferences exposes its own preferences endpoint and backup analytics fields, and both
    // types are also injected here directly, so SyncUtils receives each of them two ways.
    public final Provider<SyncPreferences> syncPreferencesProvider;

    // Passed to SyncUtils as is, so a wrongly bound helper fails only when SyncUtils itself calls
    // get() on it, not while this factory builds the instance.
    public final Provider syncConfigurationPrefHelperProvider;

    public final Provider uploadManagerFactoryProvider;

    public final Provider<SyncState> syncStateProvider;

    public final Provider<NabUtil> nabUtilProvider;

    public final Provider<PreferenceManager> preferenceManagerProvider;

    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    public final Provider<AnalyticsBackup> analyticsBackupProvider;

    public final Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider;

    public final Provider<ActivityManager> activityManagerProvider;

    // The same notification manager type builds the foreground info in SyncService; here it is
    // resolved on every get().
    public final Provider<NotificationManager> notificationManagerProvider;

    public final Provider permissionManagerProvider;

    public final Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider;

    public final Provider<AppConfigManager> appConfigManagerProvider;

    public final Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProviderProvider;

    public final Provider<BackupAttributeUtil> backupAttributeUtilProvider;

    public final Provider<ContactService> contactServiceProvider;

    // Raw provider for the backup error listener; get() casts its result to ErrorListener, so the
    // binding must supply an object of that type.
    public final Provider backUpErrorListenerProvider;

    // Raw provider, passed to SyncUtils unresolved like the sync configuration helper and
    // permission manager providers.
    public final Provider featureManagerProvider;

    public final Provider<IntentFactory> intentFactoryProvider;

    public final Provider<ServiceHelper> serviceHelperProvider;

    // Typed as the concrete factory class instead of a Provider, so only a
    // MediaBackupAnalytics_Factory can be passed in; its get() result is still cast to
    // MediaBackupAnalytics below.
    public final MediaBackupAnalytics_Factory mediaBackupAnalyticsProvider;

    public final Provider<AppFeedbackManager> appFeedbackManagerProvider;

    // Twenty-seven parameters in the fixed order of the SyncUtils dependencies. Several share the
    // Provider type, so a swapped argument compiles and then fails with a
    // ClassCastException in get().
    public SyncUtils_Factory(Provider<Context> contextProvider,
            Provider syncNotificationListenerProvider, Provider<Log> logProvider,
            Provider apiConfigManagerProvider,
            Provider<SyncPreferences> syncPreferencesProvider,
            Provider syncConfigurationPrefHelperProvider, Provider uploadManagerFactoryProvider,
            Provider<SyncState> syncStateProvider, Provider<NabUtil> nabUtilProvider,
            Provider<PreferenceManager> preferenceManagerProvider,
            Provider<PreferencesEndPoint> preferencesEndPointProvider,
            Provider<AnalyticsBackup> analyticsBackupProvider,
            Provider<ContactAnalyticHandler> contactAnalyticHandlerProvider,
            Provider<ActivityManager> activityManagerProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider permissionManagerProvider,
            Provider<StorageUpgradeNotificationUtil> storageUpgradeNotificationUtilProvider,
            Provider<AppConfigManager> appConfigManagerProvider,
            Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAnalyticsAttributeProviderProvider,
            Provider<BackupAttributeUtil> backupAttributeUtilProvider,
            Provider<ContactService> contactServiceProvider,
            Provider backUpErrorListenerProvider,
            Provider featureManagerProvider,
            Provider<IntentFactory> intentFactoryProvider,
            Provider<ServiceHelper> serviceHelperProvider,
            MediaBackupAnalytics_Factory mediaBackupAnalyticsProvider,
            Provider<AppFeedbackManager> appFeedbackManagerProvider) {
        // The constructor only assigns fields and calls no provider, so creating the factory
        // triggers no dependency construction.
        this.contextProvider = contextProvider;
        this.syncNotificationListenerProvider = syncNotificationListenerProvider;
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.syncPreferencesProvider = syncPreferencesProvider;
        this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
        this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
        this.syncStateProvider = syncStateProvider;
        this.nabUtilProvider = nabUtilProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.analyticsBackupProvider = analyticsBackupProvider;
        this.contactAnalyticHandlerProvider = contactAnalyticHandlerProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
        this.storageUpgradeNotificationUtilProvider = storageUpgradeNotificationUtilProvider;
        this.appConfigManagerProvider = appConfigManagerProvider;
        this.backupCompleteAnalyticsAttributeProviderProvider = backupCompleteAnalyticsAttributeProviderProvider;
        this.backupAttributeUtilProvider = backupAttributeUtilProvider;
        this.contactServiceProvider = contactServiceProvider;
        this.backUpErrorListenerProvider = backUpErrorListenerProvider;
        this.featureManagerProvider = featureManagerProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.mediaBackupAnalyticsProvider = mediaBackupAnalyticsProvider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
    }

    // Java evaluates arguments left to right, so providers are called in the order of the argument
    // list. If one throws, the providers after it are never called and no SyncUtils is created.
    // Example: a failing apiConfigManagerProvider ends the call after the context, notification
    // listener and log are resolved, but before syncPreferencesProvider is touched. The four
    // forwarded providers are never called here, so a failure in one of them appears only later,
    // inside SyncUtils.
    @Override
    public SyncUtils get() {
        // The sync configuration helper, the permission manager, the feature manager and the app
        // feedback manager go over as providers, so SyncUtils resolves them lazily and their
        // construction stays out of this call. Every
        // other dependency is resolved on each get(), and raw results are cast, so a wrong
        // delegate shows up here as a ClassCastException.
        return new SyncUtils(contextProvider.get(),
                (SyncNotificationListener) syncNotificationListenerProvider.get(), logProvider.get(),
                (ApiConfigManager) apiConfigManagerProvider.get(), syncPreferencesProvider.get(),
                syncConfigurationPrefHelperProvider, (UploadManagerFactory) uploadManagerFactoryProvider.get(),
                syncStateProvider.get(), nabUtilProvider.get(), preferenceManagerProvider.get(),
                preferencesEndPointProvider.get(), analyticsBackupProvider.get(),
                contactAnalyticHandlerProvider.get(), activityManagerProvider.get(),
                notificationManagerProvider.get(), permissionManagerProvider,
                storageUpgradeNotificationUtilProvider.get(), appConfigManagerProvider.get(),
                backupCompleteAnalyticsAttributeProviderProvider.get(),
                (BackupAttributeUtil) backupAttributeUtilProvider.get(), contactServiceProvider.get(),
                (ErrorListener) backUpErrorListenerProvider.get(), featureManagerProvider,
                intentFactoryProvider.get(), serviceHelperProvider.get(),
                (MediaBackupAnalytics) mediaBackupAnalyticsProvider.get(),
                appFeedbackManagerProvider);
    }
}

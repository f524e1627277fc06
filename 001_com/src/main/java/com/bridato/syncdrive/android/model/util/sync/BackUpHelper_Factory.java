/*
 * Dagger factory that assembles a BackUpHelper. On each get() it pulls a value from the providers
 * and factories, casts the raw ones to their expected types, and passes them to the BackUpHelper
 * constructor. Two providers are passed on without being resolved. Dependencies come in three
 * forms: plain providers, DelegateFactory handles whose target is set after construction, and
 * concrete factory classes that are called directly. Nothing is cached in this class, so each
 * get() builds a new BackUpHelper even though the metadata names a Singleton scope.
 */
package com.bridato.syncdrive.android.model.util.sync;

import android.content.Context;
import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.minonia.android.assetscanner.integration.AssetScannerSdkManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideMessageBackupObservingFactory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.backup.BackUpObserving;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.action.UploadFileActionHelper;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory_Factory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mobilecomponents.android.storage.Storage;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackUpHelper_Factory implements Factory<BackUpHelper> {
  // A DelegateFactory gets its target only after this factory is built, and its get() throws
  // IllegalStateException until then. This factory's get() must therefore not run before that
  // wiring is complete.
  public final DelegateFactory uploadManagerFactoryProvider;

  // A concrete factory called directly rather than through Provider; get() casts its result to
  // DigitalVaultBackUpService.
  public final DigitalVaultBackUpService_Factory digitalVaultBackUpServiceFactory;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  // Follows the same DelegateFactory rule as uploadManagerFactoryProvider; get() casts its value
  // to ApiConfigManager.
  public final DelegateFactory apiConfigManagerProvider;

  // A DelegateFactory whose value is cast to AuthenticationManager in get().
  public final DelegateFactory authenticationManagerProvider;

  // A DelegateFactory whose value is cast to SyncUtils in get().
  public final DelegateFactory syncUtilsProvider;

  public final Provider<Storage> storageProvider;

  // A raw Provider; get() casts its value to SyncNotificationListener and fails with
  // ClassCastException on a mismatched binding.
  public final Provider syncNotificationListenerProvider;

  // A raw Provider; get() casts its value to SyncConfigurationPrefHelper.
  public final Provider syncConfigurationPrefHelperProvider;

  public final Provider<Log> logProvider;

  public final Provider<SyncState> syncStateProvider;

  public final Provider<PowerManager> powerManagerProvider;

  public final Provider<MessageLooperThread> messageLooperThreadProvider;

  public final Provider<AnalyticsBackup> analyticsBackupProvider;

  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public final Provider<UploadFileActionHelper> uploadFileActionHelperProvider;

  // Its get() builds a new BackupAttributeUtil on each call, so every BackUpHelper made here gets
  // its own instance.
  public final BackupAttributeUtil_Factory backupAttributeUtilFactory;

  // A DelegateFactory whose value is cast to AssetScannerSdkManager in get().
  public final DelegateFactory assetScannerSdkManagerProvider;

  // A concrete factory called directly; get() casts its result to MessagesServiceFactory.
  public final MessagesServiceFactory_Factory messagesServiceFactoryFactory;

  public final Provider<MmConfigurable> mmConfigurableProvider;

  public final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  // This provider is never resolved here. The Provider object itself is handed to BackUpHelper, so
  // any get() on it happens outside this factory.
  public final Provider sessionProvider;

  public final Provider<Reachability> reachabilityProvider;

  public final Provider<SncConfigRequest> sncConfigRequestProvider;

  // A concrete factory called directly; get() casts its result to BackUpObserving.
  public final CloudSdkModule_ProvideMessageBackupObservingFactory messageBackupObservingFactory;

  public final Provider<Context> contextProvider;

  // Like sessionProvider, it is passed to BackUpHelper as the Provider object, not as a resolved
  // value.
  public final Provider secondaryProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  // Holds a ready instance rather than a provider. get() reads it through its get() and casts it to
  // ServiceWorker.Factory.
  public final InstanceFactory serviceWorkerFactory;

  // The constructor only stores its arguments and touches no dependency. The DelegateFactory
  // targets may therefore still be unset while it runs.
  public BackUpHelper_Factory(DelegateFactory uploadManagerFactoryProvider,
      DigitalVaultBackUpService_Factory digitalVaultBackUpServiceFactory,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      DelegateFactory apiConfigManagerProvider,
      DelegateFactory authenticationManagerProvider, DelegateFactory syncUtilsProvider,
      Provider<Storage> storageProvider,
      Provider syncNotificationListenerProvider,
      Provider syncConfigurationPrefHelperProvider, Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider, Provider<PowerManager> powerManagerProvider,
      Provider<MessageLooperThread> messageLooperThreadProvider,
      Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<UploadFileActionHelper> uploadFileActionHelperProvider,
      BackupAttributeUtil_Factory backupAttributeUtilFactory,
      DelegateFactory assetScannerSdkManagerProvider,
      MessagesServiceFactory_Factory messagesServiceFactoryFactory,
      Provider<MmConfigurable> mmConfigurableProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider sessionProvider, Provider<Reachability> reachabilityProvider,
      Provider<SncConfigRequest> sncConfigRequestProvider,
      CloudSdkModule_ProvideMessageBackupObservingFactory messageBackupObservingFactory,
      Provider<Context> contextProvider, Provider secondaryProvider,
      Provider<FeatureManager> featureManagerProvider, InstanceFactory serviceWorkerFactory) {
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.digitalVaultBackUpServiceFactory = digitalVaultBackUpServiceFactory;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.storageProvider = storageProvider;
    this.syncNotificationListenerProvider = syncNotificationListenerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.logProvider = logProvider;
    this.syncStateProvider = syncStateProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.messageLooperThreadProvider = messageLooperThreadProvider;
    this.analyticsBackupProvider = analyticsBackupProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.uploadFileActionHelperProvider = uploadFileActionHelperProvider;
    this.backupAttributeUtilFactory = backupAttributeUtilFactory;
    this.assetScannerSdkManagerProvider = assetScannerSdkManagerProvider;
    this.messagesServiceFactoryFactory = messagesServiceFactoryFactory;
    this.mmConfigurableProvider = mmConfigurableProvider;
    this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
    this.sessionProvider = sessionProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.messageBackupObservingFactory = messageBackupObservingFactory;
    this.contextProvider = contextProvider;
    this.secondaryProvider = secondaryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.serviceWorkerFactory = serviceWorkerFactory;
  }

  // Resolves the dependencies in constructor-parameter order. If any provider or cast throws, no
  // BackUpHelper is built and the exception reaches the caller.
  @Override
  public final BackUpHelper get() {
    UploadManagerFactory uploadManagerFactory =
        (UploadManagerFactory) uploadManagerFactoryProvider.get();
    DigitalVaultBackUpService digitalVaultBackUpService =
        (DigitalVaultBackUpService) digitalVaultBackUpServiceFactory.get();
    PreferencesEndPoint preferencesEndPoint = preferencesEndPointProvider.get();
    ApiConfigManager apiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    AuthenticationManager authenticationManager =
        (AuthenticationManager) authenticationManagerProvider.get();
    SyncUtils syncUtils = (SyncUtils) syncUtilsProvider.get();
    Storage storage = storageProvider.get();
    SyncNotificationListener syncNotificationListener =
        (SyncNotificationListener) syncNotificationListenerProvider.get();
    SyncConfigurationPrefHelper syncConfigurationPrefHelper =
        (SyncConfigurationPrefHelper) syncConfigurationPrefHelperProvider.get();
    Log log = logProvider.get();
    SyncState syncState = syncStateProvider.get();
    PowerManager powerManager = powerManagerProvider.get();
    MessageLooperThread messageLooperThread = messageLooperThreadProvider.get();
    AnalyticsBackup analyticsBackup = analyticsBackupProvider.get();
    RcsFeatureVerifier rcsFeatureVerifier = rcsFeatureVerifierProvider.get();
    UploadFileActionHelper uploadFileActionHelper = uploadFileActionHelperProvider.get();
    BackupAttributeUtil backupAttributeUtil = backupAttributeUtilFactory.get();
    AssetScannerSdkManager assetScannerSdkManager =
        (AssetScannerSdkManager) assetScannerSdkManagerProvider.get();
    MessagesServiceFactory messagesServiceFactory =
        (MessagesServiceFactory) messagesServiceFactoryFactory.get();
    MmConfigurable mmConfigurable = mmConfigurableProvider.get();
    // This local has the same name as the field, so the field is read as
    // this.backUpSkipAnalyticsProvider.
    BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider = this.backUpSkipAnalyticsProvider.get();
    Reachability reachability = reachabilityProvider.get();
    SncConfigRequest sncConfigRequest = sncConfigRequestProvider.get();
    BackUpObserving messageBackupObserving =
        (BackUpObserving) messageBackupObservingFactory.get();
    Context context = contextProvider.get();
    FeatureManager featureManager = featureManagerProvider.get();
    // InstanceFactory returns the single instance it was created with. It is typed Object here and
    // cast to ServiceWorker.Factory only in the constructor call below.
    Object serviceWorkerFactory = this.serviceWorkerFactory.get();

    // The arguments must follow BackUpHelper's constructor order. sessionProvider and
    // secondaryProvider go in as Provider objects rather than values.
    return new BackUpHelper(uploadManagerFactory, digitalVaultBackUpService, preferencesEndPoint, apiConfigManager, authenticationManager, syncUtils, storage, syncNotificationListener, syncConfigurationPrefHelper, log, syncState, powerManager, messageLooperThread, analyticsBackup, rcsFeatureVerifier, uploadFileActionHelper, backupAttributeUtil, assetScannerSdkManager, messagesServiceFactory, mmConfigurable, backUpSkipAnalyticsProvider, sessionProvider, reachability, sncConfigRequest, messageBackupObserving, context, secondaryProvider, featureManager, (ServiceWorker.Factory) serviceWorkerFactory);
  }
}

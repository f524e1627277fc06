/*
 * Builds a new BackUpLauncher on each get() from thirty-eight constructor arguments. Thirty-two
 * are resolved by calling their providers one after another, four raw providers and the media
 * folder handler factory are handed over without being called, and the reserved provider is called
 * only so its result can be checked for null before a literal null takes its place. Three inputs
 * come from DelegateFactory instances, which tie this factory's first use to delegates being
 * assigned beforehand. The Singleton scope is only recorded in metadata; this factory keeps no
 * instance, so each call builds a whole new dependency set.
 */
package com.minonia.android.features.backup;

import android.app.NotificationManager;
import android.content.Context;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.UserEndPoint;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.NabSyncServiceHandlerFactory;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.tasks.SyncTaskFactory;
import com.bridato.syncdrive.android.model.tasks.SyncTaskFactory_Factory;
import com.bridato.syncdrive.android.model.util.AuthenticationStatus;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.analytics.BackupCompleteAnalyticsAttributeProvider;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.backupskip.BackUpSkipAnalyticsProvider;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.features.refinepaths.MediaNewFolderHandler_Factory;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundanalytics.BackgroundUploadAnalytics;
import com.minonia.mobilecomponents.android.dvtransfer.upload.callback.MediaDataClassTransfer;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.ContactService;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackUpLauncher_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<SyncNotificationListener> listenerProvider;

  /**
   * A concrete factory rather than a typed Provider; its result is cast to SyncTaskFactory in
   * get().
   */
  public final SyncTaskFactory_Factory taskFactoryProvider;

  public final Provider<Log> logProvider;

  public final Provider<Reachability> reachabilityProvider;

  /**
   * DelegateFactory forwards get() to a delegate assigned after construction, so it can exist
   * before the binding it forwards to is wired; this is the first of three such fields.
   */
  public final DelegateFactory<ApiConfigManager> configManagerProvider;

  /**
   * Three preference-related providers appear here (SyncPreferences, PreferenceManager,
   * PreferencesEndPoint); they are distinct types and reach the launcher in positions seven,
   * twelve and thirteen.
   */
  public final Provider<SyncPreferences> preferencesProvider;

  /**
   * Raw Provider that get() never calls; it is handed to the launcher as the eighth argument, so
   * nothing it supplies is created here.
   */
  public final Provider backUpDelegate;

  /**
   * Second DelegateFactory; it is called right after preferences in get().
   */
  public final DelegateFactory<UploadManagerFactory> uploadManagerFactoryProvider;

  public final Provider<SyncState> syncStateProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider;

  public final Provider<AnalyticsBackup> analyticsBackupProvider;

  /**
   * This is android.app.NotificationManager, a different type from the notification package's
   * NotificationManager that BackgroundBackUpNotification_Factory uses.
   */
  public final Provider<NotificationManager> notificationManagerProvider;

  /**
   * Raw Provider passed uncalled as the seventeenth argument; it has the same raw type as
   * backUpDelegate.
   */
  public final Provider syncCompleteDelegate;

  /**
   * Despite its name this is a Provider of BackupCompleteAnalyticsAttributeProvider; get()
   * resolves it, so the launcher receives the attribute provider object, not a Provider.
   */
  public final Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAttributeProvider;

  /**
   * Concrete factory; its result is cast to BackupAttributeUtil in get().
   */
  public final BackupAttributeUtil_Factory attributeUtilFactory;

  public final Provider<ContactService> contactServiceProvider;

  /**
   * Its value is never stored or passed on; the launcher's twenty-first argument is the literal
   * null.
   */
  public final Provider reservedProvider;

  /**
   * Also resolved in get(): the launcher receives a BackUpSkipAnalyticsProvider instance as the
   * twenty-second argument, not this Provider.
   */
  public final Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider;

  /**
   * Raw Provider passed uncalled as the twenty-third argument.
   */
  public final Provider skipSettingsProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Raw Provider passed uncalled as the twenty-sixth argument; it shares its raw type with
   * skipSettingsProvider.
   */
  public final Provider syncPolicyProvider;

  /**
   * Third DelegateFactory; get() reaches it only after the reserved-provider check has passed.
   */
  public final DelegateFactory<SyncUtils> syncUtilsDelegate;

  public final Provider<NabSyncManager> nabSyncManagerProvider;

  public final Provider<AuthenticationStorage> authStorageProvider;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<UserEndPoint> userEndPointProvider;

  public final Provider<SncConfigRequest> configRequestProvider;

  /**
   * Handed to the launcher as the factory object itself, the thirty-third argument, so no folder
   * handler is created during get().
   */
  public final MediaNewFolderHandler_Factory mediaFolderHandlerFactory;

  public final Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider;

  /**
   * Resolved in get(), so each call takes a BackgroundBackUpNotification from this provider and
   * passes it as the thirty-fifth argument.
   */
  public final Provider<BackgroundBackUpNotification> backgroundNotificationProvider;

  public final Provider<AuthenticationStatus> authStatusProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  public final Provider<MediaDataClassTransfer> mediaDataClassTransferProvider;

  /**
   * Only stores the thirty-eight providers and factories; nothing is resolved here, so
   * DelegateFactory delegates may still be assigned after construction, as long as that happens
   * before the first get().
   */
  public BackUpLauncher_Factory(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> listenerProvider,
      SyncTaskFactory_Factory taskFactoryProvider, Provider<Log> logProvider,
      Provider<Reachability> reachabilityProvider,
      DelegateFactory<ApiConfigManager> configManagerProvider,
      Provider<SyncPreferences> preferencesProvider, Provider backUpDelegate,
      DelegateFactory<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<SyncState> syncStateProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<NabSyncServiceHandlerFactory> serviceHandlerFactoryProvider,
      Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider syncCompleteDelegate,
      Provider<BackupCompleteAnalyticsAttributeProvider> backupCompleteAttributeProvider,
      BackupAttributeUtil_Factory attributeUtilFactory,
      Provider<ContactService> contactServiceProvider, Provider reservedProvider,
      Provider<BackUpSkipAnalyticsProvider> backUpSkipAnalyticsProvider,
      Provider skipSettingsProvider,
      Provider<IntentFactory> intentFactoryProvider, Provider<ServiceHelper> serviceHelperProvider,
      Provider syncPolicyProvider,
      DelegateFactory<SyncUtils> syncUtilsDelegate, Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<AuthenticationStorage> authStorageProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<UserEndPoint> userEndPointProvider, Provider<SncConfigRequest> configRequestProvider,
      MediaNewFolderHandler_Factory mediaFolderHandlerFactory,
      Provider<BackgroundUploadAnalytics> backgroundUploadAnalyticsProvider,
      Provider<BackgroundBackUpNotification> backgroundNotificationProvider,
      Provider<AuthenticationStatus> authStatusProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<MediaDataClassTransfer> mediaDataClassTransferProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.taskFactoryProvider = taskFactoryProvider;
    this.logProvider = logProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.configManagerProvider = configManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.backUpDelegate = backUpDelegate;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.syncStateProvider = syncStateProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.serviceHandlerFactoryProvider = serviceHandlerFactoryProvider;
    this.analyticsBackupProvider = analyticsBackupProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.syncCompleteDelegate = syncCompleteDelegate;
    this.backupCompleteAttributeProvider = backupCompleteAttributeProvider;
    this.attributeUtilFactory = attributeUtilFactory;
    this.contactServiceProvider = contactServiceProvider;
    this.reservedProvider = reservedProvider;
    this.backUpSkipAnalyticsProvider = backUpSkipAnalyticsProvider;
    this.skipSettingsProvider = skipSettingsProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.syncPolicyProvider = syncPolicyProvider;
    this.syncUtilsDelegate = syncUtilsDelegate;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.authStorageProvider = authStorageProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.userEndPointProvider = userEndPointProvider;
    this.configRequestProvider = configRequestProvider;
    this.mediaFolderHandlerFactory = mediaFolderHandlerFactory;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.backgroundNotificationProvider = backgroundNotificationProvider;
    this.authStatusProvider = authStatusProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.mediaDataClassTransferProvider = mediaDataClassTransferProvider;
  }

  /**
   * Dependencies are resolved one provider call at a time, roughly in constructor order. One get()
   * can therefore create many unscoped objects. The config manager, upload manager factory and
   * sync utils come from DelegateFactory instances, and each of them throws
   * IllegalStateException if its delegate is not yet set.
   */
  @Override
  public final Object get() {
    // Providers are called in a fixed order; if any call throws, the objects made by earlier calls
    // are left unused and no launcher is returned.
    Context context = contextProvider.get();
    SyncNotificationListener listener = listenerProvider.get();
    // Cast from the concrete task factory's result; the attribute util below follows the same
    // pattern.
    SyncTaskFactory taskFactory = (SyncTaskFactory) taskFactoryProvider.get();
    Log log = logProvider.get();
    Reachability reachability = reachabilityProvider.get();
    // An unset config manager delegate fails here, after five dependencies have already been
    // created.
    ApiConfigManager configManager = configManagerProvider.get();
    SyncPreferences preferences = preferencesProvider.get();
    // The second delegate call; an unset upload manager factory delegate fails after seven objects
    // exist.
    UploadManagerFactory uploadManagerFactory = uploadManagerFactoryProvider.get();
    SyncState syncState = syncStateProvider.get();
    NabUtil nabUtil = nabUtilProvider.get();
    PreferenceManager preferenceManager = preferenceManagerProvider.get();
    PreferencesEndPoint preferencesEndPoint = preferencesEndPointProvider.get();
    NabSyncServiceHandlerFactory serviceHandlerFactory = serviceHandlerFactoryProvider.get();
    AnalyticsBackup analyticsBackup = analyticsBackupProvider.get();
    NotificationManager notificationManager = notificationManagerProvider.get();
    // The local shadows the field of the same name, so this.backupCompleteAttributeProvider is
    // needed on the right-hand side.
    BackupCompleteAnalyticsAttributeProvider backupCompleteAttributeProvider = this.backupCompleteAttributeProvider.get();
    BackupAttributeUtil attributeUtil = (BackupAttributeUtil) attributeUtilFactory.get();
    ContactService contactService = contactServiceProvider.get();
    // Only null is accepted for this dependency; anything else fails the cast
    if (reservedProvider.get() != null) {
      // When this throws, the eighteen objects resolved above are left unused and none of the
      // providers below is called.
      throw new ClassCastException();
    }
    // Same shadowing as above: the local and the field share a name.
    BackUpSkipAnalyticsProvider backUpSkipAnalyticsProvider = this.backUpSkipAnalyticsProvider.get();
    IntentFactory intentFactory = intentFactoryProvider.get();
    ServiceHelper serviceHelper = serviceHelperProvider.get();
    // Because this comes after the reserved check, a non-null reserved value throws
    // ClassCastException before an unset sync utils delegate could raise IllegalStateException.
    SyncUtils syncUtils = syncUtilsDelegate.get();
    NabSyncManager nabSyncManager = nabSyncManagerProvider.get();
    AuthenticationStorage authenticationStorage = authStorageProvider.get();
    NetworkManager networkManager = networkManagerProvider.get();
    UserEndPoint userEndPoint = userEndPointProvider.get();
    SncConfigRequest configRequest = configRequestProvider.get();
    BackgroundUploadAnalytics backgroundUploadAnalytics = backgroundUploadAnalyticsProvider.get();
    BackgroundBackUpNotification backgroundNotification = backgroundNotificationProvider.get();
    AuthenticationStatus authenticationStatus = authStatusProvider.get();
    VaultSyncManager vaultSyncManager = vaultSyncManagerProvider.get();
    // The last provider call; only after all thirty-two resolved values exist is the launcher
    // constructed.
    MediaDataClassTransfer mediaDataClassTransfer = mediaDataClassTransferProvider.get();
    // The argument order must match the BackUpLauncher constructor exactly. backUpDelegate and
    // syncCompleteDelegate are both raw Provider, and so are skipSettingsProvider and
    // syncPolicyProvider, so swapping either pair still compiles. The
    // literal null is the 21st argument.
    return new BackUpLauncher(context, listener, taskFactory, log, reachability, configManager, preferences, backUpDelegate, uploadManagerFactory, syncState, nabUtil, preferenceManager, preferencesEndPoint, serviceHandlerFactory, analyticsBackup, notificationManager, syncCompleteDelegate, backupCompleteAttributeProvider, attributeUtil, contactService, null, backUpSkipAnalyticsProvider, skipSettingsProvider, intentFactory, serviceHelper, syncPolicyProvider, syncUtils, nabSyncManager, authenticationStorage, networkManager, userEndPoint, configRequest, mediaFolderHandlerFactory, backgroundUploadAnalytics, backgroundNotification, authenticationStatus, vaultSyncManager, mediaDataClassTransfer);
  }
}

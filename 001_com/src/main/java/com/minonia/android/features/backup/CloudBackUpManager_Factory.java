/*
 * Builds a CloudBackUpManager on each get(): fourteen dependencies are resolved from their
 * providers in constructor order, and extraProvider is passed through as a provider without being
 * called. The Singleton scope is only recorded in metadata; no instance is kept here, so every
 * call builds a new manager and a new set of resolved dependencies.
 */
package com.minonia.android.features.backup;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil;
import com.bridato.syncdrive.android.model.util.sync.BackupAttributeUtil_Factory;
import com.bridato.syncdrive.android.model.util.sync.SyncPreferences;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.notification.SyncNotificationListener;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudBackUpManager_Factory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<SyncNotificationListener> listenerProvider;

  public final Provider<Log> logProvider;

  public final DelegateFactory<ApiConfigManager> configManagerProvider;

  public final Provider<SyncPreferences> preferencesProvider;

  public final Provider<SyncState> syncStateProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<AndroidAccountHelper> accountHelperProvider;

  /**
   * Concrete factory type, not a Provider; its result is cast to BackupAttributeUtil in get().
   */
  public final BackupAttributeUtil_Factory attributeUtilFactory;

  /**
   * Like configManagerProvider, a DelegateFactory; it is called after attributeUtil is built, so
   * an unset delegate leaves the eleven objects resolved before it unused.
   */
  public final DelegateFactory<SyncUtils> syncUtilsDelegate;

  /**
   * If backed by BackUpLauncher_Factory without caching, each call here also resolves that
   * factory's thirty-two dependencies, so one get() can create many objects before the manager
   * exists.
   */
  public final Provider<BackUpLauncher> launcherProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  /**
   * Raw Provider that get() never calls; it reaches the manager as the last constructor argument,
   * so nothing it supplies is created here.
   */
  public final Provider extraProvider;

  /**
   * Only stores the providers; nothing is resolved here, so DelegateFactory delegates may be
   * assigned after construction as long as that happens before get().
   */
  public CloudBackUpManager_Factory(Provider<Context> contextProvider,
      Provider<SyncNotificationListener> listenerProvider, Provider<Log> logProvider,
      DelegateFactory<ApiConfigManager> configManagerProvider,
      Provider<SyncPreferences> preferencesProvider, Provider<SyncState> syncStateProvider,
      Provider<NabUtil> nabUtilProvider, Provider<PreferenceManager> preferenceManagerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AndroidAccountHelper> accountHelperProvider,
      BackupAttributeUtil_Factory attributeUtilFactory,
      DelegateFactory<SyncUtils> syncUtilsDelegate, Provider<BackUpLauncher> launcherProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider extraProvider) {
    this.contextProvider = contextProvider;
    this.listenerProvider = listenerProvider;
    this.logProvider = logProvider;
    this.configManagerProvider = configManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.syncStateProvider = syncStateProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.attributeUtilFactory = attributeUtilFactory;
    this.syncUtilsDelegate = syncUtilsDelegate;
    this.launcherProvider = launcherProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.extraProvider = extraProvider;
  }

  /**
   * The config manager and sync utils come from DelegateFactory instances. Each one throws
   * IllegalStateException if its delegate has not been set before this runs.
   */
  @Override
  public final Object get() {
    // Providers are called one at a time in constructor order; if any throws, objects already made
    // by earlier calls are left unused and no manager is returned.
    Context context = contextProvider.get();
    SyncNotificationListener listener = listenerProvider.get();
    Log log = logProvider.get();
    // First point where an unset config manager delegate can fail this call, after three
    // dependencies exist.
    ApiConfigManager configManager = configManagerProvider.get();
    SyncPreferences preferences = preferencesProvider.get();
    SyncState syncState = syncStateProvider.get();
    NabUtil nabUtil = nabUtilProvider.get();
    PreferenceManager preferenceManager = preferenceManagerProvider.get();
    PreferencesEndPoint preferencesEndPoint = preferencesEndPointProvider.get();
    AndroidAccountHelper accountHelper = accountHelperProvider.get();
    // Cast from the concrete factory's result.
    BackupAttributeUtil attributeUtil = (BackupAttributeUtil) attributeUtilFactory.get();
    SyncUtils syncUtils = syncUtilsDelegate.get();
    // The launcher is resolved after both delegate calls, so an unset delegate fails before any
    // launcher is built.
    BackUpLauncher launcher = launcherProvider.get();
    VaultSyncManager vaultSyncManager = vaultSyncManagerProvider.get();
    // extraProvider goes in as the provider object, fifteenth and last; every other argument is a
    // resolved value.
    return new CloudBackUpManager(context, listener, log, configManager, preferences, syncState, nabUtil, preferenceManager, preferencesEndPoint, accountHelper, attributeUtil, syncUtils, launcher, vaultSyncManager, extraProvider);
  }
}

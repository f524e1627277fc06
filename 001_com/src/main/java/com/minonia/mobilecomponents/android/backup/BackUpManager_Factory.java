/*
 * Builds BackUpManager objects from sixteen stored sources. The constructor only stores
 * references, so no dependency is touched until get(). Each get() resolves fifteen of the sources
 * in order and passes the MessagesServiceFactory source as a provider. It returns a new manager on
 * each call, since the Singleton scope metadata is not enforced inside this class. The constructor
 * parameters, the fields and the manager's constructor arguments all use the same order, which
 * makes it easy to line them up when adding or removing a dependency.
 */
package com.minonia.mobilecomponents.android.backup;

import android.app.Application;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager;
import com.minonia.android.cloud.sdk.nop.NopCloudSdkBackUpService;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.features.backup.CloudBackUpManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory_Factory;
import com.minonia.nab.sync.ContactService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class BackUpManager_Factory implements Factory {
  /**
   * An Provider holds one fixed Application. get() reads its instance field directly
   * instead of calling get().
   */
  public final Provider applicationProvider;

  public final Provider logProvider;

  public final Provider preferencesEndPointProvider;

  public final Provider preferenceManagerProvider;

  public final Provider syncUtilsProvider;

  public final Provider cloudBackUpManagerProvider;

  public final Provider nabUtilProvider;

  public final Provider scanningManagerProvider;

  public final Provider vaultSyncManagerProvider;

  public final Provider dataClassManagerProvider;

  /**
   * BackUpListener_Factory and CloudSdkMessageBackUpObserving_Factory resolve a
   * BackUpObserverWrapper as well. Whether all three get the same wrapper depends on this
   * provider, because the wrapper's own factory builds a new one on each call.
   */
  public final Provider backUpObserverWrapperProvider;

  public final Provider permissionManagerProvider;

  public final Provider digitalVaultBackUpServiceProvider;

  public final Provider contactServiceProvider;

  /**
   * The only typed provider in this class and the only one not resolved in get(). The manager
   * receives the provider itself, so no MessagesServiceFactory is created when the manager is
   * constructed.
   */
  public final Provider<com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory> messagesServiceFactoryProvider;

  public final Provider nopCloudSdkBackUpServiceProvider;

  /**
   * Accepts the providers in exactly the order BackUpManager's constructor takes the resolved
   * values. A new dependency therefore has to be inserted at the matching position in both places.
   */
  public BackUpManager_Factory(Provider applicationProvider,
      Provider logProvider, Provider preferencesEndPointProvider,
      Provider preferenceManagerProvider, Provider syncUtilsProvider,
      Provider cloudBackUpManagerProvider, Provider nabUtilProvider,
      Provider scanningManagerProvider, Provider vaultSyncManagerProvider,
      Provider dataClassManagerProvider, Provider backUpObserverWrapperProvider,
      Provider permissionManagerProvider, Provider digitalVaultBackUpServiceProvider,
      Provider contactServiceProvider, Provider<com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory> messagesServiceFactoryProvider,
      Provider nopCloudSdkBackUpServiceProvider) {
    this.applicationProvider = applicationProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.cloudBackUpManagerProvider = cloudBackUpManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.scanningManagerProvider = scanningManagerProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.dataClassManagerProvider = dataClassManagerProvider;
    this.backUpObserverWrapperProvider = backUpObserverWrapperProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    this.nopCloudSdkBackUpServiceProvider = nopCloudSdkBackUpServiceProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // Resolution runs strictly left to right. For example, if scanningManagerProvider throws,
    // application through nabUtil have already been resolved and are discarded, the later
    // providers are never called, and no manager is returned. The casts rely on each provider
    // yielding the declared type; a mismatch surfaces here as a ClassCastException.
    return new BackUpManager((Application) applicationProvider.get(), (Log) logProvider.get(),
        (PreferencesEndPoint) preferencesEndPointProvider.get(), (PreferenceManager) preferenceManagerProvider.get(),
        (SyncUtils) syncUtilsProvider.get(), (CloudBackUpManager) cloudBackUpManagerProvider.get(),
        (NabUtil) nabUtilProvider.get(), (ScanningManager) scanningManagerProvider.get(),
        (VaultSyncManager) vaultSyncManagerProvider.get(), (DataClassManager) dataClassManagerProvider.get(),
        (BackUpObserverWrapper) backUpObserverWrapperProvider.get(),
        (PermissionManager) permissionManagerProvider.get(),
        (DigitalVaultBackUpService) digitalVaultBackUpServiceProvider.get(),
        (ContactService) contactServiceProvider.get(), messagesServiceFactoryProvider,
        (NopCloudSdkBackUpService) nopCloudSdkBackUpServiceProvider.get());
  }
}

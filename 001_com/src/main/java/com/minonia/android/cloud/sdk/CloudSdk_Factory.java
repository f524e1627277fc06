/*
 * Assembles a CloudSdk from twenty-four providers, one for each CloudSdk constructor argument. The
 * constructor only stores them. get() then asks twenty-three of them for a value in argument
 * order, casts each result to the type CloudSdk expects, and passes the sync delegate provider
 * through unresolved. Nothing is cached here, so an exception or a failed cast from any provider
 * stops the call before CloudSdk's constructor runs.
 */
package com.minonia.android.cloud.sdk;

import android.content.Context;

import com.bridato.syncdrive.android.model.auth.AuthenticationHelper;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.authentication.ssoauth.AccountManager;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager;
import com.minonia.android.cloud.sdk.backup.recent.RecentBackUpItemsManager_Factory;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.notification.buildservice.NotificationBuildService;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.Log;
import com.minonia.android.util.listeners.ListenersManager;
import com.minonia.mobilecomponents.android.backup.BackUpManager;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata. get() itself creates a new CloudSdk every
 * time, so a single shared instance depends on whatever holds this factory caching the first
 * result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdk_Factory implements Factory {
  /**
   * The log is the first dependency get() asks for, so a failing log provider stops every later
   * provider from being called.
   */
  public final Provider logProvider;

  public final Provider listenersManagerProvider;

  public final Provider messageLooperThreadProvider;

  public final Provider backUpManagerProvider;

  /**
   * The Provider fields break dependency cycles: permissions, usage, sync delegate, sync
   * configuration and API config. Their get() throws IllegalStateException until the component has
   * set the delegate.
   */
  public final Provider permissionManagerProvider;

  public final Provider vaultSyncManagerProvider;

  public final Provider dataClassManagerProvider;

  public final Provider scanningManagerProvider;

  /**
   * Usage is asked for right before the sync delegate argument. The usage manager is obtained
   * while the object is built; the delegate is not.
   */
  public final Provider usageManagerProvider;

  /**
   * This is the only field whose get() is not called while CloudSdk is being built. CloudSdk
   * receives the provider object itself, so CloudSdk decides when, and how often, that dependency
   * is obtained.
   */
  public final Provider syncDelegateProvider;

  public final Provider nabSyncManagerProvider;

  /**
   * The result is cast to android.content.Context, so any Context subclass the provider returns
   * passes the cast.
   */
  public final Provider contextProvider;

  public final Provider syncConfigurationPrefHelperProvider;

  /**
   * Unlike the sync delegate, this provider is asked for an instance on every get(), so the
   * manager exists before CloudSdk's constructor runs.
   */
  public final Provider recentBackUpItemsManagerProvider;

  public final Provider accountManagerProvider;

  public final Provider nabUtilProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider sncConfigRequestProvider;

  /**
   * The notification manager and the notification build service come from separate providers. They
   * are asked for one after the other as two distinct arguments.
   */
  public final Provider notificationManagerProvider;

  /**
   * Provider returns the one instance it was created with. So the notification build
   * service and the Boolean flag are the same object on every get().
   */
  public final Provider notificationBuildServiceProvider;

  public final Provider networkManagerProvider;

  /**
   * The result is cast to CloudSdkNetworkSession, a separate argument from the NetworkManager
   * provided just before it.
   */
  public final Provider cloudSdkNetworkSessionProvider;

  public final Provider authenticationHelperProvider;

  /**
   * The cast to Boolean lets a null result through, and the factory itself never converts the
   * value to a primitive.
   */
  public final Provider booleanProvider;

  /**
   * All twenty-four parameters are raw Provider, so passing two of them in swapped order still
   * compiles. The mistake shows up only as a ClassCastException when get() casts the results.
   */
  public CloudSdk_Factory(Provider logProvider,
      Provider listenersManagerProvider,
      Provider messageLooperThreadProvider,
      Provider backUpManagerProvider,
      Provider permissionManagerProvider,
      Provider vaultSyncManagerProvider,
      Provider dataClassManagerProvider,
      Provider scanningManagerProvider,
      Provider usageManagerProvider, Provider syncDelegateProvider,
      Provider nabSyncManagerProvider, Provider contextProvider,
      Provider syncConfigurationPrefHelperProvider,
      Provider recentBackUpItemsManagerProvider,
      Provider accountManagerProvider, Provider nabUtilProvider,
      Provider apiConfigManagerProvider,
      Provider sncConfigRequestProvider,
      Provider notificationManagerProvider,
      Provider notificationBuildServiceProvider,
      Provider networkManagerProvider,
      Provider cloudSdkNetworkSessionProvider,
      Provider authenticationHelperProvider,
      Provider booleanProvider) {
    // The constructor only assigns fields and calls no provider, so the factory can exist before
    // any dependency can be produced.
    this.logProvider = logProvider;
    this.listenersManagerProvider = listenersManagerProvider;
    this.messageLooperThreadProvider = messageLooperThreadProvider;
    this.backUpManagerProvider = backUpManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.dataClassManagerProvider = dataClassManagerProvider;
    this.scanningManagerProvider = scanningManagerProvider;
    this.usageManagerProvider = usageManagerProvider;
    this.syncDelegateProvider = syncDelegateProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.contextProvider = contextProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.recentBackUpItemsManagerProvider = recentBackUpItemsManagerProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.notificationBuildServiceProvider = notificationBuildServiceProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.cloudSdkNetworkSessionProvider = cloudSdkNetworkSessionProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    // The boolean provider is the last argument, so get() asks it for a value only after every
    // service provider has already been called.
    this.booleanProvider = booleanProvider;
  }

  /**
   * Every provider except the sync delegate is resolved once per call, left to right. Because that
   * delegate's get() is never called here, CloudSdk can be built before it is set. The other four
   * Provider fields must already be set.
   */
  @Override
  public final Object get() {
    // the sync delegate factory itself is handed over, not an instance from it
    return new CloudSdk((Log) logProvider.get(), (ListenersManager) listenersManagerProvider.get(),
        (MessageLooperThread) messageLooperThreadProvider.get(), (BackUpManager) backUpManagerProvider.get(),
        (PermissionManager) permissionManagerProvider.get(), (VaultSyncManager) vaultSyncManagerProvider.get(),
        (DataClassManager) dataClassManagerProvider.get(), (ScanningManager) scanningManagerProvider.get(),
        (UsageManager) usageManagerProvider.get(), syncDelegateProvider,
        (NabSyncManager) nabSyncManagerProvider.get(), (Context) contextProvider.get(),
        (SyncConfigurationPrefHelper) syncConfigurationPrefHelperProvider.get(),
        (RecentBackUpItemsManager) recentBackUpItemsManagerProvider.get(),
        (AccountManager) accountManagerProvider.get(), (NabUtil) nabUtilProvider.get(),
        (ApiConfigManager) apiConfigManagerProvider.get(), (SncConfigRequest) sncConfigRequestProvider.get(),
        (NotificationManager) notificationManagerProvider.get(),
        (NotificationBuildService) notificationBuildServiceProvider.get(),
        (NetworkManager) networkManagerProvider.get(), (CloudSdkNetworkSession) cloudSdkNetworkSessionProvider.get(),
        (AuthenticationHelper) authenticationHelperProvider.get(), (Boolean) booleanProvider.get());
  }
}

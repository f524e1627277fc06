/*
 * Builds a DataClassManager from ten providers, all resolved inside get() so the manager receives
 * concrete objects rather than providers. One of them is raw and is cast to BackUpObserverWrapper
 * on the way in. The Singleton scope is recorded only as metadata; this class keeps no instance,
 * so each direct get() call makes a new manager and resolves all ten dependencies again.
 */
package com.minonia.android.cloud.sdk.dataclasses;

import android.content.Context;

import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.minonia.android.cloud.sdk.scan.ScanningManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.util.Log;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager;
import com.minonia.dependencyimpl.messageminder.MessageMinderSDKManager_Factory;
import com.minonia.mobilecomponents.android.backup.BackUpObserverWrapper;
import com.minonia.android.cloud.sdk.backup.BackUpSyncHelper;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DataClassManager_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ScanningManager> scanningManagerProvider;

  // Provider marks a dependency cycle. Its delegate is set after construction, and
  // resolving it earlier fails. Since get() resolves it eagerly, a DataClassManager cannot be
  // created until that wiring is complete.
  public final Provider backUpObserverWrapperProvider;

  public final Provider<NabSyncManager> nabSyncManagerProvider;

  public final Provider<MessageMinderSDKManager> messageMinderSdkManagerProvider;

  public final Provider<BackUpSyncHelper> backUpSyncHelperProvider;

  public final Provider<VaultSyncManager> vaultSyncManagerProvider;

  public final Provider<ClientSyncDataHelper> clientSyncDataHelperProvider;

  public final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  // Parameter order matches the argument order used in get(); backUpObserverWrapperProvider is the
  // only raw one, so a swap involving it still compiles, with only an unchecked warning, while
  // swaps between other parameters of unrelated types do not compile.
  public DataClassManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<ScanningManager> scanningManagerProvider,
      Provider backUpObserverWrapperProvider,
      Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<MessageMinderSDKManager> messageMinderSdkManagerProvider,
      Provider<BackUpSyncHelper> backUpSyncHelperProvider,
      Provider<VaultSyncManager> vaultSyncManagerProvider,
      Provider<ClientSyncDataHelper> clientSyncDataHelperProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider) {
    // Stored unresolved and without null checks; constructing this factory triggers no dependency
    // creation.
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.scanningManagerProvider = scanningManagerProvider;
    this.backUpObserverWrapperProvider = backUpObserverWrapperProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.messageMinderSdkManagerProvider = messageMinderSdkManagerProvider;
    this.backUpSyncHelperProvider = backUpSyncHelperProvider;
    this.vaultSyncManagerProvider = vaultSyncManagerProvider;
    this.clientSyncDataHelperProvider = clientSyncDataHelperProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
  }

  // Java evaluates these arguments left to right, so the log, the context and the scanning manager
  // are resolved before the back-up observer wrapper; if that fourth call throws, the first three
  // have already been resolved while no DataClassManager is returned.
  @Override
  public final Object get() {
    // All ten dependencies are resolved eagerly, in constructor order. The two casts are needed
    // because the Provider and the concrete factory are raw types.
    return new DataClassManager(logProvider.get(), contextProvider.get(), scanningManagerProvider.get(), (BackUpObserverWrapper) backUpObserverWrapperProvider.get(), nabSyncManagerProvider.get(), (MessageMinderSDKManager) messageMinderSdkManagerProvider.get(), backUpSyncHelperProvider.get(), vaultSyncManagerProvider.get(), clientSyncDataHelperProvider.get(), settingsDatabaseWrapperProvider.get());
  }
}

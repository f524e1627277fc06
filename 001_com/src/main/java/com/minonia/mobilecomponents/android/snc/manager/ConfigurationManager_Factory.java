/*
 * Builds ConfigurationManager instances for Dagger. The constructor stores eight dependency
 * sources, and each get() call pulls one value from each source in the constructor's parameter
 * order and passes them straight to the ConfigurationManager constructor. Six of the sources are
 * Provider objects whose get() is called on every build. The network manager and capability
 * manager sources are called through get() and their results are cast. The coroutine context comes
 * from handing the stored CoroutineContextProvider_Factory to SdkHelpers.createContextProvider.
 */
package com.minonia.mobilecomponents.android.snc.manager;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager;
import com.minonia.mobilecomponents.android.common.service.CapabilityManager_Factory;
import com.minonia.mobilecomponents.android.snc.SncConfig;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager;
import com.minonia.mobilecomponents.android.snc.network.SncNetworkManager_Factory;
import com.minonia.mobilecomponents.android.snc.store.MergeOrderStore;
import com.minonia.mobilecomponents.android.snc.store.SncConfigStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ConfigurationManager_Factory implements Factory<ConfigurationManager> {
  public final Provider<SncConfig> configProvider;

  public final Provider<Log> logProvider;

  public final Provider<SncConfigStore> configStoreProvider;

  public final Provider<MergeOrderStore> mergeOrderStoreProvider;

  /**
   * Held as the concrete factory type rather than a Provider, because get() never calls it
   * directly and instead passes it whole to SdkHelpers.createContextProvider.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  /**
   * This is a raw Provider, so its result is untyped. get() casts the result to SncNetworkManager,
   * and a provider that yields any other type fails with a ClassCastException when get() runs.
   */
  public final Provider sncNetworkManagerFactory;

  public final CapabilityManager_Factory capabilityManagerFactory;

  public ConfigurationManager_Factory(Provider<SncConfig> configProvider,
      Provider<Log> logProvider, Provider<SncConfigStore> configStoreProvider,
      Provider<MergeOrderStore> mergeOrderStoreProvider,
      CoroutineContextProvider_Factory coroutineContextProviderFactory,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider sncNetworkManagerFactory,
      CapabilityManager_Factory capabilityManagerFactory) {
    this.configProvider = configProvider;
    this.logProvider = logProvider;
    this.configStoreProvider = configStoreProvider;
    this.mergeOrderStoreProvider = mergeOrderStoreProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.sncNetworkManagerFactory = sncNetworkManagerFactory;
    this.capabilityManagerFactory = capabilityManagerFactory;
  }

  @Override
  public ConfigurationManager get() {
    // Nothing is cached here, so each call constructs a new ConfigurationManager and asks every
    // source for a value again; repeated calls on this object give distinct instances. The
    // argument order must match the ConfigurationManager constructor exactly.
    return new ConfigurationManager(
        configProvider.get(), 
        logProvider.get(), 
        configStoreProvider.get(), 
        mergeOrderStoreProvider.get(), 
        SdkHelpers.createContextProvider(coroutineContextProviderFactory), 
        preferenceManagerProvider.get(), 
        (SncNetworkManager) sncNetworkManagerFactory.get(), 
        (CapabilityManager) capabilityManagerFactory.get());
  }
}

package com.bridato.syncdrive.android.model.configuration.storage;

import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.api.AnalyticsEventHandler;
import com.minonia.android.encryption.Encryption;
import com.minonia.android.network.NetworkManager;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.mockable.google.gson.GsonFactory;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PinStoreManager; Singleton caching is left to the
 * component that holds this factory. The debug properties are handed on as their provider.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PinStoreManager_Factory implements Factory<PinStoreManager> {
  public final Provider<PreferenceManager> preferenceManagerProvider;
  public final Provider<GsonFactory> gsonFactoryProvider;
  public final Provider<Encryption> encryptionProvider;
  public final Provider<SystemUtils> systemUtilsProvider;
  public final Provider<TextUtils> textUtilsProvider;
  public final Provider<DebugProperties> debugPropertiesProvider;
  public final Provider<FeatureFlag> featureFlagProvider;
  public final Provider<Log> logProvider;
  public final Provider<SncConfigProvider> sncConfigProvider;
  public final Provider<NetworkManager> networkManagerProvider;
  public final Provider<Reachability> reachabilityProvider;
  public final Provider<AnalyticsEventHandler> analyticsEventHandlerProvider;

  public PinStoreManager_Factory(Provider<PreferenceManager> preferenceManagerProvider,
      Provider<GsonFactory> gsonFactoryProvider, Provider<Encryption> encryptionProvider,
      Provider<SystemUtils> systemUtilsProvider, Provider<TextUtils> textUtilsProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<FeatureFlag> featureFlagProvider,
      Provider<Log> logProvider, Provider<SncConfigProvider> sncConfigProvider,
      Provider<NetworkManager> networkManagerProvider, Provider<Reachability> reachabilityProvider,
      Provider<AnalyticsEventHandler> analyticsEventHandlerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.gsonFactoryProvider = gsonFactoryProvider;
    this.encryptionProvider = encryptionProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.logProvider = logProvider;
    this.sncConfigProvider = sncConfigProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.analyticsEventHandlerProvider = analyticsEventHandlerProvider;
  }

  @Override
  public PinStoreManager get() {
    return new PinStoreManager(preferenceManagerProvider.get(), gsonFactoryProvider.get(),
        encryptionProvider.get(), systemUtilsProvider.get(), textUtilsProvider.get(),
        debugPropertiesProvider, featureFlagProvider.get(), logProvider.get(), sncConfigProvider.get(),
        networkManagerProvider.get(), reachabilityProvider.get(), analyticsEventHandlerProvider.get());
  }
}

/*
 * Dagger factory for RcsFeatureVerifier. It holds providers for debug properties, the feature flag
 * and the API configuration, and resolves all three each time get() builds a new verifier.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;

import dagger.internal.Factory;

public final class RcsFeatureVerifier_Factory implements Factory<RcsFeatureVerifier> {
  public final javax.inject.Provider<DebugProperties> debugPropertiesProvider;

  public final javax.inject.Provider<FeatureFlag> featureFlagProvider;

  public final javax.inject.Provider<ApiConfigManager> configManagerProvider;

  /**
   * Stores the providers without calling them.
   */
  public RcsFeatureVerifier_Factory(final javax.inject.Provider<DebugProperties> debugPropertiesProvider,
      final javax.inject.Provider<FeatureFlag> featureFlagProvider,
      final javax.inject.Provider<ApiConfigManager> configManagerProvider) {
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public RcsFeatureVerifier get() {
    // Arguments are resolved in constructor order, and a new verifier is built on each call.
    return new RcsFeatureVerifier(debugPropertiesProvider.get(), featureFlagProvider.get(), configManagerProvider.get());
  }
}

/*
 * Dagger-generated Provider for the ContentRestoreScanResultsFactory binding. It keeps three
 * unresolved providers, for the log, the RCS feature verifier and the feature manager, and wires
 * them into the model implementation on request.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentRestoreScanResultsFactory_Factory implements Provider<ContentRestoreScanResultsFactory> {
  public final Provider<Log> logProvider;

  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public ContentRestoreScanResultsFactory_Factory(Provider<Log> logProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.logProvider = logProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public ContentRestoreScanResultsFactory get() {
    // Hands over the providers, not their values, so no log, verifier or feature manager is
    // created here. Each get() returns a new ModelContentRestoreScanResultsFactory.
    return new ModelContentRestoreScanResultsFactory(logProvider, rcsFeatureVerifierProvider, featureManagerProvider);
  }
}

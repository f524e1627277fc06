/*
 * Builds a ModelContentRestoreScanResultsFactory on every get() from the three stored Providers,
 * resolving none of them. A null Provider is caught only by that factory's constructor, which
 * throws with the argument's index.
 */
package com.minonia.android.features.restore;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * No qualifier or scope is recorded, so the three dependencies are bound by type alone.
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelContentRestoreScanResultsFactory_Factory implements Factory<ModelContentRestoreScanResultsFactory> {
    public final Provider<Log> logProvider;

    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

    public final Provider<FeatureManager> featureManagerProvider;

    public ModelContentRestoreScanResultsFactory_Factory(Provider<Log> logProvider,
            Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
            Provider<FeatureManager> featureManagerProvider) {
        this.logProvider = logProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * The argument order must match ModelContentRestoreScanResultsFactory's constructor: log, then
     * RCS verifier, then feature manager.
     */
    @Override
    public final ModelContentRestoreScanResultsFactory get() {
        return new ModelContentRestoreScanResultsFactory(logProvider, rcsFeatureVerifierProvider, featureManagerProvider);
    }
}
